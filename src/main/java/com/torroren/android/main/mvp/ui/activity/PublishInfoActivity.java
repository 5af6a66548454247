/*
 * Runs a form for publishing an information item with a title, a type and details. Tapping the
 * type row rebuilds a one-level picker over four fixed CardBean options. Choosing an option writes
 * its label into the type text and its numeric id, as a string, into infoType. Submitting checks
 * the title, then the type, then the details, in that order. If all pass, it wraps them in
 * AddInfoReportData.PublishInfoParma and hands them to RegulatorPresenter.publishInfo.
 * handleMessage treats a message with what value 1 as success: it shows a toast and closes the
 * screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.CardBean;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;

import java.util.ArrayList;

/**
 * 发布信息
 */

public class PublishInfoActivity extends BaseActivity<RegulatorPresenter> implements IView {

    /**
     * Set in initData and used for every AlertHelper toast, so toasts need initData to have run
     * first.
     */
    Context context;

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_info_title)
    EditText mTvInfoTitle;
    @BindView(R.id.tv_info_type)
    TextView mTvInfoType;
    @BindView(R.id.ll_tv_select_type)
    LinearLayout mLlTvSelectType;
    @BindView(R.id.tv_detail)
    EditText mTvDetail;
    @BindView(R.id.tv_push_bt)
    Button mTvPushBt;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * Replaced with a new picker on each tap of the type row; the submit and cancel buttons inside
     * its custom layout read this field when clicked.
     */
    private OptionsPickerView pvInfoTypeOptions;
    /**
     * Backs the picker, and the selected index is read back from this list. It is cleared before
     * refilling, so it always holds exactly the four options however often the picker opens.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Holds the chosen type id as text, for example "3" after picking 市场. It stays null until a
     * selection is made, and submit refuses to publish while it is null.
     */
    String infoType;

    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // The strip gets zero height below KITKAT and the status bar's height from KITKAT on; -1
        // is MATCH_PARENT, so the width fills the parent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.getStatusBarHeight(this)));
        }

        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Any message routed to this view is shown as a centered toast.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only a what value of 1 is handled; any other value is ignored and the form stays open.
        switch (message.what) {
            case 1:
                AlertHelper.getInstance(context).showCenterToast("发布成功");
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_publish_info_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(PublishInfoActivity.this);
    }

    @Override
    public void initListener() {
        //返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mLlTvSelectType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //弹出信息类型
                cardItem.clear();
                cardItem.add(new CardBean(1, "通知"));
                cardItem.add(new CardBean(2, "生产"));
                cardItem.add(new CardBean(3, "市场"));
                cardItem.add(new CardBean(4, "服务"));
                // The picker must be built before show, because pvInfoTypeOptions is null until
                // the first initInfoOptionPicker call.
                initInfoOptionPicker();
                pvInfoTypeOptions.show();
            }
        });

        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //提交给服务器
                if (mTvInfoTitle.getText().toString().isEmpty() || mTvInfoTitle.getText().toString().equals("")) {
                    AlertHelper.getInstance(context).showCenterToast("请填写信息标题");
                } else if (infoType == null) {
                    AlertHelper.getInstance(context).showCenterToast("请选择信息类型");
                } else if (mTvDetail.getText().toString().isEmpty() || mTvDetail.getText().toString().equals("")) {   //判断提交内容不为空
                    AlertHelper.getInstance(context).showCenterToast("请填写信息详情");
                } else {
                    // Reached only when the title is non-empty, a type is chosen and the details
                    // are non-empty.
                    publishInfo();
                }
            }
        });
    }

    private void publishInfo() {
        AddInfoReportData.PublishInfoParma infoParma = new AddInfoReportData.PublishInfoParma();
        AddInfoReportData.PublishInfoParma.ParamsBean parma = new AddInfoReportData.PublishInfoParma.ParamsBean();

        parma.title = mTvInfoTitle.getText().toString();
        parma.type = infoType;
        parma.content = mTvDetail.getText().toString();

        // The three values travel nested in a params bean inside the wrapper object.
        infoParma.params = parma;

        // The screen stays open after this call; it closes only once handleMessage receives what
        // value 1.
        mPresenter.publishInfo(context, Message.obtain(this), infoParma);
    }

    /**
     * 信息类型
     */
    private void initInfoOptionPicker() {// 条件选择器初始化
        pvInfoTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
//返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                mTvInfoType.setText(tx);
                // Appending "" turns the int id into a string, so id 2 becomes "2".
                infoType = cardItem.get(options1).getId() + "";
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        // The layout's search header is hidden, leaving only the finish and cancel
                        // controls.
                        rl_search_header.setVisibility(View.GONE);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current selection to onOptionsSelect
                                // before closing. Cancel only dismisses, so infoType and the label
                                // keep whatever they held before.
                                pvInfoTypeOptions.returnData();
                                pvInfoTypeOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvInfoTypeOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2)
                .setSelectOptions(0)
                .build();
        // Binds the picker to cardItem after build, so the four options just added are the ones
        // shown.
        pvInfoTypeOptions.setPicker(cardItem);
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
