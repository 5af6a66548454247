package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.main.mvp.entity.UserInfoData;

import java.util.List;

/**
 * The contact list sorted by letter: each row shows the avatar and name, and the first row of each
 * letter shows the letter above it. As a SectionIndexer a letter (its char) maps to the first row
 * of that letter.
 */
public class FriendAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    /**
     * The list is held as given, not copied. updateListView swaps it for another one.
     */
    private List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> list;

    public FriendAdapter(Context context, List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows another list (a search result) in place of the current one.
     */
    public void updateListView(List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_pinyin, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_friend_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfoData.GetUserFriendsResult.GroupFriendsBean friend = list.get(position);
        // The letter header is shown only on the first row with that section. This relies on the
        // list keeping rows of one letter together; a later row of the same letter shows no
        // header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            // The whole letters string is shown, while the section uses only its first char.
            holder.tvLetter.setText(friend.getLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(friend.getUser_name());
        // The same default head is used while loading and on failure, so a missing avatar still
        // shows a picture.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.iv_head).error(R.drawable.iv_head);
        Glide.with(context).setDefaultRequestOptions(options).load(friend.getAvatar()).into(holder.ivAvatar);
        return convertView;
    }

    private static class ViewHolder {
        TextView tvLetter;
        ImageView ivAvatar;
        TextView tvName;
    }

    /**
     * The letter (as a char) of the row at position.
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getLetters();
        // The section is the char code of the first letter, e.g. "B" gives 66. A null or empty
        // value counts as '#'.
        return letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
    }

    /**
     * The first row whose letter is section, or -1 when no row has it.
     */
    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan, and getView calls it for every row shown.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
