/*
 * Builds a home hall screen with three parts: a banner carousel, a grid of product categories and
 * a paged grid of products inside a pull-to-refresh layout. Each onResume sends three presenter
 * requests. Results come back through handleMessage, where message.what picks which backing list
 * to refill before its adapter is notified. initView binds the views, initData creates the popup
 * and both adapters, and initListener wires the gestures; initListener reads tvSupply and
 * tvPurchase, which initPop sets, so it depends on initData running first. Scrolling the app bar
 * fades in the title bar colour and turns pull-to-refresh on or off, and a popup posts one of two
 * EventBus messages.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.firejun.bannerviewhelper.Utils;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.CategeoProductActivity;
import com.torroren.android.main.mvp.ui.activity.CategeotyListActivity;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.android.main.mvp.ui.activity.PublishingPolicyActivity;
import com.torroren.android.main.mvp.ui.activity.SearchActivity;
import com.torroren.android.main.widget.popup.EasyPopup;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.utils.ArtUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The public no-argument constructor is what the framework uses to recreate the fragment; the
 * Context constructor only pre-fills a field that initView and initData overwrite with the host
 * activity.
 */
@SuppressLint("ValidFragment")
public class MainHallFragment extends BaseFragment<ProductMenuPresenter>  implements IView {
    private TextView tvSearch;

    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque, set to
     * 155dp in initListener.
     */
    private int height;
    private MZBannerView hBanner;
    private RecyclerView menuRecyclerView;
    private CommonAdapter mMenuAdapter, mAapter;
    private AppBarLayout appBarLayout;
    private RelativeLayout llChange;
    private LinearLayout vScan;
    private SmartRefreshLayout refreshLayout;
    private TextView tvHallName, tvSupply, tvPurchase;
    private EasyPopup mDaySelectPop;
    private RecyclerView mRvmyProductList;
    private LoadService loadOrderService;
    TextView mTvEmpty;
    View view;
    /**
     * 1-based page index read by getProduct: reset to 1 on refresh and on resume, raised by one on
     * load-more, and stepped back when a later page comes back empty.
     */
    int pageNo = 1;
    int exHall = 2;
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * The adapters are built over these exact list instances, so they are only changed in place
     * with clear and addAll, never reassigned.
     */
    private List<ProductInfoData.BannerData> mBannerData = new ArrayList<>();
    private List<ProductInfoData.ProductCategoryResult> mDatas = new ArrayList<>();
    private List<ProductInfoData.ProductData.ResultBean> mProduct = new ArrayList<>();

    /**
     * Pixels the app bar has collapsed, as a positive number.
     */
    private int ScrollUnm = 0;
    Context context;

    public MainHallFragment(Context context) {
        this.context = context;
    }

    public MainHallFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * If a view from an earlier pass is still attached, it is detached from its old parent, and
     * then a fresh layout is inflated into the view field.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_appbar, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }

        // tvSupply and tvPurchase are not looked up here because they belong to the popup's
        // content view, which initPop inflates.
        vScan = (LinearLayout) view.findViewById(R.id.vScan);
        hBanner = (MZBannerView) view.findViewById(R.id.hBanner);
        llChange = (RelativeLayout) view.findViewById(R.id.llChange);
        menuRecyclerView = (RecyclerView) view.findViewById(R.id.mMenu);
        tvHallName = (TextView) view.findViewById(R.id.tv_hall_name);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRvmyProductList = (RecyclerView) view.findViewById(R.id.mRvMemberList);

        return view;
    }

    /**
     * initPop must run before initListener adds click handlers to the popup's text views, and
     * initAdpater uses the context assigned just above.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        initPop();
        initAdpater();
        // Five columns: with the cap in handleMessage, 9 categories plus the extra entry make 10
        // cells, which is two full rows.
        menuRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mMenuAdapter = new CommonAdapter<ProductInfoData.ProductCategoryResult>(getActivity(), R.layout.item_homemenu, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductInfoData.ProductCategoryResult info, int position) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                holder.setText(R.id.tvTitle, info.name);

                Glide.with(MainHallFragment.this.context)
                        .load(info.img)
                        .into(ivIcon);

                holder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The synthetic entry added in handleMessage has no id, so it opens the
                        // full category list instead of a category's products.
                        if ("更多".equals(info.name)) {
                            Intent intent = new Intent(getActivity(), CategeotyListActivity.class);
                            intent.putExtra("enterType", "0");
                            ArtUtils.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, CategeoProductActivity.class);
                            intent.putExtra("catid", info.id);
                            intent.putExtra("SkuName", info.name);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        menuRecyclerView.setAdapter(mMenuAdapter);

    }

    @Override
    public void initListener() {
        // Pull-to-refresh goes back to page 1, so case 3 of handleMessage clears the old products
        // before adding the new ones.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getProduct();

            }
        });

        // The page number is raised before the request. If that page comes back empty, case 3
        // lowers it again so the next load-more asks for the same page.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo += 1;
                getProduct();
            }
        });

        height = Utils.dp2px(context, 155);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. For example, with height 310px and 155px scrolled, alpha is 0.5 × 255
                // = 127.5, which becomes 127. The RGB part stays at 23,187,137.
                ScrollUnm = -verticalOffset;
                if (ScrollUnm <= 0) {
                    llChange.setBackgroundColor(Color.argb(0, 23, 187, 137));
                } else if (ScrollUnm > 0 && ScrollUnm <= height) {
                    double alpha = ((double) ScrollUnm / (double) height) * 255;
                    llChange.setBackgroundColor(Color.argb((int) alpha, 23, 187, 137));
                } else {
                    llChange.setBackgroundColor(Color.argb(255, 23, 187, 137));
                }

                // Refresh is allowed only when the bar is fully expanded and is turned off while
                // it is partly collapsed; when it is fully collapsed (offset equal to the scroll
                // range), the enabled state is left as it was.
                if (verticalOffset == 0) {
                    refreshLayout.setEnabled(true);
                } else if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        // Tapping the title bar opens search with enterType "0".
        llChange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("enterType", "0");
                ArtUtils.startActivity(intent);
            }
        });


        // Shows the popup anchored to the hall name label, with the alignment and offset arguments
        // passed as they stand.
        vScan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mDaySelectPop.showAtAnchorView(tvHallName, 2, 4, -10, 0);
            }
        });

        // Both popup options post an android.os.Message under the "PAGE_REFRESH" tag, each with
        // its own what code, then close the popup; subscribers of that tag act on the code.
        tvSupply.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Message messages= new Message();
                messages.what=110012;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                mDaySelectPop.onDismiss();
            }
        });
        tvPurchase.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Message messages= new Message();
                messages.what=110013;
                EventBus.getDefault().post(messages,"PAGE_REFRESH");
                mDaySelectPop.onDismiss();
            }
        });



    }

    /**
     * The presenter is built from the app component reached through the host activity.
     */
    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Creates the popup once per initData call. The two option views come from its content layout,
     * so later handlers attach to these instances.
     */
    void initPop() {
        mDaySelectPop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_hall_item)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .createPopup();

        tvSupply = (TextView) mDaySelectPop.getView(R.id.tv_supply);
        tvPurchase = (TextView) mDaySelectPop.getView(R.id.tv_purchase);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ends both the refresh and the load-more indicators, so whichever gesture started the request
     * is stopped. The null check covers calls made before initView has bound the layout.
     */
    @Override
    public void hideLoading() {

        AlertHelper.getInstance(context).hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * message.what chooses the target: 1 fills the banner, 2 the category menu and 3 the product
     * grid. obj is cast without a check to the type for that case. A null or empty list in cases 1
     * and 2 leaves the data already shown in place.
     */
    @Override
    public void handleMessage(com.torroren.networklib.mvp.Message message) {
        switch (message.what) {
            case 1:
                List<ProductInfoData.BannerData> bannerData = (List<ProductInfoData.BannerData>) message.obj;
                if (bannerData != null && !bannerData.isEmpty()) {

                    mBannerData.clear();
                    mBannerData.addAll(bannerData);
                    // 批量自定义每页布局
                    hBanner.setPages(mBannerData, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                }
                break;
            case 2:
                List<ProductInfoData.ProductCategoryResult> menuData = (List<ProductInfoData.ProductCategoryResult>) message.obj;
                if (menuData != null && !menuData.isEmpty()) {
                    mDatas.clear();
                    // Keeps at most the first 9 categories. If 9 were kept, the extra entry is
                    // added. For example, 12 categories become 9 plus the extra entry (10 items),
                    // exactly 9 also become 10, and 5 stay 5 with no extra entry.
                    for (int m = 0; m < menuData.size(); m++) {
                        if (m < 9) mDatas.add(menuData.get(m));
                    }
                    if (mDatas.size() > 8) {
                        ProductInfoData.ProductCategoryResult menuMore = new ProductInfoData.ProductCategoryResult();
                        menuMore.name = "更多";
                        menuMore.img = "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=4078592468,2974861366&fm=26&gp=0.jpg";
                        mDatas.add(menuMore);
                    }
                    mMenuAdapter.notifyDataSetChanged();

                }
                break;
                case 3:
                    ProductInfoData.ProductData info = (ProductInfoData.ProductData) message.obj;

                    // A non-null info is expected to carry a non-null data list.
                    if (info != null && info.data.size() > 0) {
                        if (loadOrderService != null)
                            loadOrderService.showSuccess();
                        if (pageNo == 1)
                            mProduct.clear();
                        // The list size before appending is the insert position. For example, on
                        // page 2 with 10 items shown and 10 new ones, the call becomes
                        // notifyItemRangeInserted(10, 10).
                        int preEndIndex = mProduct.size();

                        mProduct.addAll(info.data);
                        if (pageNo == 1) mAapter.notifyDataSetChanged();
                        else mAapter.notifyItemRangeInserted(preEndIndex, info.data.size());

                    } else {
                        // An empty first page shows the empty-state callback when a load service
                        // is present. An empty later page only rolls pageNo back.
                        if (pageNo == 1) {
                            if (loadOrderService != null)
                                loadOrderService.showCallback(EmptyCallback.class);
                        } else {
                            if (pageNo > 1)
                                pageNo -= 1;
                        }
                    }
                    break;

            default:
                break;
        }


    }

    /**
     * Two-column product grid. Nested scrolling is turned off so the list moves with the
     * surrounding app bar and refresh layout instead of scrolling by itself.
     */
    private void initAdpater() {
        mRvmyProductList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvmyProductList.setNestedScrollingEnabled(false);

        mAapter = new CommonAdapter<ProductInfoData.ProductData.ResultBean>(context, R.layout.layout_interested_item, mProduct) {
            @Override
            protected void convert(ViewHolder holder, ProductInfoData.ProductData.ResultBean item, int position) {

                ImageView imageView = holder.getView(R.id.iv_header);
                // The bounce animation runs on every bind, including when a recycled holder is
                // rebound during scrolling.
                YoYo.with(Techniques.BounceIn).duration(700).playOn(holder.itemView);
                //设置requestOptions
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                // With no images, the default product picture is shown.
                if (item.imgs != null && !item.imgs.isEmpty())
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(item.imgs.get(0)).into(imageView);
                else {
                    // Cancels any pending Glide load on this recycled view, so an earlier item's
                    // image cannot arrive after the default picture is set.
                    Glide.with(mContext).clear(imageView);
                    imageView.setImageResource(R.drawable.iv_product_default);
                }
                holder.setText(R.id.tv_price,"￥"+ComCheckhelper.isNullOrEmptyToStr(item.quote));
                // An empty min_number is replaced by the literal "1件", then the unit text (or
                // nothing) and "起订" are appended. For example, min_number "5" with unit "kg" gives
                // "5kg起订".
                holder.setText(R.id.tv_minimum_quantity,(ComCheckhelper.isNullOrEmpty(item.min_number)?"1件":item.min_number)+(ComCheckhelper.isNullOrEmpty(item.scale_unit_text)?"":item.scale_unit_text)+"起订");

                holder.setText(R.id.type_text, ComCheckhelper.isNullOrEmptyToStr(item.type_text));
                holder.setText(R.id.tv_product_name, ComCheckhelper.isNullOrEmptyToStr(item.skuname));
                holder.setText(R.id.tv_origin_place, ComCheckhelper.isNullOrEmptyToStr(item.area_text));
                // Both branches set the badge visibility because holders are recycled and would
                // otherwise keep the previous item's state.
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
                        // The "from" extra is chosen when the item is clicked, from the logged-in
                        // user's type: 1 gives "purchase" and any other value gives "supplier".
                        intent.putExtra("from", CommDateGlobal.getLoginResultInfo(context).type == 1 ? "purchase" : "supplier");
                        ArtUtils.startActivity(intent);
                    }
                });

            }
        };
        mRvmyProductList.setAdapter(mAapter);
    }

    /**
     * The carousel stops while the fragment is not in the foreground and starts again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        //暂停轮播
        hBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        hBanner.start();

        // All three sections reload on each resume. The product list restarts from page 1.
        getBanner();
        getMenuList();
        // pageNo is reset before getProduct reads it, so the response replaces the product list
        // instead of adding to it.
        pageNo = 1;
        getProduct();

    }

    /**
     * Asks the presenter for banner data of type "1", with a reply message aimed at this view.
     */
    private void getBanner() {
        ProductInfoData.BannerSearch search = new ProductInfoData.BannerSearch();
        search.type = "1";
        mPresenter.getBanner(context, com.torroren.networklib.mvp.Message.obtain(this), search);
    }

    /**
     * Requests categories with fixed filter values, with a reply message aimed at this view.
     */
    private void getMenuList() {
        ProductInfoData.getProductCategory categorySearch = new ProductInfoData.getProductCategory();
        categorySearch.pid = 0;
        categorySearch.type = 1;
        categorySearch.status = 1;
        categorySearch.tree = false;
        categorySearch.custom_id = -1;
        mPresenter.getProductCategoryInfo(context, com.torroren.networklib.mvp.Message.obtain(this), categorySearch);
    }

    /**
     * Requests 10 products for the current pageNo, which is read at call time, so callers set
     * pageNo first.
     */
    private void getProduct() {
        ProductInfoData.ProductSearch search = new ProductInfoData.ProductSearch();
        search.page = pageNo;
        search.type = "1";
        search.limit = 10;
        mPresenter.getProductList(context, com.torroren.networklib.mvp.Message.obtain(this), search);
    }

    /**
     * The banner's holder creator makes one holder per page; createView inflates and keeps that
     * page's image view, and onBind then loads the banner URL into it.
     */
    public class BannerViewHolder implements MZViewHolder<ProductInfoData.BannerData> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item_image_view, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_view_item_image);
            // FIT_XY stretches the banner image to fill the view without keeping its aspect ratio.
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ProductInfoData.BannerData data) {
            // Binding is skipped when there is no context or the context reports itself as
            // restricted, so Glide is not started on it.
            if (context==null||context.isRestricted()){
                return;
            }
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.iv_product_default);

            Glide.with(context).setDefaultRequestOptions(requestOptions).load(data.url).into(mImageView);

        }
    }

}
