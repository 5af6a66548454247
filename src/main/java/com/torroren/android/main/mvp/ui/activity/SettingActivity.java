/*
 * Runs the account settings screen. onResume fills in the name, phone and avatar from the stored
 * login, and initData picks which rows are visible from the intent's type extra and the login's
 * type. initListener wires each row to another screen, a permission toast or a presenter request.
 * Presenter replies come back through handleMessage, which branches on what and arg1 to show
 * toasts, start the update download or store role lists. A popup shows a QR bitmap built from the
 * user's id, and its share and save buttons reuse that bitmap through the scal and bitmapDrawable
 * fields.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kyleduo.switchbutton.SwitchButton;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.EncryptHelper;
import com.torroren.android.main.helper.FileUtil;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.PhoneConfigHelper;
import com.torroren.android.main.helper.PictureChangeHelper;
import com.torroren.android.main.helper.ScanHelper;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.ImageCenterData;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.RQScanData;
import com.torroren.android.main.mvp.entity.UserInfoData;
import com.torroren.android.main.mvp.entity.VersionDate;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.android.main.widget.popup.EasyPopup;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.utils.DeviceUtils;
import com.torroren.networklib.utils.SharedPreHelper;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.supertextlayout.SuperButton;
import com.torroren.networklib.widget.supertextlayout.SuperTextView;
import com.taobao.sophix.SophixManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity<CommPresenter> implements IView {
    /**
     * Set at the start of initData and used by every listener and helper call, so nothing here may
     * run before initData has assigned it.
     */
    Context context;

    /**
     * Wraps the last generated QR bitmap for the popup and for sharing. It stays null until
     * getShowRqScan succeeds, and the share button returns early while it is null.
     */
    BitmapDrawable bitmapDrawable;
    @BindView(R.id.ll_user_settting)
    SuperTextView ll_user_settting;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.iv_header)
    RoundImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.ll_user_address)
    SuperTextView ll_user_address;       //用户地址
    @BindView(R.id.ll_time)
    SuperTextView ll_time;
    @BindView(R.id.ll_advice)
    SuperTextView ll_advice;         //意见反馈
    @BindView(R.id.ll_help)
    SuperTextView ll_help;        //帮助中心
    @BindView(R.id.ll_check_app)
    SuperTextView ll_check_app;      //检测更新
    @BindView(R.id.ll_logout)
    SuperButton ll_logout;            //退出登录
    @BindView(R.id.ll_homeme_main)
    LinearLayout ll_homeme_main;

    @BindView(R.id.ll_bing_phone)
    SuperTextView ll_bing_phone;  //绑定手机
    @BindView(R.id.ll_edit_password)
    SuperTextView ll_edit_password; //修改密码
    @BindView(R.id.ll_update_company)
    SuperTextView ll_update_company;//修改公司信息
    @BindView(R.id.ll_update_user)
    SuperTextView ll_update_user;
    @BindView(R.id.ll_update_password)
    SuperTextView ll_update_password; //修改密码
    @BindView(R.id.sb_check)
    SwitchButton sb_check;
    @BindView(R.id.sb_check_image)
    SwitchButton sb_check_image;

    @BindView(R.id.iv_show_rqcode)
    ImageView iv_show_rqcode;

    @BindView(R.id.rl_center_warehouse)
    RelativeLayout rl_center_warehouse;

    @BindView(R.id.rl_center_image)
    RelativeLayout rl_center_image;

    /**
     * Read from the intent only when type is 0, and used just to restore the warehouse switch
     * position.
     */
    public String result;//1：审核开关开 2：审核开关关

    @BindView(R.id.ll_line_top)
    PercentLinearLayout         mLlLineTop;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    /**
     * Built once in initShowRQ. The QR image view and the share and save buttons below are looked
     * up inside its content view, so they stay null until initShowRQ has run.
     */
    private EasyPopup mShowPop;
    ImageView iv_rqCode;
    Button btn_share, btn_save;

    /**
     * Copied from the required "type" extra. 0 selects the warehouse and company rows, and any
     * other value selects the help, feedback and update rows.
     */
    int type;
    /**
     * Holds the bitmap from the last successful QR generation. The save button writes it to the
     * gallery, and a failed generation recycles it and sets it back to null.
     */
    Bitmap scal = null;

    /**
     * Refreshed from the stored login on every onResume, so it reflects changes made on screens
     * opened from here. getShowRqScan refuses to build a code while it is null.
     */
    LoginData.LoginResult userInfo;
    /**
     * Reports the share outcome as a long toast for result, error and cancel. The error toast
     * appends the throwable's message, and start is ignored.
     */
    private UMShareListener umShareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(context,"成功了",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context,"失败"+throwable.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context,"取消了",Toast.LENGTH_LONG).show();
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on each resume lets name and avatar edits made in child screens appear as
        // soon as the user comes back.
        userInfo = CommDateGlobal.getLoginResultInfo(context);
        if (userInfo != null) {
            if (userInfo.custom_info != null) {

                // A company profile shows its own name and loads the account avatar through Glide,
                // with the default head drawable as placeholder. Without a profile the username is
                // shown instead and the avatar view is left as it is.
                tv_name.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.custom_info.name));
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.iv_head);
                Glide.with(context)
                        .setDefaultRequestOptions(options)
                        .load(userInfo.avatar)
                        .into(iv_header);
            } else {
                tv_name.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.username));
            }
            tv_tel.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.mobile));
        }
        // The spacer row at the top takes the status bar's height so the content below starts
        // under the bar. Before KitKat it gets zero height instead.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(SettingActivity.this)));
        }
        ComCheckhelper.closeKeyboard(SettingActivity.this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout resource for this screen; all the bound views above must exist in
        // it.
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // Setting UNDERLINE_TEXT_FLAG directly replaces any other paint flags on these two links.
        tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Bundle bundle = getIntent().getExtras();
        // Without a "type" extra the screen cannot pick its rows, so it shows an error toast and
        // closes.
        if (bundle == null || !bundle.containsKey("type")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        type = bundle.getInt("type");

        // The update row shows the installed version name on its right side.
        ll_check_app.setRightString(DeviceUtils.getVersionName(context));
        if (type == 0) {

            ll_user_address.setVisibility(View.VISIBLE);
            rl_center_warehouse.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.GONE);
            ll_update_company.setVisibility(View.VISIBLE);
            ll_update_user.setVisibility(View.VISIBLE);
            ll_update_password.setVisibility(View.VISIBLE);

            ll_help.setVisibility(View.GONE);
            ll_advice.setVisibility(View.GONE);
            ll_check_app.setVisibility(View.GONE);

            rl_center_image.setVisibility(View.VISIBLE);
            // Type 0 also expects a "result" extra for the warehouse switch.
            if (!bundle.containsKey("result")) {
                AlertHelper.getInstance(context).showCenterToast("参数错误！");
                finish();
            }
            result = bundle.getString("result");
            // "1" turns the switch on and "2" turns it off; any other value, including null,
            // leaves the layout's default. The no-event setter keeps this restore from firing the
            // change listener and sending warehouse requests.
            if (result != null && result.equals("1")) {
                sb_check.setCheckedImmediatelyNoEvent(true);
            }
            if (result != null && result.equals("2")) {
                sb_check.setCheckedImmediatelyNoEvent(false);
            }

            // The image switch is on only when the stored on_off is non-null, non-empty and not
            // "0". For example "1" turns it on, while "0", "" or a missing setting turns it off.
            if (CommDateGlobal.getImageCenter(context) != null && CommDateGlobal.getImageCenter(context).on_off != null) {
                if (!"".equals(CommDateGlobal.getImageCenter(context).on_off) && !"0".equals(CommDateGlobal.getImageCenter(context).on_off)) {
                    sb_check_image.setCheckedImmediatelyNoEvent(true);
                } else {
                    sb_check_image.setCheckedImmediatelyNoEvent(false);
                }
            } else {
                sb_check_image.setCheckedImmediatelyNoEvent(false);
            }


        } else {
            rl_center_image.setVisibility(View.GONE);
            ll_help.setVisibility(View.VISIBLE);
            ll_advice.setVisibility(View.VISIBLE);
            ll_check_app.setVisibility(View.VISIBLE);

            ll_logout.setVisibility(View.VISIBLE);
            ll_user_address.setVisibility(View.GONE);
            rl_center_warehouse.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);
            ll_update_company.setVisibility(View.GONE);
            ll_update_user.setVisibility(View.GONE);
            ll_update_password.setVisibility(View.GONE);
        }
        // Logout stays hidden when the stored login has a null or empty token.
        if (CommDateGlobal.getLoginResultInfo(context).token == null || "".equals(CommDateGlobal.getLoginResultInfo(context).token)) {
            ll_logout.setVisibility(View.GONE);
        }

        // Both role requests answer later through handleMessage case 4, filling branch_role and
        // post_role.
        getBranchRole();
        getPostRole();
        initShowRQ();
        // These login-type checks run after the type-extra branch, so they override it. Type 10
        // hides the address, warehouse, image and company rows and puts the role name in place of
        // the phone. Type 1 and type 3 also hide the warehouse, image and company rows; type 1
        // shows the address row, while type 3 hides it.
        if (CommDateGlobal.getLoginResultInfo(context).type == 10) {
            ll_user_address.setVisibility(View.GONE);
            rl_center_warehouse.setVisibility(View.GONE);
            rl_center_image.setVisibility(View.GONE);
            ll_update_company.setVisibility(View.GONE);
            ll_update_password.setVisibility(View.VISIBLE);
            tv_tel.setText(ComCheckhelper.isNullOrEmptyToStr(CommDateGlobal.getLoginResultInfo(context).role_name));
        } else if (CommDateGlobal.getLoginResultInfo(context).type == 1) {
            rl_center_warehouse.setVisibility(View.GONE);
            rl_center_image.setVisibility(View.GONE);
            ll_update_company.setVisibility(View.GONE);
            ll_update_password.setVisibility(View.VISIBLE);
            ll_user_address.setVisibility(View.VISIBLE);
        }
        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
            ll_user_address.setVisibility(View.GONE);
            rl_center_warehouse.setVisibility(View.GONE);
            rl_center_image.setVisibility(View.GONE);
            ll_update_company.setVisibility(View.GONE);
            ll_update_password.setVisibility(View.VISIBLE);
        }


    }

    void initShowRQ() {
        // The popup is 80% of the screen width, e.g. 1080 px gives 864 px, with wrap-content
        // height, a 0.4 background dim and dismissal on outside touch.
        int w = (int) (ArtUtils.getScreenWidth(context) * 0.8);
        mShowPop = new EasyPopup(this)
                .setContentView(R.layout.layout_compamy_rqsacn_pop, w, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.WeiboPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .createPopup();
        iv_rqCode = (ImageView) mShowPop.getView(R.id.iv_rqCode);
        btn_share = (Button) mShowPop.getView(R.id.btn_share);
        btn_save = (Button) mShowPop.getView(R.id.btn_save);

    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.this.finish();
            }
        });
        ll_advice.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {

                ArtUtils.startActivity(AdviceActivity.class);
            }
        });
        ll_update_company.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // Index 3 of userPermissionArr is the permission that gates every profile-changing
                // row and switch here. Without it a toast is shown instead of the action.
                if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.userPermissionArr[3])) {
                    AlertHelper.getInstance(context).showToast("没有修改用户信息权限！");
                }
            }
        });
        ll_update_password.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.userPermissionArr[3])) {
                    AlertHelper.getInstance(context).showToast("没有修改用户信息权限！");
                } else {
                    // A seller or buyer status of 1 opens the real screen; any other status,
                    // including the -1 set at logout, sends the user to the old login screen
                    // first.
                    if(CommDateGlobal.sellerStatus==1||CommDateGlobal.buyerStatus==1){
                        ArtUtils.startActivity(SettingPasswordActivity.class);
                    }else{
                        ArtUtils.startActivity(LoginOldActivity.class);
                    }

                }
            }
        });
        ll_user_address.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                if(CommDateGlobal.sellerStatus==1||CommDateGlobal.buyerStatus==1){
                    ArtUtils.startActivity(MyAddressListActivity.class);
                }else{
                    ArtUtils.startActivity(LoginOldActivity.class);
                }

            }
        });
        ll_edit_password.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.userPermissionArr[3])) {
                    AlertHelper.getInstance(context).showToast("没有修改用户信息权限！");
                }
            }
        });
        ll_bing_phone.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
            }
        });
        // Any toggle by the user, when permitted, sends both warehouse requests. Their replies
        // arrive in handleMessage.
        sb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.userPermissionArr[3])) {
                    AlertHelper.getInstance(context).showToast("没有修改用户信息权限！");
                } else {
                    setDefaultWarehouse();
                    setWarehouseAudit();
                }
            }
        });

        sb_check_image.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A fresh ImageControl with only on_off set is stored each time, so any other
                // fields of the stored setting are replaced. Checked stores "1" and unchecked
                // stores "0", which initData reads back on the next visit.
                ImageCenterData.ImageControl info = new ImageCenterData.ImageControl();
                if (isChecked) {
                    info.on_off = "1";
                    CommDateGlobal.setImageCenter(context, info);
                } else {
                    info.on_off = "0";
                    CommDateGlobal.setImageCenter(context, info);
                }
                LogHelper.e("on_off=====", info.on_off);
            }
        });
        ll_check_app.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // Requests the server's latest version, whose reply is handled in case 1 of
                // handleMessage. It also asks the hot-patch manager to fetch and load any new
                // patch.
                getVersion();
                //sophix补丁管理
                SophixManager.getInstance().queryAndLoadNewPatch();
            }
        });
        ll_help.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                AlertHelper.getInstance(context).showToast("暂未开通！");
            }
        });
        ll_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout order: disconnect and log out of the IM client, close all activities, and
                // reset seller and buyer status to -1. It then clears the remember-password flag
                // and the stored login, login info and permissions, and finally opens the visitor
                // main screen.
                RongIM.getInstance().disconnect();
                RongIM.getInstance().logout();
                ArtUtils.killAll();
                CommDateGlobal.sellerStatus = -1;
                CommDateGlobal.buyerStatus = -1;
                SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", false);
                CommDateGlobal.setLoginResultInfo(context, null);
                CommDateGlobal.setLoginInfo(context, null);
                CommDateGlobal.setGlobalPermission(context, null);
                ArtUtils.startActivity(VisitorMainActivity.class);
                finish();
            }
        });
        iv_show_rqcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShowRqScan();
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Android 6.0 and later this asks for a batch of runtime permissions with
                // request code 123, but it does not wait for the answer; the share continues right
                // away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                            .ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission
                            .READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest
                            .permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};

                    ActivityCompat.requestPermissions(SettingActivity.this, mPermissionList, 123);

                }
                // Sharing needs a live QR bitmap. Nothing happens if the popup's code was never
                // generated or its bitmap has been recycled.
                if (bitmapDrawable == null || bitmapDrawable.getBitmap() == null || bitmapDrawable.getBitmap().isRecycled()) {
                    return;
                }
                UMImage image = new UMImage(SettingActivity.this,bitmapDrawable.getBitmap());
                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
                image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片
                // The share panel lists only the WEIXIN platform and reports back through
                // umShareListener.
                new ShareAction(SettingActivity.this).withText("示例应用")
                        .withMedia(image)
                        .setDisplayList( SHARE_MEDIA.WEIXIN )
                        .setCallback(umShareListener)
                        .open();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The file name carries the current time in milliseconds, so repeated saves do
                    // not collide. Any exception from the helper is caught and reported as a
                    // failed save.
                    PictureChangeHelper.saveBmp2Gallery(context, scal, "sgypic_" + TimeHelper.getTimeInMillis() + ".jpg");
                    AlertHelper.getInstance(context).showCenterToast("保存成功！");
                } catch (Exception e) {
                    AlertHelper.getInstance(context).showCenterToast("保存失败！");
                }

            }
        });

        // NoDoubleClickListener filters repeated taps so the web screen opens once. The agreement
        // and privacy links differ only in their page key, URL and title extras.
        mTvAgreement.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("intoPage", "register");
                intent.putExtra("url", "http://terms.example/setting/clause/index");
                intent.putExtra("titleName", "服务协议");
                ArtUtils.startActivity(intent);
            }
        });

        tvPrivacy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("target", "privacy");
                intent.putExtra("url", "privacy.html");
                intent.putExtra("titleName", "隐私政策");
                ArtUtils.startActivity(intent);
            }
        });
    }

    /**
     * Sends a param object with all default fields; the switch state is not included, so the
     * request carries no on or off value.
     */
    void setDefaultWarehouse() {
        OrderTotalData.OrderTotalParam search = new OrderTotalData.OrderTotalParam();
        mPresenter.setDefaultWarehouse(context, Message.obtain(this), search);
    }

    void setWarehouseAudit() {
        OrderTotalData.OrderTotalParam search = new OrderTotalData.OrderTotalParam();
        mPresenter.setWarehouseAudit(context, Message.obtain(this), search);
    }

    /**
     * Builds a payload from the profile id, the stored login's profile type and a fixed type of 1,
     * turns it to JSON and then to Base64, and renders it as a square QR code. When neither the
     * cached user nor the stored login has a profile, it logs and returns without showing the
     * popup.
     */
    void getShowRqScan() {
        if (userInfo == null) {
            AlertHelper.getInstance(context).showToast("用户信息不存在");
            return;
        }
        RQScanData scanData = new RQScanData();
        if (userInfo.custom_info != null) {
            scanData.id = userInfo.custom_info.id + "";
            scanData.user_type = CommDateGlobal.getLoginResultInfo(context).custom_info.type + "";
        } else {
            // If only the cached userInfo lacks a profile but the stored login has one, scanData
            // keeps its default id and user_type.
            if (CommDateGlobal.getLoginResultInfo(context).custom_info == null) {
                LogHelper.e("判断是从那个页面，拦截到注册页面的。===", "8");
                return;
            }
        }
        scanData.type = 1;

        String gson = ComCheckhelper.getObjectToJson(scanData);
        String content = EncryptHelper.encryptBASE64(gson);
        // The code's side is 75% of the screen width, e.g. 1080 px gives 810 px, so it fits inside
        // the 80% wide popup.
        int w = (int) (ArtUtils.getScreenWidth(context)*0.75);
        try {
            scal = ScanHelper.getGenerate(context, content, w, w);
            bitmapDrawable= new BitmapDrawable(scal);
            iv_rqCode.setBackgroundDrawable(bitmapDrawable);
        }catch (Exception e){
            // A generation failure frees the partial bitmap and clears scal, so save and share
            // find no stale image. The popup is still shown, without a new code.
            if (scal != null && !scal.isRecycled()) {
                scal.recycle();
                scal = null;
            }
        }
        mShowPop.showAtAnchorView(ll_homeme_main, 0, 0, 0, 0);
    }

    void getVersion() {
        // The loading dialog opened here is closed by hideLoading or showMessage when the
        // presenter finishes.
        AlertHelper.getInstance(context).showLoading(this, "检查中...");
        VersionDate.VersionInfo search = new VersionDate.VersionInfo();
        search.platform = "apps.android";
        // The server receives the installed version with a "v" prefix, the same form used in the
        // comparison in handleMessage.
        search.version = "v" + PhoneConfigHelper.getVersionName(context);
        mPresenter.getVersion(context, Message.obtain(this), search);
    }

    //--------------------------接口
    void getUserRole() {
        mPresenter.getUserRole(context, Message.obtain(this));
    }

    void getBranchRole() {
        // Replies carry what 4 and arg1 102.
        mPresenter.getBranchRole(context, Message.obtain(this));
    }

    void getPostRole() {
        // Replies carry what 4 and arg1 103.
        mPresenter.getPostRole(context, Message.obtain(this));
    }
    //-----------------------

    @Override
    public CommPresenter obtainPresenter() {
        // Each screen gets its own CommPresenter built from the application-wide component.
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Only closes the loading dialog; the message text is not displayed.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        // Presenter replies are routed by what, with arg1 picking the request. For what 1, arg1
        // 1010 is a plain success, and any other value is treated as a version result. What 2 with
        // arg1 10001 shows obj as text, what 3 logs it, and what 4 stores a role list.
        switch (message.what) {
            case 1:
                if (message.arg1 == 1010) {
                    AlertHelper.getInstance(context).showToast("操作成功！");
                } else {
                    // A null version result skips the update flow silently.
                    VersionDate.VersionResultInfo versionDate = (VersionDate.VersionResultInfo) message.obj;
                    if (versionDate != null) {
                        String currVersionName = PhoneConfigHelper.getVersionName(context);

                        LogHelper.e("curry==", "v" + currVersionName);
                        try {
                            // Dot-separated parts are compared numerically after a leading "v",
                            // so "v1.10.0" sorts after "v1.9.0".
                            if (PhoneConfigHelper.compareVersion("v" + currVersionName, versionDate.version) < 0) {
                                StringBuffer str = new StringBuffer("");
                                if (versionDate.logs != null) {
                                    int i = 1;
                                    // Numbering counts skipped empty entries too. For example,
                                    // logs ["fix", "", "ui"] give "1:fix.\n3:ui.\n".
                                    for (String log : versionDate.logs) {
                                        if (!ComCheckhelper.isNullOrEmpty(log)) {
                                            str.append(i + ":" + log + ".\n");
                                        }
                                        i++;
                                    }
                                }
                                String updateStr = "";
                                if (!ComCheckhelper.isNullOrEmpty(str.toString())) {
                                    // Turns literal backslash-n sequences that came from the
                                    // server into real line breaks.
                                    updateStr = str.toString().replace("\\n", "\n");
                                }
                                DownloadBuilder builder = AllenVersionChecker.getInstance().downloadOnly(UIData.create().setDownloadUrl(versionDate.downloadurl).setTitle(getString(R.string
                                        .update_title)).setContent(updateStr));
                                // Deleting the download folder and forcing a redownload keeps an
                                // older APK left in that folder from being installed.
                                FileUtil.deleteDirectory(builder.getDownloadAPKPath());
                                builder.setForceRedownload(true);
                                builder.excuteMission(context);
                                // A mast_change value of 1 marks the update as mandatory, and a
                                // forced update closes every activity.
                                if (versionDate.mast_change == 1) {
                                    builder.setForceUpdateListener(new ForceUpdateListener() {
                                        @Override
                                        public void onShouldForceUpdate() {
                                            forceUpdate();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            LogHelper.e("curry==", "下载异常！");
                        }


                    }
                }
                break;
            case 2:
                if (message.arg1 == 10001) {
                    AlertHelper.getInstance(context).showToast(message.obj.toString());
                }
                break;
            case 3:
                LogHelper.e("s=======", (String) message.obj);
                break;
            case 4:
                if (message.arg1 == 101) {
                    // The casts trust that the presenter puts a List of CommonData in obj for
                    // these arg1 values.
                    user_role = (List<UserInfoData.CommonData>) message.obj;

                } else if (message.arg1 == 102) {
                    branch_role = (List<UserInfoData.CommonData>) message.obj;

                } else if (message.arg1 == 103) {
                    post_role = (List<UserInfoData.CommonData>) message.obj;

                }
                break;
            default:
                break;
        }
    }
    private void forceUpdate(){

        // Closing every activity leaves the user with no way to go on in the current version.
        ArtUtils.killAll();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; the bitmap in scal is not recycled here.
        if (bitmapDrawable!= null) {
            bitmapDrawable  = null;
        }
    }

    /**
     * These start empty and are replaced by whole lists in handleMessage case 4 for arg1 101, 102
     * and 103.
     */
    public List<UserInfoData.CommonData> user_role = new ArrayList<>();
    public List<UserInfoData.CommonData> branch_role = new ArrayList<>();
    public List<UserInfoData.CommonData> post_role = new ArrayList<>();
}
