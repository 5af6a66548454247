/*
 * Builds the account tab for the signed-in user: the identity label, avatar, name, order counters
 * with badges, and a function menu filtered by user type. initView inflates the layout; initData
 * and onResume read the stored login record from CommDateGlobal and fire presenter requests, each
 * carrying Message.obtain(this). The replies come back into handleMessage, keyed by what and arg1,
 * which fills in counts, badges and labels. The audit-list reply writes the static
 * CommDateGlobal.sellerStatus and buyerStatus, and most click handlers read those fields to decide
 * whether to open a screen or send the user to login. Avatar changes go through the event bus: a
 * picked path is uploaded, and then the returned URL is sent as the new avatar.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.ApiConfig;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.PhoneConfigHelper;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.MenuData;
import com.torroren.android.main.mvp.entity.MsgData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.VersionDate;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.activity.AdviceActivity;
import com.torroren.android.main.mvp.ui.activity.AttentionGoodsActivity;
import com.torroren.android.main.mvp.ui.activity.LoginOldActivity;
import com.torroren.android.main.mvp.ui.activity.MainActivity;
import com.torroren.android.main.mvp.ui.activity.MyFollowBuyerActivity;
import com.torroren.android.main.mvp.ui.activity.MyFollowDemandActivity;
import com.torroren.android.main.mvp.ui.activity.MyFollowSellerActivity;
import com.torroren.android.main.mvp.ui.activity.OrderStateListActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSupplierTypeActivity;
import com.torroren.android.main.mvp.ui.activity.SettingActivity;
import com.torroren.android.main.mvp.ui.activity.SubsidyApprovalActivity;
import com.torroren.android.main.mvp.ui.adapter.FunctionMinePointAdapter;
import com.torroren.networklib.base.App;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.DeviceUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentFrameLayout;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.torroren.networklib.widget.supertextlayout.SuperTextView;
import com.taobao.sophix.SophixManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainMeFragment extends BaseFragment<CommPresenter> implements IView {
    /**
     * Tag under which onReceive subscribes; only event-bus posts that use this exact tag reach
     * that method.
     */
    public  static final String USER_INFO_MESSAGE_EV = "USER_INFO_MESSAGE_EV";
    View view;
    Badge finishBadge;
    /**
     * The three order badges below stay null until a counts reply carries a positive value for
     * them; addBadgeAt then creates each one once, and later replies reuse it or hide it.
     */
    Badge confirmBadge;//待付款
    Badge messageBadge;//物流信息
    Badge deliveryBadge;//待发货
    Badge receiveBadge;//待收货
    /**
     * Snapshot of the login record taken at the last initShowView pass; the avatar upload reply
     * writes the new URL into this same object and stores it back.
     */
    LoginData.LoginResult userInfo;

    BitmapDrawable bitmapDrawable;
    Context context;

    FunctionMinePointAdapter minePointAdapter;
    /**
     * Backing list for the function menu adapter; initShowView empties and refills it on every
     * pass, so repeated resumes never stack duplicate entries.
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mMenuDatas = new ArrayList<>();
    @BindView(R.id.tv_logistics_count)
    TextView tvLogisticsCount;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.iv_headimg)
    RoundedImageView ivHeadimg;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.tv_be_purchaser)
    TextView tvBePurchaser;
    @BindView(R.id.tv_be_supplier)
    TextView tvBeSupplier;
    @BindView(R.id.tv_be_regulator)
    TextView tvBeRegulator;
    @BindView(R.id.rl_tel)
    PercentRelativeLayout rlTel;
    @BindView(R.id.ll_totaldata)
    PercentLinearLayout llTotaldata;
    @BindView(R.id.tv_supplier_title)
    TextView tvSupplierTitle;//关注的
    @BindView(R.id.tv_product_title)
    TextView tvProductTitle;
    @BindView(R.id.tv_receive_title)
    TextView tvReceiveTitle;//全部订单
    @BindView(R.id.tv_finish_title)
    TextView tvFinishTitle;
    @BindView(R.id.tv_order_total_count_title)
    TextView tvOrderTotalCountTitle;

    @BindView(R.id.tv_supplier_count)
    TextView tvSupplierCount;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    /**
     * Declared as an ImageView although its name reads like a count label, so setText cannot be
     * called on it.
     */
    @BindView(R.id.tv_receive_count)
    ImageView tvReceiveCount;
    @BindView(R.id.tv_order_total_amount)
    TextView tvOrderTotalAmount;
    @BindView(R.id.tv_order_total_count)
    ImageView tvOrderTotalCount;//保留字段
    @BindView(R.id.ll_view_order_sure)
    PercentRelativeLayout llViewOrderSure;
    @BindView(R.id.tv_nofinish_count)
    ImageView tvNofinishCount;//已结项
    @BindView(R.id.ll_view_order_devidy)
    PercentRelativeLayout llViewOrderDevidy;
    @BindView(R.id.tv_order_total_amount1)
    ImageView tvOrderTotalAmount1;
    @BindView(R.id.ll_view_order_amoney)
    PercentRelativeLayout llViewOrderAmoney;

    @BindView(R.id.ll_logistics_count)
    PercentRelativeLayout llLogisticsCount;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_pay_type_v)
    TextView tvPayTypeV;
    @BindView(R.id.ll_view_order_finish)
    PercentRelativeLayout llViewOrderFinish;
    @BindView(R.id.ll_view_recept)
    PercentRelativeLayout llViewRecept;
    @BindView(R.id.ll_view_supplier)
    PercentRelativeLayout llViewSupplier;
    @BindView(R.id.ll_view_product)
    PercentRelativeLayout llViewProduct;

    @BindView(R.id.ll_order_function)
    PercentLinearLayout llOrderFunction;
    @BindView(R.id.ll_software)
    SuperTextView llSoftware;//平台说明
    @BindView(R.id.ll_version)
    SuperTextView llVersion;//版本更新

    @BindView(R.id.ll_share)
    SuperTextView llShare;//分享
    @BindView(R.id.ll_advice)
    SuperTextView ll_advice;//意见反馈

    @BindView(R.id.ll_setting)
    SuperTextView llSetting;//设置
    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.iv_arrow_d0)
    ImageView ivArrowD0;
    @BindView(R.id.rl_head_top)
    PercentFrameLayout rlHeadTop;//背景
    @BindView(R.id.tv_identity_name)
    TextView tvIdentityName;
    @BindView(R.id.ll_change_identity)
    LinearLayout llChangeIdentity;

    @BindView(R.id.ll_homeme_main)
    PercentLinearLayout llHomemeMain;
    @BindView(R.id.ll_todo_list)
    SuperTextView llTodoList;//待办事项

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_user_info)
    PercentRelativeLayout rvUserInfo;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    /**
     * Last confirm-state reply (what 4); its from_excel value decides whether the become-purchaser
     * button is shown.
     */
    LoginData.ComfireStateResult comfireStateResult;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //这里返回的是Fragment的布局
        try {
            // A view kept from an earlier call is first detached from its old parent; the field is
            // then replaced by a fresh inflation.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself. If inflation throws, the exception is swallowed and the previous
            // value of view is returned, which is null on the first call.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me_page, container, false);
            // Cached activity context used by every later lookup, request and toast, so those
            // calls only work while the fragment is attached.
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ComCheckhelper.setupTransition(getActivity());
        tvUserName.setSelected(true);
        // An id of 0 skips the confirm-state request. Any other id asks the server, and the answer
        // arrives as what 4.
        if (CommDateGlobal.getLoginResultInfo(context).id != 0) {
            getUserState();
        }
        // Supplier accounts (type 3) get their own tile titles here. initShowView later renames
        // tvOrderTotalCountTitle only for type 1, so these supplier titles stay in place.
        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
            tvSupplierTitle.setText("关注的需求");
            tvProductTitle.setText("关注的买家");
            tvFinishTitle.setText("待发货");
            tvOrderTotalCountTitle.setText("待完成");
            tvReceiveTitle.setText("全部订单");

        }
    }

    void initShowView() {
        // The record is re-read on each resume, so an identity switch or avatar change made
        // elsewhere shows up here.
        userInfo = CommDateGlobal.getLoginResultInfo(context);
        if (userInfo != null) {
            // The placeholder and the error image are the same default head, so a null or failing
            // avatar URL still shows a picture.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.iv_head);
            options.error(R.drawable.iv_head);
            String url = userInfo.avatar;
            Glide.with(context).setDefaultRequestOptions(options).load(url).into(ivHeadimg);
            // The name from custom_info takes precedence; the nickname is used only when
            // custom_info is absent.
            if (userInfo.custom_info != null) {
                tvUserName.setText("" + ComCheckhelper.isNullOrEmptyToStr(userInfo.custom_info.name));
            } else {
                tvUserName.setText("" + ComCheckhelper.isNullOrEmptyToStr(userInfo.nickname));
            }
            tvTel.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.mobile));
            // Types 1, 10 and 3 each adjust labels and visibility. Any other type keeps the layout
            // defaults, apart from the custom_info override just below.
            if (CommDateGlobal.getLoginResultInfo(context).type == 1) {// 1采购商 3供应商 10监管者
                tvIdentityName.setText("采购商");
                llSetting.setVisibility(View.GONE);//个人资料
                tvPayTypeV.setText("待支付");
                tvOrderTotalCountTitle.setText("待收货");
            } else if (CommDateGlobal.getLoginResultInfo(context).type == 10) {
                tvIdentityName.setText("监管者");
                // The regulator view hides the statistics strip and the order row. It shows the
                // version, feedback and to-do items, and puts role_name where the phone number
                // would be.
                llTotaldata.setVisibility(View.GONE);//统计
                llOrderFunction.setVisibility(View.GONE);//订单功能
                llVersion.setVisibility(View.VISIBLE);
                ll_advice.setVisibility(View.VISIBLE);

                // The installed version name is shown at the right of the version item; tapping
                // the item runs the update check.
                llVersion.setRightString(DeviceUtils.getVersionName(context));
                llTodoList.setVisibility(View.VISIBLE);//待办
                tvBePurchaser.setVisibility(View.GONE);
                tvBeSupplier.setVisibility(View.GONE);
                tvTel.setText(ComCheckhelper.isNullOrEmptyToStr(CommDateGlobal.getLoginResultInfo(context).role_name));
                ivTel.setVisibility(View.GONE);//电话
                llSetting.setVisibility(View.GONE);
            } else if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
                tvIdentityName.setText("供应商");
                llSetting.setVisibility(View.GONE);

            }
            // A missing custom_info overrides the identity label for every type. It also installs
            // a header click that opens login only when the token is null or empty; otherwise the
            // click does nothing.
            if (CommDateGlobal.getLoginResultInfo(context).custom_info == null) {
                tvIdentityName.setText("普通用户");
                rvUserInfo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if(CommDateGlobal.getLoginResultInfo(context).token ==null||
                                "".equals(CommDateGlobal.getLoginResultInfo(context).token)) {
                            ArtUtils.startActivity(LoginOldActivity.class);
                        }
                    }
                });
            }

            // The list is cleared before the rebuild so that each resume starts from an empty
            // menu.
            if (mMenuDatas != null && !mMenuDatas.isEmpty()) {
                mMenuDatas.clear();
            }
            // These are parallel arrays: codes and menuMineIconArr are read at the same index as
            // names, and the child code and icon arrays at the same index as child names. Each
            // code and icon array must be at least as long as its names array, or the loop throws
            // ArrayIndexOutOfBoundsException.
            String[] names = ApiConfig.menuMineNameArr;
            String[] codes = ApiConfig.menuMineCodeArr;

            String[] childNames = ApiConfig.menuMineChildNameArr;
            String[] childCodes = ApiConfig.menuMineChildCodeArr;
            int pos = 0;
            for (String name : names) {
                MenuData.MenuAuthModuleList.MenuAuth menuAuth = new MenuData.MenuAuthModuleList.MenuAuth();
                menuAuth.name = name;
                menuAuth.code = codes[pos];
                menuAuth.icon = ApiConfig.menuMineIconArr[pos];
                int childPos = 0;
                // Every parent scans the full child list and adopts each child whose code starts
                // with the parent's code. A child can therefore land under two parents when one
                // parent code is a prefix of another.
                for (String childName : childNames) {
                    MenuData.MenuAuthModuleList.MenuAuth.MenuChildItemAuth menuchildAuth = new MenuData.MenuAuthModuleList.MenuAuth.MenuChildItemAuth();
                    menuchildAuth.name = childName;
                    menuchildAuth.code = childCodes[childPos];
                    menuchildAuth.icon = ApiConfig.menuMineChildIconArr[childPos];
                    if (!ComCheckhelper.isNullOrEmpty(menuchildAuth.code)) {
                        if (menuchildAuth.code.startsWith(menuAuth.code)) {//属于这个模块的
                            // The child is added first and then removed again if its code ends in
                            // a suffix hidden for this user type. Type 1 hides xxsb, sxf, zhpz,
                            // wdgz and gheqf; type 10 hides sxf, zhpz, wdgz and gheqf; type 3
                            // hides sxf, gheqf and wdgz. Any other type keeps every matching
                            // child.
                            menuAuth.list.add(menuchildAuth);
                            if (CommDateGlobal.getLoginResultInfo(context).type == 1) {//采购商
                                if (menuchildAuth.code.endsWith("xxsb")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }

                                if (menuchildAuth.code.endsWith("sxf")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                                if (menuchildAuth.code.endsWith("zhpz")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                                if (menuchildAuth.code.endsWith("wdgz")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                                if (menuchildAuth.code.endsWith("gheqf")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                            } else if (CommDateGlobal.getLoginResultInfo(context).type == 10) {//监管者
                                if (menuchildAuth.code.endsWith("sxf")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                                if (menuchildAuth.code.endsWith("zhpz")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                                if (menuchildAuth.code.endsWith("wdgz")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                                if (menuchildAuth.code.endsWith("gheqf")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                            } else if (CommDateGlobal.getLoginResultInfo(context).type == 3) {//供应商
                                if (menuchildAuth.code.endsWith("sxf")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                                if (menuchildAuth.code.endsWith("gheqf")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                                if (menuchildAuth.code.endsWith("wdgz")) {
                                    menuAuth.list.remove(menuchildAuth);
                                }
                            }
                        }
                    }
                    // childPos must advance for every child, matched or not, so the code and icon
                    // lookups stay aligned with childName.
                    childPos++;
                }
                // Each parent is appended and then dropped if it is hidden. Codes starting with
                // wdzh are removed for types 1 and 10, and codes starting with zlgl for type 10
                // only, so type 3 keeps both modules.
                mMenuDatas.add(menuAuth);
                if (!ComCheckhelper.isNullOrEmpty(menuAuth.code)) {//账户管理wdzh
                    if (menuAuth.code.startsWith("wdzh")) {
                        if (CommDateGlobal.getLoginResultInfo(context).type == 1) {//采购商
                            mMenuDatas.remove(menuAuth);
                        }
                        if (CommDateGlobal.getLoginResultInfo(context).type == 10) {//监管者
                            mMenuDatas.remove(menuAuth);
                        }
                    }
                }
                if (!ComCheckhelper.isNullOrEmpty(menuAuth.code)) {
                    if (menuAuth.code.startsWith("zlgl")) {
                        if (CommDateGlobal.getLoginResultInfo(context).type == 10) {//监管者
                            mMenuDatas.remove(menuAuth);
                        }
                    }
                }
                // pos advances once per name so codes[pos] and the icon array stay in step with
                // the loop variable.
                pos++;
            }

            // A new adapter and layout manager are installed on every pass instead of notifying
            // the old adapter.
            minePointAdapter = new FunctionMinePointAdapter(context, mMenuDatas);

            rvContent.setLayoutManager(new LinearLayoutManager(context));
            rvContent.setAdapter(minePointAdapter);
        }
    }

    @Override
    public void initListener() {
        // Each tap runs both the server version check, whose reply is handled at what 1 with arg1
        // 10001, and a Sophix patch query.
        llVersion.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                getVersion();
                SophixManager.getInstance().queryAndLoadNewPatch();
            }
        });
        ll_advice.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                ArtUtils.startActivity(AdviceActivity.class);
            }
        });

        // The click is a no-op while the stored token is null. The string extra type tells
        // SelectSupplierTypeActivity which role is being applied for: purchaser here, supplier in
        // the next handler.
        tvBePurchaser.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (CommDateGlobal.getLoginResultInfo(context).token != null) {
                    Intent intent = new Intent(context, SelectSupplierTypeActivity.class);
                    intent.putExtra("type", "purchaser");
                    ArtUtils.startActivity(intent);
                }
            }
        });

        tvBeSupplier.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (CommDateGlobal.getLoginResultInfo(context).token != null) {
                    Intent intent = new Intent(context, SelectSupplierTypeActivity.class);
                    intent.putExtra("type", "supplier");
                    ArtUtils.startActivity(intent);
                }
            }
        });

        // The to-do entry opens the approval list with member_type set to 4.
        llTodoList.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Intent intent = new Intent(getActivity(), SubsidyApprovalActivity.class);
                intent.putExtra("member_type", 4);
                ArtUtils.startActivity(intent);
            }
        });
        // SettingActivity is opened with type 1 here. The profile entry below uses type 0 and also
        // forwards result.
        llSoftware.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, SettingActivity.class);
                intent.putExtra("type", 1);
                ArtUtils.startActivity(intent);
            }
        });

        llSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Access is granted when either the seller status or the buyer status equals 1.
                // Those statics are filled by the audit-list reply (what 12), so before that reply
                // they hold whatever CommDateGlobal last held.
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    Intent intent = new Intent(context, SettingActivity.class);
                    intent.putExtra("type", 0);//个人资料
                    // result is the string saved from the what 3 reply; it is null if that reply
                    // has not arrived.
                    intent.putExtra("result", result);
                    ArtUtils.startActivity(intent);
                } else {//没注册 登录
                    ArtUtils.startActivity(LoginOldActivity.class);
                }
            }
        });

        llViewSupplier.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Three gates apply in order: a missing custom_info shows the register toast, then
                // neither status being 1 shows the login toast, then the user type picks the
                // screen. Type 3 gets followed demands; every other type gets followed goods.
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {//供应商
                            ArtUtils.startActivity(MyFollowDemandActivity.class);
                        } else {
                            ArtUtils.startActivity(AttentionGoodsActivity.class);//商户
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录吧~不要错过任何商机！");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }
        });

        llViewProduct.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The same three gates as the followed-items tile apply here. Type 3 opens
                // followed buyers and every other type opens followed sellers.
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {//供应商
                            Intent intent = new Intent(context, MyFollowBuyerActivity.class);
                            ArtUtils.startActivity(intent);
                        } else {//商户
                            Intent intent = new Intent(context, MyFollowSellerActivity.class);
                            ArtUtils.startActivity(intent);
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录吧~不要错过任何商机！");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }
        });

        // Each order tile checks, in order: type -999 shows a waiting toast; an unapproved status
        // opens login; otherwise the type picks the list. Here only types 3 and 1 navigate, so
        // another approved type does nothing.
        llViewOrderSure.setOnClickListener(new NoDoubleClickListener() {//确认付款
            @Override
            protected void onNoDoubleClick(View v) {

                if (CommDateGlobal.getLoginResultInfo(context).type == -999) {
                    AlertHelper.getInstance(context).showCenterToast("身份信息审核中，请耐心等待");
                } else {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {//供应商
                            Intent intent = new Intent(context, OrderStateListActivity.class);
                            // Suppliers open order state 4 with order_type 2; purchasers open
                            // state 3 with order_type 1. The stateName extra is the title text for
                            // the list.
                            intent.putExtra("state", "4");
                            intent.putExtra("stateName", "待收款");//4已发货待收款
                            intent.putExtra("order_type", 2);
                            ArtUtils.startActivity(intent);
                        } else if (CommDateGlobal.getLoginResultInfo(context).type == 1) {//采购商
                            Intent intent = new Intent(context, OrderStateListActivity.class);
                            intent.putExtra("state", "3");
                            intent.putExtra("stateName", "待支付");
                            intent.putExtra("order_type", 1);
                            ArtUtils.startActivity(intent);
                        }
                    } else {//没注册 登录
                        ArtUtils.startActivity(LoginOldActivity.class);
                    }
                }

            }
        });
        llViewOrderDevidy.setOnClickListener(new NoDoubleClickListener() {//待完成
            @Override
            protected void onNoDoubleClick(View v) {
                if (CommDateGlobal.getLoginResultInfo(context).type == -999) {
                    AlertHelper.getInstance(context).showCenterToast("身份信息审核中，请耐心等待");
                } else {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        // Both branches ask for state 7. Only stateName and order_type differ: 2
                        // for suppliers, 1 for everyone else, since this tile uses a plain else.
                        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {//供应商 待完成
                            Intent intent = new Intent(context, OrderStateListActivity.class);
                            intent.putExtra("state", "7");
                            intent.putExtra("stateName", "待完成");
                            intent.putExtra("order_type", 2);
                            ArtUtils.startActivity(intent);
                        } else {//采购商 待收货
                            Intent intent = new Intent(context, OrderStateListActivity.class);
                            intent.putExtra("state", "7");
                            intent.putExtra("stateName", "待收货");
                            intent.putExtra("order_type", 1);
                            ArtUtils.startActivity(intent);
                        }
                    } else {//没注册 登录
                        ArtUtils.startActivity(LoginOldActivity.class);
                    }
                }

            }
        });
        llViewRecept.setOnClickListener(new NoDoubleClickListener() {//全部订单
            @Override
            protected void onNoDoubleClick(View v) {
                if (CommDateGlobal.getLoginResultInfo(context).type == -999) {
                    AlertHelper.getInstance(context).showCenterToast("身份信息审核中，请耐心等待");
                } else {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {//供应商 全部订单
                            Intent intent = new Intent(context, OrderStateListActivity.class);
                            // An empty state string requests orders in every state; order_type
                            // still splits supplier from purchaser lists.
                            intent.putExtra("state", "");
                            intent.putExtra("stateName", "全部订单");
                            intent.putExtra("order_type", 2);
                            ArtUtils.startActivity(intent);
                        } else {//采购商 全部订单
                            Intent intent = new Intent(context, OrderStateListActivity.class);
                            intent.putExtra("state", "");
                            intent.putExtra("stateName", "全部订单");
                            intent.putExtra("order_type", 1);
                            ArtUtils.startActivity(intent);
                        }
                    } else {//没注册 登录
                        ArtUtils.startActivity(LoginOldActivity.class);
                    }
                }

            }
        });
        llViewOrderFinish.setOnClickListener(new NoDoubleClickListener() {//待发货
            @Override
            protected void onNoDoubleClick(View v) {
                if (CommDateGlobal.getLoginResultInfo(context).type == -999) {
                    AlertHelper.getInstance(context).showCenterToast("身份信息审核中，请耐心等待");
                } else {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {//供应商 待发货
                            Intent intent = new Intent(context, OrderStateListActivity.class);
                            // Both types ask for state 5. As with the payment tile, a type other
                            // than 3 or 1 falls through without opening anything.
                            intent.putExtra("state", "5");
                            intent.putExtra("stateName", "待发货");
                            intent.putExtra("order_type", 2);
                            ArtUtils.startActivity(intent);
                        } else if (CommDateGlobal.getLoginResultInfo(context).type == 1) {//采购商
                            Intent intent = new Intent(context, OrderStateListActivity.class);
                            intent.putExtra("state", "5");//发货
                            intent.putExtra("stateName", "待发货");
                            intent.putExtra("order_type", 1);
                            ArtUtils.startActivity(intent);
                        }
                    } else {//没注册 登录
                        ArtUtils.startActivity(LoginOldActivity.class);
                    }
                }

            }
        });

        // Pull-to-refresh repeats only the audit list and the order totals. The spinner is closed
        // later by hideLoading, by showMessage, or by the what 2 reply with arg1 1010.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getApplyAuditList();
                getPageMeTotal();
            }
        });

        //切换身份
        llChangeIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch is offered only when custom_info.type has exactly two entries, the
                // same condition that shows the arrow in the what 12 reply. The handler starts a
                // fresh MainActivity and flips type between 1 and 3. Any value other than 1
                // becomes 1, so a stored 3 becomes 1 and a stored 1 becomes 3. It then saves the
                // record, relabels, and finishes the current activity.
                if (CommDateGlobal.getLoginResultInfo(context) != null &&
                        CommDateGlobal.getLoginResultInfo(context).custom_info != null &&
                        CommDateGlobal.getLoginResultInfo(context).custom_info.type != null &&
                        CommDateGlobal.getLoginResultInfo(context).custom_info.type.size() == 2) {

                    Intent main = new Intent(getActivity(), MainActivity.class);
                    main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ArtUtils.startActivity(main);
                    CommDateGlobal.getLoginResultInfo(context).type = CommDateGlobal.getLoginResultInfo(context).type == 1 ? 3 : 1;
                    CommDateGlobal.saveLoginResultInfo(context);
                    if (CommDateGlobal.getLoginResultInfo(context).type == 1) {
                        tvIdentityName.setText("采购商");
                    } else if (CommDateGlobal.getLoginResultInfo(context).type == 10) {
                        tvIdentityName.setText("监管者");
                        tvBePurchaser.setVisibility(View.GONE);
                        tvBeRegulator.setVisibility(View.GONE);
                    } else if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
                        tvIdentityName.setText("供应商");
                    }
                    getActivity().finish();
                }
            }
        });

        ivHeadimg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {//头像修改
                    // 1073 is passed to the picker as its request code; the picked image comes
                    // back through the host activity, not through this fragment.
                    initShowPic(1073);
                } else
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
            }
        });


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grant results are not read; any permission callback to this
        // fragment shows the same toast.
        AlertHelper.getInstance(context).showToast("拒绝了权限请求");
    }

    void getApplyAuditList() {
        // The parameter object is sent as created, with no fields set; the reply is handled at
        // what 12.
        LoginData.ApplyAuditInfoParam search = new LoginData.ApplyAuditInfoParam();
        mPresenter.getApplyAuditList(context, Message.obtain(this), search);
    }

    /**
     * The reply carries a MsgData.MsgTotal and is handled at what 1 with arg1 10100.
     */
    void getRegulatorMsgTotalCount() {
        // dealt_number
        mPresenter.getRegulatorMsgTotalCount(context, Message.obtain(this));
    }

    /**
     * First step of the avatar change: the file is uploaded with an empty folder and the given
     * type. The reply arrives at what 1012, which starts the second step.
     */
    void uploadMultiFile(String filePath, int type) {
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    /**
     * Second step: the URL returned by uploadMultiFile is sent as the user's avatar. No reply case
     * in handleMessage reacts to it.
     */
    void uploadUserAvatar(String filePath) {
        UpLoad upLoad = new UpLoad();
        upLoad.avatar = filePath;
        mPresenter.uploadUserAvatar(context, Message.obtain(this), upLoad);
    }

    /**
     * ThreadMode.MAIN delivers posts on the main thread so the handler can touch views. what 11073
     * must carry a String file path in obj; it starts the upload with type 1. Other what values
     * are ignored.
     */
    @Subscriber(tag = USER_INFO_MESSAGE_EV, mode = ThreadMode.MAIN)
    public void onReceive(android.os.Message msg) {
        switch (msg.what) {
            case 1:
                initShow();
                break;
            case 11073://头像修改
                String urlimagePreview = (String) msg.obj;
                uploadMultiFile(urlimagePreview, 1);
                break;
        }
    }

    void initShow() {
    }

    /**
     * The host activity's Application must be an App, or the cast throws before the presenter
     * exists.
     */
    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // This also closes the loading dialog that getVersion opens, so the version check's
        // spinner is dismissed here.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Error messages end the pull-to-refresh too, so a failed request does not leave the
        // spinner running.
        if (refreshLayout != null) refreshLayout.finishRefresh();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Every resume rebuilds the header and menu, then requests fresh totals. The audit list is
     * requested only when a token exists, and the regulator's to-do count only for type 10.
     */
    @Override
    public void onResume() {
        super.onResume();
        initShowView();
        getPageMeTotal();
        if (CommDateGlobal.getLoginResultInfo(context).token != null)
            getApplyAuditList();
        if (CommDateGlobal.getLoginResultInfo(context).type == 10)//监管者
            getRegulatorMsgTotalCount();
    }

    /**
     * Only types 3 and 1 request totals: suppliers send a parameter object and reply at what 1122,
     * purchasers send none and reply at what 1133. Other types leave the counters untouched.
     */
    void getPageMeTotal() {
        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
            OrderTotalData.PageMeLogisticsTotalParam search = new OrderTotalData.PageMeLogisticsTotalParam();
            mPresenter.getPageMeSupTotal(context, Message.obtain(this), search);
        } else if (CommDateGlobal.getLoginResultInfo(context).type == 1) {
            OrderTotalData.PageMeLogisticsTotalParam search = new OrderTotalData.PageMeLogisticsTotalParam();
            mPresenter.getPageMePurTotal(context, Message.obtain(this));
        }
    }

    /**
     * Replies are dispatched first by what and then, inside some cases, by arg1; a what value with
     * no case is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // arg1 10101 is accepted with no action.
                if (message.arg1 == 10101) {

                } else if (message.arg1 == 10100) {//getRegulatorMsgTotalCount
                    MsgData.MsgTotal msgTotal = (MsgData.MsgTotal) message.obj;
                    // The number is concatenated onto an empty string first, so the text is never
                    // empty. For example, a dealt_number of 5 gives "5 个待办".
                    llTodoList.setRightString(ComCheckhelper.isNullOrEmptyToStr("" + msgTotal.dealt_number) + " 个待办");

                } else if (message.arg1 == 10001) {//getVersion 检测APP版本更新

                    VersionDate.VersionResultInfo versionDate = (VersionDate.VersionResultInfo) message.obj;
                    // The change log is numbered only over non-empty items. For example, logs
                    // ["a", "", "b"] give "1:a.\n2:b.\n", because the empty item does not consume
                    // a number.
                    StringBuffer str = new StringBuffer("");
                    if (versionDate.logs != null) {
                        int posTemp = 1;
                        for (String item : versionDate.logs) {
                            if (!ComCheckhelper.isNullOrEmpty(item))
                                str.append(posTemp++ + ":" + item + ".\n");
                        }
                    }
                    String updateStr = "";
                    if (!ComCheckhelper.isNullOrEmpty(str.toString())) {
                        // Literal backslash-n sequences inside the log items are turned into real
                        // line breaks for the dialog.
                        updateStr = str.toString().replace("\\n", "\n");
                    }
                    UIData uiData = UIData.create().setDownloadUrl(versionDate.downloadurl).setTitle(getString(R.string.update_title)).
                            setContent(updateStr);

                    // The download URL, the title from resources and the change text go to
                    // AllenVersionChecker, which runs its download-only update flow in this
                    // context.
                    AllenVersionChecker.getInstance()
                            .downloadOnly(uiData)
                            .excuteMission(context);
                }
                break;
            case 2:
                // arg1 1010 rebuilds the header and menu and stops the refresh. Any other arg1
                // treats obj as a String message and shows it as a toast.
                if (message.arg1 == 1010) {

                    initShowView();

                    if (refreshLayout != null) refreshLayout.finishRefresh();
                } else {
                    String rs = (String) message.obj;
                    AlertHelper.getInstance(context).showCenterToast(rs);
                }
                break;
            case 3:
                // The string is kept for the profile entry, which forwards it to SettingActivity.
                result = (String) message.obj;
                break;
            case 4:
                comfireStateResult = (LoginData.ComfireStateResult) message.obj;
                // Only a from_excel value of exactly "1" hides the become-purchaser button; a null
                // result or any other value shows it.
                if (comfireStateResult != null && comfireStateResult.from_excel != null &&
                        comfireStateResult.from_excel.equals("1")) {
                    tvBePurchaser.setVisibility(View.GONE);
                } else {
                    tvBePurchaser.setVisibility(View.VISIBLE);
                }
                break;
            case 12://getApplyAuditList
                // A null or empty list changes nothing. Otherwise each entry of type 3 sets the
                // seller status and each entry of type 1 sets the buyer status, so a later entry
                // of the same type overrides an earlier one. For example, [type 3 status 0, type 1
                // status 1] gives the labels "供应商审核中" and "采购商". The statuses are also copied into
                // the login record and saved.
                List<LoginData.ApplyAuditInfo> applyAuditListData = (List<LoginData.ApplyAuditInfo>) message.obj;
                if (applyAuditListData != null && applyAuditListData.size() != 0) {
                    for (LoginData.ApplyAuditInfo item : applyAuditListData) {
                        if (item.type == 3) {
                            CommDateGlobal.sellerStatus = item.status;
                        }
                        if (item.type == 1) {
                            CommDateGlobal.buyerStatus = item.status;
                        }
                    }
                    CommDateGlobal.getLoginResultInfo(context).sellerStatus = CommDateGlobal.sellerStatus;
                    CommDateGlobal.getLoginResultInfo(context).buyerStatus = CommDateGlobal.buyerStatus;
                    CommDateGlobal.saveLoginResultInfo(context);
                    // post queues the text change on the view's message queue. Statuses other than
                    // 0 or 1 leave the button text unchanged.
                    tvBePurchaser.post(new Runnable() {
                        @Override
                        public void run() {
                            if (CommDateGlobal.buyerStatus == 0)
                                tvBePurchaser.setText("采购商审核中");
                            else if (CommDateGlobal.buyerStatus == 1)
                                tvBePurchaser.setText("采购商");
                        }
                    });
                    tvBeSupplier.post(new Runnable() {
                        @Override
                        public void run() {
                            if (CommDateGlobal.sellerStatus == 0)
                                tvBeSupplier.setText("供应商审核中");
                            else if (CommDateGlobal.sellerStatus == 1)
                                tvBeSupplier.setText("供应商");
                        }
                    });
                    // The switch arrow is shown only when custom_info.type has exactly two
                    // entries; no custom_info, a null type list, or any other size hides it.
                    if (CommDateGlobal.getLoginResultInfo(context).custom_info == null) {
                        ivArrowD0.setVisibility(View.GONE);
                        tvIdentityName.setText("普通用户");
                    } else {
                        if (CommDateGlobal.getLoginResultInfo(context) != null &&
                                CommDateGlobal.getLoginResultInfo(context).custom_info != null &&
                                CommDateGlobal.getLoginResultInfo(context).custom_info.type != null &&
                                CommDateGlobal.getLoginResultInfo(context).custom_info.type.size() == 1) {
                            ivArrowD0.setVisibility(View.GONE);
                        } else if (CommDateGlobal.getLoginResultInfo(context) != null &&
                                CommDateGlobal.getLoginResultInfo(context).custom_info != null &&
                                CommDateGlobal.getLoginResultInfo(context).custom_info.type != null &&
                                CommDateGlobal.getLoginResultInfo(context).custom_info.type.size() == 2) {
                            ivArrowD0.setVisibility(View.VISIBLE);
                        } else {
                            ivArrowD0.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 1122://getPageMeSupTotal 供应商
                // Supplier counts: demand fills the first counter and custom the second; the
                // badges follow below.
                OrderTotalData.PageMeSupTotal pageMeSupTotal = (OrderTotalData.PageMeSupTotal) message.obj;
                tvSupplierCount.setText(ComCheckhelper.isNullOrEmptyToStr("" + pageMeSupTotal.demand));
                tvProductCount.setText(ComCheckhelper.isNullOrEmptyToStr("" + pageMeSupTotal.custom));

                // For each badge, the first positive count creates it on its tile, later positive
                // counts update it, and zero or less hides an existing one. For example, pay 3
                // creates a badge showing 3, and a later pay of 0 hides it. An exception here
                // skips the remaining badges for this reply and is not reported.
                try {
                    if (pageMeSupTotal.pay > 0) {
                        if (confirmBadge == null) {
                            confirmBadge = addBadgeAt(llViewOrderSure, (pageMeSupTotal.pay));

                        } else {
                            confirmBadge.setBadgeNumber((pageMeSupTotal.pay));
                        }
                    } else {
                        if (confirmBadge != null)
                            confirmBadge.hide(true);
                    }
                    if (pageMeSupTotal.delivery > 0) {
                        if (deliveryBadge == null) {
                            deliveryBadge = addBadgeAt(llViewOrderFinish, (pageMeSupTotal.delivery));

                        } else {
                            deliveryBadge.setBadgeNumber((pageMeSupTotal.delivery));
                        }
                    } else {
                        if (deliveryBadge != null)
                            deliveryBadge.hide(true);
                    }
                    if (pageMeSupTotal.receipt > 0) {
                        if (receiveBadge == null) {
                            receiveBadge = addBadgeAt(llViewOrderDevidy, (pageMeSupTotal.receipt));

                        } else {
                            receiveBadge.setBadgeNumber((pageMeSupTotal.receipt));
                        }
                    } else {
                        if (receiveBadge != null)
                            receiveBadge.hide(true);
                    }
                } catch (Exception e) {

                }
                break;
            case 1133://getPageMePurTotal 采购商
                // Purchaser counts use skus instead of demand. The badges attach to the same tiles
                // and fields as the supplier case, so switching identity reuses the existing
                // badges.
                OrderTotalData.PageMePurTotal pageMePurTotal = (OrderTotalData.PageMePurTotal) message.obj;
                tvSupplierCount.setText(ComCheckhelper.isNullOrEmptyToStr("" + pageMePurTotal.skus));
                tvProductCount.setText(ComCheckhelper.isNullOrEmptyToStr("" + pageMePurTotal.custom));

                try {
                    if (pageMePurTotal.pay > 0) {
                        if (confirmBadge == null) {
                            confirmBadge = addBadgeAt(llViewOrderSure, (pageMePurTotal.pay));

                        } else {
                            confirmBadge.setBadgeNumber((pageMePurTotal.pay));
                        }
                    } else {
                        if (confirmBadge != null)
                            confirmBadge.hide(true);
                    }
                    if (pageMePurTotal.delivery > 0) {
                        if (deliveryBadge == null) {
                            deliveryBadge = addBadgeAt(llViewOrderFinish, (pageMePurTotal.delivery));

                        } else {
                            deliveryBadge.setBadgeNumber((pageMePurTotal.delivery));
                        }
                    } else {
                        if (deliveryBadge != null)
                            deliveryBadge.hide(true);
                    }
                    if (pageMePurTotal.receipt > 0) {
                        if (receiveBadge == null) {
                            receiveBadge = addBadgeAt(llViewOrderDevidy, (pageMePurTotal.receipt));

                        } else {
                            receiveBadge.setBadgeNumber((pageMePurTotal.receipt));
                        }
                    } else {
                        if (receiveBadge != null)
                            receiveBadge.hide(true);
                    }
                } catch (Exception e) {

                }
                break;
            case 1012://上传 头像修改
                // A null result is ignored. Otherwise the URL is sent as the new avatar, saved
                // into the stored login record, and loaded into the header at once, without
                // waiting for the avatar call to return.
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                if (upLoadResult != null) {
                    uploadUserAvatar(upLoadResult.url);
                    userInfo.avatar = upLoadResult.url;
                    CommDateGlobal.setLoginResultInfo(context, userInfo);
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.iv_head);
                    options.error(R.drawable.iv_head);
                    Glide.with(context).setDefaultRequestOptions(options).load(userInfo.avatar).into(ivHeadimg);
                }
                break;
        }
    }

    /**
     * 在目标布局上显示数字角标
     *
     * @param target 角标所在的布局
     * @param number 显示的数字
     */
    private Badge addBadgeAt(RelativeLayout target, int number) {
        // The badge is placed with an offset of 12 and 2 given in dp, since the last argument is
        // true, and is bound to the target tile. Drag state changes are received but ignored.
        return new QBadgeView(context)
                .setBadgeNumber(number)
                .setGravityOffset(12, 2, true)
                .bindTarget(target)
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
    }

    /**
     * Filled by the what 3 reply and read when the profile entry opens SettingActivity.
     */
    public String result;

    void initShowPic(int resultCode) {
        // Opens the picker for one image, with the camera allowed. The image is cropped to 4:3
        // with a movable, non-circular frame, and compressed with a 200 KB limit. Because the
        // picker is created on the activity, the result goes to the activity with resultCode as
        // the request code.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)// 单选
                .previewImage(true)//预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)//裁剪框是否可以拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .compressMaxKB(200)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .compressGrade(4)
                .withAspectRatio(4, 3) // 裁剪比例
                .compressMode(1)
                .forResult(resultCode);
    }

    /**
     * 读取用户提交的认证信息
     */
    public void getUserState() {
        LoginData.ComfireState parm = new LoginData.ComfireState();
        // The numeric id is sent as a string; the reply arrives as what 4 and sets the
        // become-purchaser visibility.
        parm.uid = "" + CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getComfireState(context, Message.obtain(this), parm);
    }

    void getVersion() {
        // The loading dialog opened here stays up until hideLoading runs for this request.
        AlertHelper.getInstance(context).showLoading(getActivity(), "检查中...");
        VersionDate.VersionInfo search = new VersionDate.VersionInfo();
        search.platform = "apps.android";
        // The version sent is "v" followed by the installed version name, with a fixed platform
        // value; the reply is handled at what 1 with arg1 10001.
        search.version = "v" + PhoneConfigHelper.getVersionName(context);
        mPresenter.getVersion(context, Message.obtain(this), search);
    }

    /**
     * Share callbacks report through long toasts: success, failure with the throwable's message,
     * and cancel; the start callback does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "成功了", Toast.LENGTH_LONG).show();
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(getContext(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
