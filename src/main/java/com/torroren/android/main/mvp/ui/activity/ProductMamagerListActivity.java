/*
 * Shows the product manager list layout under a navigation bar whose left icon closes the screen.
 * initView supplies the layout id, initData reveals the back icon and initListener wires it. The
 * top strip is hidden on every resume. A SupplierToMemberPresenter is created, but none of its
 * methods are called here.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.mvp.presenter.SupplierToMemberPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;

/**
 * 产品管理列表
 */
public class ProductMamagerListActivity extends BaseActivity {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_line_top)
    LinearLayout ll_line_top;

    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_product_manager_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stored for later use; it is null until initData runs.
        context = this;
        ll_barMenu.getLeftImageView().setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public SupplierToMemberPresenter obtainPresenter() {
        // The presenter is built from the app component taken from this activity's context.
        return new SupplierToMemberPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the strip stays hidden after returning
        // from another screen.
        ll_line_top.setVisibility(View.GONE);
    }
}
