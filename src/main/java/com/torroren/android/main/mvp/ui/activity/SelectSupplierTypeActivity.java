/*
 * Screen where the user applies to become a supplier or a purchaser, chosen by the "type" intent
 * extra, and where the state of an earlier application is shown. initData sets the title and texts
 * for that type, then asks UserPresenter for the user's applications. The result comes back
 * through handleMessage, which shows either the apply buttons (llApplyContent) or a status panel
 * (llTipsContent) filled in by setTips. The buttons open the matching application activity. An
 * EventBus event tagged "PAGE_REFRESH" triggers the same fetch again, so the panel is rebuilt
 * after an application changes.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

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

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SelectSupplierTypeActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.tv_top_text)
    TextView tvTopText;
    @BindView(R.id.btn_individual)
    Button btnIndividual;
    @BindView(R.id.btn_natural_person)
    Button btnNaturalPerson;
    @BindView(R.id.btn_enterprise)
    Button btnEnterprise;
    @BindView(R.id.btn_reapply)
    Button btnReapply;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    /**
     * Set once in initData from the intent. Every branch in the listeners and in handleMessage
     * compares it with "supplier" or "purchaser".
     */
    String type;

    @BindView(R.id.iv_doing)
    ImageView ivDoing;

    @BindView(R.id.tv_states)
    TextView tvStates;

    @BindView(R.id.tv_states_tips)
    TextView tvStatesTips;

    @BindView(R.id.ll_tips_content)
    PercentLinearLayout llTipsContent;

    @BindView(R.id.ll_apply_content)
    PercentLinearLayout llApplyContent;

    /**
     * Set to this activity in initData. The loading and toast helpers below read it, so they must
     * not be called before initData has run.
     */
    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_supplier_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);

        // getExtras() is called on the intent without a guard, so the activity is expected to be
        // started with a "type" extra.
        type = getIntent().getExtras().getString("type");

        // Any type other than "supplier", including null, gets the purchaser title and text. Both
        // branches hide the natural-person button.
        if (type != null && type.equals("supplier")) {
            llBarMenu.setMidText("申请成为供应商");
            tvTopText.setText(R.string.supplierText);
            btnNaturalPerson.setVisibility(View.GONE);
        } else {
            llBarMenu.setMidText("申请成为采购商");
            tvTopText.setText(R.string.purchaserText);
            btnNaturalPerson.setVisibility(View.GONE);
        }

        // Starts the fetch of existing applications once the views are set up. The reply is
        // handled in handleMessage.
        getInfo();
    }

    private void getInfo() {
        // Message.obtain(this) sets this activity as the receiver, so the presenter's reply
        // arrives in handleMessage.
        mPresenter.getInfo(context, Message.obtain(this));
    }

    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        btnIndividual.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A type other than "supplier" or "purchaser" makes this button do nothing, unlike
                // the enterprise button below.
                if (type != null && type.equals("supplier")) {
                    ArtUtils.startActivity(ApplicationSupplierActivity.class);
                } else
                if ("purchaser".equals(type)) {
                    ArtUtils.startActivity(ApplyPurchaserActivity.class);
                }
            }
        });
        btnEnterprise.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (type != null && type.equals("supplier")) {
                    ArtUtils.startActivity(ApplySupplierEnterpriseActivity.class);
                } else {
                    ArtUtils.startActivity(ApplyEnterpriseActivity.class);
                }
            }
        });
        btnReapply.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Switches back to the apply buttons on the device only, without asking the server
                // again, so the rejected state stays hidden until the next fetch.
                llTipsContent.setVisibility(View.GONE);
                llApplyContent.setVisibility(View.VISIBLE);
                setIsEnable(true);
            }
        });
        btnNaturalPerson.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ArtUtils.startActivity(ApplyNaturalPersonActivity.class);
            }
        });
    }


    @Override
    public UserPresenter obtainPresenter() {
        // Builds the presenter from the app component reached through this activity. BaseActivity
        // calls this to fill mPresenter, which getInfo uses.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(SelectSupplierTypeActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 配置沉浸式
         */
        mLlLineTop.setFitsSystemWindows(true);
        // With fitsSystemWindows, setClipToPadding(true) keeps children out of the padding the
        // system adds for the status bar.
        mLlLineTop.setClipToPadding(true);
        // Below KitKat the spacer gets height 0. From KitKat on it is as tall as the status bar,
        // so the content starts right under the status bar that statuInScreen set up.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            //获取状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);

            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        }
        // Runs on every resume, so a keyboard left open by a screen this one returns from is
        // closed.
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public void showLoading() {
        // Uses the AlertHelper singleton with the context stored in initData.
        AlertHelper.getInstance(context).showLoading(this, "请稍后...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        AlertHelper.getInstance(context).showCenterToast(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only this message code is handled here, and every other what value is ignored.
        switch (msg.what) {
            case 1816:
                try {
                    // Unchecked cast of the presenter's payload. A wrong type raises
                    // ClassCastException, which the catch below swallows, leaving both panels as
                    // they were.
                    List<UserData.ResultBean> applyResult = (List<UserData.ResultBean>) msg.obj;
                    // Only the first entry's status is checked for null. A null or empty list
                    // shows the apply buttons.
                    if (applyResult != null && !applyResult.isEmpty() && applyResult.get(0).status != null) {
                        // Scans the entries in order, and the first entry whose type matches the
                        // screen decides the panel and ends the loop. Example for "supplier" with
                        // entries [type "1", type "3" status "0"]: the first shows the apply
                        // buttons, the second switches to the status panel with the in-review text
                        // and breaks. With no matching entry the apply buttons stay.
                        for (int i=0;i<applyResult.size();i++)
                        {
                            if (type != null && type.equals("supplier")) {
                                if (applyResult.get(i).type.equals("3")) {
                                    // Status "-2" counts as having no application shown, so the
                                    // apply buttons appear instead of a status panel.
                                    if ("-2".equals(applyResult.get(i).status)) {
                                        llTipsContent.setVisibility(View.GONE);
                                        llApplyContent.setVisibility(View.VISIBLE);
                                        break;
                                    }else{
                                        setTips(applyResult, i);
                                        llTipsContent.setVisibility(View.VISIBLE);
                                        llApplyContent.setVisibility(View.GONE);
                                        break;
                                    }
                                } else{
                                    llTipsContent.setVisibility(View.GONE);
                                    llApplyContent.setVisibility(View.VISIBLE);
                                }
                            } else if (type.equals("purchaser")) {
                                if(applyResult.get(i).type.equals("1")){
                                    if ("-2".equals(applyResult.get(i).status)) {
                                        llTipsContent.setVisibility(View.GONE);
                                        llApplyContent.setVisibility(View.VISIBLE);
                                        break;
                                    }else{
                                        llTipsContent.setVisibility(View.VISIBLE);
                                        llApplyContent.setVisibility(View.GONE);
                                        setTips(applyResult, i);
                                        break;
                                    }
                                }else{
                                    llTipsContent.setVisibility(View.GONE);
                                    llApplyContent.setVisibility(View.VISIBLE);
                                }
                            }


                        }
                    } else {
                        llTipsContent.setVisibility(View.GONE);
                        llApplyContent.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("123", "错误信息: " + e.getMessage().toString());
                }

                setIsEnable(true);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the status panel from entry i. Status "0" shows the in-review image and text, "-1"
     * shows the not-passed image and text and reveals the reapply button, and "1" shows the passed
     * image and text. Any other status leaves the panel's views unchanged.
     */
    private void setTips(List<UserData.ResultBean> applyResult,int i) {
        setIsEnable(false);
        if (applyResult.get(i).status.equals("0")) {
            tvStates.setText("审核中");
            ivDoing.setImageResource(R.drawable.sh_doing);
            tvStatesTips.setText("您提交的申请目前正在审核， 审核时间大概需要3个工作日，请耐心等待");
        } else if (applyResult.get(i).status.equals("-1")) {
            tvStates.setText("很遗憾！审核未通过");
            ivDoing.setImageResource(R.drawable.sh_nopass);
            tvStatesTips.setText("很遗憾的通知您，您提交的申请未提交通过");
            // The reapply button is made visible only here, for a rejected application.
            btnReapply.setVisibility(View.VISIBLE);
        } else if (applyResult.get(i).status.equals("1")) {
            tvStates.setText("恭喜您！审核已通过");
            ivDoing.setImageResource(R.drawable.sh_pass);
            tvStatesTips.setText("恭喜您，您的申请已通过平台审核，现在您拥有在F2B平台上进行商品贸易的资格！");
        }
    }

    private void setIsEnable(boolean enable) {
    }

    /**
     * EventBus delivers posts tagged "PAGE_REFRESH" on the main thread. The view updates that
     * follow the refetch therefore run on the UI thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PAGE_REFRESH")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1887:
                setIsEnable(false);
                // Fetches the applications again. The result replaces the panel through
                // handleMessage just as the first load did.
                getInfo();
                break;
            default:
                break;
        }
    }
}
