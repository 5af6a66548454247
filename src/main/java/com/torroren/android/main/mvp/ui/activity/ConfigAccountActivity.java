/*
 * Collects a bank settlement account request in a form, checks it and hands it to UserPresenter
 * for submission. The account-type sheet writes a code into the shared configAccountData and shows
 * either the personal rows or the business rows. That row visibility then decides which checks the
 * register button runs and which fields it copies or nulls. The branch bank is picked in
 * SelectBankActivity and comes back through onActivityResult. The presenter's reply arrives in
 * handleMessage, which shows a success toast and closes the screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.hb.dialog.myDialog.ActionSheetDialog;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.UserData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class ConfigAccountActivity extends BaseActivity<UserPresenter> implements IView {
    /**
     * Status-bar spacer strip whose height is reset on every onResume.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_company_type)
    TextView tvCompanyType;
    @BindView(R.id.ll_company_type)
    LinearLayout llCompanyType;
    @BindView(R.id.et_legal_name)
    EditText etLegalName;
    @BindView(R.id.et_license_code)
    EditText etLicenseCode;
    @BindView(R.id.et_head_office)
    EditText etHeadOffice;
    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.tv_branch_bank)
    TextView tvBranchBank;
    @BindView(R.id.ll_branch_bank)
    LinearLayout llBranchBank;
    @BindView(R.id.et_bank_no)
    EditText etBankNo;
    @BindView(R.id.et_bank_phone)
    EditText etBankPhone;
    @BindView(R.id.et_ccert_no)
    EditText etCcertNo;
    @BindView(R.id.iv_agree_r)
    ImageView ivAgreeR;
    @BindView(R.id.tv_agreement_r)
    TextView tvAgreementR;
    @BindView(R.id.ll_agree_r)
    LinearLayout llAgreeR;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_bank_type)
    TextView tvBankType;
    @BindView(R.id.ll_bank_type)
    LinearLayout llBankType;
    @BindView(R.id.ll_card_name)
    PercentLinearLayout llCardName;
    @BindView(R.id.ll_ccert_no)
    PercentLinearLayout llCcertNo;
    @BindView(R.id.ll_company_name)
    PercentLinearLayout llCompanyName;
    @BindView(R.id.ll_company_type_parent)
    PercentLinearLayout llCompanyTypeParent;
    @BindView(R.id.ll_legal_name)
    PercentLinearLayout llLegalName;
    @BindView(R.id.ll_license_code)
    PercentLinearLayout llLicenseCode;

    /**
     * Branch-bank values returned by SelectBankActivity; onActivityResult also copies them into
     * configAccountData.
     */
    String bankKey;
    String bankName;
    String bankId;
    /**
     * Set to this in initData and used for every AlertHelper call.
     */
    Context context;
    /**
     * Request payload that the sheet choices, the branch result and the register button all write
     * into; it must exist before any click or result arrives.
     */
    UserData.ConfigAccountData configAccountData;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns only the layout id; the views listed above are bound to it by
        // ConfigAccountActivity_ViewBinding.
        return R.layout.activity_config_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // Starts empty with both type codes null, so the type checks fail until the user picks
        // from the sheets.
        configAccountData = new UserData.ConfigAccountData();
    }

    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        llCompanyType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new sheet is built on each tap and the item index is ignored. Each item sets
                // both the shown label and the code that is sent, so the two always match.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(ConfigAccountActivity.this)
                        .builder()
                        .setTitle("请选择企业类型");
                actionSheetDialog
                        .addSheetItem("个体工商户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int i) {
                                tvCompanyType.setText("个体工商户");
                                configAccountData.enterprise_type = "INDIVIDUAL";
                            }
                        });
                actionSheetDialog
                        .addSheetItem("企业用户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int i) {
                                tvCompanyType.setText("企业用户");
                                configAccountData.enterprise_type = "ENTERPRISE";
                            }
                        });
                actionSheetDialog.show();
            }
        });
        // The account type switches between two row groups that never show together: personal
        // shows card holder name and ID number, business shows company name, company type, legal
        // name and licence. Later checks and field copying depend on this visibility, so it is the
        // real state of the form.
        llBankType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(ConfigAccountActivity.this)
                        .builder()
                        .setTitle("请选择企业类型");
                actionSheetDialog
                        .addSheetItem("个人账户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int i) {
                                tvBankType.setText("个人账户");
                                configAccountData.bank_account_type = "DIFFERENT_BANK_PERSONAL_ACCOUNT";
                                llCardName.setVisibility(View.VISIBLE);
                                llCcertNo.setVisibility(View.VISIBLE);
                                llCompanyName.setVisibility(View.GONE);
                                llCompanyTypeParent.setVisibility(View.GONE);
                                llLegalName.setVisibility(View.GONE);
                                llLicenseCode.setVisibility(View.GONE);
                            }
                        });
                actionSheetDialog
                        .addSheetItem("企业账户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int i) {
                                tvBankType.setText("企业账户");
                                configAccountData.bank_account_type = "DIFFERENT_BANK_BUSINESS_ACCOUNT";
                                llCardName.setVisibility(View.GONE);
                                llCcertNo.setVisibility(View.GONE);
                                llCompanyName.setVisibility(View.VISIBLE);
                                llCompanyTypeParent.setVisibility(View.VISIBLE);
                                llLegalName.setVisibility(View.VISIBLE);
                                llLicenseCode.setVisibility(View.VISIBLE);
                            }
                        });
                actionSheetDialog.show();
            }
        });
        // Request code 2020 must match the check in onActivityResult, which also expects result
        // code 2020.
        llBranchBank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(ConfigAccountActivity.this, SelectBankActivity.class);
                startActivityForResult(intent, 2020);
            }
        });


        btnRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in order and only the first failure is shown, so the order
                // decides which message the user sees. Checks tied to a row run only while that
                // row is VISIBLE. For example, with a business account an empty card holder name
                // passes because llCardName is GONE.
                if (configAccountData.bank_account_type == null || configAccountData.bank_account_type.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择账户类型!");
                } else if (etHeadOffice.getText().toString().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请输入总行名称!");
                } else if (configAccountData.sub_bank_name == null || configAccountData.sub_bank_name.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择开户支行!");
                } else if (etBankNo.getText().toString().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请输入银行卡号!");
                } else if (etCardName.getText().toString().isEmpty() && llCardName.getVisibility() == View.VISIBLE) {
                    AlertHelper.getInstance(context).showCenterToast("请输入开户人姓名!");
                } else if (etCcertNo.getText().toString().isEmpty() && llCcertNo.getVisibility() == View.VISIBLE) {
                    AlertHelper.getInstance(context).showCenterToast("请输入开户人身份证号!");
                } else if (llCcertNo.getVisibility() == View.VISIBLE && !ComCheckhelper.isIDNumberCheck(etCcertNo.getText().toString().trim())) {
                    AlertHelper.getInstance(context).showCenterToast("身份证号码有误");
                } else if (etBankPhone.getText().toString().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请输入预留手机号!");
                } else if (!ComCheckhelper.isChinaPhoneLegal(etBankPhone.getText().toString().trim())) {
                    AlertHelper.getInstance(context).showCenterToast("联系电话格式错误");
                } else if (etCompanyName.getText().toString().isEmpty() && llCompanyName.getVisibility() == View.VISIBLE) {
                    AlertHelper.getInstance(context).showCenterToast("请输入企业名称!");
                } else if ((configAccountData.enterprise_type == null || configAccountData.enterprise_type.isEmpty()) && llCompanyTypeParent.getVisibility() == View.VISIBLE) {
                    AlertHelper.getInstance(context).showCenterToast("请选择企业类型!");
                } else if (etLegalName.getText().toString().isEmpty() && llLegalName.getVisibility() == View.VISIBLE) {
                    AlertHelper.getInstance(context).showCenterToast("请输入法人姓名!");
                } else if (etLicenseCode.getText().toString().isEmpty() && llLicenseCode.getVisibility() == View.VISIBLE) {
                    AlertHelper.getInstance(context).showCenterToast("请输入营业执照号!");
                } else {

                    // Only the visible group's fields are copied and the hidden group's fields are
                    // nulled, so values typed before switching types are not sent. For example, if
                    // the user fills in a company name and then switches to personal,
                    // enterprise_name is sent as null.
                    if (llCardName.getVisibility() == View.VISIBLE && llCcertNo.getVisibility() == View.VISIBLE) {
                        configAccountData.bank_card_name = etCardName.getText().toString();
                        configAccountData.cert_no = etCcertNo.getText().toString();
                    } else {
                        configAccountData.bank_card_name = null;
                        configAccountData.cert_no = null;
                    }
                    if (llCompanyName.getVisibility() == View.VISIBLE) {
                        configAccountData.enterprise_name = etCompanyName.getText().toString();
                        configAccountData.legal_name = etLegalName.getText().toString();
                        configAccountData.business_license = etLicenseCode.getText().toString();
                    } else {
                        configAccountData.enterprise_name = null;
                        configAccountData.legal_name = null;
                        configAccountData.business_license = null;
                        // This also clears the chosen company type while tvCompanyType keeps its
                        // label, so a later business submission fails the company-type check until
                        // the type is picked again.
                        configAccountData.enterprise_type = null;
                    }
                    // The text is stored untrimmed; trimming was used only for the phone and ID
                    // checks.
                    configAccountData.bank_card_no = etBankNo.getText().toString();
                    configAccountData.bank_name = etHeadOffice.getText().toString();
                    configAccountData.bank_card_phone = etBankPhone.getText().toString();
                    createAccount();
                }
            }
        });

    }

    @Override
    public void showLoading() {
        // IView callbacks route loading, hiding and messages through the shared AlertHelper for
        // this context.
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
        // Only what 1 is handled: a success toast, then finish. Any other value leaves the form
        // open with no feedback from here.
        switch (message.what) {
            case 1:
                AlertHelper.getInstance(context).showCenterToast("申请成功!");
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public UserPresenter obtainPresenter() {
        // The presenter is built from the application component looked up through this activity.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void createAccount() {
        // Sends a Message obtained for this view together with the filled payload; handleMessage
        // treats what 1 as success.
        mPresenter.createAccount(context, Message.obtain(this), configAccountData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2020. A cancelled pick returns a different result code and skips this
        // block, so a possibly null data is never read.
        if (requestCode == 2020 && resultCode == 2020) {
            bankId = data.getExtras().getString("bankId");
            bankKey = data.getExtras().getString("bankKey");
            bankName = data.getExtras().getString("bankName");
            // The branch name both labels the row and fills sub_bank_name, which the register
            // check requires.
            tvBranchBank.setText(bankName);
            configAccountData.bank_key = bankKey;
            configAccountData.bank_id = bankId;
            configAccountData.sub_bank_name = bankName;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume. The strip gets the status-bar height on KitKat and later and zero
        // height before that.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

        }
        // Hides the soft keyboard whenever the screen comes back to the front.
        ComCheckhelper.closeKeyboard(this);
    }

}
