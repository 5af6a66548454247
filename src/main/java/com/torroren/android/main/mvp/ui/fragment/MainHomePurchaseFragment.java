/*
 * Drives a purchase home screen made of four parts: a banner carousel, a tab strip tied to a pager
 * of ProductBannerFragment pages, a three-column menu grid, and a paged product list inside a
 * NestedScrollView. Requests go out through the presenter with Message.obtain(this), and their
 * replies come back to handleMessage, which routes them by what and arg1. The product list is kept
 * in place in mDatas, which its adapter reads directly. The shared pageNo counter ties the refresh
 * and load-more listeners, getProductList and serviceProductSuccess together. onResume fetches
 * banners and starts the carousel, and onPause pauses it.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.ApiConfig;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.MenuData;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.ConfirmOrderActivity;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.android.main.mvp.ui.activity.RecentlyBrowsedActivity;
import com.torroren.android.main.mvp.ui.activity.SearchActivity;
import com.torroren.android.main.mvp.ui.adapter.FunctionPointAdapter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.adapter.MainSupplyAdapter;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MainHomePurchaseFragment extends BaseFragment<ProductMenuPresenter> implements IView {
    private static final String TAG = "MainHomePurchaseFragment";
    /**
     * titles and titlesVal are parallel arrays: initTable pairs the entries at the same index to
     * build one pager page each, and the posted runnable labels the icon tabs from titles, so both
     * need the same length.
     */
    public static String[] titles = new String[]{"南瓜", "生猪", "土鸡", "大米"};
    public static String[] titlesVal = new String[]{"325", "383", "67", "15"};
    @BindView(R.id.mRvMenu)
    RecyclerView mRvMenu;
    @BindView(R.id.hBanner)
    MZBannerView mRvBanner;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;
    @BindView(R.id.mytab)//产品类别
    TabLayout mTablayout;
    @BindView(R.id.rv_product)//产品
    RecyclerView mRvmyProductList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * mSupplierProductAdapter is the adapter the product list actually uses; it is created in
     * initAdpater over mDatas.
     */
    MainSupplyAdapter adapter;
    @BindView(R.id.main_home_product_search)
    TextView mMainProductSearch;
    CommonAdapter mSupplierProductAdapter;
    @BindView(R.id.ns_parent)
    NestedScrollView mNsParent;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_trade_order)
    TextView tv_trade_order;
    @BindView(R.id.tv_recently_contact)
    TextView tv_recently_contact;
    @BindView(R.id.tv_recently_browsed)
    TextView tv_recently_browsed;
    @BindView(R.id.top_line)
    LinearLayout top_line;
    String skuname;
    String skusn;
    /**
     * 1-based page of the product list. Refresh and a successful follow or unfollow reset it to 1,
     * load-more increments it, and serviceProductSuccess steps it back when a later page comes
     * back empty.
     */
    int pageNo = 1;
    boolean isTabAdded = false;
    private FunctionPointAdapter mMainHomeMenuAdapter;
    /**
     * Cached root view, kept so that later initView calls reuse the same inflated layout instead
     * of inflating it again.
     */
    View view;
    Context context;
    private List<Fragment> mDataFragment = new ArrayList<>();
    private List<ProductInfoData.BannerData> mBannerData = new ArrayList<>();
    /**
     * Backing list shared with mSupplierProductAdapter. serviceProductSuccess clears or extends it
     * in place, so the adapter only needs a notify call and never a new list.
     */
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();
    /**
     * Menu entries built in initViews from the ApiConfig purchase arrays and read by the grid's
     * click handler by position.
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mMenuDatas = new ArrayList<>();

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Stops both the refresh and the load-more animation, because one hideLoading has to end
        // whichever gesture started the request. The null check covers a call that arrives before
        // the layout is bound.
        AlertHelper.getInstance(getActivity()).hideLoading();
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
        // what 1 with arg1 20205 carries a banner list. Any other arg1 under what 1 is passed on
        // as a product list page.
        switch (message.what) {
            case 1:
                if (message.arg1 == 20205) {
                    List<ProductInfoData.BannerData> bannerData = (List<ProductInfoData.BannerData>) message.obj;
                    // A null or empty banner reply leaves the pages already shown in place.
                    if (bannerData != null && !(bannerData.isEmpty())) {
                        mBannerData.clear();
                        mBannerData.addAll(bannerData);
                        // setPages gets a creator that builds one BannerViewHolder for each banner
                        // page.
                        mRvBanner.setPages(mBannerData, new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                    }
                } else {
                    serviceProductSuccess(message.obj);
                    break;
                }
                break;
            case 3:
                // After a successful follow the list is reloaded from page 1.
                AlertHelper.getInstance(context).showCenterToast("关注成功");
                pageNo = 1;
                getProductList();
                break;
            // Opens ConfirmOrderActivity with no extras.
            case 4:
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                ArtUtils.startActivity(intent);
                break;
            // Handled like a follow: a toast, then the list is reloaded from page 1 so the rows
            // show the new state.
            case 11005:
                AlertHelper.getInstance(context).showCenterToast("取消关注成功！");
                pageNo = 1;
                getProductList();
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A View can have only one parent, so a cached root still attached to an earlier
            // container is detached before it is returned again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // The layout is inflated only on the first call, so child views and their state
                // survive later calls.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_purchase, container, false);
            }
            context = getActivity();//获取当前上下文
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context is set again here because the assignment in initView sits inside the try block.
        context = getActivity();//获取当前上下文
        // initAdpater has to run before getProductList, because serviceProductSuccess calls notify
        // methods on mSupplierProductAdapter when the reply arrives.
        initTable();
        initViews();
        initAdpater();
        getProductList();
        // Makes the search container focusable and requests focus for it, so focus starts on that
        // container.
        ll_search.setFocusable(true);
        ll_search.setFocusableInTouchMode(true);
        ll_search.requestFocus();

    }

    private void initViews() {
        // Notifies any previous adapter before a new one is built and set below.
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }
        // i indexes menuPurchaseCodeArr and menuPurchaseIconArr in step with the names, so both
        // arrays must be at least as long as menuPurchaseNameArr.
        int i = 0;
        for (String name : ApiConfig.menuPurchaseNameArr) {
            MenuData.MenuAuthModuleList.MenuAuth menuAuth = new MenuData.MenuAuthModuleList.MenuAuth();
            menuAuth.name = name;
            menuAuth.code = ApiConfig.menuPurchaseCodeArr[i];
            menuAuth.icon = ApiConfig.menuPurchaseIconArr[i];
            mMenuDatas.add(menuAuth);
            i++;
        }
        mMainHomeMenuAdapter = new FunctionPointAdapter(context, mMenuDatas);
        // Menu entries are laid out three per row.
        mRvMenu.setLayoutManager(new GridLayoutManager(context, 3));
        mRvMenu.setAdapter(mMainHomeMenuAdapter);
        mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks are routed by comparing the item's code with the first three codes. Code
                // 0 posts what 10301 and code 2 posts 10101, both with the
                // REFRESH_MAINMMENU_MESSAGE tag. Code 1 opens the market quotation route with type
                // 2 and a slide transition. Any other code does nothing.
                if (mMenuDatas.get(position).code.equals(ApiConfig.menuPurchaseCodeArr[0])) {
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10301;
                    EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.menuPurchaseCodeArr[1])) {
                    ARouter.getInstance().build("/comment/marketquotation/page").withInt("type", 2).withTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain).navigation();
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.menuPurchaseCodeArr[2])) {
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10101;
                    EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                }
            }
        });

    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list moves with the NestedScrollView that holds it rather
        // than scrolling on its own.
        mRvmyProductList.setNestedScrollingEnabled(false);
        // Binds one row per element of mDatas using the fragment_purchase_home_item layout.
        mSupplierProductAdapter = new CommonAdapter<AddInfoReportData.ProductListResult.ProductList>(context, R.layout.fragment_purchase_home_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, AddInfoReportData.ProductListResult.ProductList info, final int position) {
                RoundImageView mIvHeader = holder.getView(R.id.iv_header);
                holder.setText(R.id.tv_product, info.skuname);
                // A null or empty desc shows as an empty remark.
                holder.setText(R.id.tv_remark, ComCheckhelper.isNullOrEmpty(info.desc) ? "" : "" + info.desc);
                // The price line is quote, then "元/", then the unit. For example, quote "3.5" and
                // unit "kg" give "3.5元/kg".
                holder.setText(R.id.tv_price, info.quote + "元/" + info.unit_text);
                // The minimum order is the number followed by the unit, so 100 and "kg" give
                // "100kg".
                holder.setText(R.id.tv_minni, info.min_number + info.unit_text);
                holder.setText(R.id.tv_address, info.area_text);
                holder.setText(R.id.tv_product, info.skuname);
                // Without an image, the row shows the default product picture.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(mIvHeader);
                } else {
                    // Clearing cancels any pending Glide load on this recycled view, so an image
                    // meant for an earlier row cannot replace the default picture.
                    Glide.with(mContext).clear(mIvHeader);
                    mIvHeader.setImageResource(R.drawable.iv_product_default);
                }
                // The listener is set again on every bind and captures this row's info. It opens
                // the product detail screen with sn, skuid and from "purchase".
                holder.getView(R.id.ll_parent).setOnClickListener(new NoDoubleClickListener() {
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

    @Override
    public void initListener() {
        mMainProductSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // enterType "1" is passed to SearchActivity with no other extras.
                intent.putExtra("enterType", "1");
                ArtUtils.startActivity(intent);
            }
        });
        tv_recently_browsed.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ArtUtils.startActivity(RecentlyBrowsedActivity.class);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes serviceProductSuccess replace the list instead of
                // appending to it.
                pageNo = 1;
                getProductList();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request. If the reply is empty,
                // serviceProductSuccess decrements it again, so a failed load-more from page 3
                // asks for page 4 next time as well.
                pageNo++;
                getProductList();
            }
        });
        tv_trade_order.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The trade-order and recent-contact links post what 10105 and 10106 with the same
                // REFRESH_MAINMMENU_MESSAGE tag used by the menu grid.
                android.os.Message messages = new android.os.Message();
                messages.what = 10105;
                EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
            }
        });
        tv_recently_contact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                android.os.Message messages = new android.os.Message();
                messages.what = 10106;
                EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
            }
        });

    }


    @Override
    public ProductMenuPresenter obtainPresenter() {
        // The presenter is built from the app component obtained through the host activity.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    void initTable() {
        pmPaper.setNoScroll(true);
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (pmPaper != null) {
            pmPaper.removeAllViews();
        }
        // Builds one ProductBannerFragment for each titlesVal entry, with the title at the same
        // index.
        for (int val = 0; val < titlesVal.length; val++) {
            mDataFragment.add(ProductBannerFragment.getInstance(titlesVal[val], titles[val]));
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        pmPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // One neighbouring page on each side is kept alive while it is off screen.
        pmPaper.setOffscreenPageLimit(1);
        //TabLayout 与 ViewPager 联动
        mTablayout.setupWithViewPager(pmPaper);
        // Logs the selected tab's text and sets the white pumpkin icon on tab 0.
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabSelected:" + tab.getText());
                mTablayout.getTabAt(0).setIcon(R.drawable.iv_pumpkin_white);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        /**
         * 布局完成后重新添加带图标的标签
         */
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                // setupWithViewPager fills the strip with text-only tabs taken from the adapter.
                // Once the strip has been laid out, these are removed and replaced with tabs that
                // carry icons.
                if (mTablayout != null && mTablayout.getChildCount() > 0) {
                    mTablayout.removeAllTabs();
                }
                // Only indexes 0 to 3 get a tab. Tab 0 is added already selected with the white
                // icon, and the others get gray icons.
                for (int i = 0; i < titles.length; i++) {
                    if (i == 0) {
                        mTablayout.addTab(mTablayout.newTab().setText(titles[i]).setIcon(R.drawable.iv_pumpkin_white), true);
                    } else if (i == 1) {
                        mTablayout.addTab(mTablayout.newTab().setText(titles[i]).setIcon(R.drawable.iv_pig_gray));
                    } else if (i == 2) {
                        mTablayout.addTab(mTablayout.newTab().setText(titles[i]).setIcon(R.drawable.iv_chicken_gray));
                    } else if (i == 3) {
                        mTablayout.addTab(mTablayout.newTab().setText(titles[i]).setIcon(R.drawable.iv_rice_gray));
                    }

                }
            }
        });

    }

    private void getCategoryList() {
        // Asks for the category list with tree set to true. The reply is delivered to this
        // fragment through the message it obtains.
        AddInfoReportData.CategoryParma parma = new AddInfoReportData.CategoryParma();
        parma.tree = true;
        mPresenter.getCategoryList(context, Message.obtain(this), parma);

    }

    public void getProductList() {
        // Requests page pageNo at 10 items per page, with status "1", supplier "true" and the
        // "custom" relation. The reply reaches handleMessage.
        AddInfoReportData.ProductListSearch search = new AddInfoReportData.ProductListSearch();
        search.page = pageNo;
        search.status = "1";
        search.supplier = "true";
        search.relations = new String[]{"custom"};
        search.limit = 10;
        mPresenter.getProductListByPage(context, Message.obtain(this), search);
    }

    private void createOrder(String sn, String num) {
        AddInfoReportData.CreateOrderParma parma = new AddInfoReportData.CreateOrderParma();
        parma.skusn = sn;
        parma.number = num;
        mPresenter.createOrder(context, Message.obtain(this), parma);
        // ConfirmOrderActivity opens right after the request is sent, without waiting for its
        // reply.
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        ArtUtils.startActivity(intent);
    }

    private void followProduct(String goods_id) {
        AddInfoReportData.FollowProductParma parma = new AddInfoReportData.FollowProductParma();
        parma.id = goods_id;
        // Sends a follow request for goods_id. The reply is delivered back to this fragment.
        mPresenter.followProduct(context, Message.obtain(this), parma);

    }

    /**
     * Merges a page into mDatas. On page 1 with 10 items, the list is cleared, filled, and fully
     * refreshed. On page 2 with 10 items, preEndIndex is 10 and only rows 10 to 19 are announced
     * as inserted.
     */
    public void serviceProductSuccess(Object obj) {
        AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult) obj;
        if (info != null && info.data != null && info.data.size() > 0) {
            if (pageNo == 1)
                mDatas.clear();
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1)
                mSupplierProductAdapter.notifyDataSetChanged();
            else
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());

        } else {
            // For a null or empty reply, the list is left as it is. Past page 1, the counter goes
            // back one page, and it never drops below 1.
            if (pageNo != 1) {
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        }

    }

    /**
     * Holds the built picker so that its submit and close buttons can dismiss it.
     */
    private OptionsPickerView pvQuoteOptions;

    /**
     * Builds a custom-layout picker that serves as a purchase dialog for one product. Its
     * selection callback does nothing; the layout's quantity field and buttons do all the work.
     */
    private void initQuoteOptionPicker(AddInfoReportData.ProductListResult.ProductList info) {
        //条件选择器
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) { //返回的分别是三个级别的选中位置
            }
        }).setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {

            @Override
            public void customLayout(View v) {
                Button tvSubmit = (Button) v.findViewById(R.id.tv_push_bt);
                ImageView btnOff = (ImageView) v.findViewById(R.id.btn_off);
                RoundImageView iv_header = (RoundImageView) v.findViewById(R.id.iv_header);
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                PercentLinearLayout LlMinQuantiy = (PercentLinearLayout) v.findViewById(R.id.ll_min_quantity);
                TextView tvShouldPayText = (TextView) v.findViewById(R.id.tv_should_pay_text);
                TextView tvSupplyText = (TextView) v.findViewById(R.id.tv_supply_text);
                PercentLinearLayout LlQuote = (PercentLinearLayout) v.findViewById(R.id.ll_quote);
                TextView tvProduct = (TextView) v.findViewById(R.id.tv_product);
                TextView view = (TextView) v.findViewById(R.id.tv_remark);
                TextView tvDingTitle = (TextView) v.findViewById(R.id.tv_ding_title);//供货量 ：求购量
                TextView tvPriceTitle = (TextView) v.findViewById(R.id.tv_price_title);//期望价 拟定价
                PercentLinearLayout LlSelectProductParent = (PercentLinearLayout) v.findViewById(R.id.ll_select_product_parent);
                TextView tvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);//求购量
                TextView tvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);//期望价
                TextView tvMinQuantity = (TextView) v.findViewById(R.id.tv_min_quantity);//最小起订量

                EditText tvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                EditText text = (EditText) v.findViewById(R.id.tv_input_price);
                TextView tvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                TextView tvDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                TextView tvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);
                LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_select_product);

                // Relabels the shared quote layout for buying: the minimum-quantity row is shown,
                // and the product selector and quote rows are hidden.
                tvTitle.setText("购买");
                tvDingTitle.setText("供货量：");
                tvPriceTitle.setText("报价：");
                tvSupplyText.setText("购买数量：");
                tvShouldPayText.setText("需支付");
                LlMinQuantiy.setVisibility(View.VISIBLE);//显示最小起订量
                LlSelectProductParent.setVisibility(View.GONE);//隐藏产品选择
                LlQuote.setVisibility(View.GONE);//隐藏报价
                //顶部信息列表
                tvProduct.setText(info.skuname);
                // The top rows show stock, the price per unit and the minimum order, each joined
                // to unit_text.
                tvPurchaseNum.setText(info.stock_num + info.unit_text);
                tvExceptPrice.setText(info.quote + "元/" + info.unit_text);
                tvSupplyUnit.setText("" + info.unit_text);
                tvMinQuantity.setText(info.min_number + info.unit_text);

                tvDefaultUnit.setText("元/" + info.unit_text);
                // The header image is loaded only when the product has at least one image;
                // otherwise the layout's own picture stays.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_advice_02);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(iv_header);
                }


                tvSupplyNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // This watcher runs on every edit, deletions included. An empty field
                        // clears the total.
                        if (tvSupplyNum.getText().toString().isEmpty()) {
                            tvShouldPay.setText("");
                            return;
                        }
                        try {
                            // The total is quote times quantity, rounded half up to 2
                            // decimals. Example: quote "3.5" with a quantity of "3" gives
                            // 10.50. Input that BigDecimal cannot parse, such as ".", clears
                            // the total.
                            BigDecimal Price = new BigDecimal(info.quote);
                            BigDecimal SupplyNum = new BigDecimal(tvSupplyNum.getText().toString());
                            tvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        } catch (NumberFormatException e) {
                            tvShouldPay.setText("");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty quantity shows a toast and keeps the dialog open.
                        if (tvSupplyNum.getText().toString() == null || tvSupplyNum.getText().toString().isEmpty() || tvSupplyNum.getText().toString().equals("")) {
                            AlertHelper.getInstance(getActivity()).showCenterToast("请输入购买数量！");
                            return;
                        }
                        // compareTo ignores scale, so "50.0" counts as equal to a minimum of 50.
                        // For example, an input of 30 against a minimum of 50 shows the toast and
                        // keeps the dialog open.
                        BigDecimal supplyNum = new BigDecimal(tvSupplyNum.getText().toString());
                        BigDecimal mainNum = new BigDecimal(info.min_number);
                        if (supplyNum.compareTo(mainNum) < 0) {
                            AlertHelper.getInstance(context).showCenterToast("购买数量小于最小起订量！");
                            return;
                        }
                        // The dialog is dismissed first, then ConfirmOrderActivity opens with sn,
                        // skuId and the quantity exactly as it was typed.
                        pvQuoteOptions.dismiss();
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        intent.putExtra("sn", info.sn);
                        intent.putExtra("skuId", info.skuid);
                        intent.putExtra("number", tvSupplyNum.getText().toString());
                        ArtUtils.startActivity(intent);
                    }
                });

                btnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard using the decor view's window token before
                        // dismissing the dialog.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        pvQuoteOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f).setOutSideCancelable(false).setSelectOptions(2).build();


    }


    private void cancelfollowRequir(String id) {
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        // Sends the cancel-follow request for id. The reply is delivered back to this fragment.
        mPresenter.cancelfollowRequir(context, Message.obtain(this), parma);
    }

    private void getBanner() {
        ProductInfoData.BannerSearch search = new ProductInfoData.BannerSearch();
        // Requests banners with type "3". The reply reaches handleMessage.
        search.type = "3";
        mPresenter.getBanner(context, Message.obtain(this), search);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, top_line is sized to the status bar height from KitKat on, and to zero
        // height below that.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //小于4.4的版本下，布局高度设置为默认值
            top_line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            //4.4以上版本，设置布局的高度（status_bar的高度）
            top_line.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }
        ComCheckhelper.closeKeyboard(getActivity());
        // Banners are fetched again on every resume, and the carousel restarts here after onPause
        // paused it.
        getBanner();
        mRvBanner.start();
    }

    /**
     * 获取状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        //获取系统资源 status_bar_height 的值
        int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = context.getResources().getDimensionPixelSize(statusBarId);
        return statusBarHeight;
    }


    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        mRvBanner.pause();
    }

    /**
     * Serves as the holder for each banner page. createView inflates a single image view stretched
     * with FIT_XY, and onBind loads the banner's url into it.
     */
    public class BannerViewHolder implements MZViewHolder<ProductInfoData.BannerData> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item_image_view, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_view_item_image);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void onBind(Context context, int position, ProductInfoData.BannerData data) {
            // Loading is skipped when the context is null or restricted, and the page keeps
            // whatever its image view already shows.
            if (context == null) {
                return;
            }
            if (context.isRestricted()) {
                return;
            }
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.iv_product_default);
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(data.url).into(mImageView);
        }
    }

}
