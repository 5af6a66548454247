/*
 * Feeds an expandable list in which each group is a friend group and its children are that group's
 * friends. Group rows show the group name, the friend count and an open or closed arrow. Child
 * rows show the user name, phone, bracketed custom name and avatar loaded with Glide. Clicks and
 * long clicks on both levels are passed to caller-supplied listener interfaces with the positions
 * captured at bind time. Group and child ids come from group_id and user_id, and hasStableIds
 * reports them as stable. The selection map and the checkbox flag are exposed through getters and
 * setters.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torroren.android.R;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.widget.CustomExpandableListView;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFriendsAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with its argument. getGroupCount calls size on it,
     * so the argument must be non-null.
     */
    private List<UserInfoData.GetUserFriendsResult> mDatas = new ArrayList<>();
    /**
     * The map is reachable both as a public field and through getSelectID and setSelectID.
     * setSelectID swaps the reference.
     */
    public Map<String, String> selectID = new HashMap<>();
    private boolean showCheckBox;
    private onItemClickListener onItemClickListener;
    private onGroupItemClickListener onGroupItemClickListener;
    private onGroupCheckBoxClickListener onGroupCheckBoxClickListener;
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private Context context;
    private CustomExpandableListView listView;

    /**
     * The caller's list is stored by reference, so later changes to it appear on the next redraw.
     */
    public MainFriendsAdapter(List<UserInfoData.GetUserFriendsResult> datas, Context context) {
        this.mDatas = datas;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A negative group position or a null groupfriends list yields 0. For example, a group
        // holding 3 friends yields 3.
        return groupPosition < 0 || mDatas.get(groupPosition).getGroupfriends() == null ? 0 : mDatas.get(groupPosition).getGroupfriends().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // This reads groupfriends without a null check, so it only works for groups whose friend
        // list is present.
        return mDatas.get(groupPosition).getGroupfriends().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Because hasStableIds returns true, group_id must identify the same group across data
        // changes, and user_id must do the same for a child.
        return mDatas.get(groupPosition).getGroup_id();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true makes every child row selectable.
        return true;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public Map<String, String> getSelectID() {
        return selectID;
    }

    public void setSelectID(Map<String, String> selectID) {
        this.selectID = selectID;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup viewGroup) {
        View view = null;
        // A recycled view is reused only when its tag is 0. Every group view inflated here carries
        // that tag, and any other convertView leads to a fresh inflate.
        if (convertView != null && (Integer) convertView.getTag() == 0) {
            view = convertView;
        } else {
            // With a null root, the layout's root layout params are not resolved against the list.
            view = inflater.inflate(R.layout.group, null);
            view.setTag(0);
        }
        TextView group_title = (TextView) view.findViewById(R.id.group_title);
        TextView tv_friends_num = (TextView) view.findViewById(R.id.tv_friends_num);
        ImageView right_icon = (ImageView) view.findViewById(R.id.right_icon);
        CheckBox cb_item = (CheckBox) view.findViewById(R.id.cb_group_item);
        LinearLayout mLlGroupItem = (LinearLayout) view.findViewById(R.id.ll_group_item);
        LinearLayout ll_check_button = (LinearLayout) view.findViewById(R.id.ll_check_button);
        // The checkbox container is always hidden, and the arrow and count are always shown. These
        // are reset on each bind because views are recycled.
        ll_check_button.setVisibility(View.GONE);
        right_icon.setVisibility(View.VISIBLE);
        tv_friends_num.setVisibility(View.VISIBLE);
        // A null friend list shows "0". Otherwise the size is shown, for example "5".
        tv_friends_num.setText(mDatas.get(groupPosition).getGroupfriends() == null ? "0" : "" + mDatas.get(groupPosition).getGroupfriends().size());
        // The listener captures groupPosition and isExpanded from this bind. It needs
        // onGroupItemClickListener to be set before a group is clicked.
        mLlGroupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGroupItemClickListener.onClick(v, groupPosition, isExpanded);
            }
        });
        mLlGroupItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The listener's return value decides whether the long press counts as consumed.
                return onGroupItemClickListener.onLongClick(view, groupPosition, isExpanded);

            }
        });
        // The title is set the same way in both branches. Only the arrow differs: iv_friends_open
        // when expanded, iv_friends_close when collapsed.
        if (isExpanded) {
            group_title.setText(mDatas.get(groupPosition).getGroupname());
            right_icon.setImageResource(R.drawable.iv_friends_open);
        } else {
            group_title.setText(mDatas.get(groupPosition).getGroupname());
            right_icon.setImageResource(R.drawable.iv_friends_close);
        }

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        View view = null;
        // Child views are reused without the tag check that group views use.
        if (convertView != null) {
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.child, null);
        }
        TextView child_title = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_nick_name = (TextView) view.findViewById(R.id.tv_nick_name);
        CheckBox mCbItem = (CheckBox) view.findViewById(R.id.cb_item);
        RoundedImageView mIvIcon = (RoundedImageView) view.findViewById(R.id.iv_icon);
        PercentLinearLayout mLlItem = (PercentLinearLayout) view.findViewById(R.id.ll_item);
        // The child checkbox is hidden on every bind.
        mCbItem.setVisibility(View.GONE);
        // A null mobile shows an empty string.
        tv_phone.setText(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getMobile() == null ? "" : mDatas.get(groupPosition).getGroupfriends().get(childPosition).getMobile());
        // A null custom name shows nothing. Otherwise it is wrapped in brackets, so "abc" becomes
        // "[abc]".
        tv_nick_name.setText(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getCustom_name() == null ? "" : "[" + mDatas.get(groupPosition).getGroupfriends().get(childPosition).getCustom_name() + "]");
        RequestOptions requestOptions = new RequestOptions();
        // Only an error image is configured. rc_default_portrait appears when the avatar fails to
        // load.
        requestOptions.error(R.drawable.rc_default_portrait);//加载失败时的默认头像
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getAvatar()).into(mIvIcon);
        child_title.setText(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_name());


        // A tap goes through NoDoubleClickListener and a long press through a plain listener. Both
        // pass the group and child positions from this bind to onItemClickListener, which must
        // already be set.
        mLlItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onClick(v, groupPosition, childPosition);
            }
        });
        mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true from the listener marks the long press as consumed.
                return onItemClickListener.onLongClick(view, groupPosition, childPosition);
            }
        });
        return view;
    }


    /**
     * This replaces any earlier child listener. Rows bound afterwards call the new one.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnGroupItemClickListener(onGroupItemClickListener onGroupItemClickListener) {
        this.onGroupItemClickListener = onGroupItemClickListener;
    }

    public void setOnGroupCheckBoxClickListener(MainFriendsAdapter.onGroupCheckBoxClickListener onGroupCheckBoxClickListener) {
        this.onGroupCheckBoxClickListener = onGroupCheckBoxClickListener;
    }

    /**
     * groupItemPosition and ChildItemPosition are the positions captured when the row was bound.
     */
    public interface onItemClickListener {
        void onClick(View v, int groupItemPosition, int ChildItemPosition);

        boolean onLongClick(View v, int groupItemPosition, int ChildItemPosition);
    }

    /**
     * isExpanded is the group's expansion state at bind time, passed so the listener can decide
     * what a click should do.
     */
    public interface onGroupItemClickListener {
        void onClick(View v, int groupItemPosition, boolean isExpanded);

        boolean onLongClick(View v, int groupItemPosition, boolean isExpanded);
    }

    public interface onGroupCheckBoxClickListener {
        void onClick(View v, int groupItemPosition);

        boolean onLongClick(View v, int groupItemPosition);
    }
}
