/*
 * Shows a menu of five agricultural information categories, and each row opens
 * AgriculturalReportListActivity with that category's title. The layout is inflated once and
 * reused when the fragment's view is re-created, and initListener wires up the five rows. The
 * fragment requests no data itself: handleMessage acts on nothing, and showMessage is the only
 * view callback with output.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.AgriculturalReportListActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

public class AgriculturalReportListFragment extends BaseFragment<ProductMenuPresenter>
        implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.ll_product)
    PercentLinearLayout mLlProduct;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;
    @BindView(R.id.ll_price)
    PercentLinearLayout mLlPrice;
    @BindView(R.id.iv_task)
    ImageView mIvTask;
    @BindView(R.id.ll_task)
    PercentLinearLayout mLlTask;
    @BindView(R.id.iv_audit)
    ImageView mIvAudit;
    @BindView(R.id.ll_audit_msg)
    PercentLinearLayout mLlAuditMsg;
    @BindView(R.id.iv_sys)
    ImageView mIvSys;
    @BindView(R.id.ll_sys_msg)
    PercentLinearLayout mLlSysMsg;
    @BindView(R.id.ll_homeme_main)
    PercentLinearLayout mLlHomemeMain;

    /**
     * Each category row (ll_tv_*) is paired with a title and a content text view; only the rows
     * get click handling here.
     */
    @BindView(R.id.ll_tv_nyzx)
    LinearLayout mLlTvNyzx;
    @BindView(R.id.tv_nyzx_title)
    TextView mTvNyzxTitle;
    @BindView(R.id.tv_nyzx_content)
    TextView mTvNyzxContent;
    @BindView(R.id.ll_tv_zcfc)
    LinearLayout mLlTvZcfc;
    @BindView(R.id.tv_zcfc_title)
    TextView mTvZcfcTitle;
    @BindView(R.id.tv_zcfc_content)
    TextView mTvZcfcContent;
    @BindView(R.id.ll_tv_tzxx)
    LinearLayout mLlTvTzxx;
    @BindView(R.id.tv_tzxx_title)
    TextView mTvTzxxTitle;
    @BindView(R.id.tv_tzxx_content)
    TextView mTvTzxxContent;
    @BindView(R.id.ll_tv_nsqx)
    LinearLayout mLlTvNsqx;
    @BindView(R.id.tv_nsqx_title)
    TextView mTvNsqxTitle;
    @BindView(R.id.tv_nsqx_content)
    TextView mTvNsqxContent;
    @BindView(R.id.ll_tv_scxx)
    LinearLayout mLlTvScxx;
    @BindView(R.id.tv_scxx_title)
    TextView mTvScxxTitle;
    @BindView(R.id.tv_scxx_content)
    TextView mTvScxxContent;

    /**
     * context is refreshed from getActivity in both initView and initData, and showMessage uses it
     * to show its toast.
     */
    Context context;
    View view;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        int code = message.what;
    }



    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The cached view is detached from its previous parent first, because adding a view
            // that still has a parent throws; the layout is inflated only when no view is cached
            // yet.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // Passing attachToRoot false leaves adding the view to container to the fragment
                // framework.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_report_type, container, false);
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
        // Each row opens the same activity from onNoDoubleClick. All five pass type "0", so the
        // title extra is the only value that differs between them: agricultural news, policy
        // support, notices, farming weather and market information.
        mLlTvNyzx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), AgriculturalReportListActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("title","农业资讯");
                ArtUtils.startActivity(intent);
            }
        });
        mLlTvZcfc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), AgriculturalReportListActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("title","政策扶持");
                ArtUtils.startActivity(intent);
            }
        });
        mLlTvTzxx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), AgriculturalReportListActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("title","通知消息");
                ArtUtils.startActivity(intent);
            }
        });
        mLlTvNsqx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), AgriculturalReportListActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("title","农事气象");
                ArtUtils.startActivity(intent);
            }
        });
         // The market information row follows the same pattern as the four rows above.
         mLlTvScxx.setOnClickListener(new NoDoubleClickListener() {
             @Override
             protected void onNoDoubleClick(View v) {
                 Intent intent = new Intent(getActivity(), AgriculturalReportListActivity.class);
                 intent.putExtra("type", "0");
                 intent.putExtra("title","市场信息");
                 ArtUtils.startActivity(intent);
             }
         });

    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object data) {

    }


}
