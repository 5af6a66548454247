/*
 * Shows the detail screen of one custom, picked by the "customId" intent extra, and lets the user
 * call it, chat with it or add it to a friend group. initData sends three presenter requests in
 * this order: detail, follow-demand list, then friend groups. Each request carries a Message bound
 * to this view. Replies come back through handleMessage, keyed by what, and fill customInfo, info
 * and mDatas. The phone, chat and add-to-group actions all read customInfo, so what they do
 * depends on whether the detail reply has arrived.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class BuyerDemandListActivity extends BaseActivity<CommPresenter> implements IView {
    /**
     * These annotated views are assigned by BuyerDemandListActivity_ViewBinding from the layout
     * returned by initView, and its unbind sets them back to null.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_add_friends)
    TextView mTvAddFriends;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_buy_address_title)
    TextView mTvBuyAddressTitle;
    @BindView(R.id.tv_product_scale)
    TextView mTvProductScale;
    @BindView(R.id.tv_production)
    TextView mTvProduction;
    @BindView(R.id.iv_isFollow)
    ImageView mIvIsFollow;
    @BindView(R.id.t_focus_text)
    TextView mTFocusText;
    @BindView(R.id.ll_focus)
    LinearLayout mLlFocus;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_chat)
    LinearLayout mLlChat;
    @BindView(R.id.ll_bottom_function)
    PercentLinearLayout mLlBottomFunction;
    @BindView(R.id.iv_header)
    RoundImageView mIvHeader;
    @BindView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_checkView)
    PercentLinearLayout mLlCheckView;
    @BindView(R.id.sc_view)
    NestedScrollView mScView;
    @BindView(R.id.ll_finance_item)
    PercentLinearLayout mLlFinanceItem;

    /**
     * Set to this activity at the start of initData and passed to AlertHelper, Glide and every
     * presenter call.
     */
    Context context;

    /**
     * Raw "customId" extra, null when the extra is missing; getCustomDetail parses it as an int
     * while getDemandList sends it unchanged.
     */
    String customId;
    /**
     * Follow-demand list from the what == 4 reply; each reply replaces it wholesale.
     */
    List<AddInfoReportData.FollowDemandListResult.FollowDemandList> info;
    /**
     * Custom detail from the what == 1 reply, null until then; the phone, chat and add-to-group
     * actions read it.
     */
    AddInfoReportData.CustomDetailResult customInfo;


    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this,"请稍等...");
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
        // Reply codes map to handlers: 1 is the detail, 2 the friend groups, 3 add-friend success,
        // 4 the demand list; any other code is ignored.
        switch (message.what){
            case 1:
                serviceInfoSuccess(message.obj);
                break;
            case 2:
                serviceFriendslSuccess(message.obj);
                break;
            case 3:
                AlertHelper.getInstance(context).showCenterToast("添加成功");
                // Success is broadcast on the "PAGE_REFRESH" tag with what 11006 so other
                // subscribers can reload; this is an android.os.Message, not the networklib
                // Message this method receives.
                android.os.Message messages = new android.os.Message();
                messages.what = 11006;
                EventBus.getDefault().post(messages,"PAGE_REFRESH");
                break;
            case 4:
                serviceDetailSuccess(message.obj);
                break;
            default:
                break;
        }
    }

    public void serviceInfoSuccess(Object obj) {
        // The cast assumes the what == 1 reply carries a CustomDetailResult; the field is stored
        // before the null check, so a null reply also clears any earlier detail.
        customInfo = (AddInfoReportData.CustomDetailResult)obj;
        if(customInfo != null){
            //设置页面
            mTvName.setText(customInfo.name);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.iv_product_default);
            // Glide shows the loading drawable while fetching customInfo.logo, and the default
            // product drawable if that load fails.
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(customInfo.logo).into(mIvHeader);
            mTvCategory.setText(customInfo.name);
            mTvProductScale.setText(""+customInfo.cust_phone);
        }else{
            // With no detail record the screen has nothing to show, so it closes right after the
            // toast.
            AlertHelper.getInstance(context).showCenterToast("未查询到相关数据...");
            finish();
        }
    }

    public void serviceDetailSuccess(Object obj) {
        info = (List<AddInfoReportData.FollowDemandListResult.FollowDemandList>) obj;
    }

    public void serviceFriendslSuccess(Object obj) {
        // This local list shadows the info field; an empty or null reply leaves mDatas as it was,
        // so groups from an earlier reply are kept.
        List<UserInfoData.GetUserFriendsResult> info = (List<UserInfoData.GetUserFriendsResult>) obj;
        if(info != null && info.size() > 0){
            mDatas.clear();
            mDatas.addAll(info);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_buyer_demand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context must be set before the request helpers below run, because they hand it to the
        // presenter.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        mTvName.setSelected(true);

        Bundle bundle = getIntent().getExtras();
        // The event and the customId field are set only when the extra exists, but the three
        // requests below run either way.
        if(bundle!=null && bundle.containsKey("customId")){
            customId = bundle.getString("customId");

            android.os.Message messages = new android.os.Message();
            // Announces the custom id on the "REFRESH_PRODUCT_CATEGORY" tag with what 1111 before
            // any request is sent.
            messages.what = 1111;
            messages.obj = customId;
            EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");
        }
        getCustomDetail();
        getDemandList();

        getUserFriends();
    }

    private void getCustomDetail(){
        AddInfoReportData.CustomDetailParams params = new AddInfoReportData.CustomDetailParams();
        // Integer.valueOf throws NumberFormatException when customId is null or not a decimal
        // integer: "42" parses to 42, but "abc" throws.
        params.id = Integer.valueOf(customId);
        params.is_relation = 1;
        params.relations = new String[1];
        params.relations[0] = "scope_category_info";
        params.attrs = new String[2];
        params.attrs[0] = "month_pay_counts";
        params.attrs[1] = "month_activity";

        mPresenter.getCustomDetail(context,Message.obtain(this),params);
    }

    private void getDemandList(){
        AddInfoReportData.FollowDemandListParma params = new AddInfoReportData.FollowDemandListParma();
        params.custom_id = customId;
        // Only the first page, at most 10 entries, is requested; nothing in this class asks for
        // later pages.
        params.page = 1;
        params.limit = 10;

        mPresenter.getFollowDemandList(context,Message.obtain(this),params);
    }

    @Override
    public void initListener() {
        mIvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               finish();
            }
        });

        //拨打电话
        mLlPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A tap before the detail reply arrives shows the no-contact toast. The dial starts
                // directly through ACTION_CALL, which requires the CALL_PHONE permission.
                if(customInfo != null && customInfo.cust_phone !=null && !customInfo.cust_phone.equals("") && !customInfo.cust_phone.isEmpty()){
                    Intent intent=new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + customInfo.cust_phone));
                    startActivity(intent);
                }else{
                    AlertHelper.getInstance(context).showCenterToast("暂无联系信息...");
                }
            }
        });

        //融云
        mLlChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Chat opens only when the IM client instance exists, addressed to the custom's user.
                if (RongIM.getInstance() != null && customInfo != null) {
                    // The user id is turned into a String target id, and the custom's name becomes
                    // the chat title.
                    RongIM.getInstance().startPrivateChat(context, ""  +customInfo.user_id, customInfo.name);
                }
            }
        });

        //添加到分组
        mTvAddFriends.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The sheet is rebuilt on every tap from the groups loaded so far; with no groups
                // yet it shows only the title.
                ActionSheetDialog dialog = new ActionSheetDialog(BuyerDemandListActivity.this).builder()
                        .setTitle("添加到分组");

                for(int i=0;i<mDatas.size();i++){
                    // temp freezes the loop index for the callback; the int given to onClick is
                    // ignored, so each item adds to the group at its own position.
                    final int temp = i;
                    dialog.addSheetItem(mDatas.get(i).getGroupname(), null, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int i) {
                            addFriend(mDatas.get(temp).getGroup_id());
                        }
                    });
                }

                dialog.show();

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The top strip stands in for the status bar: it is 0 px high below KitKat and as tall as
        // the status bar from KitKat on, so the header sits beneath it.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            mLlLineTop.setLayoutParams(headerParams);
        } else {
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
            mLlLineTop.setLayoutParams(headerParams);
        }
        // Any open soft keyboard is closed each time the screen returns to the foreground.
        ComCheckhelper.closeKeyboard(this);
    }


    @Override
    public CommPresenter obtainPresenter() {
        // The presenter is built from the app component held by this context.
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /*添加到分组*/
    private void addFriend(int group_id){
        // Every id is sent as a String; customInfo is dereferenced here, so the detail reply must
        // already have arrived.
        UserInfoData.AddFriendParma parma = new UserInfoData.AddFriendParma();
        parma.group_id = ""+group_id;
        // The custom's user is the friend; its record id goes along as the custom id.
        parma.to_user_id = ""+customInfo.user_id;
        parma.to_custom_id = ""+customInfo.id;
        // type comes from the stored login result, the same value getUserFriends sends.
        parma.type = ""+CommDateGlobal.getLoginResultInfo(context).type;

        mPresenter.addFriend(context,Message.obtain(this),parma);
    }


    /**
     * Friend groups shown in the add-to-group sheet; the list starts empty and is replaced only by
     * a non-empty groups reply.
     */
    private List<UserInfoData.GetUserFriendsResult> mDatas = new ArrayList<>();
    /*获取好友分组*/
    private void getUserFriends(){
        UserInfoData.GetUserFriendsParma parma = new UserInfoData.GetUserFriendsParma();
        parma.type = ""+CommDateGlobal.getLoginResultInfo(context).type;
        mPresenter.getUserFriends(context,Message.obtain(this),parma);
    }
}
