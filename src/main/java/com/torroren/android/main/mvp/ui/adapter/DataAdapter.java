/*
 * Backs an expandable contact picker where each group row is a friends group from the given list
 * and each child row is one friend in it, shown with avatar, name and a checkbox. Selection lives
 * in two shared places: selectID maps a friend's user id, as a string, to the user name, and
 * mCheckStates records which checkboxes later checked changes turned on. getGroupView and
 * getChildView both read these when binding and attach listeners that write back to them, so a
 * rebind shows what earlier clicks left. Row clicks and long clicks go out through listener
 * interfaces the host sets.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

/**
 * 选择联系人
 */

public class DataAdapter extends BaseExpandableListAdapter{

    Context context;

    /**
     * Replaced by the constructor's list; group and child positions index straight into it and
     * into each group's getGroupfriends().
     */
    private List<UserInfoData.GetUserFriendsResult> mDatas = new ArrayList<>();

    /**
     * Public and also reachable through getSelectID and setSelectID; keys are ""+user id, values
     * are user names, and both row buttons toggle entries here.
     */
    public Map<String, String> selectID = new HashMap<>();

    private onItemClickListener onItemClickListener;

    private onGroupItemClickListener onGroupItemClickListener;

    private onGroupCheckBoxClickListener onGroupCheckBoxClickListener;

    private CustomExpandableListView listView;

    private LayoutInflater inflater;

    /**
     * Keys are the values put into each checkbox tag: a group id for group rows, a user id for
     * child rows, read back by the same ids.
     */
    private SparseBooleanArray mCheckStates=new SparseBooleanArray();

    /**
     * Read only by getChildView: when false, child checkboxes are hidden and unchecked and
     * mCheckStates is cleared.
     */
    private boolean showCheckBox;

    public DataAdapter(List<UserInfoData.GetUserFriendsResult> datas,
                       Context context){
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
        // A negative position yields no children instead of indexing the list.
        if (groupPosition < 0) return 0;
        return mDatas.get(groupPosition).getGroupfriends().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getGroupfriends().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 是否展示复选按钮
     */
    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public Map<String,String> getSelectID() {
        return selectID;
    }

    public void setSelectID(Map<String,String> selectID) {
        this.selectID = selectID;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        //判断如果为convertView不为空则判断该视图是否为当前布局否则重新关联
        if (view != null
                && ((Integer) view.getTag()) == 0)
            view = view;
        else
            view = inflater.inflate(R.layout.layout_select_group, null);
        // Every group view returned gets tag 0, which the check above needs in order to recognise
        // a view it may reuse.
        view.setTag(0);
        //根据试图获取相应资源
        TextView text = (TextView) view.findViewById(R.id.group_title);
        TextView tvFriendsNum = (TextView) view.findViewById(R.id.tv_friends_num);
        ImageView rightIcon = (ImageView) view.findViewById(R.id.right_icon);
        final CheckBox mCbGroupItem = view.findViewById(R.id.cb_group_item);
        LinearLayout mLlGroupItem = (LinearLayout) view.findViewById(R.id.ll_group_item);
        LinearLayout mLlCheckButton = (LinearLayout) view.findViewById(R.id.ll_check_button);
        // The count shown is the size of the group's friend list, e.g. 5 friends gives "5".
        tvFriendsNum.setText(""+mDatas.get(groupPosition).getGroupfriends().size());
        mCbGroupItem.setOnCheckedChangeListener(null);

        /*********遍历群组*********/
        for(int i=0;i<mDatas.get(groupPosition).getGroupfriends().size();i++){
            if (selectID.containsKey(""+mDatas.get(groupPosition).getGroupfriends().get(i).getUser_id())) {
                mCbGroupItem.setChecked(true);
            }else {
                mCbGroupItem.setChecked(false);
            }
        }
        mCbGroupItem.setTag(mDatas.get(groupPosition).getGroup_id());
        // The final state comes from mCheckStates looked up by the group id, the key the listener
        // below stores it under from the tag.
        mCbGroupItem.setChecked(mCheckStates.get(mDatas.get(groupPosition).getGroup_id(),false));

        //设置点击事件
        mLlGroupItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // onGroupItemClickListener must be set before a group row is clicked, since it is
                // called with no null check.
                onGroupItemClickListener.onClick(v, groupPosition, isExpanded);
            }
        });

        // Selects every friend in the group, or clears them all when all are already selected.
        mLlCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts true, so an empty group counts as fully selected and the loop below has
                // nothing to remove.
                boolean allSelected = true;
                for(int i=0;i<mDatas.get(groupPosition).getGroupfriends().size();i++){
                    if (!selectID.containsKey(""+mDatas.get(groupPosition).getGroupfriends().get(i).getUser_id())) {
                        allSelected = false;
                    }
                }
                // Example: with 3 friends of whom 2 are in selectID, allSelected is false, so all
                // 3 are put with their names and each pass checks the group box, which through its
                // listener records the group id in mCheckStates.
                for(int i=0;i<mDatas.get(groupPosition).getGroupfriends().size();i++){
                    if (allSelected) {
                        selectID.remove(""+mDatas.get(groupPosition).getGroupfriends().get(i).getUser_id());
                        mCbGroupItem.setChecked(false);
                    }else {
                        selectID.put(""+mDatas.get(groupPosition).getGroupfriends().get(i).getUser_id(),mDatas.get(groupPosition).getGroupfriends().get(i).getUser_name());
                        mCbGroupItem.setChecked(true);
                    }
                }
            }
        });

        mLlGroupItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns the listener's result, so the host decides whether the long press is
                // consumed.
                return onGroupItemClickListener.onLongClick(v, groupPosition, isExpanded);
            }
        });
        // Attached after setChecked above, and the previous row's listener is removed before them,
        // so binding a row does not record into mCheckStates; only later user or click changes do.
        mCbGroupItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (int) buttonView.getTag();
                if (isChecked){
                    mCheckStates.put(pos, true);
                }
                else{
                    mCheckStates.delete(pos);
                }
            }
        });
        //根据isExpanded判断组别是否展开,依次切换提示符号
        if (isExpanded) {
            text.setText(mDatas.get(groupPosition).getGroupname());
            rightIcon.setImageResource(R.drawable.iv_friends_open);
        } else {
            text.setText(mDatas.get(groupPosition).getGroupname());
            rightIcon.setImageResource(R.drawable.iv_friends_close);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        // Any non-null convertView is reused as is; unlike group views, there is no tag check
        // here.
        if (view==null){
            view = inflater.inflate(R.layout.child, null);
        }
        TextView text = view.findViewById(R.id.tv_name);
        RoundedImageView mIvIcon = view.findViewById(R.id.iv_icon);
        final CheckBox mCbItem = view.findViewById(R.id.cb_item);
        PercentLinearLayout mLlItem = view.findViewById(R.id.ll_item);
        LinearLayout mLlChildButton = view.findViewById(R.id.ll_child_button);
        // Not clickable, so the box changes only through the row button below or through binding.
        mCbItem.setClickable(false);
        // Cleared before the bind-time setChecked calls so that reusing this checkbox does not
        // fire a listener attached for an earlier row.
        mCbItem.setOnCheckedChangeListener(null);
        // Initial state comes from selectID, looked up by the string form of the user id.
        if (selectID.containsKey(""+mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id())) {
            mCbItem.setChecked(true);
        }else {
            mCbItem.setChecked(false);
        }
        mCbItem.setTag( mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id());
        if (showCheckBox){
            mCbItem.setVisibility(View.VISIBLE);
            // When shown, this state replaces the selectID result above and is looked up by user
            // id, the key listeners store it under.
            mCbItem.setChecked(mCheckStates.get(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id(),false));
        }else {
            // Hidden: the box is forced off and the whole of mCheckStates is cleared, dropping
            // group entries as well as this friend's.
            mCbItem.setVisibility(View.GONE);
            mCbItem.setChecked(false);
            mCheckStates.clear();
        }
        //设置点击事件
        mLlItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // onItemClickListener must be set before a child row is clicked or long-clicked;
                // both handlers call it directly.
                onItemClickListener.onClick(v, groupPosition, childPosition);
            }
        });

        mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemClickListener.onLongClick(v, groupPosition, childPosition);
            }
        });
        mLlChildButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this one friend: a present id is removed and the box cleared, an absent
                // id is put with the user name and the box checked; that setChecked reaches
                // mCheckStates through the listener attached below.
                if (selectID.containsKey(""+mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id())) {
                    selectID.remove(""+mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id());
                    mCbItem.setChecked(false);
                }else {
                    selectID.put(""+mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id(), mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_name());
                    mCbItem.setChecked(true);
                }
            }
        });
        // Set after the bind-time setChecked calls; the previous row's listener is removed before
        // them, so binding does not record into mCheckStates.
        mCbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (int) buttonView.getTag();
                if (isChecked){
                    mCheckStates.put(pos, true);
                }
                else{
                    mCheckStates.delete(pos);
                }
            }
        });
        // If the avatar fails to load, the default portrait drawable is shown instead.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.rc_default_portrait);
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getAvatar())
                .into(mIvIcon);
        text.setText(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_name());
        return view;
    }


    //定义子条目点击 接口
    public interface onItemClickListener {
        /**
         * Child row callbacks receive the bound row's group and child positions; onLongClick's
         * result is returned from the row's long-click handler.
         */
        public void onClick(View view, int groupPosition, int childPosition);
        public boolean onLongClick(View view, int groupPosition, int childPosition);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.onItemClickListener = listener;


    }

    //定义父目录点击 接口
    public interface onGroupItemClickListener {
        /**
         * Group row callbacks receive the group position and whether the group was expanded when
         * the row was bound.
         */
        public void onClick(View view, int groupPosition, boolean isExpanded );
        public boolean onLongClick(View view, int groupPosition, boolean isExpanded );
    }

    public void setOnGroupItemClickListener(onGroupItemClickListener listener) {
        this.onGroupItemClickListener = listener;
    }

    //定义父目录多选点击 接口
    public interface onGroupCheckBoxClickListener {
        public void onClick(View view, int groupPosition);
        public boolean onLongClick(View view, int groupPosition);
    }

    public void setOnGroupCheckBoxClickListener(onGroupCheckBoxClickListener listener) {
        this.onGroupCheckBoxClickListener = listener;
    }

}
