/*
 * Shows one purchase requirement and lets the user copy its id, cancel it, or open the
 * add-requirement route with it. initData reads the id from the launching Intent and calls
 * getDetail, which asks CommPresenter for the record along with its category and area attributes.
 * handleMessage takes what 1 as that record and passes it to serviceProductSuccess, which fills
 * the bound views. Cancelling goes through a confirm dialog to cancelDemand, and handleMessage
 * takes what 2 as a finished cancel and closes the screen. The context field is only set in
 * initData, and the loading, toast and request calls all pass it.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;
import cn.refactor.lib.colordialog.ColorDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

/**
 * ClassName: RequirementDetailActivity
 * ClassPath: com.torroren.android.main.mvp.ui.activity.RequirementDetailActivity
 * ClassDescription: 需求详情
 */
public class RequirementDetailActivity extends BaseActivity<CommPresenter> implements IView {

    /**
     * Strip at the top that onResume sizes to the status bar height.
     */
    @BindView(R.id.ll_line_top) PercentLinearLayout ll_line;
    @BindView(R.id.ll_barMenu) CustomNavigatorBar llBarMenu;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.bb_bt) PercentLinearLayout bbBt;
    @BindView(R.id.tv_push_bt) Button tvPushBt;
    @BindView(R.id.ll_left) PercentLinearLayout llLeft;
    @BindView(R.id.tv_remark) TextView tvRemark;
    @BindView(R.id.tv_product) TextView tvProduct;
    @BindView(R.id.iv_header) RoundImageView ivHeader;
    @BindView(R.id.tv_quality) TextView tvQuality;
    @BindView(R.id.tv_product_place) TextView tvProductPlace;
    @BindView(R.id.tv_purchase_num) TextView tvPurchaseNum;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.tv_user_mobile) TextView tvUserMobile;
    @BindView(R.id.tv_user_address) TextView tvUserAddress;
    @BindView(R.id.tv_price_num) TextView tvPriceNum;
    @BindView(R.id.tv_create_time) TextView tvCreateTime;
    @BindView(R.id.tv_order_number) TextView tvOrderNumber;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.btn_copy) Button btnCopy;

    /**
     * Filled in each time the copy button is pressed.
     */
    private ClipboardManager             cm;
    private ClipData                     mClipData;
    @BindView(R.id.item_layout) PercentLinearLayout itemLayout;

    /**
     * Set to this activity in initData; AlertHelper, Glide and the presenter calls all receive it,
     * so they rely on initData having run.
     */
    Context context;
    /**
     * Taken from the Intent extra "id"; it keys the detail request, the cancel request and the
     * route opened from the bar's right text.
     */
    String  id;
    /**
     * Read from the Intent extra "type".
     */
    String type;
    @Override public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "请稍等...");
    }

    @Override public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Replies are told apart by what: 1 carries the detail object, 2 means the cancel request
     * finished, so a toast is shown and the screen closes; any other value is ignored.
     */
    @Override public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.serviceProductSuccess(message.obj);
                break;
            case 2:
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Casts the reply to RequireDetailResult and writes it into the views; a null reply leaves the
     * screen unchanged. Each text field goes through ComCheckhelper.isNullOrEmptyToStr before
     * display.
     */
    private void serviceProductSuccess(Object obj) {
        AddInfoReportData.RequireDetailResult info = (AddInfoReportData.RequireDetailResult) obj;
        if (info != null) {
            // Status values -1 and 3 hide the cancel button; for any other status its visibility
            // is left as the layout set it.
            if ("-1".equals(info.status) || "3".equals(info.status)) {
                tvPushBt.setVisibility(View.GONE);
            }
            tvOrderNumber.setText(ComCheckhelper.isNullOrEmptyToStr(info.id));
            tvRemark.setText(ComCheckhelper.isNullOrEmptyToStr(info.content));
            tvProduct.setText(ComCheckhelper.isNullOrEmptyToStr(info.skuname));
            tvUserName.setText(ComCheckhelper.isNullOrEmptyToStr(info.address_name));
            // Price gets a yuan sign prefix, e.g. price 12.5 shows as ￥12.5.
            tvPriceNum.setText("￥" + ComCheckhelper.isNullOrEmptyToStr(info.price));
            tvCreateTime.setText(ComCheckhelper.isNullOrEmptyToStr(info.create_time));
            tvUserMobile.setText(ComCheckhelper.isNullOrEmptyToStr(info.address_mobile));
            tvUserAddress.setText(ComCheckhelper.isNullOrEmptyToStr(info.address_detail));
            // Quantity and unit are joined with no space, so number 20 and unit 斤 show as 20斤.
            tvPurchaseNum.setText(ComCheckhelper.isNullOrEmptyToStr(info.number) + ComCheckhelper.isNullOrEmptyToStr(info.unit));

            //初始化glide配置
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);//加载中显示图片
            requestOptions.error(R.drawable.iv_product_default); //错误显示图片
            // Only the first image is loaded; a null or empty list loads an empty string instead.
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(info.images != null && !info.images.isEmpty() ? info.images.get(0) : "")
                    .into(ivHeader);

            //成色，大小
            if (info.quality != null && !info.quality.isEmpty()) {
                tvQuality.setText(info.quality);
            } else {
                tvQuality.setText("无");
            }
            //产地
            if (info.area_info.merger_name != null && !info.area_info.merger_name.isEmpty()) {
                tvProductPlace.setText(info.area_info.merger_name);
            } else {
                tvProductPlace.setText("不限");
            }
        }
    }

    @Override public int initView(Bundle savedInstanceState) {
        return R.layout.activity_requirment_detail;
    }

    /**
     * context is assigned first because getDetail and the later callbacks pass it on.
     */
    @Override public void initData(Bundle savedInstanceState) {
        this.context = this;
        //初始化状态栏
        ConfigSystemBarUtils.statuInScreen(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        this.getDetail();
    }

    @Override public void initListener() {
        //复制
        btnCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) {
                //获取剪贴板管理器
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                mClipData = ClipData.newPlainText("Label", tvOrderNumber.getText().toString().trim());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                AlertHelper.getInstance(context).showCenterToast("复制成功");
            }
        });

        // Asks for confirmation before cancelling. The button labelled 确定 is wired through the
        // negative listener and calls cancelDemand; the one labelled 取消 only dismisses.
        tvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) {
                ColorDialog dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定取消该需求吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override public void onClick(ColorDialog dialog) {
                        cancelDemand();
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        //返回
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        //编辑文字
        llBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/purchase/add/requirement")
                        .withString("typeValue", "1")
                        .withString("id", id)
                        .navigation();
            }
        });
    }

    /**
     * Requests the detail for id, also asking for category_info and area_info; handleMessage
     * handles the reply as what 1.
     */
    private void getDetail() {
        AddInfoReportData.RequireDetailParma parma = new AddInfoReportData.RequireDetailParma();
        parma.id = this.id;
        parma.attrs = new String[]{"category_info", "area_info"};
        mPresenter.getDetail(context, Message.obtain(this), parma);
    }

    /**
     * Sends only the id; handleMessage treats what 2 as success, which shows a toast and closes
     * the screen.
     */
    private void cancelDemand() {
        AddInfoReportData.RequireDetailParma parma = new AddInfoReportData.RequireDetailParma();
        parma.id = this.id;
        mPresenter.cancelDemand(context, Message.obtain(this), parma);
    }


    @Override public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Resizes the top strip on every resume: zero height below KitKat, the status bar height from
     * KitKat on.
     */
    @Override public void onResume() {
        super.onResume();
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }
}
