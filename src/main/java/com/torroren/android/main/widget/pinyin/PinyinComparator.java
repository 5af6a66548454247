/*
 * Sorts contact entries for the letter-indexed list. Entries compare first by section letter, with
 * a missing letter treated as "#" and "#" placed after every other letter, then by the pinyin
 * spelling of the user name.
 */
package com.torroren.android.main.widget.pinyin;

import com.torroren.android.main.mvp.entity.UserInfoData;

import java.util.Comparator;

/**
 * Orders contacts by their section letter A-Z with the "#" section last, and within a section by
 * the pinyin of the name.
 */
public class PinyinComparator implements Comparator<UserInfoData.GetUserFriendsResult.GroupFriendsBean> {

    private static PinyinComparator instance;

    public static synchronized PinyinComparator getInstance() {
        if (instance == null) {
            instance = new PinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(UserInfoData.GetUserFriendsResult.GroupFriendsBean o1,
                       UserInfoData.GetUserFriendsResult.GroupFriendsBean o2) {
        String l1 = o1.getLetters() == null ? "#" : o1.getLetters();
        String l2 = o2.getLetters() == null ? "#" : o2.getLetters();
        // Comparing "#" with "B" returns 1, putting "#" later, while "A" with "B" uses String
        // order and returns a negative value.
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getUser_name()).compareTo(parser.getSelling(o2.getUser_name()));
    }
}
