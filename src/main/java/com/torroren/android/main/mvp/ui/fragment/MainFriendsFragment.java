/*
 * Shows the logged-in user's friends, grouped, in an expandable list with a pinned header row.
 * From it the user can create, rename and delete groups, move or delete friends, and open a
 * private RongIM chat by tapping a friend. Each change goes through a small helper that fills a
 * parameter object, with ids turned into strings and often the login type, then calls the
 * presenter with Message.obtain(this). Replies come back to handleMessage, which mostly reloads
 * the list through getUserFriends. mDatas is the list given to the adapter, so it is refilled in
 * place and the adapter is then notified.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.SgyApplication;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainFriendsAdapter;
import com.torroren.android.main.widget.CustomExpandableListView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registered under an ARouter path so it can be created by path; UserPresenter is the presenter
 * type, and obtainPresenter builds it.
 */
@Route(path = "/user/chat/MainFriendsFragment")
public class MainFriendsFragment extends BaseFragment<UserPresenter> implements IView {
    /**
     * Styled through ComCheckhelper.SearchViewUI in initData.
     */
    @BindView(R.id.main_friends_search)
    SearchView mMainFriendsSearch;
    @BindView(R.id.explistview)
    CustomExpandableListView mExplistview;
    @BindView(R.id.ll_new_friend)
    LinearLayout mLlNewFriend;
    /**
     * Root view kept across initView calls, so the layout is inflated once and the same view is
     * reused.
     */
    View view;
    @BindView(R.id.ll_new_group)
    LinearLayout mLlNewGroup;
    /**
     * One entry per friend group, each holding its friends. This list is handed to the adapter,
     * and every listener below indexes it by group and child position. Only serviceProductSuccess
     * and the local removal in handleMessage change it.
     */
    private List<UserInfoData.GetUserFriendsResult> mDatas = new ArrayList<>();
    /**
     * Pinned header row inflated from the group layout; its title, friend count and arrow are
     * rewritten as the list reports a new top group or a group is tapped.
     */
    private View headView;
    /**
     * Only read by the new-friend row's click handler, which toasts its contents when it is
     * non-empty.
     */
    private List<String> checkList = new ArrayList<String>();
    Context context;
    String selectType;
    private MainFriendsAdapter adapter;
    private boolean isShowCheck;
    /**
     * Group and child index of the friend being deleted. They are stored just before deleteFriend
     * so that handleMessage case 3 can remove the same entry from mDatas.
     */
    int mGroupPosition;
    int mGroupChildPosition;
    /**
     * Handles a long press on a flat list row by turning its position into a group and child index
     * and opening the matching action sheet.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: if group 0 is the first row and is expanded with two friends, flat position
            // 2 is group 0, child 1, while flat position 3 is group 1's own row, whose child part
            // is -1.
            long packedPosition = mExplistview.getExpandableListPosition(position);
            final int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
            final int childPosition = ExpandableListView.getPackedPositionChild(packedPosition);
            // a child row of a non-empty group: friend actions, otherwise group actions
            if (childPosition != -1 && mDatas.get(groupPosition).getGroupfriends().size() > 0) {
                ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder()
                        .setTitle("请选择")
                        .addSheetItem("移动分组", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        ActionSheetDialog moveDialog = new ActionSheetDialog(getActivity()).builder().setTitle("移动联系人到");
                                        // Builds a second sheet with one item per group in mDatas,
                                        // the friend's current group included; temp is a final
                                        // copy of i so each item's callback targets its own group.
                                        for (int i = 0; i < mDatas.size(); i++) {
                                            final int temp =i;
                                            moveDialog.addSheetItem(mDatas.get(i).getGroupname(),null,new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int i) {
                                                    // Sends the chosen group's id with the friend's user
                                                    // id; groupPosition and childPosition are those
                                                    // captured at the long press.
                                                    moveFriend(mDatas.get(temp).getGroup_id(),mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id());
                                                }
                                            });
                                        }
                                        moveDialog.show();
                                    }
                                })
                        .addSheetItem("删除联系人", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The positions are saved before the request because the
                                        // reply handler removes the child at these indexes instead
                                        // of reloading.
                                        mGroupPosition = groupPosition;
                                        mGroupChildPosition = childPosition;
                                        deleteFriend(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id());
                                    }
                                });
                dialog.show();
            } else {
                ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder()
                        .setTitle("请选择")
                        .addSheetItem("编辑分组", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Asks for the group's new name in an input dialog.
                                        MyAlertInputDialog myAlertInputDialog  = new MyAlertInputDialog(getActivity()).builder()
                                                .setTitle("编辑分组")
                                                .setEditText("请输入分组名称");
                                        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A null or empty name keeps the dialog open and
                                                // shows a toast; only a non-empty name is sent to
                                                // editGroup.
                                                if (myAlertInputDialog.getResult() == null || myAlertInputDialog.getResult().isEmpty() || myAlertInputDialog.getResult().equals("")){
                                                    AlertHelper.getInstance(getActivity()).showCenterToast("请输入分组名称！");
                                                }else {
                                                    editGroup(mDatas.get(groupPosition).getGroup_id(),myAlertInputDialog.getResult());
                                                    // The soft keyboard opened by the input field is
                                                    // hidden through the activity's decor view window
                                                    // token before the dialog is dismissed.
                                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                                                    myAlertInputDialog.dismiss();
                                                }
                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                myAlertInputDialog.dismiss();
                                            }
                                        });
                                        myAlertInputDialog.show();
                                    }
                                })
                        .addSheetItem("删除分组", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Deletes the long-pressed group by its id; the reply path
                                        // reloads the list.
                                        deleteGroup(mDatas.get(groupPosition).getGroup_id());
                                    }
                                });
                dialog.show();
            }
            // Returns false, so the long press is not reported as consumed.
            return false;
        }
    };
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as a centered toast through context, which initView and
        // initData assign.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Dispatches on the code the presenter put in the Message. Case 1 carries the friend list
        // and case 3 drops one friend locally. Cases 2, 4, 5 and 6 reload the whole list, and 6
        // also shows a success toast.
        switch (message.what){
            case 1:
                serviceProductSuccess(message.obj);
                break;
            case 2:
                getUserFriends();
                break;
            case 3:
                // Uses the positions saved in the delete-contact handler; for a friend at group 1,
                // child 0, this removes that entry from group 1 and redraws.
                mDatas.get(mGroupPosition).getGroupfriends().remove(mGroupChildPosition);
                adapter.notifyDataSetChanged();
                break;
            case 4:
                getUserFriends();
                break;
            case 5:
                getUserFriends();
                break;
            case 6:
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                getUserFriends();
                break;
        }
    }
    /**
     * Casts the payload to the group list. A null or empty reply leaves the current list and
     * screen unchanged.
     */
    public void serviceProductSuccess(Object obj) {
        List<UserInfoData.GetUserFriendsResult> info = (List<UserInfoData.GetUserFriendsResult>) obj;
        if(info !=null && info.size()>0) {
            // Clearing and refilling keeps the same list object the adapter was built with, so
            // notifyDataSetChanged is enough to redraw.
            mDatas.clear();
            mDatas.addAll(info);
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try{
            // A cached view still attached to an earlier container is detached first, because an
            // Android view can have only one parent and adding it again would throw.
            if (view != null) {
                ViewGroup parent = (ViewGroup)view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Inflates only on the first call; later calls return the same view with its state.
            if(view == null) {
                view =  LayoutInflater.from(getActivity()).inflate(R.layout.fragment_friends_list, container, false);
            }
            // context is set here as well, since showMessage and the request helpers read it.
            context = getActivity();

        }catch (InflateException e){

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters here. refreshUI must create the adapter before initFriendsData and
        // setShowCheckBox use it, and getUserFriends needs context set.
        context = getActivity();
        ComCheckhelper.SearchViewUI(mMainFriendsSearch,context);
        refreshUI();
        getUserFriends();
        initFriendsData();
        // The list starts with checkboxes hidden; the new-friend row's click turns them on.
        adapter.setShowCheckBox(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates the adapter over mDatas once and attaches it; later calls only ask it to redraw.
     */
    private void refreshUI() {
        if(adapter == null) {
            adapter = new MainFriendsAdapter(mDatas, getActivity());
            mExplistview.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

    }

    private void initFriendsData() {
        // Inflated without a parent and given to the custom list as its pinned header; the group
        // checkbox is hidden there since the header only shows title, count and arrow.
        headView = View.inflate(getActivity(), R.layout.group, null);
        CheckBox cbGroupItem = (CheckBox) headView.findViewById(R.id.cb_group_item);
        cbGroupItem.setVisibility(View.GONE);
        mExplistview.setHeaderView(headView);
        // The custom list calls this with the group now shown at the top; negative positions are
        // ignored. The count shows "0" when the group's friend list is null and its size
        // otherwise, e.g. three friends give "3".
        mExplistview.setGroupDataListener(new CustomExpandableListView.HeaderDataListener() {
            @Override
            public void setData(int groupPosition,boolean collapsEnable) {
                if (groupPosition >= 0) {
                    String groupData =  ((UserInfoData.GetUserFriendsResult) adapter.getGroup(groupPosition)).getGroupname();
                    TextView groupTitle = (TextView)headView.findViewById(R.id.group_title);
                    groupTitle.setText(groupData);
                    TextView tvFriendsNum = (TextView) headView.findViewById(R.id.tv_friends_num);
                    tvFriendsNum.setText(((UserInfoData.GetUserFriendsResult) adapter.getGroup(groupPosition)).getGroupfriends() == null ? "0": "" + ((UserInfoData.GetUserFriendsResult) adapter.getGroup(groupPosition)).getGroupfriends().size());
                    ImageView righticon = (ImageView)headView.findViewById(R.id.right_icon);
                    // The header arrow is set to the open icon here whatever collapsEnable says.
                    righticon.setImageResource(R.drawable.iv_friends_open);
                    righticon.setVisibility(View.VISIBLE);
                    tvFriendsNum.setVisibility(View.VISIBLE);
                }

            }
        });

        // A tap on a friend row opens a private chat with that friend.
        mExplistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Nothing happens when RongIM has no instance. Tapping your own entry shows a
                // toast instead of starting a chat.
                if(RongIM.getInstance() != null) {
                    if(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id() == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                        AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                        return false;
                    }
                        // The friend's user id becomes the conversation target as a string, e.g.
                        // 42 becomes "42", and the user name is passed as the title.
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,"" + mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id(), mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_name());
                }
                // Returns false, so the click is not reported as consumed.
                return false;
            }
        });
        // Group row taps and long presses come from the adapter's own listeners rather than the
        // list's.
        adapter.setOnGroupItemClickListener(new MainFriendsAdapter.onGroupItemClickListener() {
            @Override
            public void onClick(View view, int groupPosition,boolean isExpanded) {
                // The header copies the tapped group's name, and its checkbox and check-button row
                // are hidden.
                String groupData =  ((UserInfoData.GetUserFriendsResult) adapter.getGroup(groupPosition)).getGroupname();
                TextView groupTitle = (TextView)headView.findViewById(R.id.group_title);
                groupTitle.setText(groupData);
                ImageView righticon = (ImageView)headView.findViewById(R.id.right_icon);
                CheckBox cbGroupItem = (CheckBox) headView.findViewById(R.id.cb_group_item);
                cbGroupItem.setVisibility(View.GONE);
                LinearLayout llCheckButton = (LinearLayout)headView.findViewById(R.id.ll_check_button);
                llCheckButton.setVisibility(View.GONE);
                // Toggles the tapped group: an expanded group is collapsed with the right arrow, a
                // collapsed one expanded with the down arrow.
                if(isExpanded) {
                    righticon.setImageResource(R.drawable.ic_right);
                    righticon.setVisibility(View.VISIBLE);
                    mExplistview.collapseGroup(groupPosition);
                }else {
                    righticon.setImageResource(R.drawable.ic_bottom);
                    righticon.setVisibility(View.VISIBLE);
                    mExplistview.expandGroup(groupPosition);
                }

            }

            @Override
            public boolean onLongClick(View view, int groupPosition,boolean isExpanded) {
                // Offers the same edit-group and delete-group sheet as the row long-press
                // listener, acting on the group passed in by the adapter.
                ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder()
                        .setTitle("请选择")
                        .addSheetItem("编辑分组", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        MyAlertInputDialog myAlertInputDialog  = new MyAlertInputDialog(getActivity()).builder()
                                                .setTitle("编辑分组")
                                                .setEditText("请输入分组名称");
                                        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A null or empty name keeps the dialog open with a
                                                // toast; otherwise the rename is sent, the keyboard
                                                // hidden and the dialog dismissed.
                                                if (myAlertInputDialog.getResult() == null || myAlertInputDialog.getResult().isEmpty() || myAlertInputDialog.getResult().equals("")){
                                                    AlertHelper.getInstance(getActivity()).showCenterToast("请输入分组名称！");
                                                }else {
                                                    editGroup(mDatas.get(groupPosition).getGroup_id(),myAlertInputDialog.getResult());
                                                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                                                    myAlertInputDialog.dismiss();
                                                }
                                            }
                                        }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                myAlertInputDialog.dismiss();
                                            }
                                        });
                                        myAlertInputDialog.show();
                                    }
                                })
                        .addSheetItem("删除分组", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        deleteGroup(mDatas.get(groupPosition).getGroup_id());
                                    }
                                });
                dialog.show();
                return false;
            }
        });
        // Friend row taps and long presses reported by the adapter.
        adapter.setOnItemClickListener(new MainFriendsAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int groupPosition, int childPosition) {
                if(RongIM.getInstance() != null) {
                    // Same self check as the list's child click: your own entry gets a toast and
                    // no chat.
                    if(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id() == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                        AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                        return;
                    }
                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,"" + mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id(), mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_name());
                }
            }

            @Override
            public boolean onLongClick(View view, int groupPosition, int childPosition) {
                // Same move and delete sheet as the row long-press listener, using the positions
                // the adapter passes in.
                ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder()
                        .setTitle("请选择")
                        .addSheetItem("移动分组", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        ActionSheetDialog moveDialog = new ActionSheetDialog(getActivity()).builder().setTitle("移动联系人到");
                                        for (int i = 0; i < mDatas.size(); i++) {
                                            final int temp =i;
                                            moveDialog.addSheetItem(mDatas.get(i).getGroupname(),null,new ActionSheetDialog.OnSheetItemClickListener() {
                                                @Override
                                                public void onClick(int i) {
                                                    // temp fixes the target group for each sheet item,
                                                    // while the friend comes from the long-pressed
                                                    // positions.
                                                    moveFriend(mDatas.get(temp).getGroup_id(),mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id());
                                                }
                                            });
                                        }
                                        moveDialog.show();
                                    }
                                })
                        .addSheetItem("删除联系人", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Saved for handleMessage case 3, which removes this
                                        // friend locally when the delete reply arrives.
                                        mGroupPosition = groupPosition;
                                        mGroupChildPosition = childPosition;
                                        deleteFriend(mDatas.get(groupPosition).getGroupfriends().get(childPosition).getUser_id());
                                    }
                                });
                dialog.show();
                return false;
            }
        });
    }

    @Override
    public void initListener() {
        // Toasts checkList when it has entries, then switches the adapter's checkboxes on.
        mLlNewFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkList != null && checkList.size() > 0) {
                    Toast.makeText(getActivity(),checkList.toString(),Toast.LENGTH_SHORT).show();
                }
                adapter.setShowCheckBox(true);
                adapter.notifyDataSetChanged();
            }
        });
        // Creating a group first passes two checks. A login type of -999 stops with a toast, and
        // so does a missing token or missing custom_info.
        mLlNewGroup.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if(CommDateGlobal.getLoginResultInfo(context).type == -999){
                    AlertHelper.getInstance(context)
                            .showCenterToast("身份信息审核中，请耐心等待");
                    return;
                }
                if(CommDateGlobal.getToaken(SgyApplication.getInstance().getContext()) == null || CommDateGlobal.getLoginResultInfo(SgyApplication.getInstance().getContext()).custom_info == null) {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    return;
                }
                MyAlertInputDialog myAlertInputDialog  = new MyAlertInputDialog(getActivity()).builder()
                        .setTitle("新建分组")
                        .setEditText("请输入分组名称");
                myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a non-empty name is sent to createGroup; a null or empty one shows
                        // a toast and keeps the dialog open.
                        if (myAlertInputDialog.getResult() == null || myAlertInputDialog.getResult().isEmpty() || myAlertInputDialog.getResult().equals("")){
                            AlertHelper.getInstance(getActivity()).showCenterToast("请输入分组名称！");
                        }else {
                            createGroup(myAlertInputDialog.getResult());
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                            myAlertInputDialog.dismiss();
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myAlertInputDialog.dismiss();
                    }
                });
                myAlertInputDialog.show();
            }
        });
    }

    @Override
    public UserPresenter obtainPresenter() {
        // Builds the presenter from the app component reached through the activity.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {
    }
    /**
     * Sends the target group id, the friend's user id and the login type as strings; e.g. group 7
     * and user 42 give group_id "7" and to_user_id "42".
     */
    private void moveFriend(int group_id,int user_id) {
        UserInfoData.AddFriendParma parma = new UserInfoData.AddFriendParma();
        parma.type = "" +CommDateGlobal.getLoginResultInfo(context).type;
        parma.to_user_id = "" +user_id ;
        parma.group_id = "" +group_id;
        mPresenter.moveFriend(context, Message.obtain(this), parma);
    }
    /**
     * Requests the grouped friend list for the current login type; the reply is delivered to
     * handleMessage.
     */
    private void getUserFriends() {
        UserInfoData.GetUserFriendsParma parma = new UserInfoData.GetUserFriendsParma();
        parma.type = "" +CommDateGlobal.getLoginResultInfo(context).type;
        mPresenter.getUserFriends(context, Message.obtain(this), parma);
    }
    /**
     * The new group's name is sent together with the login type as a string.
     */
    private void createGroup(String result) {
        UserInfoData.CreateGroupParma parma = new UserInfoData.CreateGroupParma();
        parma.name = result ;
        parma.type = "" +CommDateGlobal.getLoginResultInfo(context).type ;
        mPresenter.createGroup(context, Message.obtain(this), parma);
    }
    /**
     * Only the group id is sent, converted to a string.
     */
    private void deleteGroup(int group_id) {
        UserInfoData.DeleteGroupParma parma = new UserInfoData.DeleteGroupParma();
        parma.group_id = "" + group_id ;
        mPresenter.deleteGroup(context, Message.obtain(this), parma);
    }
    /**
     * Renaming fills a DeleteGroupParma with both the group id and the new name before calling
     * editGroup.
     */
    private void editGroup(int group_id,String result) {
        UserInfoData.DeleteGroupParma parma = new UserInfoData.DeleteGroupParma();
        parma.group_id = "" + group_id ;
        parma.name = result;
        mPresenter.editGroup(context, Message.obtain(this), parma);
    }
    /**
     * Sends only the friend's user id and the login type; the local list is then trimmed through
     * the saved positions in case 3.
     */
    private void deleteFriend(int user_id) {
        UserInfoData.DeleteFriendsParma parma = new UserInfoData.DeleteFriendsParma();
        parma.type = "" +CommDateGlobal.getLoginResultInfo(context).type;
        parma.to_user_id = "" +user_id;
        mPresenter.deleteFriend(context, Message.obtain(this), parma);
    }
    /**
     * EventBus subscriber run on the main thread for the PAGE_REFRESH tag; only what 11006 reloads
     * the friend list, and every other code is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PAGE_REFRESH")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 11006:
                getUserFriends();
                break;
            default:
                break;
        }
    }
}
