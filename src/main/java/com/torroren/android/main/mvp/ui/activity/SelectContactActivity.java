/*
 * Lets the user tick one or more contacts and returns their ids and names to the calling screen.
 * initData finds the views by id, sets up a multiple-choice list backed by mNames and asks the
 * presenter for the friend groups of the logged-in user's type. handleMessage with what 1 flattens
 * those groups into mDatas and mNames, which are kept index-aligned and contain each user id at
 * most once. confirm reads the ticked positions against mDatas and finishes with the result, or
 * shows a toast and stays open when nothing is ticked.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择联系人: the user's contacts (the friend list of UserPresenter.getUserFriends, each person
 * once) with a check box each. "确定" answers result code 11005 with "selectId" (the checked user
 * ids) and "selectName" (their names joined by "、").
 */
public class SelectContactActivity extends BaseActivity<UserPresenter> implements IView {

    /**
     * The caller has to check for this result code, since RESULT_OK is never set.
     */
    private static final int RESULT_SELECT_CONTACT = 11005;

    CustomNavigatorBar ll_barMenu;
    ListView mLvContact;
    TextView mTvEmpty;
    Context context;

    /**
     * mDatas and mNames are parallel: the name at index i belongs to the friend at index i. A
     * ListView position indexes both of them.
     */
    private final List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> mDatas = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_contact;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu = (CustomNavigatorBar) findViewById(R.id.ll_barMenu);
        mLvContact = (ListView) findViewById(R.id.lv_contact);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        ll_barMenu.getRightText().setText("确定");
        // The platform's check-box row layout. Together with CHOICE_MODE_MULTIPLE, it lets the
        // ListView itself track which rows are ticked.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mNames);
        mLvContact.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mLvContact.setAdapter(mAdapter);
        // The empty view is shown while mNames is empty, which includes the time before the
        // friends list arrives.
        mLvContact.setEmptyView(mTvEmpty);
        getUserFriends();
    }

    private void getUserFriends() {
        UserInfoData.GetUserFriendsParma parma = new UserInfoData.GetUserFriendsParma();
        // The logged-in user's type is sent as text. The list comes back in handleMessage with
        // what 1.
        parma.type = CommDateGlobal.getLoginResultInfo(context).type + "";
        mPresenter.getUserFriends(context, Message.obtain(this), parma);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        // Positions ticked in the ListView. The loop below reads them only for indexes within
        // mDatas.
        SparseBooleanArray checked = mLvContact.getCheckedItemPositions();
        List<String> ids = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        // The order follows the list order. For example, with rows 0 and 2 (A and C) ticked, the
        // result has the ids of rows 0 and 2, and selectName is "A、C".
        for (int i = 0; i < mDatas.size(); i++) {
            if (checked != null && checked.get(i)) {
                ids.add(String.valueOf(mDatas.get(i).getUser_id()));
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(mDatas.get(i).getUser_name());
            }
        }
        // With nothing ticked, the screen stays open and no result is set.
        if (ids.isEmpty()) {
            AlertHelper.getInstance(context).showCenterToast("请选择联系人");
            return;
        }
        Intent intent = new Intent();
        // The ids travel as a String array, not as a list.
        intent.putExtra("selectId", ids.toArray(new String[0]));
        intent.putExtra("selectName", names.toString());
        setResult(RESULT_SELECT_CONTACT, intent);
        finish();
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                List<UserInfoData.GetUserFriendsResult> groups = (List<UserInfoData.GetUserFriendsResult>) message.obj;
                mDatas.clear();
                mNames.clear();
                // Tracks user ids already added. The first group that lists a person supplies that
                // person's row and name.
                Set<Integer> seen = new HashSet<>();
                if (groups != null) {
                    for (UserInfoData.GetUserFriendsResult group : groups) {
                        // Groups with no friend list are skipped.
                        if (group.getGroupfriends() == null) {
                            continue;
                        }
                        for (UserInfoData.GetUserFriendsResult.GroupFriendsBean friend : group.getGroupfriends()) {
                            // A person in several groups is listed once.
                            if (seen.add(friend.getUser_id())) {
                                mDatas.add(friend);
                                mNames.add(friend.getUser_name());
                            }
                        }
                    }
                }
                // Old ticks are cleared, because their positions would otherwise point to
                // different people in the new list.
                mLvContact.clearChoices();
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
