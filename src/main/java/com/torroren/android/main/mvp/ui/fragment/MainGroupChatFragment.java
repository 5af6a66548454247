/*
 * Shows a searchable list of group friends sorted by the pinyin of their names, with a letter
 * sidebar for jumping and taps that open a private RongIM chat. initData asks UserPresenter for
 * friends using the login type and sets up the pinyin helpers, and the reply goes through
 * handleMessage into serviceProductSuccess. That callback gathers every group's rows into
 * dataLsit, and formatData copies them with a first letter, sorts them and binds a new
 * FriendAdapter. Search text filters the sorted rows into shownDataList, which both the adapter
 * and the click handler read, so the two must stay in step.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.android.main.mvp.ui.adapter.FriendAdapter;
import com.torroren.android.main.widget.pinyin.CharacterParser;
import com.torroren.android.main.widget.pinyin.PinyinComparator;
import com.torroren.android.main.widget.pinyin.SideBar;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群组列表
 */
@Route(path = "/user/chat/MainGroupChatFragment")
public class MainGroupChatFragment extends BaseFragment<UserPresenter> implements IView {
    /**
     * Kept across initView calls so the same inflated layout is reused; it is detached from any
     * old parent before being returned again.
     */
    View view;
    Context context;
    LayoutInflater infalter;
    @BindView(R.id.main_friends_search)
    SearchView mSearch;
    @BindView(R.id.listview)
    ListView mListView;
    /**
     * Letter overlay handed to the sidebar in initViews so it can show the letter being touched.
     */
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar mSidBar;
    Unbinder unbinder;
    /**
     * Raw rows from the last response; emptied and refilled on each success, then replaced with a
     * new empty list by formatData.
     */
    private List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> dataLsit = new ArrayList<UserInfoData.GetUserFriendsResult.GroupFriendsBean>();
    // CharacterParser是汉字转换拼音类
    CharacterParser characterParser;
    /**
     * Null until the first non-empty reply reaches formatData; the sidebar listener checks for
     * this before using it.
     */
    FriendAdapter adapter;
    // PinYinComparator是拼音比较器
    PinyinComparator pinyinComparator;
    /**
     * Sorted copies of all rows; the filtered list is built from this one.
     */
    private List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> sourceDataList = new ArrayList<UserInfoData.GetUserFriendsResult.GroupFriendsBean>();
    // Rows currently shown in the list; click positions index into this list.
    private List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> shownDataList = sourceDataList;


    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(getActivity()).showCenterToast(message);
    }


    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled, passing message.obj to serviceProductSuccess as a list of
        // results; any other value is ignored.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            default:
                break;
        }
    }


    @Override
    public View initView(LayoutInflater infalter, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A cached view may still be attached to a container from an earlier pass, and Android
            // refuses to add a view that already has a parent, so it is removed first.
            if (view != null) {
                ViewGroup group = (ViewGroup) view.getParent();
                if (group != null) {
                    group.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_friends_pinyin_list, container, false);
            }
            context = getActivity();
            return view;
        } catch (InflateException e) {
            // On an inflation failure the cached view is returned, which is null on the first
            // call.
            return view;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        ComCheckhelper.SearchViewUI(mSearch, context);
        // The request goes out before initViews runs, yet formatData and filledData use
        // characterParser and pinyinComparator set there, so the reply must be handled after
        // initData returns.
        getUserFriends();
        initViews();
    }

    /*赋值群组列表
    * */
    private void formatData() {
        // With an empty dataLsit the previous sourceDataList is kept and is only sorted and bound
        // again.
        if (dataLsit != null && dataLsit.size() > 0) {
            sourceDataList = filledData(dataLsit);
        }
        // filledData keeps the order of dataLsit, so index i names the same row in both lists
        // here.
        for (int i = 0; i < dataLsit.size(); i++) {
            sourceDataList.get(i).setUser_name(dataLsit.get(i).getUser_name());
        }
        // dataLsit is an empty list from here on, ready for the next successful response.
        dataLsit = new ArrayList<UserInfoData.GetUserFriendsResult.GroupFriendsBean>();
        // 根据a-z进行排序源数据
        Collections.sort(sourceDataList, pinyinComparator);
        // A new adapter is made on every load and shownDataList goes back to the full list, so
        // click positions match the unfiltered rows; text still in the search box is not applied
        // again until it changes.
        adapter = new FriendAdapter(getActivity(), sourceDataList);
        shownDataList = sourceDataList;
        mListView.setAdapter(adapter);
        // Setting the listener on each load replaces the one set before, so only one is active.
        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterData(newText.toString());
                return true;
            }
        });
    }

    void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = PinyinComparator.getInstance();
        mSidBar.setTextView(dialog);
        // 设置右侧触摸监听
        mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 列表尚未加载
                if (adapter == null) {
                    return;
                }
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gets the letter as a char; -1 means no row is under that
                // letter, and then the list does not move.
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
    }

    public TextView getDialog() {
        return dialog;
    }

    public void setDialog(TextView dialog) {
        this.dialog = dialog;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    void filterData(String filterStr) {
        List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> filterDateList = new ArrayList<UserInfoData.GetUserFriendsResult.GroupFriendsBean>();
        // An empty query shows the sorted source list itself rather than a copy.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDataList;
        } else {
            filterDateList.clear();
            for (UserInfoData.GetUserFriendsResult.GroupFriendsBean friendModel : sourceDataList) {
                String name = friendModel.getUser_name();
                // A row is kept if its name contains the text anywhere or its pinyin starts with
                // it; for example zh keeps a row whose pinyin is zhangsan, but ang does not, since
                // pinyin is matched only from its start.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(friendModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // shownDataList changes together with the adapter's list, so a tapped position finds the
        // same row the user sees.
        shownDataList = filterDateList;
        adapter.updateListView(filterDateList);
    }

    /**
     * 为ListView填充数据
     */
    List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> filledData(List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> lsit) {
        // Builds fresh beans instead of editing the response rows, copying seven fields and adding
        // a sort letter.
        List<UserInfoData.GetUserFriendsResult.GroupFriendsBean> mFriendList = new ArrayList<UserInfoData.GetUserFriendsResult.GroupFriendsBean>();
        for (int i = 0; i < lsit.size(); i++) {
            UserInfoData.GetUserFriendsResult.GroupFriendsBean friendModel = new UserInfoData.GetUserFriendsResult.GroupFriendsBean();
            friendModel.setUser_name(lsit.get(i).getUser_name());
            friendModel.setUser_id(lsit.get(i).getUser_id());
            friendModel.setAvatar(lsit.get(i).getAvatar());
            friendModel.setCustom_id(lsit.get(i).getCustom_id());
            friendModel.setCustom_name(lsit.get(i).getCustom_name());
            friendModel.setId(lsit.get(i).getId());
            friendModel.setMobile(lsit.get(i).getMobile());
            // 汉字转换成拼音
            String sortString = characterParser.getSelling(lsit.get(i).getUser_name()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Only A to Z is kept as a letter; pinyin zhang gives Z, while a name starting
                // with the digit 3 gives 3, which fails the test and is stored as #.
                friendModel.setLetters(sortString.toUpperCase());
            } else {
                friendModel.setLetters("#");
            }
            mFriendList.add(friendModel);
        }
        return mFriendList;

    }

    @Override
    public void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No conversation is started while RongIM.getInstance returns null.
                if (RongIM.getInstance() != null) {
                    // Looks up the tapped row in the list currently shown. The comparison uses
                    // ==, which compares by value only when both ids are primitives.
                    if (shownDataList.get(position).getUser_id() == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                        AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                    } else {
                        // The chat peer id is the row's user_id turned into a string, and the
                        // title is its user name.
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, shownDataList.get(position).getUser_id() + "", shownDataList.get(position).getUser_name());
                    }
                }
            }
        });
    }

    @Override
    public UserPresenter obtainPresenter() {
        // The presenter is built from the app component reached through the hosting activity.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    void getUserFriends() {
        UserInfoData.GetUserFriendsParma parma = new UserInfoData.GetUserFriendsParma();
        // The login type is sent as a string; Message.obtain(this) ties the reply to this
        // fragment, whose handleMessage receives it.
        parma.type = CommDateGlobal.getLoginResultInfo(context).type + "";
        mPresenter.getUserFriends(context, Message.obtain(this), parma);
    }

    /**
     * 获取群组列表成功的回调
     */
    public void serviceProductSuccess(Object obj) {
        // A null or empty result leaves the current list, adapter and search state unchanged.
        List<UserInfoData.GetUserFriendsResult> info = (List<UserInfoData.GetUserFriendsResult>) obj;
        if (info != null && info.size() > 0) {
            dataLsit.clear();
            for (int i = 0; i < info.size(); i++) {
                // Rows from all groups are joined, group by group, into one flat list.
                dataLsit.addAll(info.get(i).getGroupfriends());
            }
            //赋值群组列表
            formatData();
            // formatData has just set a fresh adapter, so this refresh acts on that new one.
            adapter.notifyDataSetChanged();
        }
    }
}
