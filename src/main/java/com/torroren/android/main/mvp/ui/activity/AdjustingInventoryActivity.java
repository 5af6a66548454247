/*
 * Shows a category list beside a three-column product grid, lets the user pick products, and
 * passes the picked set to the stock in/out screen. initData asks the presenter for categories.
 * The category reply arrives in handleMessage, marks the first category as selected and requests
 * its products, and the product reply fills the grid. The category and product clicks share state:
 * catid chooses which category the next product request loads, and slelectSaveMap holds the picked
 * products by sn across category switches. The stock-in and stock-out buttons pass that map on and
 * then close this screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.WarehousePresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//校正存货
public class AdjustingInventoryActivity extends BaseActivity<WarehousePresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.lv_menu)
    RecyclerView mLvMenu;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_content_view)
    PercentLinearLayout mLlContentView;
    @BindView(R.id.tv_select_count)
    TextView mTvSelectCount;
    @BindView(R.id.bt_stock_out)
    Button mBtStockOut;
    @BindView(R.id.bt_stock_in)
    Button mBtStockIn;

    Context context;
    /**
     * Page sent with product requests and checked by both reply handlers: 1 means a fresh load
     * that replaces the list, and an empty reply on a later page steps it back by one.
     */
    int pageNo=1;
    /**
     * Category id used by the next product request; it is set by the first category reply and by
     * each category tap.
     */
    int catid;

    private List<AddInfoReportData.CategoryResult> mCategoryDatas = new ArrayList<>();
    CommonAdapter mCategoryAdapter;
    private List<AddInfoReportData.ProductListResult.ProductList> mProductDatas = new ArrayList<>();
    CommonAdapter mProductAdapter;

    /**
     * Picked products keyed by sn, so picking the same product again removes it instead of adding
     * a duplicate. Nothing here clears it on a category switch, so picks from several categories
     * add up, and its size is the count shown at the bottom.
     */
    Map<String, AddInfoReportData.ProductListResult.ProductList> slelectSaveMap = new HashMap<>();

    List<AddInfoReportData.ProductListResult.ProductList> slelectMapList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_adjusting_inventory;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // Starts the chain: the category reply selects the first category and then requests that
        // category's products.
        getCategory();
        initCategoryAdpater();
        initProductAdpater();
        // Writes the number of picked products in large red text, e.g. "0 个品种" on opening, since
        // the map starts empty.
        mTvSelectCount.setText(Html.fromHtml("<font color='#FF0000'><big>" + slelectSaveMap.size() + "</big></font>" + " 个品种"));
    }

    private void initProductAdpater() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        mProductAdapter = new CommonAdapter<AddInfoReportData.ProductListResult.ProductList>(context, R.layout.activity_adjut_product_item, mProductDatas) {
            @Override
            protected void convert(ViewHolder holder, AddInfoReportData.ProductListResult.ProductList info, int position) {
                // Each bind sets the cell border from the selection map: transparent when the sn
                // is absent, red when present. A recycled cell therefore shows the right state for
                // its new product.
                if (!slelectSaveMap.containsKey(info.sn)) {
                    holder.getView(R.id.ll_round_parent).setBackgroundResource(R.drawable.btn_transparent_deep_shape);
                } else {
                    holder.getView(R.id.ll_round_parent).setBackgroundResource(R.drawable.btn_red_deep_shape);
                }
                ImageView iv_product = holder.getView(R.id.iv_product);
                holder.setText(R.id.tv_product, info.skuname);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                // Only the first image is loaded; with no images the default picture is shown, so a
                // recycled cell does not keep the previous product's picture.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    Glide.with(context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(info.imgs.get(0))
                            .into(iv_product);
                } else {
                    Glide.with(context).clear(iv_product);
                    iv_product.setImageResource(R.drawable.iv_product_default);
                }
                // Tapping the image toggles the product's sn in the selection map. It then redraws
                // the whole grid so convert reapplies every border from the map, and refreshes the
                // count text.
                holder.getView(R.id.iv_product).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The background set here is replaced when notifyDataSetChanged rebinds
                        // the cell from the map.
                        if (slelectSaveMap.containsKey(info.sn)) {
                            holder.getView(R.id.ll_round_parent).setBackgroundResource(R.drawable.btn_red_deep_shape);
                            slelectSaveMap.remove(info.sn);
                            mProductAdapter.notifyDataSetChanged();
                        } else {
                            holder.getView(R.id.ll_round_parent).setBackgroundResource(R.drawable.btn_transparent_deep_shape);
                            slelectSaveMap.put(info.sn, info);
                            mProductAdapter.notifyDataSetChanged();
                        }
                        mTvSelectCount.setText(Html.fromHtml("<font color='#FF0000'><big>" + slelectSaveMap.size() + "</big></font>" + " 个品种"));
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mProductAdapter);
    }

    private void initCategoryAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvMenu.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mLvMenu.setItemAnimator(new DefaultItemAnimator());
        mLvMenu.setLayoutManager(mLayoutManager);
        mLvMenu.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));
        mLvMenu.setNestedScrollingEnabled(false);
        mCategoryAdapter = new CommonAdapter<AddInfoReportData.CategoryResult>(context, R.layout.activity_select_product_category_item, mCategoryDatas) {
            @Override
            protected void convert(ViewHolder holder, AddInfoReportData.CategoryResult info, int position) {
                TextView tv = holder.getView(R.id.tv_title);
                tv.setText(info.name);
                // Selected row: marker line shown, white background and dark text. Other rows:
                // marker hidden, grey text on a transparent background.
                if (info.isSelect) {
                    holder.getView(R.id.line_v).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_house_top).setBackgroundColor(getResources().getColor(R.color.white));
                    tv.setTextColor(getResources().getColor(R.color.black_value));
                } else {
                    holder.getView(R.id.line_v).setVisibility(View.GONE);
                    tv.setTextColor(getResources().getColor(R.color.c666666));
                    holder.getView(R.id.ll_house_top).setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                holder.getView(R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single selection: clears isSelect on every row in the adapter's list and
                        // then marks the tapped one. catid is updated before getProductList, so
                        // the request loads the tapped category.
                        for (AddInfoReportData.CategoryResult lis : mDatas) {
                            lis.isSelect = false;
                        }
                        catid = info.id;
                        getProductList();
                        info.isSelect = true;
                        mCategoryAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mLvMenu.setAdapter(mCategoryAdapter);
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Both buttons open StockInOrOutActivity with the selection map under "map". "method" is
        // "1" here and "0" for stock out, and finish() removes this screen so Back does not return
        // to it.
        mBtStockIn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, StockInOrOutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", (Serializable) slelectSaveMap);
                bundle.putString("method", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
        mBtStockOut.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, StockInOrOutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", (Serializable) slelectSaveMap);
                bundle.putString("method", "0");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        });
    }

    private void getCategory() {
        AddInfoReportData.CategoryParma parma = new AddInfoReportData.CategoryParma();
        parma.tree = true;
        // Asks for the category tree; the reply comes back through handleMessage as what 2.
        mPresenter.getCategoryList(context, Message.obtain(this), parma);
    }

    private void getProductList() {
        AddInfoReportData.ProductListSearch search = new AddInfoReportData.ProductListSearch();
        // Requests page pageNo of catid's products, 10 per page, with status "1"; the reply comes
        // back as what 1.
        search.page = pageNo;
        search.status = "1";
        // The int id is turned into text by concatenation, e.g. 12 becomes "12".
        search.catid = "" + catid;
        search.limit = 10;
        mPresenter.getProductListByPage(context, Message.obtain(this), search);

    }

    @Override
    public WarehousePresenter obtainPresenter() {
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // what 1 carries the product page and what 2 the category list. Other codes are ignored.
        switch (message.what) {
            case 1://获取商品列表
                serviceProductSuccess(message.obj);
                break;
            case 2://获取商品类型
                serviceCategorySuccess(message.obj);
                break;
            default:
                break;
        }
    }

    private void serviceCategorySuccess(Object obj) {
        // Unchecked cast: a what-2 message must carry a List of CategoryResult in obj, or this
        // throws.
        List<AddInfoReportData.CategoryResult> category = (List<AddInfoReportData.CategoryResult>) obj;
        if (category != null && category.size() > 0) {
            // The first category is marked selected and its products requested, so the grid fills
            // without a tap.
            category.get(0).isSelect = true;
            catid = category.get(0).id;
            getProductList();
            // On page 1 the list is replaced and fully redrawn. On a later page the rows are
            // appended and only the new range is announced, e.g. 20 rows plus 10 new gives
            // notifyItemRangeInserted(20, 10).
            if (pageNo == 1)
                mCategoryDatas.clear();
            int preEndIndex = mCategoryDatas.size();
            mCategoryDatas.addAll(category);
            if (pageNo == 1) {
                mCategoryAdapter.notifyDataSetChanged();
            } else {
                mCategoryAdapter.notifyItemRangeInserted(preEndIndex, category.size());
            }
        } else {
            // An empty reply on a later page steps pageNo back so that page is asked for again; on
            // page 1 the list is left as it was.
            if (pageNo != 1 && pageNo > 1) {
                pageNo = pageNo - 1;
            }
        }
    }

    public void serviceProductSuccess(Object obj) {
        AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult) obj;
        if (info != null && info.data != null && info.data.size() > 0) {
            for (AddInfoReportData.ProductListResult.ProductList lis : info.data) {
                // The isSelected flag is reset on each new product; grid borders are drawn from
                // slelectSaveMap instead.
                lis.isSelected = false;
            }
            if (pageNo == 1)
                mProductDatas.clear();
            int preEndIndex = mProductDatas.size();
            mProductDatas.addAll(info.data);
            if (this.pageNo == 1) {
                mProductAdapter.notifyDataSetChanged();
            } else {
                mProductAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }
        } else {
            // An empty page 1 clears the grid, so a category with no products does not keep
            // showing the previous category's items. An empty later page steps pageNo back.
            if (pageNo == 1) {
                mProductDatas.clear();
                mProductAdapter.notifyDataSetChanged();
            } else if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the top spacer to the status bar height, or 0 below KitKat, so content starts
        // under the status bar; this is redone each time the screen resumes.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }
}
