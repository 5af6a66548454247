/*
 * Shows supplier products split by category, with tabs over a pager that cannot be swiped.
 * initData requests the category list, then builds one ProductBannerFragment page for each entry
 * of titlesVal, with that value as the page's type, and links the pager to the TabLayout. The
 * category reply (code 5) collects the category names into mTitle. initTable then rebuilds the
 * tabs from those names on the tab layout's message queue. Until that reply arrives, the tabs come
 * from the pager as set up in initData.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;

import java.util.ArrayList;
import java.util.List;

/********************************************************
 * 描述 : 供货商产品分类
 ********************************************************/
public class ProductSortFragment extends BaseFragment<ProductMenuPresenter> implements IView {
    private static final String TAG = "ProductSortFragment";
    View view;
    Context context;
    /**
     * Each value becomes the type, and so the request catid, of one pager page, in this order.
     */
    public static  String[] titlesVal = {"1","0"};
     @BindView(R.id.mytab)
     TabLayout mTablayout;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;

    /**
     * Tab texts taken from the names of the last non-empty category reply.
     */
    List<String> mTitle = new ArrayList<>();
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * The category list from the most recent reply with code 5.
     */
    private List<AddInfoReportData.CategoryResult> category = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                //加载布局
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_sort,
                        container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }

        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The category request is asynchronous, so the pages and tabs below are built first and
        // the tab titles are replaced when the reply arrives.
        context = getActivity();
        getCategoryList();
        pmPaper.setNoScroll(true);
        // Clearing the page list and the pager's views stops a repeated initData from adding
        // duplicate pages.
        if (mDataFragment != null) mDataFragment.clear();
        if (pmPaper != null) pmPaper.removeAllViews();
        for (String val:titlesVal) {
            mDataFragment.add(ProductBannerFragment.getInstance(val,null));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        pmPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // Keeps one neighbouring page alive. With two pages, both stay loaded.
        pmPaper.setOffscreenPageLimit(1);
        mTablayout.setupWithViewPager(pmPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabSelected:" + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Posting runs the rebuild on the UI thread after pending work on the tab layout. The first
     * tab is added as selected, and GRAVITY_FILL spreads the tabs across the width.
     */
    void initTable(){
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout != null && mTablayout.getChildCount() > 0) mTablayout.removeAllTabs();
                for (int i = 0; i < mTitle.size(); i++) {
                    if (i == 0)
                        mTablayout.addTab(mTablayout.newTab().setText(mTitle.get(i)), true);
                    else mTablayout.addTab(mTablayout.newTab().setText(mTitle.get(i)));
                }
                mTablayout.setTabGravity(TabLayout.GRAVITY_FILL); //设置TabLayout是否平分页面
            }
        });
    }

    @Override
    public void initListener() {

    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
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
        // Code 5 carries the category list, cast without a check. A non-empty list replaces the
        // titles and rebuilds the tabs. A null or empty list only shows a toast and leaves the
        // tabs as they were.
        switch (message.what){
            case 5:
                category = (List<AddInfoReportData.CategoryResult>) message.obj;
                if(category!=null&&category.size()>0){
                    mTitle.clear();
                    for(AddInfoReportData.CategoryResult info:category){
                        mTitle.add(info.name);
                    }
                    initTable();
                }else {
                    AlertHelper.getInstance(context).showCenterToast("暂时选项");
                }
                break;
        }
    }

    /**
     * Sends an empty category query. The reply arrives in handleMessage through the message bound
     * to this fragment.
     */
    private void getCategoryList() {
        AddInfoReportData.CategoryParma parma = new AddInfoReportData.CategoryParma();
        mPresenter.getCategoryList(context, Message.obtain(this),parma);
    }
}
