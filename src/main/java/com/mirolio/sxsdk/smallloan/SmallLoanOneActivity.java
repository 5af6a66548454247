/*
 * Collects the basic details of a loan application and submits them, together with proof photos,
 * to the backend. Marital status, loan use and repayment method are picked from popups anchored to
 * their selector views, while incomes, jobs, loan term and referrer are typed in. Each upload
 * button stores an image type and code in shared fields before the photo picker opens;
 * onActivityResult later reads those fields through upLoadImg, so they must be set before a photo
 * result arrives. The Next button runs referrer checks and then upDateSmallLoan, which maps the
 * Chinese labels to backend codes with getTypeCode. The activity registers on EventBus in
 * onCreate, unregisters in onDestroy, and closes itself when the string event
 * "SmallLoanOneActivity" is posted.
 */
package com.mirolio.sxsdk.smallloan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.StorePhotos;
import com.mirolio.sxsdk.utils.SxUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 文件描述：房e贷基础信息界面
 */
public class SmallLoanOneActivity extends Activity implements
        View.OnClickListener {

    private LinearLayout gobacklay;// 返回键
    private RelativeLayout layout_2;
    private Button nextBtn;
    EditText meIncomeEdt,meJobEdt,peiouIncomeEdt,peiouJobEdt;
    private EditText yearEdt;
    private EditText referrerEdt;
    RelativeLayout marriProveLay,tradCerLay,meIncomeLay,meJobLay,mateIncomeLay,mateJobLay;//婚姻，营业执照照片上传框
    TextView marriCertv;//标签页面第一个页面的婚姻证明上传页面的婚姻状态
    private LinearLayout houseCerLay,otherLay;//房屋证明布局，其他证明布局
    TextView house_viewUpTv,other_viewUpTv,marriCerUPTv,tradCerUpTv,houseCerTv,otherUpTv;// 动态添加的房屋证明上传按钮,固有的婚姻证明上传按钮
    /**
     * Count how many extra proof rows have been requested; addHouseLayout adds rows while its
     * count is at most 9, addOtherLayout while its count is at most 2.
     */
    int addHsCerViewFlag=0,addOtherViewFlag=0;//动态房屋,其他添加标识
    TextView seletHyState,seletUseState,seletReturnWay; //婚姻状况，借款用途，还款方式
    /**
     * Set true in onCreate and cleared on the first window focus change, so the tips dialog opens
     * once per activity instance.
     */
    private boolean tipsFlag;
    /**
     * clikUpImgFlag, imgType and imgCode are written together by the upload-button branches of
     * onClick and read later when the photo result is uploaded; the most recent tap decides which
     * type a returned photo is filed under.
     */
    String clikUpImgFlag="";//点击的图片类型标识
    String imgType="";//传给后台的图片属性
    String imgCode="";//传给后台的图片编号
    Activity mActivity;
    /**
     * Replaced with a new popup on each upload tap; every instance shares the ShareOnclick
     * listener.
     */
    GetPicPopupWindow getpicpop ;
    /**
     * Holds the last decoded photo; it is written on each successful camera or gallery result.
     */
    Bitmap imgBitmap;


	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置布局
		setContentView(R.layout.small_loan_one_activity);
        mActivity=this;
        // Registration must stay paired with the unregister in onDestroy; it is what lets
        // actionBus receive events.
        EventBus.getDefault().register(this);
		// 初始化试图
        initView();
        // Set after initView so the tips dialog can appear on the first onWindowFocusChanged call.
        tipsFlag=true;

	}

    /**
     * Looks up every view by id, routes button clicks to this activity's onClick, and attaches a
     * watcher to each of the five text fields.
     */
    private void initView() {
       // 返回键
        gobacklay = (LinearLayout) findViewById(R.id.new_back_all_title_lin);
        gobacklay.setOnClickListener(this);
        TextView mNameTv = (TextView) findViewById(R.id.new_all_title_name);
        mNameTv.setText("房e贷");
        layout_2=(RelativeLayout)findViewById(R.id.smallloan_one_layout);
        referrerEdt=(EditText)findViewById(R.id.smallloan_one_referrer_edt);
        nextBtn=(Button)findViewById(R.id.smallloan_one_activity_button);
        nextBtn.setOnClickListener(this);
        meIncomeEdt=(EditText)findViewById(R.id.smallloan_one_me_income_edt);
        meIncomeEdt.addTextChangedListener(new MeIncomeTextWatcher(this));
        meJobEdt=(EditText)findViewById(R.id.smallloan_one_me_job_edt);//本人工作
        meJobEdt.addTextChangedListener(new MeJobTextWatcher(this));
        peiouIncomeEdt=(EditText)findViewById(R.id.smallloan_one_peiou_income_edt);
        peiouIncomeEdt.addTextChangedListener(new PeiouIncomeTextWatcher(this));
        peiouJobEdt=(EditText)findViewById(R.id.smallloan_one_peiou_job_edt);//配偶工作
        peiouJobEdt.addTextChangedListener(new PeiouJobTextWatcher(this));
        marriCerUPTv=(TextView)findViewById(R.id.smallloan_one_hyzm_up);//上传婚姻证明按钮
        marriCerUPTv.setOnClickListener(this);
        tradCerUpTv=(TextView)findViewById(R.id.smallloan_one_tradecer_up);//上传营业执照按钮
        tradCerUpTv.setOnClickListener(this);
        houseCerLay=(LinearLayout)findViewById(R.id.smallloan_house_cer_layout);//房屋证明的动态添加布局
        houseCerTv=(TextView)findViewById(R.id.smallloan_house_cer_up);//房屋证明上传
        houseCerTv.setOnClickListener(this);
        otherLay=(LinearLayout)findViewById(R.id.smallloan_other_layout);//其他各种证明布局
        otherUpTv=(TextView)findViewById(R.id.smallloan_other_up);
        otherUpTv.setOnClickListener(this);
        yearEdt=(EditText)findViewById(R.id.smallloan_one_year_edt);
        yearEdt.addTextChangedListener(new UseStateResetTextWatcher(this));
        marriCertv=(TextView)findViewById(R.id.smallloan_one_hytext_one);
        seletHyState=(TextView)findViewById(R.id.smallloan_one_selet_hystate);
        seletHyState.setOnClickListener(this);
        seletUseState=(TextView)findViewById(R.id.smallloan_one_selet_use_state);//使用弹出pw
        seletUseState.setOnClickListener(this);
        seletReturnWay=(TextView)findViewById(R.id.smallloan_one_selet_return_way);//使用弹出pw
        seletReturnWay.setOnClickListener(this);
        marriProveLay=(RelativeLayout)findViewById(R.id.smallloan_one_hyzm_layout);
        tradCerLay=(RelativeLayout)findViewById(R.id.smallloan_one_tradcer_layout);
        meIncomeLay=(RelativeLayout)findViewById(R.id.smallloan_one_me_income_layout);
        meJobLay=(RelativeLayout)findViewById(R.id.smallloan_one_me_job_layout);
        mateIncomeLay=(RelativeLayout)findViewById(R.id.smallloan_one_peiou_income_layout);
        mateJobLay=(RelativeLayout)findViewById(R.id.smallloan_one_peiou_job_layout);

    }

    @Override
    public void onClick(View view) {
        // All clicks routed to this activity are dispatched by view id; ids not listed here are
        // ignored.
        int id = view.getId();
        if (id == R.id.new_back_all_title_lin) {
            finish();
        }else if (id == R.id.smallloan_one_selet_hystate) {//婚姻状况选择弹框
            showPopupWindow();

        }else if (id == R.id.smallloan_one_selet_use_state) {//借款用途选择
            showUsePopupWindow();


        }else if (id == R.id.smallloan_one_selet_return_way) {//还款方式选择
            // The keyboard is closed before the typed year is read and the repayment popup is
            // shown below the selector.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
            String returnYearStr=yearEdt.getText().toString();
            // Empty, "0" and "00" are rejected. A term of 1 to 3 opens the three-option popup, 4
            // to 20 opens the two-option popup, and anything above 20 is cleared with a prompt.
            // For example, "5" reaches showTwoReturnWayPw and "25" clears the field.
            if (!TextUtils.isEmpty(returnYearStr)&&!returnYearStr.equals("00")&&!returnYearStr.equals("0")) {
                int returnYearInt=Integer.parseInt(returnYearStr);
                if (returnYearInt<=3) {
                    showReturnWayPw();
                }else if (returnYearInt>3&&returnYearInt<=20) {
                    showTwoReturnWayPw();
                }else {
                    // Clearing the field makes the user enter the term again before a repayment
                    // method can be picked.
                    yearEdt.setText("");
                    SxUtils.ToastshowDialogView(mActivity, "温馨提示", "请输入正确的贷款年限", "111");
                }


            }else {
                yearEdt.setText("");
                SxUtils.ToastshowDialogView(mActivity, "温馨提示", "请输入正确的贷款年限", "111");
            }

        }else if (id == R.id.smallloan_house_cer_up) {//房屋证明的上传框点击事件
            // Here the popup is shown before the flags are set, which works because the flags are
            // read only after a photo result comes back.
            getpicpop = new GetPicPopupWindow(SmallLoanOneActivity.this,ShareOnclick, true);
            getpicpop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            clikUpImgFlag="houseCer";
            // Each upload branch pairs an imgType with an imgCode; both go unchanged into the
            // upload request.
            imgType="PIC-FWCQZM";
            imgCode="04_01";


        }else if (id == R.id.smallloan_other_up) {//其他证明的上传框点击事件
            clikUpImgFlag="other";
            imgType="PIC-QT";
            imgCode="05_01";
            getpicpop = new GetPicPopupWindow(SmallLoanOneActivity.this,ShareOnclick, true);
            getpicpop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }else if (id == R.id.smallloan_one_hyzm_up) {//婚姻证明的上传框点击事件
            clikUpImgFlag="marriage";
            imgType="PIC-HYZM";
            imgCode="02_01";
            getpicpop = new GetPicPopupWindow(SmallLoanOneActivity.this,ShareOnclick, true);
            getpicpop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }else if (id == R.id.smallloan_one_tradecer_up) {//营业执照的上传框点击事件
            clikUpImgFlag="tradCer";
            imgType="PIC-YYZZ";
            imgCode="03_01";
            getpicpop = new GetPicPopupWindow(SmallLoanOneActivity.this,ShareOnclick, true);
            getpicpop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else if (id == R.id.smallloan_one_activity_button) {//下一步，提交基础信息
            // An empty referrer is accepted. Otherwise it must be 6 characters starting with 7 or
            // 8, or 11 characters starting with 1. For example, "812345" submits, while "612345"
            // or any 10-character value shows the prompt and returns without submitting.
            String referrerStr = referrerEdt.getText().toString();
            if (!TextUtils.isEmpty(referrerStr)) {
                if (referrerStr.length() != 6&&referrerStr.length() != 11) {
                    SxUtils.ToastshowDialogView(mActivity, "温馨提示", "请输入正确的推荐人号码", "111");
                    return;
                }else if (referrerStr.length() == 6) {
                    if (referrerStr.startsWith("7")||referrerStr.startsWith("8")) {
                        upDateSmallLoan();
                    }else {
                        SxUtils.ToastshowDialogView(mActivity, "温馨提示", "请输入正确的推荐人号码", "111");
                        return;
                    }

                }else if(referrerStr.length() == 11){
                    if (referrerStr.startsWith("1")) {
                        upDateSmallLoan();
                    }else {
                        SxUtils.ToastshowDialogView(mActivity, "温馨提示", "请输入正确的推荐人号码", "111");
                        return;
                    }

                }else {
                    upDateSmallLoan();
                }
            }else{
                upDateSmallLoan();
            }


        }
    }

    /**
     * Created when the activity is constructed and handed to every GetPicPopupWindow as its click
     * handler.
     */
    View.OnClickListener ShareOnclick = new PhotoSourceClickListener(SmallLoanOneActivity.this);//相册拍照选择框点击相应事件
    /** 设置下一步按钮开启*/
    final void setBtnState(){
        String returnWayStr=seletReturnWay.getText().toString();
        String hyStateStr=seletHyState.getText().toString();
        String useStateStr=seletUseState.getText().toString();
        String meIncomeStr=meIncomeEdt.getText().toString();
        String meJobStr=meJobEdt.getText().toString();
        String peiouIncomeStr=peiouIncomeEdt.getText().toString();
        String peiouJobStr=peiouJobEdt.getText().toString();
        if ("请选择".equals(returnWayStr)||"请选择".equals(hyStateStr)||"请选择".equals(useStateStr)){
            nextBtn.setEnabled(false);
            nextBtn.setBackgroundResource(R.drawable.gray_round_shap);
        }else if ("已婚无子女".equals(hyStateStr)||"已婚且有子女".equals(hyStateStr)){
            if (TextUtils.isEmpty(meIncomeStr)||TextUtils.isEmpty(meJobStr)
                    ||TextUtils.isEmpty(peiouIncomeStr)||TextUtils.isEmpty(peiouJobStr)){
                nextBtn.setEnabled(false);
                nextBtn.setBackgroundResource(R.drawable.gray_round_shap);
            }else{
                nextBtn.setEnabled(true);
                nextBtn.setBackgroundResource(R.drawable.gaspay_btn_blue_selector);
            }
        }else if (TextUtils.isEmpty(meIncomeStr)||TextUtils.isEmpty(meJobStr)){
            nextBtn.setEnabled(false);
            nextBtn.setBackgroundResource(R.drawable.gray_round_shap);
        }else{
            nextBtn.setEnabled(true);
            nextBtn.setBackgroundResource(R.drawable.gaspay_btn_blue_selector);
        }

    }
    /**
     * 文件描述：拍照，打开相机
     */
    final void openCamera(){
        if (SxUtils.isCameraCanUse())//相机权限是否打开
        {
            Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, SxUtils.getUriTakePhoto());// 照片保存位置
            intent.putExtra("outputFormat", CompressFormat.JPEG.toString()); // 输出格式
            intent.putExtra("noFaceDetection", true); // 取消面部识别
            startActivityForResult(intent, 101);
        }else{
            // If the camera check fails, only a prompt is shown and no intent is started.
            SxUtils.ToastshowDialogView(mActivity, "温馨提示", "相机权限已被禁用，请在三峡付应用管理中启用相机权限。", "111");
        }
    }
    /**
     *  房屋证明新增布局
     *  @param upTv 点击上传按钮的TextView
     *  每次点新增布局，跟新上传按钮都会被覆盖
     *  所以必须在前一个被覆盖之前把它置不可用并显示已上传
     * */
    final void addHouseLayout(TextView upTv){
        // The counter is incremented and the tapped button is disabled before the limit check, so
        // the tenth call only marks the button as uploaded. house_viewUpTv always points to the
        // newest row's button, which is why the previous button must be disabled here.
        addHsCerViewFlag++;
        setUpBtn(upTv);
        if (addHsCerViewFlag<=9) {
            View view = LayoutInflater.from(this).inflate(R.layout.smallloan_house_cer_layput, null);
            houseCerLay.addView(view);
            house_viewUpTv=(TextView) view.findViewById(R.id.smallloan_house_cer_up_view);
            house_viewUpTv.setOnClickListener(new HouseCerPicClickListener(this));
        }
    }

    /**
     *  其他证明新增布局
     *  @param upTv 点击上传按钮的TextView
     * */
    final void addOtherLayout(TextView upTv){
        // Works like addHouseLayout but with a limit of 2 rows; it reuses the house row layout and
        // relabels its text as "其它".
        addOtherViewFlag++;
        setUpBtn(upTv);
        if (addOtherViewFlag<=2) {
            View view = LayoutInflater.from(this).inflate(R.layout.smallloan_house_cer_layput, null);
            otherLay.addView(view);
            other_viewUpTv=(TextView) view.findViewById(R.id.smallloan_house_cer_up_view);
            TextView tv=(TextView) view.findViewById(R.id.smallloan_house_cer_text);
            tv.setText("其它");
            other_viewUpTv.setOnClickListener(new OtherPicClickListener(this));
        }
    }

    /** 置上传按钮不可用并显示已上传
     * */
    final void setUpBtn(TextView upTv){
        // Disabled buttons keep a finished upload from being started again from the same row.
        upTv.setEnabled(false);
        upTv.setText("已上传");
        upTv.setTextColor(getResources().getColor(R.color.gray));
        Drawable drawable= getResources().getDrawable(R.mipmap.smallloan_up_succ_img);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        upTv.setCompoundDrawables(drawable, null, null, null);

    }
    /** 婚姻状况弹框
     */
    private void showPopupWindow(){
        // Each popup is created fresh and built as focusable, so the first outside touch closes
        // it; every option gets its own listener, which also receives the popup so it can close
        // it.
        View contentView=LayoutInflater.from(this).inflate(R.layout.smallloan_hyselet_pw, null);
        PopupWindow hypupWindow=new PopupWindow(contentView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
        hypupWindow.setContentView(contentView);
        TextView hyStateOneTv=(TextView)contentView.findViewById(R.id.smallloan_hyselet_pw_one);
        TextView hyStateTwoTv=(TextView)contentView.findViewById(R.id.smallloan_hyselet_pw_two);
        TextView hyStateThreeTv=(TextView)contentView.findViewById(R.id.smallloan_hyselet_pw_three);
        TextView hyStateFourTv=(TextView)contentView.findViewById(R.id.smallloan_hyselet_pw_four);
        TextView hyStateFiveTv=(TextView)contentView.findViewById(R.id.smallloan_hyselet_pw_five);

        hyStateOneTv.setOnClickListener(new SpouseStateSelectListener(this,hyStateOneTv,hypupWindow));
        hyStateFiveTv.setOnClickListener(new MarriageStateSelectListener(this,hyStateFiveTv,hypupWindow));
        hyStateTwoTv.setOnClickListener(new HyStateOptionClickListener(this,hyStateTwoTv,hypupWindow));
        hyStateThreeTv.setOnClickListener(new DivorceStateOptionClickListener(this,hyStateThreeTv,hypupWindow));
        hyStateFourTv.setOnClickListener(new HyStateSingleOptionClickListener(this,hyStateFourTv,hypupWindow));
        // The popup is shifted 450 pixels to the left of its anchor, the same offset used by the
        // other selector popups.
        hypupWindow.showAsDropDown(seletHyState,-450,0);

    }

    /** 借款用途弹框*/
    private void showUsePopupWindow(){
        View contentView=LayoutInflater.from(this).inflate(R.layout.smallloan_useselet_pw, null);
        // Only two loan-use options exist; their listeners differ in whether the business licence
        // upload is shown or hidden.
        PopupWindow useStateupWindow=new PopupWindow(contentView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
        useStateupWindow.setContentView(contentView);
        TextView useStateOneTv=(TextView)contentView.findViewById(R.id.smallloan_useselet_pw_one);
        TextView  useStateTwoTv=(TextView)contentView.findViewById(R.id.smallloan_useselet_pw_two);
        useStateOneTv.setOnClickListener(new UseStateShowTradCerClickListener(this,useStateOneTv,useStateupWindow));
        useStateTwoTv.setOnClickListener(new UseStateHideTradCerClickListener(this,useStateTwoTv,useStateupWindow));
        useStateupWindow.showAsDropDown(seletUseState,-450,0);

    }

    /** 还款方式弹框*/
    private void showReturnWayPw(){
        View contentView=LayoutInflater.from(this).inflate(R.layout.smallloan_returnwayselet_pw, null);
        PopupWindow returnWaypupWindow=new PopupWindow(contentView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
        returnWaypupWindow.setContentView(contentView);
        TextView returnWayOneTv=(TextView)contentView.findViewById(R.id.smallloan_returnway_pw_one);
        TextView returnWayTwoTv=(TextView)contentView.findViewById(R.id.smallloan_returnway_pw_two);
        TextView returnWayThreeTv=(TextView)contentView.findViewById(R.id.smallloan_returnway_pw_three);
        returnWayOneTv.setOnClickListener(new ReturnWayOneClickListener(this,returnWayOneTv,returnWaypupWindow));
        returnWayTwoTv.setOnClickListener(new ReturnWayTwoClickListener(this,returnWayTwoTv,returnWaypupWindow));
        returnWayThreeTv.setOnClickListener(new ReturnWayThreeClickListener(this,returnWayThreeTv,returnWaypupWindow));
        // The three-option repayment popup is used only for terms of 1 to 3 years.
        returnWaypupWindow.showAsDropDown(seletReturnWay,-450,0);
    }

    /** 还款方式弹框（贷款年限超过3年）*/
    private void showTwoReturnWayPw(){
        // The same option ids are reused from the three-option layout, but they are bound to
        // different listeners.
        View contentView=LayoutInflater.from(this).inflate(R.layout.smallloan_tworeturnwayselet_pw, null);
        PopupWindow twoReturnWaypupWindow=new PopupWindow(contentView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
        twoReturnWaypupWindow.setContentView(contentView);
        TextView returnWayOneTv=(TextView)contentView.findViewById(R.id.smallloan_returnway_pw_one);
        TextView returnWayTwoTv=(TextView)contentView.findViewById(R.id.smallloan_returnway_pw_two);
        returnWayOneTv.setOnClickListener(new ReturnWayFourClickListener(this,returnWayOneTv,twoReturnWaypupWindow));
        returnWayTwoTv.setOnClickListener(new ReturnWayFiveClickListener(this,returnWayTwoTv,twoReturnWaypupWindow));
        twoReturnWaypupWindow.showAsDropDown(seletReturnWay,-450,0);
    }

    /** 第一次进入页面弹出购房贷款提示框
     * */
    private void showLoanTips(){
        // The dialog cannot be closed by the back key or an outside touch; only the button wired
        // to DialogDismissClickListener closes it.
        final Dialog dialog = new AlertDialog.Builder(SmallLoanOneActivity.this)
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        final Window window = dialog.getWindow();
        // The custom layout is set on the window after show(), since AlertDialog installs its own
        // content when it is first shown and would otherwise replace this layout.
        window.setContentView(R.layout.smallloan_one_tips_pw);
        WebView wv= (WebView) window.findViewById(R.id.smallloan_one_tips_pw_wv);
        // The tips text comes from a bundled asset HTML file, not from the network.
        wv.loadUrl("file:///android_asset/smallloan_tips.html");
        TextView okTv=(TextView) window.findViewById(R.id.smallloan_one_tips_pw_btn);
        okTv.setOnClickListener(new DialogDismissClickListener(this, dialog));
    }

    //首次获得焦点时弹出贷款提示框
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared before the dialog opens because showing and closing the dialog
        // themselves change window focus and call this method again.
        if (tipsFlag){
            tipsFlag=false;
            showLoanTips();
            return ;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both cases decode the image, re-save it compressed as provePhoto.jpg, show a progress
        // dialog and upload it. Results that are not RESULT_OK are ignored, and any exception is
        // only logged, so no progress dialog appears in that case.
        switch (requestCode) {
            case 101:// 拍照
                if (resultCode == RESULT_OK) {
                    try {
                        // The photo is read from the path the camera was told to write to in
                        // openCamera.
                        imgBitmap = SxUtils.getNewimage(SxUtils.getPathTakePhoto());
                        if (imgBitmap != null) {
                            new StorePhotos(imgBitmap, SxUtils.savePathTakePhoto("provePhoto.jpg"));//压缩存储
                            SxUtils.showMyProgressDialog(mActivity, "上传中", true);
                            upLoadImg();
                        }

                    } catch (Exception e) {
                        Logs.i("my",e.toString()+"***");
                    }

                }
                break;
            case 102:// 相册
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        // The gallery returns a content URI, which is resolved to a file path
                        // before decoding.
                        imgBitmap = SxUtils.getNewimage(SxUtils.getRealFilePath(mActivity, uri));
                        if (imgBitmap != null) {
                            // Camera and gallery photos both overwrite the same provePhoto.jpg
                            // file that upLoadImg reads.
                            new StorePhotos(imgBitmap, SxUtils.savePathTakePhoto("provePhoto.jpg"));//压缩存储
                            SxUtils.showMyProgressDialog(mActivity, "上传中", true);
                            upLoadImg();

                        }

                    } catch (Exception e) {
                        Logs.i("my",e.toString()+"***");
                    }

                }
                break;
            default:
                break;
        }
    }

    /** 文件描述：网络请求上传图片
     * 请求网络
     * */
    private void upLoadImg() {
        // Posts provePhoto.jpg as multipart field "mFile" with the current order number and the
        // imgType and imgCode from the last upload tap. The name, idCard and address params are
        // sent empty, and each timeout is 50 seconds. The result is handled by
        // UploadImageCallback.
        Logs.i("my","图片类型=="+imgType+"****图片编号=="+imgCode);
        File file = new File(SxUtils.savePathTakePhoto("provePhoto.jpg"));
        OkHttpUtils.post().addFile("mFile", "provePhoto.jpg", file)
                .addParams("seqNo", SXAppClient.smallLoan_orderno)
                .addParams("imgType", imgType)
                .addParams("imgCode", imgCode)
                .addParams("name","")
                .addParams("idCard","")
                .addParams("address","")
                .url(SXAppClient.SMALLLOANUPLOADIMG)
                .build() .connTimeOut(50000).readTimeOut(50000).writeTimeOut(50000)
                .execute(new UploadImageCallback(this));
    }


    /**
     * 将界面上选择的中文选项（婚姻状况、还款方式、借款用途）
     * 转换成传给后台的代码
     **/
    private String getTypeCode(String type) {

        // One lookup serves all three selectors because their labels do not overlap. Any unmatched
        // text, including the placeholder "请选择", maps to "". For example, "按月等额本息" returns
        // "RPT-01".
        if ("已婚无子女".equals(type)) {
            return "20";
        } else if ("已婚且有子女".equals(type)) {
            return "21";
        } else if ("未婚".equals(type)) {
            return "10";
        } else if ("离异".equals(type)) {
            return "22";
        } else if ("丧偶".equals(type)) {
            return "30";
        }else if ("按月等额本金".equals(type)) {
            return "RPT-02";
        } else if ("按月等额本息".equals(type)) {
            return "RPT-01";
        } else if ("按月分期付息到期还本".equals(type)) {
            return "RPT-04";
        }else if ("经营".equals(type)) {
            return "1120248";
        } else if ("消费".equals(type)) {
            return "1110186";
        } else {
            return "";
        }
    }

    /**
     * 文件描述：网络请求跟新基础信息
     * 请求网络
     * */
    public void upDateSmallLoan() {
        // The progress dialog is shown first. The payload is then wrapped by
        // JsonData.SetJsonHeadReqMsg, and nothing is sent if that returns an empty string. Income,
        // job, term and referrer values are sent as typed, without trimming.
        SxUtils.showMyProgressDialog(mActivity, "正在加载", true);
        JSONObject requestMsg = new JSONObject();
        try {
            requestMsg.put("memberno", SXAppClient.MEMBERNO);
            requestMsg.put("orderNo", SXAppClient.smallLoan_orderno);
            requestMsg.put("marriagestatus", getTypeCode(seletHyState.getText().toString()));
            requestMsg.put("yearlimit",  yearEdt.getText().toString());
            requestMsg.put("repaytype",getTypeCode(seletReturnWay.getText().toString()));
            requestMsg.put("loanuse",getTypeCode(seletUseState.getText().toString()));
            requestMsg.put("income", meIncomeEdt.getText().toString());
            requestMsg.put("workspace", meJobEdt.getText().toString());
            requestMsg.put("metaincome", peiouIncomeEdt.getText().toString());
            requestMsg.put("metaworspace", peiouJobEdt.getText().toString());
            requestMsg.put("recommend", referrerEdt.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service code selects the backend operation, and the wrapped message is posted to the
        // shared HTTPURL endpoint.
        String jsoonobj = JsonData.SetJsonHeadReqMsg(mActivity, requestMsg, ServiceCodeEnum.UODATESMALLLOANINF, 1);
        if (!TextUtils.isEmpty(jsoonobj)){
            // The request is tagged with this activity, uses 30-second timeouts, and its response
            // goes to ApplyLoanCallback.
            OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(mActivity).content(jsoonobj) .addHeader("Accept",
                    "application/json").mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().connTimeOut(30000).readTimeOut(30000).writeTimeOut(30000).execute(new ApplyLoanCallback(this));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared SXAppClient.marriFlagcount to 0 every time this screen resumes,
        // including on return from the camera or gallery.
        SXAppClient.marriFlagcount=0;
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscriber
    private void actionBus(String meg){
        if ("SmallLoanOneActivity".equals(meg)) {
            Logs.i("my", "SmallLoanOneActivity页面销毁");
            finish();
        }
    }


}
