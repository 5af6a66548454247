/*
 * Shows a two-column grid of products fetched page by page through the presenter, filtered by a
 * type string that comes from the fragment arguments or from a PAGE_REFRESH event. initData builds
 * the adapter over the shared mDatas list, wraps the list in a LoadSir loading/empty overlay, and
 * requests page 1. Load-more increments pageNo and requests the next page. handleMessage receives
 * each result: it replaces the list on page 1, appends on later pages, and on an empty page either
 * shows the empty overlay or rolls pageNo back. Tapping an item opens the product detail screen
 * with that item's sn and skuid.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.android.main.mvp.ui.activity.PublishingPolicyActivity;
import com.torroren.android.main.mvp.ui.adapter.InterestAdapter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.swipelistview.SwipRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * As an IView, it gets the presenter's results in handleMessage, because getProduct hands the
 * presenter a Message obtained for this fragment.
 */
public class MainHallInterestedFragment extends BaseFragment<CommPresenter> implements IView {
    SwipRecyclerView mMRvmyProductList;
    /**
     * The 1-based page that getProduct requests. onLoadMore increments it, a PAGE_REFRESH event
     * resets it to 1, and an empty later page decrements it.
     */
    int pageNo = 1;
    CommonAdapter mAapter;
    /**
     * The CommonAdapter is given this exact list in initAdpater, and handleMessage changes it in
     * place and then notifies the adapter, so the field must not be reassigned to a new list.
     */
    private List<ProductInfoData.ProductData.ResultBean> mDatas = new ArrayList<>();
    InterestAdapter homeAdapter;
    private LoadService loadOrderService;
    TextView mTvEmpty;

    Context context;
    View view;
    /**
     * The type filter copied into every request; initData reads it from the "type" argument and
     * onReceive overwrites it.
     */
    String enterType;

    /**
     * Puts type under the "type" argument key, which initData reads back; fragment arguments are
     * restored when the fragment is recreated.
     */
    public static MainHallInterestedFragment getInstance(String type) {
        MainHallInterestedFragment interestedFragment = new MainHallInterestedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        interestedFragment.setArguments(bundle);
        return interestedFragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is cached across calls, and a view can have only one parent, so it
            // is detached from its old container first; reusing it while still attached would
            // throw IllegalStateException.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_interestd_list, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        mMRvmyProductList = view.findViewById(R.id.mRvmyProductList);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // This must run before getProduct, which copies enterType into the request.
        enterType = getArguments().getString("type");
        // The adapter is set before LoadSir wraps the list, and the overlay exists before the
        // first request, so handleMessage can switch it to success or empty.
        initAdpater();
        initLoading();
        getProduct();
    }

    @Override
    public void initListener() {
        // If the new page comes back empty, handleMessage steps pageNo back, so the next load-more
        // asks for the same page again.
        mMRvmyProductList.setLoadingListener(new SwipRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                getProduct();
            }
        });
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
        switch (message.what) {
            case 1:

                ProductInfoData.ProductData rows = (ProductInfoData.ProductData) message.obj;
                // A non-empty page shows the list content, then page 1 replaces the rows and later
                // pages append to them.
                if (rows != null && rows.data.size() > 0) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // Example: with 10 rows loaded and page 2 returning 10, preEndIndex is 10 and
                    // positions 10 to 19 are announced as inserted, so only the new rows animate.
                    final int preEndIndex = mDatas.size();
                    mDatas.addAll(rows.data);
                    if (pageNo == 1) {
                        mAapter.notifyDataSetChanged();
                    } else {
                        mAapter.notifyItemRangeInserted(preEndIndex, rows.data.size());
                    }

                } else {
                    // On page 1 an empty result shows the empty overlay. On a later page it undoes
                    // onLoadMore's increment: if page 3 is empty, pageNo goes back to 2 and the
                    // next load-more asks for 3 again.
                    if (pageNo == 1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        pageNo--;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    private void initAdpater() {
        mDatas.clear();
        mMRvmyProductList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mMRvmyProductList.setNestedScrollingEnabled(false);
        // Every bind, including a recycled holder, scales the item on both axes from 0.8 to 1 over
        // 800 ms with an overshoot.
        mAapter = new CommonAdapter<ProductInfoData.ProductData.ResultBean>(context, R.layout.layout_interested_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductInfoData.ProductData.ResultBean item, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_header);
                ViewHelper.setScaleX(holder.itemView, 0.8f);
                ViewHelper.setScaleY(holder.itemView, 0.8f);
                ViewPropertyAnimator.animate(holder.itemView).scaleX(1f).setDuration(800).setInterpolator(new OvershootInterpolator()).start();
                ViewPropertyAnimator.animate(holder.itemView).scaleY(1f).setDuration(800).setInterpolator(new OvershootInterpolator()).start();
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                // With no image URL the default product picture is shown.
                if (item.imgs != null && !item.imgs.isEmpty()) {
                    Glide.with(mContext)
                            .setDefaultRequestOptions(requestOptions)
                            .load(item.imgs.get(0))
                            .into(imageView);
                } else {
                    // Clearing cancels any earlier Glide request on this reused ImageView, so that
                    // request cannot later overwrite the default picture.
                    Glide.with(mContext).clear(imageView);
                    imageView.setImageResource(R.drawable.iv_product_default);
                }
                holder.setText(R.id.tv_price, "￥" + ComCheckhelper.isNullOrEmptyToStr(item.quote));
                // When min_number is empty, the minimum-order text falls back to a fixed default
                // quantity; when scale_unit_text is empty, the unit is left out.
                holder.setText(R.id.tv_minimum_quantity, (ComCheckhelper.isNullOrEmpty(item.min_number) ? "1件" : item.min_number) + (ComCheckhelper.isNullOrEmpty(item.scale_unit_text) ? "" : item.scale_unit_text) + "起订");
                holder.setText(R.id.type_text, ComCheckhelper.isNullOrEmptyToStr(item.type_text));
                holder.setText(R.id.tv_product_name, ComCheckhelper.isNullOrEmptyToStr(item.skuname));
                holder.setText(R.id.tv_origin_place, ComCheckhelper.isNullOrEmptyToStr(item.area_text));
                // The marker shows only when is_help_poor is exactly 1. Setting GONE explicitly
                // matters because holders are reused.
                if (item.is_help_poor == 1) {
                    holder.getView(R.id.is_help_poor).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.is_help_poor).setVisibility(View.GONE);
                }
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, ProductInfoNewActivity.class);
                        intent.putExtra("Skusn", item.sn);
                        intent.putExtra("SkuId", item.skuid);
                        // The "from" extra depends on the logged-in user's type: 1 gives
                        // "purchase" and any other value gives "supplier".
                        intent.putExtra("from", CommDateGlobal.getLoginResultInfo(context).type == 1 ? "purchase" : "supplier");
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mAapter);
    }

    private void getProduct() {
        ProductInfoData.ProductSearch mSearch = new ProductInfoData.ProductSearch();
        mSearch.type = enterType;
        // Ten items per page; the response comes back to handleMessage through a Message whose
        // target is this fragment.
        mSearch.page = pageNo;
        mSearch.limit = 10;
        mPresenter.getProductList(context, Message.obtain(this), mSearch);
    }

    void initLoading() {
        // The null check means the list is registered with LoadSir only once, even if this method
        // runs again.
        if (loadOrderService == null) {
            //注册监听加载反馈布局框架
            loadOrderService = LoadSir.getDefault().register(mMRvmyProductList, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload shows the loading callback and requests the current pageNo again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProduct();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'> 商品 </font> 信息!";
                    CharSequence charSequence;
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

    /**
     * Runs on the main thread for PAGE_REFRESH events. what 123 restarts at page 1 with enterType
     * "1" when arg1 is 0 and "0" otherwise, so the response replaces the whole list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PAGE_REFRESH")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 123:
                pageNo = 1;
                if (message.arg1 == 0) {
                    enterType = "1";
                } else {
                    enterType = "0";
                }
                getProduct();
                break;
            default:
                break;
        }
    }
}
