/*
 * Exercises friend lists in three places: the chat tab of the main screen, its groups page, and
 * the contact picker. Each test creates seller accounts and links them through befriend, which
 * posts a new group and then a friend record in it using the first account's token. The
 * befriending account is signed in last, and the screens then list its friends. The adapters fill
 * in the background, so the tests wait on their counts before reading or clicking rows, and shown
 * lays out expandable lists so their rows exist as views.
 */
package com.torroren.android.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.android.Accounts;
import com.torroren.android.Backend;
import com.torroren.android.R;
import com.torroren.android.Screens;
import com.torroren.android.Sellers;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.SelectContactActivity;
import com.torroren.android.main.mvp.ui.fragment.HomeMainChatFragment;
import com.torroren.networklib.widget.CustomNavigatorBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /** The chat tab lists the friend, and the groups page adds a group and moves the friend into it. */
    @Test
    public void friendsAndGroups() throws Exception {
        LoginData.LoginResult other = Sellers.signIn("13900005901");
        // The second seller is signed in last and puts the first in the group 供应伙伴, so the chat
        // tab lists exactly one friend.
        befriend(Sellers.signIn("13900005902"), other, "供应伙伴");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View chat = chatTab(main);

        ListView people = chat.findViewById(R.id.listview);
        Screens.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1, 5000);
        assertEquals("供货户13900005901", ((UserInfoData.GetUserFriendsResult.GroupFriendsBean) people.getAdapter().getItem(0)).getUser_name());

        // The expandable group list is built only after switching to 分组, so the wait also allows
        // the view to be absent at first.
        Me.click(chat.findViewById(R.id.pm_tab_layout), "分组");
        Screens.waitFor(() -> chat.findViewById(R.id.explistview) != null
                && ((ExpandableListView) chat.findViewById(R.id.explistview)).getExpandableListAdapter().getGroupCount() == 1, 5000);
        ExpandableListView groups = chat.findViewById(R.id.explistview);
        chat.findViewById(R.id.ll_new_group).performClick();
        Me.typeInDialog("老客户");
        Me.clickInDialog("确认");
        // The adapter is taken once and reused, so the counts after the move are read from the
        // same adapter.
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        Screens.waitFor(() -> adapter.getGroupCount() == 2, 5000);

        // Groups start collapsed, and shown lays the list out so that the group header, and after
        // the click its child rows, exist as views.
        Me.click(shown(groups), "供应伙伴");                     // opens the group
        View friend = Me.find(shown(groups), "供货户13900005901");
        // The match is the name text, so the loop climbs the parents to the first long-clickable
        // view, the row whose long press opens the action dialog.
        while (!friend.isLongClickable()) {
            friend = (View) friend.getParent();
        }
        friend.performLongClick();
        Me.clickInDialog("移动分组");
        Me.clickInDialog("老客户");
        // Success needs both the toast and the friend under group index 1 (老客户), after which group
        // 0 must be empty.
        Screens.waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()) && adapter.getChildrenCount(1) == 1, 5000);
        assertEquals(0, adapter.getChildrenCount(0));
        assertEquals("供货户13900005901", ((TextView) adapter.getChildView(1, 0, true, null, groups).findViewById(R.id.tv_name)).getText().toString());
    }

    /** A friend found by the chat tab's search opens the conversation with that friend when tapped. */
    @Test
    public void searchedFriendOpensItsConversation() throws Exception {
        Sellers.signIn("13900005905");                                    // first, so no friend's user id equals its company id
        LoginData.LoginResult first = Sellers.signIn("13900005906");
        LoginData.LoginResult second = Sellers.signIn("13900005907");
        // The session is switched back to the first account, so the chat tab lists its two
        // friends.
        LoginData.LoginResult me = Accounts.signIn(RuntimeEnvironment.getApplication(), "13900005905", "pw123456");
        befriend(me, first, "伙伴甲");
        befriend(me, second, "伙伴乙");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View chat = chatTab(main);
        ListView people = chat.findViewById(R.id.listview);
        Screens.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2, 5000);

        ((SearchView) chat.findViewById(R.id.main_friends_search)).setQuery("13900005907", false);
        // Setting the query filters the adapter at once, and only the friend whose number matches
        // remains.
        assertEquals(1, people.getAdapter().getCount());
        // The empty loop takes every start recorded so far, so the next nextStarted returns only
        // the one the tap below causes.
        while (Screens.nextStarted() != null) {
        }
        people.performItemClick(null, 0, 0);
        // The conversation is addressed by the friend's user id in the targetId query parameter,
        // which must be the second friend's id.
        assertEquals("" + second.id, Screens.nextStarted().getData().getQueryParameter("targetId"));
    }

    /** Choosing contacts (for a retail product) answers the checked friends' ids and names. */
    @Test
    public void selectContact() throws Exception {
        LoginData.LoginResult other = Sellers.signIn("13900005903");
        befriend(Sellers.signIn("13900005904"), other, "客户");
        Activity select = Robolectric.buildActivity(SelectContactActivity.class).setup().get();
        CustomNavigatorBar bar = select.findViewById(R.id.ll_barMenu);
        // Confirming with nothing checked must only toast, before the list has even loaded.
        bar.getRightText().performClick();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        ListView contacts = select.findViewById(R.id.lv_contact);
        Screens.waitFor(() -> contacts.getAdapter().getCount() == 1, 5000);
        contacts.setItemChecked(0, true);
        Activity again = select;
        long shown = System.currentTimeMillis();
        Screens.waitFor(() -> System.currentTimeMillis() - shown > 1000, 3000);   // the button ignores taps within a second
        bar.getRightText().performClick();
        // The picker answers with code 11005, the checked user ids as a string array and the names
        // as one string; one checked friend gives a one-entry array.
        assertEquals(11005, shadowOf(again).getResultCode());
        assertArrayEquals(new String[]{"" + other.id}, shadowOf(again).getResultIntent().getStringArrayExtra("selectId"));
        assertEquals("供货户13900005903", shadowOf(again).getResultIntent().getStringExtra("selectName"));
    }

    /** The list laid out as on a screen. */
    private static View shown(ExpandableListView list) {
        // Measuring exactly at 1080x1920 and running a layout pass makes the list create views for
        // its visible rows, which Me.find searches.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The logged-in user puts the other user in a new group of its own, as the company page does. */
    private static void befriend(LoginData.LoginResult me, LoginData.LoginResult other, String group) throws Exception {
        // The group is created with type 3, and its id is read from result.id in the reply so the
        // friend record can point to it.
        JsonObject g = Accounts.post("v3/custom.user_group/create", "{\"name\":\"" + group + "\",\"type\":\"3\"}", me.token);
        // The friend record names both the other user's id and its company id (custom_info.id),
        // with the same type 3 as the group.
        Accounts.post("v3/custom.user_friend/create", "{\"group_id\":\"" + g.getAsJsonObject("result").get("id").getAsString()
                + "\",\"to_user_id\":\"" + other.id + "\",\"to_custom_id\":\"" + other.custom_info.id + "\",\"type\":\"3\"}", me.token);
    }

    private static View chatTab(Activity main) {
        // Returns the view of the first chat fragment the main screen has added, and fails with a
        // clear message when there is none.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainChatFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no chat tab");
    }
}
