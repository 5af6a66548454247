/*
 * Lets an existing account holder review and edit identity details prefilled from the "mBundle"
 * intent extra: name, ID number, validity dates and registered address. A job and a residence
 * address are added when the bundle's payPsdFlag is empty. Small listener classes each receive
 * this activity and work on its package-private views and fields, while isEnableBtn decides
 * whether the next button is usable. Clicking that button runs onClick's checks, derives birthday
 * and sex when isUpdDocumentId is "1", checks the dates and calls idpastSaveInfo, which posts a
 * JSON request and hands the reply to NetworkCheckCallback. A "SmallloanRealauthActivity" string
 * event finishes the screen.
 */
package com.mirolio.sxsdk.realauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.mirolio.sxsdk.R;
import com.mirolio.sxsdk.http.JsonData;
import com.mirolio.sxsdk.http.ServiceCodeEnum;
import com.mirolio.sxsdk.utils.Logs;
import com.mirolio.sxsdk.utils.SXAppClient;
import com.mirolio.sxsdk.utils.SxUtils;
import com.mirolio.sxsdk.utils.jobpicker.LineConfig;
import com.mirolio.sxsdk.utils.jobpicker.SinglePicker;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/***
 * 已开户客户修改信息认证
 */
public class SmallloanRealauthActivity extends Activity implements OnClickListener {

	/**
	 * init and idpastSaveInfo read this bundle through direct getString calls, so the launching
	 * intent has to supply it.
	 */
	private Bundle mBundle;

	PassGuardEdit IDEdit;
	TextView nameTv;
	EditText nameEdit;
	TextView idNoTv;
	TextView startDateTv;
	EditText startDate;
	TextView endDateTv;
	EditText endDate;
	TextView tvJob;//工作信息
	EditText etAddr;//住址信息

    //实名认证
    ImageView nameDelIv;
    ImageView idNoDelIv;
    View nameLineV;
    View idNoLineV;
    View startDateLine;
    View endDateLine;
    Button nextButton;
    //默认地址
    EditText addressEt;
    TextView addressTv;
    ImageView addressDelIv;
    View addressLineV;
	private TextView agreeTv;
	private CheckBox checkBox;
	private Handler hand;

	private String iDsexFalg;//M-男,F-女
	Activity activity;

	/**
	 * 是否更改信息标志：1-更改，0-没更改
	 */
	String infochange = "0";
	String isUpdDocumentName = "0";
	String isUpdDocumentId = "0";
	String isUpdEffectDate = "0";
	String isUpdExpiryDate = "0";
	String isUpdAddress = "0";
	boolean infochangeflag = false;

	private String mBirthStr;

	static {
		// The native PassGuard library is loaded once when the class loads, before the layout
		// holding the PassGuardEdit is inflated.
		System.loadLibrary("PassGuard");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_changephone_realauth);
		activity = this;
		// Keeps the soft keyboard hidden when the screen opens.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mBundle = this.getIntent().getBundleExtra("mBundle");
		init();
		// Runs after init, because init is where IDEdit is looked up.
		SxUtils.initIDPassGuard(IDEdit);
		EventBus.getDefault().register(this);
	}

	private void init() {
		//默认地址
		addressEt = (EditText) findViewById(R.id.realauth_one_et_address);
		addressTv = (TextView) findViewById(R.id.realauth_one_address_tv);
        addressDelIv = (ImageView) findViewById(R.id.realauth_idno_address_del_iv);
        addressLineV = findViewById(R.id.realauth_one_address_line_view);
        // A prefilled address also shows its clear button.
        if (!TextUtils.isEmpty(mBundle.getString( "addr"))){
            addressEt.setText( mBundle.getString("addr"));
            addressDelIv.setVisibility(View.VISIBLE);
        }

		if(TextUtils.isEmpty(mBundle.getString("payPsdFlag"))){//判断是否展示我的工作
			// tvJob and etAddr are assigned only in this branch, so isEnableBtn and idpastSaveInfo
			// repeat the same payPsdFlag check before touching them.
			findViewById(R.id.rlBtn_job).setVisibility(View.VISIBLE);
			findViewById(R.id.lv_addr).setVisibility(View.VISIBLE);
			findViewById(R.id.view_line).setVisibility(View.VISIBLE);

			tvJob = (TextView) findViewById(R.id.tv_job_value);
			etAddr = (EditText) findViewById(R.id.et_czd);
			findViewById(R.id.rlBtn_job).setOnClickListener(new JobDialogClickListener(this));
			etAddr.addTextChangedListener(new ResidenceAddressNextButtonWatcher(this));
			etAddr.setOnFocusChangeListener(new AddressLabelFocusListener(this));
		}

        addressDelIv.setOnClickListener(new AddressClearListener(this));
        addressEt.setOnFocusChangeListener(new AddressFieldFocusListener(this));
        addressEt.addTextChangedListener(new AddressTextWatcher(this));

        //实名认证
        nameTv = (TextView) findViewById(R.id.change_realauth_one_name_tv);
        idNoTv = (TextView) findViewById(R.id.change_realauth_one_idno_tv);
        nameDelIv = (ImageView) findViewById(R.id.change_realauth_name_del_iv);
        idNoDelIv = (ImageView) findViewById(R.id.change_realauth_idno_del_iv);
        nameLineV = findViewById(R.id.change_realauth_one_name_line_view);
        idNoLineV = findViewById(R.id.change_realauth_one_idno_line_view);
        nameDelIv.setOnClickListener(new NameClearListener(this));
        idNoDelIv.setOnClickListener(new IdNoClearListener(this));

        //签发日期
        //原值获取
        if (!TextUtils.isEmpty(mBundle.getString("valid"))){
            // The bundle's valid string is split on '-': part 0 fills the start date and part 1
            // fills the end date, so "A-B" gives start A and end B.
            String[] timeStr = mBundle.getString("valid").split("-");
            startDate = (EditText)findViewById(R.id.realauthenticationone_et_datechange);
            startDate.setText(timeStr[0]);
            endDate = (EditText)findViewById(R.id.realauthenticationone_et_enddatechange);
            endDate.setText(timeStr[1]);
        }else{
            startDate = (EditText)findViewById(R.id.realauthenticationone_et_datechange);
            startDate.setText("");
            endDate = (EditText)findViewById(R.id.realauthenticationone_et_enddatechange);
            endDate.setText("");
        }
        // TYPE_NULL stops typing into the date fields, and the focus and touch listeners set below
        // handle them instead.
        startDate.setInputType(InputType.TYPE_NULL);
        endDate.setInputType(InputType.TYPE_NULL);

        //获取日期控件
        startDateTv = (TextView)findViewById(R.id.realauth_one_idno_date_tvchange);
        endDateTv = (TextView)findViewById(R.id.realauth_one_idno_enddate_tvchange);
        startDateLine = findViewById(R.id.realauth_one_idno_date_line_viewchange);
        endDateLine = findViewById(R.id.realauth_one_idno_enddate_line_viewchange);
        //设置聚焦监听
        startDate.setOnFocusChangeListener(new StartDateFocusListener(this));
        endDate.setOnFocusChangeListener(new EndDateFocusListener(this));
        startDate.setOnTouchListener(new StartDateTouchListener(this));
        endDate.setOnTouchListener(new EndDateTouchListener(this));
        //设置输入监听
        startDate.addTextChangedListener(new NextButtonStateWatcher(this));
        endDate.addTextChangedListener(new EndDateNextButtonWatcher(this));

		LinearLayout gobacklay = (LinearLayout)findViewById(R.id.new_back_all_title_lin);
		TextView titleName = (TextView) findViewById(R.id.new_all_title_name);
		titleName.setText("");

		gobacklay.setOnClickListener(new SmallLoanCloseListener(this));

		//姓名
		nameEdit = (EditText)findViewById(R.id.change_realauthenticationone_et_name);
		if (!TextUtils.isEmpty(mBundle.getString("name"))){
            nameEdit.setText(mBundle.getString("name"));
            nameDelIv.setVisibility(View.VISIBLE);
        }
        nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
        nameEdit.addTextChangedListener(new NameTextWatcher(this));

		//身份证号
		IDEdit = (PassGuardEdit)findViewById(R.id.change_realauthenticationone_et_code);
		if (!TextUtils.isEmpty(mBundle.getString("num"))){
            IDEdit.setText(mBundle.getString("num"));
            idNoDelIv.setVisibility(View.VISIBLE);
        }
        IDEdit.setOnFocusChangeListener(new IdNoFocusListener(this));
        IDEdit.addTextChangedListener(new IdNoTextWatcher(this));
		//下一步按钮
		nextButton = (Button)findViewById(R.id.change_realauthenticationone_button);
		//设置点击监听
		nextButton.setOnClickListener(this);
		//根据按钮是否可用更改按钮状态
		if (isEnableBtn()){
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.new_button_selector);
		}else{
			nextButton.setEnabled(false);
			nextButton.setBackgroundResource(R.drawable.new_gray_shap);
		}
	}

	
	//按钮是否可用
	public boolean isEnableBtn() {
		boolean flag = false;
		// Requires an ID of exactly 18 characters plus a non-empty name, both dates and a
		// registered address; otherwise the result stays false.
		if(IDEdit.getText().toString().length() == 18 &&
                !TextUtils.isEmpty(nameEdit.getText().toString()) &&
                !TextUtils.isEmpty(startDate.getText().toString()) &&
                !TextUtils.isEmpty(endDate.getText().toString()) &&
                !TextUtils.isEmpty(addressEt.getText().toString()))
		{
			flag = true;
			if(TextUtils.isEmpty(mBundle.getString("payPsdFlag"))) {//判断是否展示我的工作
				String addr = etAddr.getText().toString();//判断住址信息是否完整
				// When the job section is shown, this replaces the result. The residence address
				// must be longer than two characters, so "abc" passes and "ab" fails, and a job
				// must be shown.
				flag = !(addr == null ? "" : addr).equals("") && addr.length() > 2 && !TextUtils.isEmpty(tvJob.getText().toString());
			}
		}
		return flag;
	}

	//选择职业
	final void showJobDialog() {
		//条目选择器
		SinglePicker<String> picker = new SinglePicker<String>(activity, getResources().getStringArray(R.array.jobs));
		//是否循环显示
		picker.setCanLoop(true);
		//设置顶部背景颜色
		picker.setTopBackgroundColor(0xFFEEEEEE);
		picker.setTopHeight(50);
		picker.setTopLineColor(0xFFEEEEEE);
		picker.setTopLineHeight(1);
		//标题
		picker.setTitleText("请选择");
		//标题颜色
		picker.setTitleTextColor(0xFF999999);
		//标题文字大小
		picker.setTitleTextSize(12);
		//取消文字颜色
		picker.setCancelTextColor(0xFF33B5E5);
		//取消时文字大小
		picker.setCancelTextSize(13);
		//提交文字颜色
		picker.setSubmitTextColor(0xFF33B5E5);
		//提交时文字大小
		picker.setSubmitTextSize(13);
		//选中条目的文字颜色
		picker.setSelectedTextColor(0xFF333333);
		//设置未选择条目的颜色
		picker.setUnSelectedTextColor(0xFF999999);
		//分割线配置
		LineConfig config = new LineConfig();
		config.setColor(0xFF333333);//线颜色
		config.setAlpha(140);//线透明度
		config.setRatio(1.0f / 8.0f);//缩放比例
		picker.setLineConfig(config);
		picker.setItemWidth(300);
		//背景颜色
		picker.setBackgroundColor(0xFFE1E1E1);
		//选中项
		picker.setSelectedIndex(0);
		// idpastSaveInfo sends tvJob's tag, not its text, as the profession.
		picker.setOnItemPickListener(new JobItemPickListener(this));
		picker.show();
	}


	@Override
	public void onClick(View view) {

		// Checks stop at the first failure, which shows a dialog. The order is empty name, empty
		// ID, an ID under 15 characters, then an 18-character ID whose first 17 characters are not
		// all numeric; the last character is left unchecked.
		if (view.getId() == R.id.change_realauthenticationone_button) {
			String name = nameEdit.getText().toString();
			String idNo = IDEdit.getText().toString();
			//校验姓名
			if (TextUtils.isEmpty(name)){
				SxUtils.ToastshowDialogView(activity,"温馨提示","请输入您的姓名","111");
			}
			//校验身份证
			else if (TextUtils.isEmpty(idNo) ){
				SxUtils.ToastshowDialogView(activity,"温馨提示","请输入您的18位身份证号码","111");
			}
			else if (idNo.length() < 15 ){
				SxUtils.ToastshowDialogView(activity,"温馨提示","您输入的身份信息有误，请核验后重新输入","111");
			}
            else if (idNo.length() == 18 && !SxUtils.isNumeric(idNo.substring(0,idNo.length()-1))){
                SxUtils.ToastshowDialogView(activity,"温馨提示","您输入的身份信息有误，请核验后重新输入","111");
            }
			else {
				//身份证号变更判断
				if (isUpdDocumentId.equals("1")){
					// An ID with 19900102 at indexes 6 to 13 gives 1990年01月02日. The character at
					// index 16 then sets sex: even gives F and odd gives M.
					mBirthStr = idNo.substring(6, 10) + "年" + idNo.substring(10, 12) + "月" + idNo.substring(12, 14) + "日";

					if (Integer.parseInt(idNo.substring(16, 17))%2 == 0){
						iDsexFalg = "F";
					}else{
						iDsexFalg = "M";
					}
				}

				//校验签发日期是否正确
				if("长期".equals(endDate.getText().toString())){
					SxUtils.showMyProgressDialog(activity,"正在加载",true);
					idpastSaveInfo(name,idNo);
				}else if (SxUtils.isDateOneBigger(endDate.getText().toString(),startDate.getText().toString())){//截止日期晚于起始日期
                    SxUtils.showMyProgressDialog(activity,"正在加载",true);
					idpastSaveInfo(name,idNo);
				}else {
					SxUtils.ToastshowDialogView(activity,"温馨提示","请选择正确的日期","111");
				}
			}

		}
	}

	//提交认证信息
    private void idpastSaveInfo(String name, final String idNo) {
        // Any exception while filling the object is only printed, and whatever fields were already
        // added are still sent.
        JSONObject postData = new JSONObject();
        try {
            postData.put("documentname", name);
            postData.put("memberNo", SXAppClient.MEMBERNO);
		    postData.put("documentid", idNo);
			postData.put("isUpdDocumentId", isUpdDocumentId);
			postData.put("isUpdDocumentName", isUpdDocumentName);
			postData.put("isChange",infochange);
            postData.put("national", mBundle.getString("folk"));//民族
            postData.put("effectDate", startDate.getText().toString());
            postData.put("expiryDate", endDate.getText().toString());
			postData.put("isUpdEffectDate", isUpdEffectDate);
			postData.put("isUpdExpiryDate", isUpdExpiryDate);
            postData.put("issueOfficeName", mBundle.getString("issue"));

			//性别编码
			if (isUpdDocumentId.equals("1")){
				postData.put("sex", iDsexFalg);
			}else{
				if (mBundle.getString("sex").equals("男")){
					postData.put("sex", "M");//M-男,F-女
				}else{
					postData.put("sex", "F");
				}
			}

			//出生日期
			if (isUpdDocumentId.equals("1")){
				postData.put("birthday",mBirthStr ) ;
			}else{
				postData.put("birthday",mBundle.getString("birt") ) ;
			}

			//地址
			postData.put("certRegAddr", addressEt.getText().toString()) ;

			postData.put("isUpdCertRegAddr", isUpdAddress);
			postData.put("flag","1");

			// The job tag and residence address are added only when init showed the job section.
			if(TextUtils.isEmpty(mBundle.getString("payPsdFlag"))) {//判断是否展示我的工作
				postData.put("profession", tvJob.getTag());
				postData.put("permanentAddrDetail", etAddr.getText().toString());//住址信息
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JsonData wraps the fields with the OCRMemberRelAuth service code, and an empty result
        // means no request is made.
        String requestBody = JsonData.SetJsonHeadReqMsg(activity, postData, ServiceCodeEnum.OCRMemberRelAuth,1);
        if (!TextUtils.isEmpty(requestBody)) {
            // Posted as UTF-8 JSON to SXAppClient.HTTPURL with 60-second timeouts and tagged with
            // this activity; NetworkCheckCallback gets the reply.
            OkHttpUtils.postString().url(SXAppClient.HTTPURL).tag(this).content(requestBody).addHeader("Accept", "application/json").mediaType(MediaType.parse("application/json; charset=utf-8")).build()
                    .connTimeOut(60000)
                    .readTimeOut(60000)
                    .writeTimeOut(60000)
					.execute(new NetworkCheckCallback(this));
        }
    }


	@Subscriber//订阅事件
	private void actionBus(String event) {
		// Finishes only on its own name, which RealauthExitClickListener posts among others.
		if ("SmallloanRealauthActivity".equals(event)) {
			Logs.i("my", "SmallloanRealauthActivity页面销毁");
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate, so no events arrive after destruction.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
