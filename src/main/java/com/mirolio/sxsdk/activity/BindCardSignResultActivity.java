/*
 * Shows the outcome of a card signing from two intent extras: resultFlag picks the title, text,
 * image and visibility, and failCause supplies the reason text on failure.
 */
package com.mirolio.sxsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

/**
 * 类描述：绑卡并签约结果展示。
 */
public class BindCardSignResultActivity extends Activity {

	// 标题名称
	private TextView titleName;
	// 关闭
	private LinearLayout titleGoback;
	// 我知道了
	private Button nextBut;
	// 结果名称与失败原因
	private TextView resultName,causeName;
	// 传递的签约失败的信息
	private String failCause;
	// 传递的标识
	private String resultFlag;
	// 结果状态图片
	private ImageView resultImg;

	/**
	 * Both extras are read before initView, which calls equals on resultFlag, so that extra must
	 * be present.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindcard_sign_result_activity);

		resultFlag = getIntent().getStringExtra("resultFlag");
		failCause = getIntent().getStringExtra("failCause");
		initView();
	}

	private void initView() {


		titleName = (TextView)findViewById(R.id.all_title_name);
		titleGoback = (LinearLayout)findViewById(R.id.all_title_goback_linlay);
		titleGoback.setVisibility(View.VISIBLE);
		titleGoback.setOnClickListener(new ResultCloseClickListener(
				BindCardSignResultActivity.this));
		
		nextBut = (Button)findViewById(R.id.bankcard_sign_result_btn);
		nextBut.setOnClickListener(new ResultFinishClickListener(
				BindCardSignResultActivity.this));

		resultName = (TextView) findViewById(R.id.bankcard_sign_result_name);
		causeName= (TextView) findViewById(R.id.bankcard_sign_cause_name);
		resultImg =(ImageView)findViewById(R.id.bankcard_sign_result_img);

		// "0000" only sets the title, so the layout's own result text and image stand for success.
		// "0001" hides the result line and shows a fixed pending notice. "0002" shows a failure
		// text, an error image and failCause. Any other flag leaves the layout as inflated and the
		// title unset.
		if (resultFlag.equals("0000"))//成功
		{
			titleName.setText("签约结果");
		}else if(resultFlag.equals("0001"))//签约中
		{
			titleName.setText("签约处理中");
			resultName.setVisibility(View.GONE);
			causeName.setVisibility(View.VISIBLE);
			resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.card_signing));
			causeName.setText("尊敬的用户：您的签约申请已经提交，待发卡行返回签约结果");
		}else if(resultFlag.equals("0002"))//失败
		{
			titleName.setText("签约结果");
			resultName.setText("签约失败");
			resultImg.setImageDrawable(getResources().getDrawable(R.mipmap.pay_error_img));

			causeName.setVisibility(View.VISIBLE);
			causeName.setText(failCause);

		}
	}
}
