package com.torroren.android.main.mvp.ui.activity;

import android.os.Bundle;

import com.torroren.networklib.mvp.Message;

/**
 * 申请企业供应商: the enterprise application form of {@link ApplyEnterpriseActivity} (same layout,
 * bindings, uploads and checks), sent as a supplier company (UserPresenter.createCompanySeller,
 * which answers with the same success message 1815).
 */
public class ApplySupplierEnterpriseActivity extends ApplyEnterpriseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        llBarMenu.setMidText("申请企业供应商");
    }

    @Override
    void submitApplyEnterprise() {
        // The only change from the parent's submit is the call. It sends the same form data as a
        // supplier company.
        mPresenter.createCompanySeller(context, Message.obtain(this), applyIndividual);
    }
}
