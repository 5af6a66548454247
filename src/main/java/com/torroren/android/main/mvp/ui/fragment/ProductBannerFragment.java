/*
 * Shows a horizontal strip of supplier products for one category type. initData reads the
 * arguments and screen size, then registers a LoadSir state layer over the refresh layout, builds
 * the adapter and requests the first page. The presenter replies through handleMessage with code
 * 1, which hands the result to serviceProductSuccess. That method fills mDatas and refreshes the
 * adapter, or switches to the empty state. If the goods permission is missing, getProductList
 * skips the request and shows the empty state with a permission message. pageNo is shared between
 * the request and the result handling, and tapping a card opens the product detail screen.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/********************************************************
 * 描述 : 供货商banner展的现产品
 ********************************************************/
public class ProductBannerFragment extends BaseFragment<ProductMenuPresenter> implements IView {
    Context context;
    View view;
    /**
     * The page number sent with each request, starting at 1. serviceProductSuccess uses it to
     * choose between replacing and appending rows, and steps it back when a later page comes back
     * empty.
     */
    int pageNo = 1;
    TextView mTvEmpty;
    WindowManager wm;
    /**
     * Display size in pixels, captured in initData. width sets each card to about a third of the
     * screen.
     */
    int width, height;
    /**
     * type is sent as the catid of the product request.
     */
    String type, category;
    @BindView(R.id.rv_product)
    RecyclerView mRvmyProductList;
    /**
     * Created lazily by initLoading and wraps mRefreshLayout with loading, empty and success
     * states.
     */
    private LoadService loadOrderService;
    CommonAdapter mSupplierProductAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Passed to the adapter when it is built. serviceProductSuccess changes this same list in
     * place and then notifies the adapter, so the list must not be replaced by a new instance.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();

    /**
     * Both strings are stored in the argument Bundle and read back in initData.
     */
    public static ProductBannerFragment getInstance(String type, String category) {
        ProductBannerFragment fragment = new ProductBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(getActivity()).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Code 1 carries the product list result. Any other code is ignored.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same view reuse as in other fragments: detach the cached view from its old parent,
        // inflate only once.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                //加载布局
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_banner,
                        container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }

        return view;
    }

    /**
     * Order matters here. getArguments must be non-null, which getInstance ensures. initLoading
     * must run before getProductList, whose no-permission branch calls showCallback on
     * loadOrderService. The adapter must exist before any result arrives, because
     * serviceProductSuccess notifies it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        type = getArguments().getString("type");
        category = getArguments().getString("category");
        initLoading();
        initAdpater();
        getProductList();
    }

    @Override
    public void initListener() {

    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Sets up a horizontal list with nested scrolling disabled, so it does not take part in nested
     * scrolling with an enclosing scrolling parent.
     */
    void initAdpater() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<AddInfoReportData.ProductListResult.ProductList>(getActivity(), R.layout.layout_product_banner_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final AddInfoReportData.ProductListResult.ProductList info, int position) {
                ImageView iv_header = holder.getView(R.id.iv_header);
                TextView tv_product_name = holder.getView(R.id.tv_product_name);
                // Concatenating with "" turns a null skuname into the text "null" instead of
                // throwing.
                holder.setText(R.id.tv_product_name, "" + info.skuname);
                // Selecting the name view lets a marquee ellipsize scroll, if the item layout uses
                // one.
                tv_product_name.setSelected(true);
                // quote must be a numeric string: null throws NullPointerException and other text
                // throws NumberFormatException. DecimalFormat("0") rounds half-even to a whole
                // number, so "12.5" shows "12", "13.5" shows "14" and "12.6" shows "13".
                double dQuote = Double.parseDouble(info.quote);
                String quoteTime = new DecimalFormat("0").format(dQuote);
                holder.setText(R.id.tv_quote_time, "" + quoteTime);
                // With no images, the header shows the default product picture.
                if (info.imgs == null || info.imgs.isEmpty() || info.imgs.size() <= 0) {
                    // Clearing first cancels any Glide load still pending on this recycled view,
                    // so an older request cannot overwrite the default picture.
                    Glide.with(mContext).clear(iv_header);
                    iv_header.setImageResource(R.drawable.iv_product_default);
                } else {
                    // Only the first image is loaded. The loading picture shows while it loads,
                    // and the default product picture appears if the load fails.
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(iv_header);
                }
                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) holder.getView(R.id.ll_parent).getLayoutParams(); //取控件当前的布局参数
                // Sizes the card from the screen width: with width 1080 the card is 1080 / 3 - 24
                // = 336 pixels, so about three cards fit side by side.
                linearParams.width = width / 3 - 24;
                holder.getView(R.id.ll_parent).setLayoutParams(linearParams);
                // Opens the product detail screen with the item's sn and skuid and the source
                // marker "purchase".
                holder.getView(R.id.cd_child).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getActivity(), ProductInfoNewActivity.class);
                        intent.putExtra("Skusn", info.sn);
                        intent.putExtra("SkuId", info.skuid);
                        intent.putExtra("from", "purchase");
                        ArtUtils.startActivity(intent);
                    }
                });

            }
        };
        mRvmyProductList.setAdapter(mSupplierProductAdapter);
    }

    /**
     * The null guard keeps registration to one time, since getProductList calls this again. A
     * reload shows the loading state and requests the current pageNo again.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // The empty view shows the default message, or a permission message when the
                    // goods permission is missing, with one highlighted word. On API 24 and later,
                    // the two-argument fromHtml is used because the single-argument form is
                    // deprecated there.
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence sequence;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        sequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(sequence);
                }
            });
        }
    }

    /**
     * The result must be a ProductListResult, or the cast throws. A non-empty page 1 replaces the
     * rows and redraws everything. A non-empty later page is appended: with 10 rows shown and 10
     * new ones, notifyItemRangeInserted(10, 10) is called. An empty or null page 1 shows the empty
     * state. An empty later page decrements pageNo, so the next request asks for that page again.
     */
    public void serviceProductSuccess(Object obj) {
        AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult) obj;
        if (info != null && info.data != null && info.data.size() > 0) {
            if (loadOrderService != null) loadOrderService.showSuccess();
            if (pageNo == 1) mDatas.clear();
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1) mSupplierProductAdapter.notifyDataSetChanged();
            else mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());

        } else if (pageNo == 1) {
            if (loadOrderService != null) loadOrderService.showCallback(EmptyCallback.class);
        } else if (pageNo > 1) {
            pageNo--;
        }
    }

    public void getProductList() {
        // Without the permission, no request is sent. initLoading ensures the state layer exists,
        // and the empty callback's text then reflects the missing permission.
        if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
            initLoading();
            loadOrderService.showCallback(EmptyCallback.class);
        } else {
            AddInfoReportData.ProductListSearch search = new AddInfoReportData.ProductListSearch();
            // Requests up to 10 products of page pageNo with status "1", catid from type and
            // supplier "true". The reply comes back to handleMessage through the message bound to
            // this fragment.
            search.page = pageNo;
            search.status = "1";
            search.catid = "" + type;
            search.supplier = "true";
            search.limit = 10;
            mPresenter.getProductListByPage(context, Message.obtain(this), search);
        }
    }
}
