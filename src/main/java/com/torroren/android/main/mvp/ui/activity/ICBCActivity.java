/*
 * Lets a merchant view and change the bank payment setup held in icbcApply and its onlineConfig.
 * initData asks UserPresenter for the saved setup; handleMessage either fills and locks the form
 * when a setup exists, or leaves it open for a first entry. The nav bar's right text toggles
 * isEdit between locked and editing. postICBC validates the fields, copies them into onlineConfig,
 * and sends an edit or a new post depending on isEdit. The bank type sheet and SelectBankActivity
 * set payeeSysflag, payeeBankCode and bankCode, which validation reads.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.hb.dialog.myDialog.ActionSheetDialog;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.ICBCData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

/**
 * 工行支付配置页面
 */
public class ICBCActivity extends BaseActivity<UserPresenter> implements IView {

    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.tv_phone_number)
    EditText tvPhoneNumber;
    @BindView(R.id.tv_merchant_name)
    EditText tvMerchantName;
    @BindView(R.id.tv_account_name)
    EditText tvAccountName;
    @BindView(R.id.tv_account_number)
    EditText tvAccountNumber;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line_top;
    @BindView(R.id.ll_bank_type)
    LinearLayout llBankType;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.ll_open_bank)
    LinearLayout llOpenBank;
    @BindView(R.id.tv_open_bank)
    TextView tvOpenBank;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_parent_open_bank)
    PercentLinearLayout llParentOpenBank;

    /**
     * True while a saved setup is open for changes; postICBC sends editICBC when true and postICBC
     * when false.
     */
    boolean isEdit = false;
    /**
     * Reused for every submit; its id comes from the loaded setup, so an edit targets that record.
     */
    ICBCData.ICBCApply icbcApply = new ICBCData.ICBCApply();
    ICBCData.PayConfig configInfo;
    /**
     * Shared by the type sheet, onActivityResult, the loaded setup and postICBC, so choices
     * persist until submit.
     */
    ICBCData.ICBCApply.onlineConfig onlineConfig = new ICBCData.ICBCApply.onlineConfig();
    /**
     * Bank code from the saved setup or from SelectBankActivity; it is required when payeeSysflag
     * is "2".
     */
    String bankCode;
    String bankName;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_icbc;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // The loaded result arrives later in handleMessage with what 2.
        getPayConfig();
    }

    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        llBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When pressed while editing, it locks the form, restores the label and submits
                // while isEdit is still true, so editICBC is used; isEdit flips only afterwards.
                // If validation fails, only a toast appears and the form stays locked with isEdit
                // false.
                if (isEdit) {
                    setIsEnable(false);
                    btnCommit.setVisibility(View.GONE);
                    llBarMenu.getRightText().setText("编辑");

                    postICBC();
                } else {
                    setIsEnable(true);
                    btnCommit.setVisibility(View.VISIBLE);
                    llBarMenu.getRightText().setText("完成");
                }
                isEdit = !isEdit;
            }
        });

        llBankType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ActionSheetDialog sheetDialog = new ActionSheetDialog(ICBCActivity.this)
                        .builder().setTitle("请选择银行卡类型");
                // Flag "1" also fixes payeeBankCode to "1" and hides the open-bank row, which only
                // flag "2" uses.
                sheetDialog.addSheetItem("境内工行", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        onlineConfig.payeeSysflag = "1";

                        onlineConfig.payeeBankCode = "1";//直联银行
                        tvBankType.setText("境内工行");
                        if (llParentOpenBank.getVisibility() == View.VISIBLE) {
                            llParentOpenBank.setVisibility(View.GONE);
                        }
                    }
                });

                // Flag "2" shows the open-bank row; a bank must then be picked through
                // SelectBankActivity before submit passes.
                sheetDialog.addSheetItem("境内他行", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvBankType.setText("境内他行");
                        onlineConfig.payeeSysflag = "2";
                        llParentOpenBank.setVisibility(View.VISIBLE);
                    }
                });

                // Flag "3" hides the open-bank row and leaves payeeBankCode as it was.
                sheetDialog.addSheetItem("境外", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvBankType.setText("境外");
                        onlineConfig.payeeSysflag = "3";
                        if (llParentOpenBank.getVisibility() == View.VISIBLE) {
                            llParentOpenBank.setVisibility(View.GONE);
                        }
                    }
                });

                sheetDialog.show();
            }
        });

        //选择开户行
        llOpenBank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(ICBCActivity.this, SelectBankActivity.class);
                // Request code 2020 is matched in onActivityResult, which also requires result
                // code 2020.
                startActivityForResult(intent, 2020);
            }
        });

        btnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postICBC();
            }
        });
    }

    private void postICBC() {
        // Checks run in order and stop at the first failure with a toast, sending nothing: phone
        // empty, phone format on the trimmed text, merchant name, payee name, account, bank type
        // chosen, and, for flag "2", a bank code.
        if (ComCheckhelper.isNullOrEmpty(tvPhoneNumber.getText().toString())) {
            AlertHelper.getInstance(context).showToast("请输入银行预留手机号!");
        } else if (!ComCheckhelper.isChinaPhoneLegal(tvPhoneNumber.getText().toString().trim())) {
            AlertHelper.getInstance(context).showCenterToast("银行预留手机号格式错误");
        } else if (ComCheckhelper.isNullOrEmpty(tvMerchantName.getText().toString())) {
            AlertHelper.getInstance(context).showToast("请输入商户名称!");
        } else if (ComCheckhelper.isNullOrEmpty(tvAccountName.getText().toString())) {
            AlertHelper.getInstance(context).showToast("请输入收款人姓名!");
        } else if (ComCheckhelper.isNullOrEmpty(tvAccountNumber.getText().toString())) {
            AlertHelper.getInstance(context).showToast("请输入收款账户!");
        } else if (ComCheckhelper.isNullOrEmpty(onlineConfig.payeeSysflag)) {
            AlertHelper.getInstance(context).showToast("请选择银行卡类型!");
        } else if ("2".equals(onlineConfig.payeeSysflag) && ComCheckhelper.isNullOrEmpty(bankCode)) {
            AlertHelper.getInstance(context).showToast("请选择银行卡类型!");
        } else {
            // type, online_code and status are fixed values; the form fields are copied as typed,
            // without trimming.
            icbcApply.type = "1";
            icbcApply.online_code = "icbc";
            icbcApply.mobile = tvPhoneNumber.getText().toString();
            onlineConfig.status = "1";//固定为1
            onlineConfig.mallName = tvMerchantName.getText().toString();
            onlineConfig.payeeAccno = tvAccountNumber.getText().toString();
            onlineConfig.payeeCompanyName = tvAccountName.getText().toString();
            icbcApply.online_config = onlineConfig;

            // handleMessage treats what 1 as a finished save, showing a toast and closing the
            // screen.
            if (isEdit) {
                mPresenter.editICBC(context, Message.obtain(this), icbcApply);
            } else {
                mPresenter.postICBC(context, Message.obtain(this), icbcApply);
            }
        }
    }

    private void getPayConfig() {
        ICBCData.PayConfigSearch search = new ICBCData.PayConfigSearch();
        // The logged-in user's custom_info id, turned into a string, tells the presenter whose
        // setup to fetch.
        search.custom_id = ComCheckhelper.isNullOrEmptyToStr(CommDateGlobal.getLoginResultInfo(context).custom_info.id + "");
        mPresenter.getPayConfig(context, Message.obtain(this), search);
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
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // what 1 closes the screen after a save; what 2 carries the saved PayConfig in obj, which
        // may be null.
        switch (message.what) {
            case 1://保存成功
                AlertHelper.getInstance(context).showCenterToast("操作成功!");
                finish();
                break;
            case 2://获取商户已配置的支付方式
                configInfo = (ICBCData.PayConfig) message.obj;
                // A setup counts as present only when the config, its online_config and its icbc
                // entry are all non-null; the form then shows it locked, and the right text
                // becomes visible so editing can start.
                if (configInfo != null && configInfo.online_config != null && configInfo.online_config.icbc != null) {
                    icbcApply.id = configInfo.id;
                    icbcApply.mobile = configInfo.mobile;
                    tvPhoneNumber.setText(configInfo.mobile);
                    tvMerchantName.setText(configInfo.online_config.icbc.mallName);
                    tvAccountName.setText(configInfo.online_config.icbc.payeeCompanyName);
                    tvAccountNumber.setText(configInfo.online_config.icbc.payeeAccno);
                    if ("1".equals(configInfo.online_config.icbc.payeeSysflag)) {//境内工行
                        tvBankType.setText("境内工行");
                    }

                    // Only flag "2" shows the open-bank row with the saved bank name and carries
                    // the saved bank code into onlineConfig.
                    if (!ComCheckhelper.isNullOrEmpty(configInfo.online_config.icbc.payeeSysflag)
                            && "2".equals(configInfo.online_config.icbc.payeeSysflag)) {//境内其他银行
                        tvBankType.setText("境内他行");
                        llParentOpenBank.setVisibility(View.VISIBLE);
                        tvOpenBank.setText(configInfo.online_config.icbc.payeeBankName);

                        onlineConfig.payeeBankCode = configInfo.online_config.icbc.payeeBankCode;
                    }

                    if ("3".equals(configInfo.online_config.icbc.payeeSysflag)) {//境外
                        tvBankType.setText("境外");
                    }
                    // bankCode and payeeSysflag are restored so that a later submit without new
                    // choices still passes validation.
                    bankCode = configInfo.online_config.icbc.payeeBankCode;

                    onlineConfig.payeeSysflag = configInfo.online_config.icbc.payeeSysflag;
                    btnCommit.setVisibility(View.GONE);
                    llBarMenu.getRightText().setVisibility(View.VISIBLE);
                    setIsEnable(false);
                } else {
                    // No saved setup: the form stays open and isEdit is false, so the commit
                    // button creates a new setup through postICBC.
                    isEdit = false;
                    setIsEnable(true);
                }
                break;
        }
    }

    @Override
    public UserPresenter obtainPresenter() {
        // The presenter is built from the app component taken from this activity.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 是否可以编辑
     */
    private void setIsEnable(boolean isEnable) {
        // The four text fields and the two rows all get the same enabled, clickable and focus
        // settings, so locked fields neither take touches nor gain focus.
        tvPhoneNumber.setEnabled(isEnable);
        tvPhoneNumber.setClickable(isEnable);
        tvPhoneNumber.setFocusable(isEnable);
        tvPhoneNumber.setFocusableInTouchMode(isEnable);

        tvMerchantName.setEnabled(isEnable);
        tvMerchantName.setClickable(isEnable);
        tvMerchantName.setFocusable(isEnable);
        tvMerchantName.setFocusableInTouchMode(isEnable);

        tvAccountName.setEnabled(isEnable);
        tvAccountName.setClickable(isEnable);
        tvAccountName.setFocusable(isEnable);
        tvAccountName.setFocusableInTouchMode(isEnable);

        tvAccountNumber.setEnabled(isEnable);
        tvAccountNumber.setClickable(isEnable);
        tvAccountNumber.setFocusable(isEnable);
        tvAccountNumber.setFocusableInTouchMode(isEnable);

        llBankType.setEnabled(isEnable);
        llBankType.setClickable(isEnable);
        llBankType.setFocusable(isEnable);
        llBankType.setFocusableInTouchMode(isEnable);

        llParentOpenBank.setEnabled(isEnable);
        llParentOpenBank.setClickable(isEnable);
        llParentOpenBank.setFocusable(isEnable);
        llParentOpenBank.setFocusableInTouchMode(isEnable);
    }

    @Override
    public void onResume() {
        super.onResume();


        // On every resume, the top spacer is sized to the status bar height from API 19 on and to
        // zero below that; the keyboard is then closed.
        ll_line_top.setFitsSystemWindows(true);
        ll_line_top.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }

        ComCheckhelper.closeKeyboard(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bank picker's reply, with request and result code both 2020, is read: the
        // bankKey extra becomes bankCode and payeeBankCode, and bankName is shown.
        if (requestCode == 2020 && resultCode == 2020){

            bankCode = data.getExtras().getString("bankKey");
            bankName = data.getExtras().getString("bankName");
            tvOpenBank.setText(bankName);
            onlineConfig.payeeBankCode = bankCode;
        }
    }


}
