/*
 * Shows a warehouse screen for one product at a time: stock figures, a line chart and a paged
 * stock log, plus a popup list of products to choose from. initData sets up the popup, fills the
 * chart and asks the presenter for the first product page. Each request passes
 * Message.obtain(this), and handleMessage sorts the replies by their what code into the three
 * reply handlers. The first product page picks the current product, whose sn and unit (skusn,
 * unit) then drive the stock-figure, trend-line and stock-log requests. Two page counters are
 * kept: pageNo for products and logPageNo for the log, both moved by refresh, load-more and
 * product selection.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData.AvailableNumberResult;
import com.torroren.android.main.mvp.entity.AddInfoReportData.CreateOrderParma;
import com.torroren.android.main.mvp.entity.AddInfoReportData.ProductListResult;
import com.torroren.android.main.mvp.entity.AddInfoReportData.ProductListResult.ProductList;
import com.torroren.android.main.mvp.entity.AddInfoReportData.ProductListSearch;
import com.torroren.android.main.mvp.entity.AddInfoReportData.StockLogListParma;
import com.torroren.android.main.mvp.entity.AddInfoReportData.StockLogListResult.StockLogList;
import com.torroren.android.main.mvp.presenter.WarehousePresenter;
import com.torroren.android.main.widget.popup.EasyPopup;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/wholesale/warehouse/main")
public class WarehouseMainActivity extends BaseActivity<WarehousePresenter> implements IView {
    /**
     * Set in initData before any request or AlertHelper call, since every one of them is passed
     * this field.
     */
    Context context;
    /**
     * Page of the product list to request next; starts at 1, goes up on load-more and is stepped
     * back when a later page comes back empty.
     */
    int pageNo = 1;
    /**
     * Page of the stock log for the current product; reset to 1 whenever the product changes and
     * kept apart from pageNo.
     */
    int logPageNo = 1;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_available_number)
    TextView mTvAvailableNumber;
    @BindView(R.id.tv_pre_production_number)
    TextView mTvPreProductionNumber;
    @BindView(R.id.tv_increase_number)
    TextView mTvIncreaseNumber;
    @BindView(R.id.tv_sales_volume)
    TextView mTvSalesVolume;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mRvWarehouseProduct)
    RecyclerView mMRvWarehouseProduct;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.iv_arrow_d0)
    ImageView mIvArrowD0;
    @BindView(R.id.rl_select_time)
    LinearLayout mRlSelectTime;
    @BindView(R.id.lc_warehouse)
    LineChartView mLcWarehouse;
    @BindView(R.id.rl_left_view)
    PercentRelativeLayout mRlLeftView;
    @BindView(R.id.rl_center_view)
    PercentRelativeLayout mRlCenterView;
    @BindView(R.id.ll_item_layout)
    PercentLinearLayout mLlItemLayout;
    @BindView(R.id.tv_increase_production)
    TextView mTvIncreaseProduction;
    @BindView(R.id.tv_available_number_text)
    TextView mTvAvailableNumberText;
    @BindView(R.id.tv_pre_production)
    TextView mTvPreProduction;
    @BindView(R.id.tv_sales_volume_text)
    TextView mTvSalesVolumeText;
    @BindView(R.id.tv_amount_text)
    TextView mTvAmountText;
    @BindView(R.id.ll_top_one)
    PercentLinearLayout mLlTopOne;
    /**
     * sn and unit text of the selected product; skusn is sent with each stock request and unit is
     * added to every log row's quantity.
     */
    String skusn, unit;
    CommonAdapter mSupplierProductAdapter;
    private List<StockLogList> mStockLogDatas = new ArrayList<>();
    private EasyPopup mProductSelectPop;
    CommonAdapter mProductAdapter;
    RecyclerView mRvProduct;
    private List<ProductList> mProductDatas = new ArrayList<>();
    /**
     * Last stock-figures reply; kept as a field, though only serviceAvailableNumberSuccess reads
     * it.
     */
    AvailableNumberResult availableInfo;
    String[] date = {"", "", "", "", "", "", "", "", "", ""};
    int[] score = {90, 62, 90, 43, 110, 74, 42, 108, 79, 120};

    @Override
    public void showLoading() {
        // AlertHelper is fetched with context, so this needs initData to have run first.
        AlertHelper.getInstance(context).showLoading(this, "请稍等...");

    }

    @Override
    public void hideLoading() {
        // Both the refresh and the load-more spinners are stopped whichever one started the
        // request; the null check covers calls made before the views are bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {

        // The what code picks the handler, and each handler casts message.obj to its own reply
        // type: 1 for the product page, 2 for the stock log, 3 for the stock figures. Other codes
        // are ignored.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            case 2:
                serviceStockLogSuccess(message.obj);
                break;
            case 3:
                serviceAvailableNumberSuccess(message.obj);
                break;
            default:
                break;
        }

    }

    /**
     * Puts the five stock numbers into their views and adds the reply's unit to each caption, so
     * every label shows the same unit; a null reply leaves the old values on screen.
     */
    private void serviceAvailableNumberSuccess(Object obj) {
        availableInfo = (AvailableNumberResult) obj;
        if (availableInfo != null) {
            mTvAvailableNumber.setText(availableInfo.available_stock);
            mTvPreProductionNumber.setText(availableInfo.stock_num);
            mTvIncreaseNumber.setText(availableInfo.new_number);
            mTvSalesVolume.setText(availableInfo.sell_number);
            mTvOrderAmount.setText(availableInfo.loss_number);
            mTvAvailableNumberText.setText("可用库存(" + availableInfo.unit_text + ")");
            mTvPreProduction.setText("预估产量(" + availableInfo.unit_text + ")");
            mTvIncreaseProduction.setText("新增产量(" + availableInfo.unit_text + ")");
            mTvSalesVolumeText.setText("销售量(" + availableInfo.unit_text + ")");
            mTvAmountText.setText("报损量(" + availableInfo.unit_text + ")");
        }
    }

    /**
     * Replies are page-based. On page 1 the list is replaced and the adapter is fully refreshed.
     * On later pages the rows are appended and only the new range is announced. An empty later
     * page steps logPageNo back, so the next load-more asks for the same page again.
     */
    private void serviceStockLogSuccess(Object obj) {
        List<StockLogList> info = (List<StockLogList>) obj;
        if (info != null && info.size() > 0) {
            if (logPageNo == 1) {
                mStockLogDatas.clear();
            }
            // Noted before the append so that the inserted range begins at the old end; for
            // example, with 10 rows shown and a second page of 10, rows 10 to 19 are announced.
            int preEndIndex = mStockLogDatas.size();
            mStockLogDatas.addAll(info);
            if (logPageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.size());
            }
        } else {
            // An empty first page clears the log, so a product with no log shows no rows from the
            // product chosen before it.
            if (logPageNo == 1) {
                mStockLogDatas.clear();
                mSupplierProductAdapter.notifyDataSetChanged();
            } else if (logPageNo > 1) {
                // Stepping back means the next load-more, which runs logPageNo++ in
                // serviceProductSuccess, asks for this page again instead of skipping it.
                logPageNo--;
            }
        }
    }

    /**
     * On the first page, the first product of the reply becomes the current one. Its sn and unit
     * then drive the stock figures, the trend line and the stock log. Later pages keep the current
     * selection and load the next page of its stock log.
     */
    public void serviceProductSuccess(Object obj) {
        ProductListResult info = (ProductListResult) obj;
        if (info != null && info.data != null && info.data.size() > 0) {
            // Only the first page changes the selection, so new products arriving through
            // load-more never replace the product the user is looking at.
            if (pageNo == 1) {
                mTvProduct.setText(info.data.get(0).skuname);
                skusn = info.data.get(0).sn;
                unit = info.data.get(0).unit_text;
                getAvailableNumber();
                getStockTrendLine();
                mProductDatas.clear();
                // Reset before getStockLogList below, because that request reads logPageNo.
                logPageNo = 1;
            } else {
                // With load-more on product page 2, logPageNo goes from 1 to 2 and log page 2 of
                // the current product is requested.
                logPageNo++;
            }
            int preEndIndex = mProductDatas.size();
            mProductDatas.addAll(info.data);
            // The log request uses its own page counter, which restarts on the first product page
            // and moves on by one with each later product page.
            getStockLogList();
            if (pageNo == 1) {
                mProductAdapter.notifyDataSetChanged();
            } else {
                mProductAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }
        } else {
            if (pageNo == 1) {
                // An empty first page leaves the list, the selection and the figures as they were
                // and only shows a toast.
                AlertHelper.getInstance(context).showCenterToast("暂无数据");
            } else if (pageNo > 1) {
                // Undoes the pageNo++ from load-more, so the next load-more asks for the same page
                // again.
                pageNo--;
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_warehouse_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned first because the popup, the chart and the first request all rely on context.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        mLcWarehouse.setOnValueTouchListener(new ValueTouchListener());
        initPop();
        // The labels and points must be in their lists before initLineChart, which hands those
        // same lists to the Axis and the Line.
        getAxisXLables();
        getAxisPoints();
        initLineChart();
        getWarehouseProductList();


        initAdpater();
        initProductAdpater();

    }

    /**
     * The popup has to be built before initProductAdpater, which sets a layout manager and adapter
     * on mRvProduct, the list taken from the popup's content.
     */
    void initPop() {
        mProductSelectPop = new EasyPopup(this)
                .setContentView(R.layout.layout_select_product_pop)
                .setAnimationStyle(R.style.QQPopAnim)
                //点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                //背景昏暗程度
                .setDimValue(0.4f)
                .createPopup();

        mRvProduct = (RecyclerView) mProductSelectPop.getView(R.id.rv_product);
    }
    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mLlBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ArtUtils.startActivity(AdjustingInventoryActivity.class);
            }
        });
        // Opens the product popup next to the product selector; picking a row there is handled in
        // initProductAdpater.
        mRlSelectTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mProductSelectPop.showAtAnchorView(mRlSelectTime, 2, 4, -10, 0);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to product page 1, so the reply selects the first product
                // again and restarts its log at page 1.
                pageNo = 1;
                getWarehouseProductList();
                // Sent with the skusn chosen now; the page-1 product reply sends this request
                // again for the product it selects.
                getAvailableNumber();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // If this page comes back empty, serviceProductSuccess lowers pageNo again.
                pageNo++;
                getWarehouseProductList();
                getAvailableNumber();
            }
        });
    }
    @Override
    public WarehousePresenter obtainPresenter() {
        // The presenter is built from the app component held by this activity's context.
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * X 轴的显示
     */
    private void getAxisXLables() {
        // Adds 99 x-axis entries, one for each x from 0 to 98, all with empty labels.
        for (int i = 0; i < 99; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(""));
        }
    }

    /**
     * 图表的每个点的显示
     */
    private void getAxisPoints() {

        for (int i = 0; i < 99; i++) {
            // Math.random() is in [0, 1), so each point's y is a whole number from 0 to 99; for
            // example, 0.734 gives 73.
            int randomnum = (int) (Math.random() * (100));
            mPointValues.add(new PointValue(i, randomnum));
        }
    }
    /**
     * Sets up the popup's product list. Tapping a name makes it the current product, asks again
     * for its stock figures and trend line, restarts its log at page 1 and closes the popup.
     */
    void initProductAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProduct.setLayoutManager(mLayoutManager);
        mRvProduct.setNestedScrollingEnabled(false);
        mProductAdapter =
                new CommonAdapter<ProductList>(this, R.layout.activity_ware_house_product_item, mProductDatas) {
                    @Override
                    protected void convert(ViewHolder holder, final ProductList info, int position) {
                        holder.setText(R.id.tv_product_name, info.skuname);
                        holder.getView(R.id.tv_product_name).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                mTvProduct.setText(info.skuname);
                                skusn = info.sn;
                                unit = info.unit_text;
                                getAvailableNumber();
                                getStockTrendLine();
                                // Reset before getStockLogList, which reads logPageNo, so the new
                                // product's log starts at page 1 and page 1 replaces the old rows.
                                logPageNo = 1;
                                getStockLogList();
                                getAxisXLables();
                                getAxisPoints();
                                mProductSelectPop.dismiss();

                            }
                        });
                    }
                };
        mRvProduct.setAdapter(mProductAdapter);
    }
    /**
     * Sets up the stock log list on the main screen; its rows come from mStockLogDatas, which
     * serviceStockLogSuccess fills.
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvWarehouseProduct.setItemAnimator(new DefaultItemAnimator());
        mMRvWarehouseProduct.setLayoutManager(mLayoutManager);
        mMRvWarehouseProduct.setNestedScrollingEnabled(false);
        mSupplierProductAdapter =
                new CommonAdapter<StockLogList>(this, R.layout.activity_ware_house_item, mStockLogDatas) {
                    @Override
                    protected void convert(ViewHolder holder, StockLogList info, int position) {
                        TextView tv_quantity = holder.getView(R.id.tv_quantity);
                        String upOrDown = "";
                        // Stock types 1, 4, 8 and 9 count as increases, shown in green with "+";
                        // every other type is shown in red with "-".
                        if (info.stock_type == 1 || info.stock_type == 4 || info.stock_type == 8 || info.stock_type == 9) {
                            tv_quantity.setTextColor(getResources().getColor(R.color.green_light));
                            upOrDown = "+";
                        } else {
                            tv_quantity.setTextColor(getResources().getColor(R.color.red_text));
                            upOrDown = "-";
                        }
                        holder.setText(R.id.tv_increase_or_decrease, info.stock_type_text);
                        holder.setText(R.id.tv_item_time, info.create_time);
                        // The unit is the selected product's unit from the activity, not a field
                        // of the row; for example, number 5 with unit "kg" on a type-4 row shows
                        // "+5kg".
                        holder.setText(R.id.tv_quantity, upOrDown + info.number +unit );
                    }
                };
        mMRvWarehouseProduct.setAdapter(mSupplierProductAdapter);
    }
    /**
     * 图表的数据
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    private void initLineChart() {

        // A single smooth, filled line with value labels on and the point markers turned off.
        Line line = new Line(mPointValues).setColor(Color.parseColor("#00bd78"));  //折线的颜色
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setHasLabels(true);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(false);//是否显示圆点
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(true);  //X坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        axisX.setMaxLabelChars(8); //X轴标签最多字符数
        // The x-axis uses the 99 label entries from getAxisXLables.
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        Axis axisY = new Axis();  //Y轴
        axisY.setName("");//y轴标注
        axisY.setTextSize(10);//设置字体大小
        axisY.setValues(mAxisXValues);
        data.setAxisYLeft(axisY);

        //设置行为属性，支持缩放、滑动以及平移
        mLcWarehouse.setInteractive(true);
        // Zoom is only horizontal and capped at 2x, and the chart gets horizontal scrolling inside
        // its scrolling container.
        mLcWarehouse.setZoomType(ZoomType.HORIZONTAL);
        mLcWarehouse.setMaxZoom((float) 2);//最大放大比例
        mLcWarehouse.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        mLcWarehouse.setLineChartData(data);
        mLcWarehouse.setVisibility(View.VISIBLE);

        //当前可见区域只显示X轴 0 到 7 的范围
        Viewport v = new Viewport(mLcWarehouse.getMaximumViewport());
        v.left = 0;
        v.right = 7;
        mLcWarehouse.setCurrentViewport(v);


    }

    /**
     * 点击事件回调
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {
        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            // Shows the tapped point's value in a short toast; nothing else responds to a
            // selection.
            Toast.makeText(WarehouseMainActivity.this, "Selected: " + value, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }
    }
    /**
     * Asks for product page pageNo at 10 items per page with status "1"; the reply comes back
     * through handleMessage.
     */
    private void getWarehouseProductList() {
        ProductListSearch search = new ProductListSearch();
        search.page = pageNo;
        search.status = "1";
        search.limit = 10;
        mPresenter.getProductListByPage(context, Message.obtain(this), search);
    }
    /**
     * The log page is taken from logPageNo, a counter kept for the log list.
     */
    private void getStockLogList() {
        // Asks for 10 log rows of the current product at page logPageNo; skusn must already be set
        // by a product reply or a popup tap.
        StockLogListParma search = new StockLogListParma();
        search.skusn = skusn;
        search.page = logPageNo;
        search.limit = 10;
        mPresenter.getStockLogList(context, Message.obtain(this), search);
    }
    /**
     * Asks for the stock figures of skusn; the only field set on the parameter object is the sn.
     */
    private void getAvailableNumber() {
        CreateOrderParma parma = new CreateOrderParma();
        parma.skusn = skusn;
        mPresenter.getAvailableNumber(context, Message.obtain(this), parma);
    }
    /**
     * Asks for the trend line of skusn, using the same parameter type as the stock-figures
     * request.
     */
    private void getStockTrendLine() {
        CreateOrderParma parma = new CreateOrderParma();
        parma.skusn = skusn;
        mPresenter.getStockTrendLine(context, Message.obtain(this), parma);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with statuInScreen in initData, the top strip is sized to the status bar height
        // so content starts below the bar; before KitKat the strip has zero height.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }
        // Closes any soft keyboard left open when the screen comes back.
        ComCheckhelper.closeKeyboard(this);
    }

    //刷新列表数据
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT")
    public void onReceive(android.os.Message message) {
        // Both 1010 and 1060 reload the product list from page 1.
        switch (message.what) {
            case 1010:
                pageNo = 1;
                getWarehouseProductList();
                break;
            case 1060:
                pageNo = 1;
                getWarehouseProductList();
                break;
            default:
                break;
        }

    }
}
