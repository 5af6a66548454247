/*
 * Feedback form: the user picks one of three types, enters content and optionally a phone number,
 * and submits through UserPresenter. The three type rows act as a radio group: each tap stores a
 * code in selectType, checks its own icon and clears the other two. Submitting needs both a type
 * and non-empty content. A reply with what 1 shows a success toast and closes the screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.UserAdvice;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.supertextlayout.SuperButton;
import com.torroren.networklib.widget.supertextlayout.SuperTextView;

/**
 * 建议页
 */
public class AdviceActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.ll_advice_save)
    SuperButton ll_advice_save;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    @BindView(R.id.ll_advice)
    SuperTextView ll_advice;
    @BindView(R.id.ll_sugg)
    SuperTextView ll_sugg;
    @BindView(R.id.ll_complain)
    SuperTextView ll_complain;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_phone)
    EditText et_phone;
    Context context;
    /**
     * Null until a type row is tapped, and the save button refuses to submit while it is null. The
     * rows store ll_sugg 1, ll_complain 2 and ll_advice 3.
     */
    Integer selectType;
//     建议：1
//            投诉：2
//            表扬：3

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_advice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll_advice_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is checked before the content, so with neither set the user is first
                // asked for the type.
                if (selectType == null) {
                    AlertHelper.getInstance(context).showCenterToast("请选择反馈类型");
                } else {
                    saveDate();

                }
            }
        });

        ll_advice.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView view) {
                // Every type row sets its own icon to pressed and the other two to normal, so only
                // one shows as checked.
                selectType = 3;
                ll_advice.setRightIcon(R.drawable.checkbox_pressed);
                ll_complain.setRightIcon(R.drawable.checkbox_normal);
                ll_sugg.setRightIcon(R.drawable.checkbox_normal);
            }
        });
        ll_sugg.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView view) {
                selectType = 1;
                ll_advice.setRightIcon(R.drawable.checkbox_normal);
                ll_complain.setRightIcon(R.drawable.checkbox_normal);
                ll_sugg.setRightIcon(R.drawable.checkbox_pressed);
            }
        });
        ll_complain.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView view) {
                selectType = 2;
                ll_advice.setRightIcon(R.drawable.checkbox_normal);
                ll_complain.setRightIcon(R.drawable.checkbox_pressed);
                ll_sugg.setRightIcon(R.drawable.checkbox_normal);
            }
        });

    }

    public void saveDate() {
        String content = et_content.getText().toString();
        // Empty content stops here with a toast, and nothing is sent.
        if (ComCheckhelper.isNullOrEmpty(content)) {
            AlertHelper.getInstance(context).showCenterToast("请输入必要的内容...");
        } else {
            UserAdvice.AdvicePoJo advicePoJo = new UserAdvice.AdvicePoJo();
            advicePoJo.content = content;
            advicePoJo.type=selectType;
            // The phone number is only set when typed, so an empty field leaves mobile at the
            // object's default.
            if (!ComCheckhelper.isNullOrEmpty(et_phone.getText().toString())) {
                advicePoJo.mobile=et_phone.getText().toString();
            }

            // The presenter's reply arrives in handleMessage.
            mPresenter.addSuggestion(context, Message.obtain(this), advicePoJo);
        }
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "请稍后...");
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
            // what 1 means the submission succeeded: a toast is shown and the form is closed.
            // Other codes leave the form open.
            case 1://成功
                AlertHelper.getInstance(context).showCenterToast("提交成功！");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the top spacer to the status bar height, or 0 below KitKat, on every resume.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }
}
