/*
 * Fragment for the enterprise payment page: it binds balance, bank and button views from
 * fragment_enterprise_pay and reuses its inflated view across calls. The only wired action is the
 * create button, which builds a fresh options picker with the create_enterprise_pay_pop layout and
 * shows it. getOnlinePay sends a seller id to OrderPresenter, but handleMessage has no cases, so
 * replies reach the fragment without any effect. The loading, message and data callbacks are
 * empty.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.torroren.android.R;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.presenter.OrderPresenter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

/**
 * 企业支付页面
 */
public class EnterprisePayFragment extends BaseFragment<OrderPresenter> implements IView {

    /**
     * 余额
     */
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    /**
     * 开户行
     */
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    /**
     * 银行账号
     */
    @BindView(R.id.tv_bank_number)
    TextView tvBankNumber;
    /**
     * 创建
     */
    @BindView(R.id.btn_create_enterprise)
    Button btnCreateEnterprise;
    /**
     * Container for the tip text block.
     */
    @BindView(R.id.ll_tips_content)
    PercentLinearLayout llTipsContent;
    /*余额和银行账号*/
    @BindView(R.id.ll_account_content)
    PercentLinearLayout llAccountContent;
    /**
     * Payment button; no listener is attached in this class.
     */
    @BindView(R.id.btn_pay)
    Button btnPay;


    Context context;

    /**
     * Stores the int type and the category string under "type" and "category" in the arguments
     * bundle.
     */
    public static EnterprisePayFragment getInstance(int type, String category) {
        EnterprisePayFragment fragment = new EnterprisePayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    View view;

    /**
     * Same reuse as other fragments: a cached view is detached from its old parent before being
     * returned, and inflation happens only when none exists.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {//view不为空。移除
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {//view为空，赋值
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_enterprise_pay, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();


    }

    @Override
    public void initListener() {
        // initRegistPop must run before show because pvQuoteOptions stays null until built; each
        // click builds a new picker.
        btnCreateEnterprise.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initRegistPop();
                pvQuoteOptions.show();
            }
        });
    }

    @Override
    public OrderPresenter obtainPresenter() {
        return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        }

    }

    @Override
    public void setData(Object data) {

    }

    private OptionsPickerView pvQuoteOptions;

    private void initRegistPop() {
        // The selection callback and custom-layout hook are empty; the picker preselects option
        // index 2, uses doubled line spacing and cannot be dismissed by tapping outside.
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), (options1, option2, options3, v) -> {


        }).setLayoutRes(R.layout.create_enterprise_pay_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        }).setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2)
                .setOutSideCancelable(false)
                .build();


    }


    /**
     * 获取线上支付
     */
    public void getOnlinePay(String sellerId) {
        // The seller id goes into custom_id of the pay-type request; the reply is delivered to
        // handleMessage.
        PurchaseOrderData.GetPayType info = new PurchaseOrderData.GetPayType();
        info.custom_id = sellerId;
        mPresenter.getOnlinePay(context, Message.obtain(this), info);
    }

}
