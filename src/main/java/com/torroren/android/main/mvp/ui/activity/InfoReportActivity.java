/*
 * Shows a paged list of info reports, each row with its first image, product details and a report
 * button, under pull-to-refresh and load-more. getProductList checks the goods list permission,
 * then asks the presenter for page pageNo of 20 rows. Replies come to handleMessage: code 1 goes
 * to serviceProductSuccess to replace or extend mDatas, and code 2, after upLoadReport, reloads
 * page 1. pageNo is shared paging state: refresh, onResume, upload success and event 1007 reset it
 * to 1, load-more raises it, and an empty later page lowers it again. LoadSir on ll_info_layout
 * shows an empty notice when permission or data is missing.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.db.MyProduct;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.SupplierToMemberPresenter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * ARouter route path, so other screens can open this activity by this string instead of by class.
 */
@Route(path = "/suplier/inforeport/list")
public class InfoReportActivity extends BaseActivity<SupplierToMemberPresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_info_layout)
    LinearLayout ll_info_layout;
    /**
     * Built once in initAdpater over mDatas; mDatas is never reassigned, so the list is updated by
     * changing mDatas and then calling this adapter's notify methods.
     */
    CommonAdapter mSupplierProductAdapter;
    View view;
    Context context;
    TextView mTvEmpty;
    /**
     * Created lazily by initLoading and then kept; it is null until then, which is why
     * serviceProductSuccess checks it before use.
     */
    private LoadService loadOrderService;
    /**
     * One-based number of the page last requested; serviceProductSuccess treats 1 as "replace the
     * rows" and any higher value as "append".
     */
    int pageNo = 1;
    private List<ProductInfoData.InfoReportListData.InfoReportListResult> mDatas = new ArrayList<>();
    private ArrayAdapter<String> testDataAdapter;
    private List<String> testData;
    private PopupWindow typeSelectPopup;
    private ListView mTypeLv;
    private List<String> typeData;
    int report;

    int intoKey = 0;
    private String Keywrods = "";
    private String BtType = "-1";
    private String BtStatus = "-1";

    @Override
    public void showLoading() {
    }

    // 关闭刷新控件
    @Override
    public void hideLoading() {

        // Both animations are ended because the same hide call follows either a pull-to-refresh or
        // a load-more request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    // 消息提示
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Message codes from the presenter: 1 carries a page of list data, 2 means a report upload
     * succeeded. After an upload the list is reloaded from page 1.
     */
    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            case 2:
                AlertHelper.getInstance(context).showCenterToast("上报成功！");
                // Resetting to 1 makes serviceProductSuccess clear the old rows, so every report
                // button is redrawn from fresh data.
                pageNo = 1;
                getProductList();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_info_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        MyProduct myProduct = new MyProduct();
        myProduct.setCurryType(CommDateGlobal.getLoginResultInfo(context).type);
        myProduct.setUserId(CommDateGlobal.getLoginResultInfo(context).id + "");

        // Order matters: LoadSir must be registered and the adapter attached before the first
        // request, because the no-permission path and serviceProductSuccess both use them.
        initLoading();
        initAdpater();
        getProductList();
    }

    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                pageNo = 1;
                Keywrods = "";
                getProductList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // An empty reply for this page is undone in serviceProductSuccess, so pageNo does
                // not run ahead of the data.
                pageNo += 1;
                getProductList();
            }
        });
        llBarMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1300 pairs with the 1300 check in onActivityResult, which reloads
                // the list when the add screen returns that result code.
                Intent intent = new Intent(context, AddInfoReportActivity.class);
                ArtUtils.startActivityResult(InfoReportActivity.this, intent, 1300);
            }
        });

    }


    @Override
    public SupplierToMemberPresenter obtainPresenter() {
        return new SupplierToMemberPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);
        // Each row binds one InfoReportListResult from mDatas; labels and units are joined onto
        // the values, e.g. scale 50 with scale_unit_text "kg" shows 规模：50kg.
        mSupplierProductAdapter = new CommonAdapter<ProductInfoData.InfoReportListData.InfoReportListResult>(context, R.layout.activity_info_report_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductInfoData.InfoReportListData.InfoReportListResult info, int position) {
                Button btn_report = holder.getView(R.id.btn_report);
                holder.setText(R.id.tv_product, info.goods_name + "");
                holder.setText(R.id.tv_info_size, "规模：" + info.scale + info.scale_unit_text);
                holder.setText(R.id.tv_info_remark, info.content);
                holder.setText(R.id.tv_info_type, "品种：" + info.sku_name);
                holder.setText(R.id.tv_info_output, "预计产量：" + info.stock_num + info.unit_text);
                long date = TimeHelper.getStringToDate(info.market_time, "yyyy-MM-dd");
                holder.setText(R.id.tv_info_come, "预计上市：" + TimeHelper.getDateToString(date, "yyyy-MM-dd"));
                RoundImageView imageView = (RoundImageView) holder.getView(R.id.iv_header);
                // The image is loaded only when the list has at least one entry. With no images
                // the recycled view goes back to the layout's placeholder.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size()>0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_advice_02);
                    // Only the first image URL is used; Glide shows the loading drawable until it
                    // arrives and iv_advice_02 if the load fails.
                    Glide.with(InfoReportActivity.this.context).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(imageView);
                } else {
                    // Clearing cancels any Glide load still pending for this recycled view, so an
                    // image meant for an earlier row cannot arrive after the placeholder is set.
                    Glide.with(InfoReportActivity.this.context).clear(imageView);
                    imageView.setImageResource(R.drawable.img_placeholder);
                }
                holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the detail screen with this row's id as a string and type "2";
                        // request code 100 pairs with the 100 check in onActivityResult.
                        Intent intent = new Intent(InfoReportActivity.this, InfoReportDetailActivity.class);
                        intent.putExtra("id", info.id + "");
                        intent.putExtra("type", "2");
                        InfoReportActivity.this.startActivityForResult(intent, 100);
                    }
                });
                // Only is_report equal to "0" counts as not yet reported and gets an enabled
                // orange button; every other value gets a disabled gray 已上报 button. Both branches
                // set text, enabled state, background and color, so a recycled view keeps nothing
                // from its previous row.
                if (info.is_report == "0" || info.is_report.equals("0")) {
                    btn_report.setText("上报");
                    btn_report.setClickable(true);
                    btn_report.setEnabled(true);
                    btn_report.setBackgroundResource(R.drawable.btn_addinfo_orange_selector);
                    btn_report.setTextColor(InfoReportActivity.this.getResources().getColor(R.color.orange_main));
                } else {
                    holder.setText(R.id.btn_report, "已上报");
                    btn_report.setClickable(false);
                    btn_report.setEnabled(false);
                    btn_report.setBackgroundResource(R.drawable.btn_addinfo_gray_selector);
                    btn_report.setTextColor(InfoReportActivity.this.getResources().getColor(R.color.gray));
                }
                // The listener is set on every row, but a disabled button does not deliver clicks,
                // so uploads start only from rows whose is_report is "0".
                holder.getView(R.id.btn_report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InfoReportActivity.this.upLoadReport(info.id);
                    }
                });
            }
        };
        mRvmyProductList.setAdapter(mSupplierProductAdapter);
    }

    /**
     * Sends only the row id; a successful upload comes back as code 2 in handleMessage, which
     * reloads page 1 so the row shows as reported.
     */
    private void upLoadReport(int id) {
        ProductInfoData.UploadInfoReportParam search = new ProductInfoData.UploadInfoReportParam();
        search.id = id;
        mPresenter.upLoadReport(context, Message.obtain(this), search);
    }

    void getProductList() {
        // Without the list permission no request is made; initLoading makes sure LoadSir exists,
        // and the empty notice then carries the permission text instead of the no-data text.
        if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
            initLoading();
            loadOrderService.showCallback(EmptyCallback.class);
        } else {
            ProductInfoData.InfoReportListParam search = new ProductInfoData.InfoReportListParam();
            search.page = pageNo;
            // Page size sent with every request; serviceProductSuccess appends each later page
            // after the rows already held.
            search.limit = 20;
            mPresenter.getInfoReportListResult(context, Message.obtain(this), search);
        }
    }

    /**
     * Registers LoadSir only once, even though getProductList calls this on every request made
     * without permission. Its reload listener shows the loading view and refetches the current
     * pageNo, and the Transport fills the empty view's text.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(ll_info_layout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    // The font tag colors the keyword orange once the string becomes a Spanned
                    // below; without permission the message is swapped for the no-permission one.
                    String red_empty = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        red_empty = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    Spanned spanned;
                    // The two-argument Html.fromHtml exists only from API 24; older devices use
                    // the one-argument form, which parses with the same legacy rules.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(red_empty, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(red_empty);
                    }
                    mTvEmpty.setText(spanned);

                }
            });
        }
    }

    /**
     * Handles a code 1 reply. A null result, null rows or zero rows all count as no data: on page
     * 1 that shows the empty notice, and on later pages it only undoes the load-more increment.
     */
    public void serviceProductSuccess(Object obj) {
        ProductInfoData.InfoReportListData infoReportListData = (ProductInfoData.InfoReportListData) obj;
        if (infoReportListData != null && infoReportListData.data != null && infoReportListData.data.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // The insert position is the old row count; with 20 rows shown and 15 new ones,
            // positions 20 to 34 are announced as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(infoReportListData.data);

            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, infoReportListData.data.size());
            }
        } else {
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1) {
                // Undoes the load-more increment, e.g. an empty page 3 leaves pageNo at 2, so the
                // next load-more requests page 3 again.
                pageNo -= 1;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, replacing any further pages loaded
        // before.
        pageNo = 1;
        getProductList();

        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //4.4以下不使用沉浸式 设置高度为0
            // -1 is MATCH_PARENT width; the top spacer gets zero height below API 19 and the
            // status bar's height from then on, so the content starts below the status bar.
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.getStatusBarHeight(this)));
        }

        ComCheckhelper.closeKeyboard(this);
    }

    /**
     * Event-bus handler run on the main thread for messages posted with this tag; only what 1007
     * is acted on, reloading page 1, and other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1007:
                pageNo = 1;
                getProductList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads when the add screen returns 1300 for request 1300 or the detail screen returns
        // 100 for request 100; any other pair is ignored. The current pageNo is reused here, not
        // reset.
        if (requestCode == 1300 && resultCode == 1300) {
            getProductList();
        }
        if (requestCode == 100 && resultCode == 100) {
            getProductList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields through InfoReportActivity_ViewBinding, searching
        // the window's decor view; a missing id or a wrong view type throws here.
        ButterKnife.bind(this);
    }

}
