/*
 * Shows a paged list of market quotations of one type, ten rows a page, filtered by an optional
 * city and an optional product name, and lets the user follow a row. initData builds the adapter
 * and sends the first request, and the presenter's replies come back through handleMessage: what 1
 * fills the list and what 3 reports a follow. The fields pageNo, areaId and productName hold the
 * query state that getMarketQuotationList reads on every request. reload and the filter handlers
 * change that state and always restart at page 1, so the reply replaces the list instead of adding
 * to it.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 行情报价: the market quotations of the given "type" (RegulatorPresenter.getMarketQuotationList),
 * ten a page with pull to refresh and load more, filtered by city (province then city from the
 * local area table) and by product name; each row shows place, name, price and the change against
 * the previous price, and can be followed.
 */
@Route(path = "/comment/marketquotation/page")
public class MarketQuotationActivity extends BaseActivity<RegulatorPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_city_cancel)
    ImageView iv_city_cancel;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.tv_pinlei)
    TextView tv_pinlei;
    @BindView(R.id.iv_pinlei_cancel)
    ImageView iv_pinlei_cancel;
    @BindView(R.id.ll_pinlei)
    LinearLayout ll_pinlei;
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;
    @BindView(R.id.rl_top_title_view)
    LinearLayout rl_top_title_view;
    @BindView(R.id.rv_market_type)
    RecyclerView mRvMarketType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    Context context;
    int type;
    /**
     * One-based page number. Page 1 replaces mDatas and any later page is appended to it.
     */
    int pageNo = 1;
    /**
     * Null means no city filter. Otherwise it holds the area id of the chosen city as text.
     */
    String areaId;
    /**
     * Null means no product-name filter. A blank entry in the dialog is stored as null, never as
     * an empty string.
     */
    String productName;

    /**
     * The adapter's own backing list. It is cleared and filled in place and never replaced, so the
     * adapter keeps seeing the same list.
     */
    private final List<AddInfoReportData.MarketSituationType1Result.MarketSituationType> mDatas = new ArrayList<>();
    private CommonAdapter<AddInfoReportData.MarketSituationType1Result.MarketSituationType> mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_market_quotation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // Falls back to type 1 when the intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 1);
        // The adapter must exist before the first reply arrives, because serviceQuotationSuccess
        // calls notifyDataSetChanged on it.
        initAdapter();
        showFilters();
        getMarketQuotationList();
    }

    private void initAdapter() {
        mRvMarketType.setItemAnimator(new DefaultItemAnimator());
        mRvMarketType.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CommonAdapter<AddInfoReportData.MarketSituationType1Result.MarketSituationType>(context,
                R.layout.layout_market_situation_product_item, mDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, final AddInfoReportData.MarketSituationType1Result.MarketSituationType info, int position) {
                // change never throws, since it falls back to "0.00", so the BigDecimal parse on
                // the next line always succeeds. For example, quot "12.5" and old "10" give "2.50"
                // with signum 1, and the row is coloured green. A fall is coloured red and no
                // change black.
                String change = change(info.quot, info.old);
                int sign = new BigDecimal(change).signum();
                if (sign > 0) {
                    viewHolder.setTextColor(R.id.tv_up_or_down, getResources().getColor(R.color.green_light));
                } else if (sign < 0) {
                    viewHolder.setTextColor(R.id.tv_up_or_down, getResources().getColor(R.color.red_text));
                } else {
                    viewHolder.setTextColor(R.id.tv_up_or_down, getResources().getColor(R.color.black_value));
                }
                viewHolder.setText(R.id.tv_product_place, info.district);
                viewHolder.setText(R.id.tv_product_name, info.name);
                viewHolder.setText(R.id.tv_price, info.quot);
                viewHolder.setText(R.id.tv_up_or_down, change);
                View follow = viewHolder.getView(R.id.tv_follow);
                // Only is_follow equal to 1 counts as followed. A followed row shows "-已关注" and
                // its button is disabled, so a row can't be followed twice from the list.
                boolean followed = info.is_follow == 1;
                viewHolder.setText(R.id.tv_follow, followed ? "-已关注" : "+关注");
                follow.setEnabled(!followed);
                follow.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        followQuotation(info);
                    }
                });
            }
        };
        mRvMarketType.setAdapter(mAdapter);
    }

    /**
     * Price minus previous price, two decimals ("0.00" when either is not a number).
     */
    private static String change(String quot, String old) {
        // Rounds half up to two places. For example, "3" minus "3.456" is -0.456, which becomes
        // "-0.46". A null or non-numeric price makes the BigDecimal constructor throw a runtime
        // exception, which is caught below.
        try {
            return new BigDecimal(quot).subtract(new BigDecimal(old)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    private void getMarketQuotationList() {
        AddInfoReportData.MarketQuotationParma parma = new AddInfoReportData.MarketQuotationParma();
        parma.type = String.valueOf(type);
        parma.area_id = areaId;
        parma.name = productName;
        parma.page = pageNo;
        // Fixed page size. The load-more handler and the empty-page check in
        // serviceQuotationSuccess both step pageNo by one page of this size.
        parma.limit = 10;
        // The reply does not come back from this call. It arrives later in handleMessage with what
        // 1.
        mPresenter.getMarketQuotationList(context, Message.obtain(this), parma);
    }

    /**
     * The row whose follow request was sent last. A success reply marks this row, so if two rows
     * are clicked before the first reply comes back, the later row is the one marked.
     */
    AddInfoReportData.MarketSituationType1Result.MarketSituationType followed;

    private void followQuotation(AddInfoReportData.MarketSituationType1Result.MarketSituationType info) {
        followed = info;
        AddInfoReportData.DisasterReportHistoryDetailParma parma = new AddInfoReportData.DisasterReportHistoryDetailParma();
        // Only the quotation id is sent, carried in this parameter object.
        parma.id = info.id;
        mPresenter.followMarketSituation(context, Message.obtain(this), parma);
    }

    private void showFilters() {
        // When a city is set, tv_city is left alone because chooseCity has already written the
        // city name into it. Only the cleared state resets the label to "城市".
        iv_city_cancel.setVisibility(areaId == null ? View.GONE : View.VISIBLE);
        if (areaId == null) {
            tv_city.setText("城市");
        }
        iv_pinlei_cancel.setVisibility(productName == null ? View.GONE : View.VISIBLE);
        tv_pinlei.setText(productName == null ? "品类" : productName);
    }

    private void reload() {
        // Going back to page 1 makes the next reply replace the list instead of appending to the
        // old, differently filtered rows.
        pageNo = 1;
        showFilters();
        getMarketQuotationList();
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh keeps the current filters and only goes back to the first page.
                pageNo = 1;
                getMarketQuotationList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page moves forward before the request is sent. If the page comes back empty,
                // serviceQuotationSuccess steps it back.
                pageNo += 1;
                getMarketQuotationList();
            }
        });
        ll_city.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                chooseProvince();
            }
        });
        iv_city_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clears the city filter. reload then resets the label and hides this cancel icon.
                areaId = null;
                reload();
            }
        });
        ll_pinlei.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                inputProductName();
            }
        });
        iv_pinlei_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                productName = null;
                reload();
            }
        });
    }

    private void chooseProvince() {
        // Loads the level "1" entries of the local area table. names builds the dialog items from
        // this same list, so the index the dialog returns lines up with it.
        final List<SysAddress> provinces = SysAddressHelper.getAddressList("1");
        new AlertDialog.Builder(this).setTitle("选择省份")
                .setItems(names(provinces), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chooseCity(provinces.get(which));
                    }
                }).show();
    }

    private void chooseCity(SysAddress province) {
        // Loads the level "2" children of the chosen province.
        final List<SysAddress> cities = SysAddressHelper.getChildAddressList(province.getAreaid() + "", "2");
        new AlertDialog.Builder(this).setTitle(province.getName())
                .setItems(names(cities), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // areaId is set before reload so that the new request already carries the
                        // city. The label is set here because showFilters only writes it when no
                        // city is chosen.
                        areaId = String.valueOf(cities.get(which).getAreaid());
                        tv_city.setText(cities.get(which).getName());
                        reload();
                    }
                }).show();
    }

    private static String[] names(List<SysAddress> list) {
        // A null list gives an empty array, so the dialog opens with no items instead of failing.
        String[] names = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        return names;
    }

    private void inputProductName() {
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("输入品类名称");
        // Pre-fills the current filter so the user can edit it.
        if (productName != null) {
            input.setText(productName);
        }
        new AlertDialog.Builder(this).setTitle("品类").setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        // The text is trimmed, and an entry that is empty after trimming clears
                        // the filter.
                        productName = text.isEmpty() ? null : text;
                        reload();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more indicator, because either one may have started
        // the request. The null check covers a layout that is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // What 1 carries one page of quotations.
                serviceQuotationSuccess((List<AddInfoReportData.MarketSituationType1Result.MarketSituationType>) message.obj);
                break;
            case 3:
                AddInfoReportData.CancelFollowResult result = (AddInfoReportData.CancelFollowResult) message.obj;
                // The follow counts as done only when isSuccess is the text "1". Any other reply
                // leaves the row unchanged and shows no toast.
                if (result != null && "1".equals(result.isSuccess)) {
                    if (followed != null) {
                        // The row is updated locally, so its button switches to followed without
                        // reloading the list.
                        followed.is_follow = 1;
                        mAdapter.notifyDataSetChanged();
                    }
                    AlertHelper.getInstance(context).showCenterToast("关注成功！");
                }
                break;
            default:
                break;
        }
    }

    private void serviceQuotationSuccess(List<AddInfoReportData.MarketSituationType1Result.MarketSituationType> data) {
        // The update time is the device's clock when the reply arrives, not a time sent by the
        // server.
        tv_update_time.setText("更新时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        // Page 1 clears the list first, so a refresh or a filter change shows only the new rows.
        if (pageNo == 1) {
            mDatas.clear();
        }
        if (data != null && !data.isEmpty()) {
            mDatas.addAll(data);
        } else if (pageNo > 1) {
            // Nothing more: the next load-more asks for the same page again.
            pageNo--;
            // Shown when load-more goes past the last page.
            AlertHelper.getInstance(context).showCenterToast("没有更多了");
        } else {
            // Page 1 came back empty, so the list, already cleared above, stays empty.
            AlertHelper.getInstance(context).showCenterToast("暂无行情报价");
        }
        // The adapter is notified in every case, so even a list cleared by an empty page 1 is
        // redrawn.
        mAdapter.notifyDataSetChanged();
    }
}
