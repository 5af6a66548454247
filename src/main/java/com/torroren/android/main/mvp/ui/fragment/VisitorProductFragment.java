/*
 * Shows one category's products as a horizontal row, each card a third of the screen wide, loaded
 * in pages of ten through ProductMenuPresenter. initData reads the arguments and screen size,
 * wraps the refresh layout in a LoadSir service, builds the adapter over mDatas and requests the
 * current page. The presenter answers through handleMessage, where a message with what 1 goes to
 * serviceProductSuccess, which replaces or extends mDatas and switches the load state. One
 * permission check both blocks the request and picks the empty-state text, and pageNo is the page
 * number shared by request and result handling.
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

public class VisitorProductFragment extends BaseFragment<ProductMenuPresenter> implements IView {
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_product) RecyclerView mRvmyProductList;
    TextView mTvEmpty;
    Context context;
    View view;
    CommonAdapter mSupplierProductAdapter;
    int type;
    String category;
    WindowManager wm;
    int width;
    int height;
    /**
     * Page to request next; on page 1 the result replaces the list, and on higher pages it is
     * appended. serviceProductSuccess steps it back by one when a later page comes back empty.
     */
    int pageNo = 1;

    /**
     * LoadSir wrapper over mRefreshLayout that switches between loading, empty and normal content;
     * initLoading creates it on first call.
     */
    private LoadService loadOrderService;


    private List<Integer> picRes = new ArrayList<>();
    /**
     * Rows shown by the adapter; the adapter is built over this same list, so every change must be
     * followed by a notify call on the adapter.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();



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
        // Only what == 1 is handled, carrying a ProductListResult; any other code is ignored.
        switch (message.what) {

            case 1:
                serviceProductSuccess(message.obj);
                break;
        }
    }


    /**
     * Create the fragment through this method, because initData calls getArguments() without a
     * null check to read type and category.
     */
    public static VisitorProductFragment getInstance(int type,String category) {
        VisitorProductFragment newfragment = new VisitorProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("category", category);
        newfragment.setArguments(bundle);
        return newfragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The view is inflated once and kept; when the fragment's view is created again, the
            // cached view is first detached from its old parent because a View cannot be added to
            // a second parent.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_banner, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        // If inflation threw InflateException, the exception is dropped and view may still be null
        // here.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels; the adapter sizes each card from it.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // type becomes the catid of every request.
        type = getArguments().getInt("type");
        category = getArguments().getString("category");

        // Order matters: the load service must exist before getProductList, which may show the
        // empty callback through it, and the adapter must exist before any result calls its notify
        // methods.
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


    void initAdpater() {
        // Horizontal orientation makes the cards one sideways-scrolling row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        // Nested scrolling is off, so this row does not pass scroll events up to scrolling
        // parents.
        mRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<AddInfoReportData.ProductListResult.ProductList>(getActivity(), R.layout.layout_product_banner_item, mDatas) {

            @Override
            protected void convert(ViewHolder holder, AddInfoReportData.ProductListResult.ProductList info, int position) {

                ImageView iv_header = holder.getView(R.id.iv_header);
                TextView tv_product_name = holder.getView(R.id.tv_product_name);


                holder.setText(R.id.tv_product_name, "" + info.skuname);
                tv_product_name.setSelected(true);
                // quote must be a numeric string, since parseDouble throws NumberFormatException
                // on null or other text. The "0" pattern drops decimals with half-even rounding,
                // so 12.5 shows as 12 and 13.5 as 14.
                double dQuote = Double.parseDouble(info.quote);
                DecimalFormat df  = new DecimalFormat("0");
                String quoteTime = df.format(dQuote);

                holder.setText(R.id.tv_quote_time, "" + quoteTime);


                // With no image the default product picture is shown.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    // Glide shows the loading drawable while the first image downloads and the
                    // default product picture if the load fails.
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(iv_header);

                } else {
                    // Clearing cancels any pending load on this recycled view, so an image
                    // requested for an earlier row cannot arrive after the default is set.
                    Glide.with(mContext).clear(iv_header);
                    iv_header.setImageResource(R.drawable.iv_product_default);
                }


                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) holder.getView(R.id.ll_parent).getLayoutParams(); //取控件当前的布局参数
                // three items per screen width
                linearParams.width = width / 3 - 24;
                // On a 1080-pixel-wide screen each card gets 1080 / 3 - 24 = 336 pixels.
                holder.getView(R.id.ll_parent).setLayoutParams(linearParams);
                // Tapping the card opens ProductInfoNewActivity with the product's sn and skuid,
                // marked as coming from purchase.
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

    void initLoading() {

        if (loadOrderService == null) {
            // The null check makes repeated calls from getProductList harmless. Reload shows the
            // loading state and requests the current pageNo again.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {

                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // The empty text depends on the second goods permission: without it, the
                    // permission message replaces the no-products message.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence charSequence;
                    // FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices use the
                    // one-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);

                }
            });
        }


    }

    public void serviceProductSuccess(Object obj) {
        AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult) obj;
        // A null result, null data or an empty data list all count as no data.
        if (info != null
                && info.data != null
                && info.data.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            // Page 1 replaces the list and redraws it all; later pages append and report only the
            // new range.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // With 10 rows shown and page 2 returning 10, positions 10 to 19 are reported as
            // inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }

        } else {
            // No data on page 1 shows the empty state; on a later page pageNo goes back one, so
            // the next request asks for the same page again.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else {
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        }
    }

    public void getProductList() {

        // Without the permission no request is sent, and the empty state, now carrying the
        // permission message, is shown instead.
        if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
            initLoading();
            loadOrderService.showCallback(EmptyCallback.class);
        } else {

            // Asks for page pageNo with ten items, category id taken from type, and status and
            // supplier fixed.
            AddInfoReportData.ProductListSearch request = new AddInfoReportData.ProductListSearch();
            request.page = pageNo;
            request.status = "1";
            request.catid = "" + type;
            request.supplier = "true";
            request.limit = 10;

            mPresenter.getProductListByPage(context, Message.obtain(this), request);
        }

    }


}
