/*
 * Drives a login screen. It requests runtime permissions, shows a login image from the site
 * settings when one is set, restores a remembered account, and checks the two text fields before
 * handing a LoginInfo to the presenter. Results come back through handleMessage. Code 1 after
 * login starts an account-state request, code 4 carries that state and picks the next screen, and
 * code 3 marks the inputs as wrong. initMainActivity stores the remember choice, posts a refresh
 * event, opens the home route and finishes this screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.Constant;
import com.torroren.android.main.db.DBAssetsSql;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.AuthorityData;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.presenter.LoginPresenter;
import com.torroren.android.main.widget.popup.EasyPopup;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.utils.PermissionUtil;
import com.torroren.networklib.utils.SharedPreHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * 登陆
 */
public class LoginOldActivity extends BaseActivity<LoginPresenter> implements IView, View.OnClickListener {

  private RxErrorHandler mErrorHandler;
  private RxPermissions mRxPermissions;
  private EasyPopup mShowPop;
  RecyclerView rv_user;
  CommonAdapter mUserAdapter;
  private View decorView;

  Button btn_sure;
  RecyclerView list;

  @BindView(R.id.et_account)
  EditText mEtAccount;
  @BindView(R.id.iv_clean_account)
  ImageView mIvCleanAccount;
  @BindView(R.id.et_password)
  EditText mEtPassword;
  @BindView(R.id.iv_see_password)
  ImageView mIvSeePassword;
  @BindView(R.id.tv_show_message)
  TextView mTvShowMessage;
  @BindView(R.id.btn_login)
  Button mBtnLogin;
  @BindView(R.id.forget_psw)
  TextView mForgetPsw;
  @BindView(R.id.register)
  TextView mRegister;
  @BindView(R.id.checkBox_password)
  CheckBox mCheckBoxPassword;
  @BindView(R.id.iv_logo)
  ImageView mIvLog;


  /**
   * Holds the remembered login restored in initData, then is replaced by the request built in
   * onLogin.
   */
  LoginData.LoginInfo loginInfo;//登陆数据

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_f2b_login;
  }

  /**
   * Assigned in initData; the permission, toast and presenter calls below all read it, so they
   * rely on initData having run first.
   */
  Context context;

  @Override
  public void initData(Bundle savedInstanceState) {
    ConfigSystemBarUtils.initSystemBar(this, Color.parseColor("#68C268"));
    // Must be set before checkPermission, which passes context to ArtUtils and to the failure
    // toasts.
    context = this;

    checkPermission();
    //根据网站配置 显示登陆的图片
    if (CommDateGlobal.getSiteResultInfo(context).login_page != null) {
      // Glide shows the loading gif while fetching and login_bg if the load fails. Without a
      // configured login_page, the layout's own image stays.
      RequestOptions requestOptions = new RequestOptions();
      requestOptions.placeholder(R.drawable.ic_loading_big_gif);
      requestOptions.error(R.drawable.login_bg);
      Glide.with(context).setDefaultRequestOptions(requestOptions).load(CommDateGlobal.getSiteResultInfo(context).login_page).into(mIvLog);
    }
    decorView = getWindow().getDecorView();

    // The remember flag alone is not enough: the stored login info must also exist for the fields
    // to be filled.
    boolean isRemenberPwd = SharedPreHelper.getBooleanSF(context, "SGY_REMIND_PWD");
    if (isRemenberPwd) {
      loginInfo = CommDateGlobal.getLoginInfo(context);
      if (loginInfo != null) {
        mEtAccount.setText(loginInfo.username);
        mEtPassword.setText(loginInfo.password);
        mCheckBoxPassword.setChecked(true);
      } else {
        // A set flag with no stored login is turned off, so later starts skip this branch.
        SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", false);
      }
    }

    boolean isAddressSave = SharedPreHelper.getBooleanSF(context, Constant.SGY_ADDRESS_ISSAVE);
    // Subscribing on a new thread keeps the table delete and the assets SQL off the main thread.
    // Errors are dropped because onError is empty.
    Maybe.just(isAddressSave).subscribeOn(Schedulers.newThread())
        .observeOn(Schedulers.newThread()).subscribe(new MaybeObserver<Boolean>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onSuccess(Boolean aBoolean) {
        // When the saved flag is false, the address table is emptied and reloaded from the bundled
        // SQL.
        if (!aBoolean) {
          SysAddressHelper.deleteAll(context);
          DBAssetsSql.executeAssetsSQL(context);
        }
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    });
  }

  @Override
  protected void onStart() {
    init();
    super.onStart();
  }

  /**
   * 必要的权限
   */
  public void checkPermission() {
    mRxPermissions = new RxPermissions(this);
    // The error handler comes from the app component and is handed to PermissionUtil along with
    // mRxPermissions.
    mErrorHandler = ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler();

    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
        , Manifest.permission.READ_EXTERNAL_STORAGE
        , Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE};
    // A grant does nothing. A refusal shows a toast, and a refusal marked never-ask-again shows a
    // toast pointing to the app settings.
    PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
      @Override
      public void onRequestPermissionSuccess() {

      }

      @Override
      public void onRequestPermissionFailure(List<String> permissions) {
        AlertHelper.getInstance(context).showCenterToast("授权失败");
      }

      @Override
      public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        AlertHelper.getInstance(context).showCenterToast("权限获取失败，去应用中心设置");
      }
    }, mRxPermissions, mErrorHandler, permissions);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every activity result to UMShareAPI so its third-party sign-in flows can finish.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  UMAuthListener authListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
    }
  };

  @Override
  public void initListener() {

  }

  /**
   * Builds the login request. The account text fills both username and mobile, version is the app
   * version code as text (12 becomes "12"), and lat and lng are sent empty.
   */
  private void onLogin(String username, String pwd) {
    int vercode = ComCheckhelper.getVerCode(context);
    loginInfo = new LoginData.LoginInfo();
    loginInfo.username = username;
    loginInfo.mobile = username;
    loginInfo.password = pwd;
    loginInfo.version = vercode + "";
    loginInfo.lat = "";
    loginInfo.lng = "";
    loginInfo.deviceId = CommDateGlobal.getProjectConfig(context).deviceId;
    loginInfo.mobileConfigure = ComCheckhelper.getPhoneAgent(context);
    // The Message carries true and the RxPermissions for the presenter; the outcome returns as a
    // call to handleMessage.
    mPresenter.loginOld(context, loginInfo, Message.obtain(this, new Object[]{true, mRxPermissions}));
  }

  @Override
  public LoginPresenter obtainPresenter() {
    return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public void showLoading() {
    AlertHelper.getInstance(context).showLoading(this, "登录中...");
  }

  @Override
  public void hideLoading() {
    AlertHelper.getInstance(context).hideLoading();
  }


  @Override
  public void showMessage(String message) {
    AlertHelper.getInstance(context).showCenterToast(message);
  }

  /**
   * 1.跳转主页面
   * 3.显示错误的项目
   * 4.根据账号状态跳转
   *
   * @param message
   */
  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case 1:
        // With arg1 equal to 1927 the state request is skipped, so nothing follows from this
        // message here.
        if (1927 != message.arg1) {
          getUserState();
        }
        break;
      case 3:
        // The shake, the visible error text and the red hints and underlines stay until a later
        // login click or an edit changes them.
        YoYo.with(Techniques.Tada)
            .duration(700)
            .playOn(findViewById(R.id.ll_input_area));
        mTvShowMessage.setVisibility(View.VISIBLE);
        mEtAccount.setHintTextColor(getResources().getColor(R.color.red_text));
        mEtPassword.setHintTextColor(getResources().getColor(R.color.red_text));
        findViewById(R.id.view_account).setBackgroundColor(getResources().getColor(R.color.red_bt));
        findViewById(R.id.view_password).setBackgroundColor(getResources().getColor(R.color.red_bt));
        break;
      case 4:
        // A missing state result goes straight to the home screen.
        LoginData.ComfireStateResult comfireStateResult = (LoginData.ComfireStateResult) message.obj;
        if (comfireStateResult != null) {
          // Only custom_id 0 with from_excel "1" leaves the normal path. confirm_status "0" opens
          // InitializeActivity with the mobile number, and "1" opens RegisterSuccessActivity with
          // type "1". Every other case goes home.
          if (comfireStateResult.custom_id == 0) {
            if (comfireStateResult.from_excel.equals("1")
                && comfireStateResult.confirm_status.equals("0")) {
              Intent intent = new Intent(this, InitializeActivity.class);
              intent.putExtra("mobile", comfireStateResult.mobile);
              ArtUtils.startActivity(intent);
            } else if (comfireStateResult.from_excel.equals("1")
                && comfireStateResult.confirm_status.equals("1")) {
              Intent intent = new Intent(this, RegisterSuccessActivity.class);
              intent.putExtra("type", "1");
              ArtUtils.startActivity(intent);
            } else {
              initMainActivity();
            }
          } else {
            initMainActivity();
          }
        } else {
          initMainActivity();
        }
        break;
      default:
        break;
    }
  }

  //获取系统权限
  public void getAuthority() {
    // Asks for the router_info relation of the logged-in user.
    AuthorityData.getCustomMessage info = new AuthorityData.getCustomMessage();
    // The id comes from the stored login result, so this depends on a successful login having been
    // saved.
    info.uid = CommDateGlobal.getLoginResultInfo(context).id + "";
    info.relations = new String[]{"router_info"};
    mPresenter.getAuthority(context, Message.obtain(this), info);
  }

  //获取登录账号状态
  public void getUserState() {
    // Called from case 1 of handleMessage once login succeeds. The id is read from the stored
    // login result, and the reply arrives as case 4.
    LoginData.ComfireState parm = new LoginData.ComfireState();
    parm.id = CommDateGlobal.getLoginResultInfo(context).id + "";
    mPresenter.getComfireState(context, Message.obtain(this), parm);
  }

  void initMainActivity() {
    // The remember flag follows the checkbox at the moment of success, so unchecking it clears the
    // restore on the next start.
    if (mCheckBoxPassword.isChecked()){
      SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", true);
    } else {
      SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", false);
    }
    android.os.Message messages = new android.os.Message();
    // Posts message code 1007 under the tag REFRESH_DATA_CLOSE to subscribers of the default
    // EventBus.
    messages.what = 1007;
    EventBus.getDefault().post(messages, "REFRESH_DATA_CLOSE");
    AlertHelper.getInstance(context).hideLoading();
    ARouter.getInstance().build("/home/page").navigation();
    // overridePendingTransition after finish applies the slide animation to this exit.
    finish();
    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
  }

  private void init() {
  }

  public boolean checkDeviceHasNavigationBar() {
    // Starts from the framework resource config_showNavigationBar, which stays false when that
    // resource id is not found.
    boolean hasNavigationBar = false;
    Resources rs = getResources();
    int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
    if (id > 0) {
      hasNavigationBar = rs.getBoolean(id);
    }
    try {
      // SystemProperties is not in the public SDK, so it is reached by reflection. Any failure
      // leaves the resource-based answer.
      Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
      Method m = systemPropertiesClass.getMethod("get", String.class);
      String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
      // The qemu.hw.mainkeys property overrides the resource: "1" means hardware keys and no bar,
      // "0" forces a bar, and any other value keeps the earlier result.
      if ("1".equals(navBarOverride)) {
        hasNavigationBar = false;
      } else if ("0".equals(navBarOverride)) {
        hasNavigationBar = true;
      }
    } catch (Exception e) {

    }
    return hasNavigationBar;
  }

  //屏幕的触摸事件
  public boolean onTouch(View v, MotionEvent event) {
    // Returning false leaves any event passed here unconsumed.
    return false;
  }

  @Override
  @OnClick({R.id.iv_clean_account, R.id.btn_login, R.id.iv_see_password, R.id.register, R.id.forget_psw,
      R.id.iv_bg_bottom})
  public void onClick(View v) {
    // Bound through @OnClick to six ids. iv_bg_bottom has no case, so it falls to default and does
    // nothing.
    switch (v.getId()) {
      case R.id.iv_clean_account:
        // The clear icon empties the password as well as the account.
        mEtAccount.setText("");
        mEtPassword.setText("");
        break;
      case R.id.iv_see_password:
        // Selected means the password is shown. Deselecting restores text-class input with the
        // password variation, so the characters are masked again.
        if (mIvSeePassword.isSelected()) {
          mIvSeePassword.setSelected(false);
          mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
          mIvSeePassword.setSelected(true);
          mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        break;
      case R.id.btn_login:
        // Both values are trimmed, so input made only of spaces counts as empty.
        String username = mEtAccount.getText().toString().trim();
        String pwd = mEtPassword.getText().toString().trim();
        // An empty account shakes the account row and turns its underline and hint red.
        if ("".equals(username)) {
          YoYo.with(Techniques.Tada)
              .duration(700)
              .playOn(findViewById(R.id.rv_account));
          findViewById(R.id.view_account).setBackgroundColor(getResources().getColor(R.color.red_bt));
          mEtAccount.setHintTextColor(getResources().getColor(R.color.red_text));
        } else if (!"".equals(username) && "".equals(pwd)) {
          // Account filled but no password: the password row is marked red, and the account
          // styling is reset to gray.
          YoYo.with(Techniques.Tada)
              .duration(700)
              .playOn(findViewById(R.id.rv_password));
          mEtAccount.setHintTextColor(getResources().getColor(R.color.tv_gray_deep));
          mEtPassword.setHintTextColor(getResources().getColor(R.color.red_text));
          findViewById(R.id.view_password).setBackgroundColor(getResources().getColor(R.color.red_bt));
          findViewById(R.id.view_account).setBackgroundColor(getResources().getColor(R.color.tv_gray_deep));
        } else if ("".equals(username) && !"".equals(pwd)) {
          YoYo.with(Techniques.Tada)
              .duration(700)
              .playOn(findViewById(R.id.rv_account));
          mEtAccount.setHintTextColor(getResources().getColor(R.color.red_text));
          mEtPassword.setHintTextColor(getResources().getColor(R.color.tv_gray_deep));
          findViewById(R.id.view_account).setBackgroundColor(getResources().getColor(R.color.red_bt));
          findViewById(R.id.view_password).setBackgroundColor(getResources().getColor(R.color.tv_gray_deep));
        } else {
          // Both fields are filled, so earlier error styling is cleared before the request goes
          // out.
          mTvShowMessage.setVisibility(View.INVISIBLE);
          mEtAccount.setHintTextColor(getResources().getColor(R.color.tv_gray_deep));
          mEtPassword.setHintTextColor(getResources().getColor(R.color.tv_gray_deep));
          findViewById(R.id.view_account).setBackgroundColor(getResources().getColor(R.color.tv_gray_deep));
          findViewById(R.id.view_password).setBackgroundColor(getResources().getColor(R.color.tv_gray_deep));
          onLogin(username, pwd);
        }

        break;
      case R.id.register:
        ArtUtils.startActivity(RegisterActivity.class);
        break;
      case R.id.forget_psw:
        ArtUtils.startActivity(ForgetPasswordActivity.class);
        break;
      default:
        break;
    }
  }

  @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
  void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterTextChanged(Editable s) {
    // Logs each account edit at error level.
    Log.e("TAG", "afterTextChanged , s = " + s);
  }

  @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.TEXT_CHANGED)
  void onTextChanged(CharSequence s, int start, int before, int count) {
    // The clear icon shows only while the account has text and this change inserted characters.
    // For example, deleting "b" from "ab" leaves "a" with count 0, which hides the icon. Any edit
    // also hides the error text.
    if (!"".equals(mEtAccount.getText().toString()) && count > 0) {
      mIvCleanAccount.setVisibility(View.VISIBLE);
    } else {
      mIvCleanAccount.setVisibility(View.GONE);
    }
    mTvShowMessage.setVisibility(View.INVISIBLE);
  }

  @OnTextChanged(R.id.et_password)
  void onTextChanged(CharSequence text) {
    // The show-password icon appears whenever the password field is non-empty, and any change
    // hides the error text.
    if ("".equals(mEtPassword.getText().toString())) {
      mIvSeePassword.setVisibility(View.GONE);
    } else {
      mIvSeePassword.setVisibility(View.VISIBLE);
    }
    mTvShowMessage.setVisibility(View.INVISIBLE);
  }

}
