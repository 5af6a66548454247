/*
 * Holds a warehouse order screen whose layout is inflated once and reused. initData prepares a
 * vertical RecyclerView and a CommonAdapter over mDatas using the input-product item layout. The
 * adapter's row binding and the IView callbacks have empty bodies.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.main.mvp.entity.ProductData;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WarehouseOrderOutFragment extends BaseFragment<PurchasePresenter> implements IView {
    @BindView(R.id.mRvOrderList)
    RecyclerView mRvOrderList;
    @BindView(R.id.ll_order_item)
    LinearLayout ll_order_item;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    CommonAdapter mSupplierProductAdapter;


    View view;
    Context context;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The cached view is detached from any previous parent before it is returned again,
            // because a View can have only one parent; inflation happens only on first use.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_warehouse_order, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        // An InflateException is dropped, leaving view null for this return.
        return view;
    }

    /**
     * List the adapter reads its rows from; rows added here need a notify call on the adapter to
     * appear.
     */
    private List<ProductData.SupplierProductList.SupplierProduct> mDatas = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // LinearLayout.VERTICAL has the same value as LinearLayoutManager.VERTICAL, so this gives
        // a vertical list.
        mLayoutManager.setOrientation(LinearLayout.VERTICAL);

        mRvOrderList.setItemAnimator(new DefaultItemAnimator());
        mRvOrderList.setLayoutManager(mLayoutManager);
        // Nested scrolling is off, so the list does not pass scroll events up to scrolling
        // parents.
        mRvOrderList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<ProductData.SupplierProductList.SupplierProduct>(getActivity(), R.layout.layout_input_product_item, mDatas) {

            @Override
            protected void convert(ViewHolder holder, ProductData.SupplierProductList.SupplierProduct info, int position) {

            }

        };
    }

    @Override
    public void initListener() {

    }

    @Override
    public PurchasePresenter obtainPresenter() {
        return null;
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

    }

    @Override
    public void setData(Object data) {

    }
}
