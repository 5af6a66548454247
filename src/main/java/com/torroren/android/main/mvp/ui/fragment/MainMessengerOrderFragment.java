/*
 * Shows the messenger order screen: a fragment that inflates fragment_messenger_order in initView,
 * and whose bound fields are filled from that layout by MainMessengerOrderFragment_ViewBinding.
 * Its only runtime work is in onResume, which sizes the top strip llLineTop to the status bar
 * height so the content starts below the bar. initData, initListener and the IView callbacks have
 * empty bodies, so this class loads and shows no data.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.main.mvp.presenter.MessengerPresenter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class MainMessengerOrderFragment extends BaseFragment<MessengerPresenter> implements IView {


    @BindView(R.id.ll_line_top)
    PercentLinearLayout llLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.tv_sale_order_all)
    TextView tvSaleOrderAll;
    @BindView(R.id.ll_sale_unsure)
    PercentLinearLayout llSaleUnsure;
    @BindView(R.id.ll_sale_not_deliver)
    PercentLinearLayout llSaleNotDeliver;
    @BindView(R.id.ll_sale_unfinished)
    PercentLinearLayout llSaleUnfinished;
    @BindView(R.id.tv_service_order_all)
    TextView tvServiceOrderAll;
    @BindView(R.id.tv_order_total_count)
    ImageView tvOrderTotalCount;
    @BindView(R.id.tv_order_total_count_title)
    TextView tvOrderTotalCountTitle;
    @BindView(R.id.ll_service_unfinished)
    PercentLinearLayout llServiceUnfinished;
    @BindView(R.id.tv_nofinish_count)
    ImageView tvNofinishCount;
    @BindView(R.id.tv_finish_title)
    TextView tvFinishTitle;
    @BindView(R.id.ll_service_finish)
    PercentLinearLayout llServiceFinish;
    @BindView(R.id.tv_order_total_amount1)
    ImageView tvOrderTotalAmount1;
    @BindView(R.id.tv_pay_type_v)
    TextView tvPayTypeV;
    /**
     * Holds the root from the latest initView call; context is set to the hosting activity at the
     * same time.
     */
    View view;
    Context context;
    @BindView(R.id.ll_view_order_sure)
    PercentLinearLayout llViewOrderSure;
    @BindView(R.id.tv_receive_count)
    ImageView tvReceiveCount;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Before inflating, the previous root is detached from any parent it still has. A new
            // root is then inflated on every call, so the old one is never reused.
            if (view != null) {
                ViewGroup vp = (ViewGroup) view.getParent();
                if (vp != null) {
                    vp.removeView(view);
                }
            }
            // With attachToRoot false, container only supplies layout params, and the returned
            // root is not yet added to it.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_messenger_order, container, false);
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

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
    public MessengerPresenter obtainPresenter() {
        // No presenter is created here; the base class gets null.
        return null;
    }

    @Override
    public void setData(Object message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This needs llLineTop to be bound already and runs on every resume, so the height is set
        // again each time. Below KitKat the strip gets height 0 and takes no space; otherwise it
        // is exactly as tall as the status bar height that ScreenUtils reports.
        llLineTop.setFitsSystemWindows(true);
        llLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            llLineTop.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity()));
            llLineTop.setLayoutParams(layoutParams);
        }
    }
}
