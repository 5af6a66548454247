/*
 * Shows a paged list of market quotes for one type and product category, with a horizontal row of
 * placeholder sort cells above it. getInstance stores type and category in the arguments, and
 * initData reads them back, builds the adapters and the LoadSir wrapper around the refresh layout,
 * then requests page one through the presenter. Replies come back through handleMessage: what 1
 * feeds the type-1 list, what 2 feeds the other list and what 3 carries a follow result. pageNo is
 * shared by the refresh and load-more listeners and both success handlers. Refresh resets it to 1,
 * load-more raises it, and an empty later page lowers it again.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;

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
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests go out through the inherited mPresenter, created by obtainPresenter, and answers arrive
 * through the IView callbacks below.
 */
public class MarketSituationFragment extends BaseFragment<RegulatorPresenter> implements IView {

    /**
     * Kept between initView calls so that a later call reuses the inflated layout instead of
     * inflating it again.
     */
    View view;

    Context context;

    //【分页】
    int pageNo = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_sort)
    RecyclerView mRvSort;
    @BindView(R.id.rv_market_type)
    RecyclerView mRvMarketType;

    @BindView(R.id.tv_update_time)
    TextView mTvUpdateTime;

    //【商品排序】
    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();
    /**
     * Drives the horizontal sort row; its items are the ten empty placeholders from initAdpater,
     * and its convert uses no item data.
     */
    CommonAdapter<AddInfoReportData.ProductListResult.ProductList> mSupplierProductAdapter;

    //【市场行情】
    private List<AddInfoReportData.MarketSituationListResult.MarketSituationResult> mSDatas = new ArrayList<AddInfoReportData.MarketSituationListResult.MarketSituationResult>();
    /**
     * Built only when type is not 1; when type is 1 this stays null and mSTAdapter is used
     * instead.
     */
    CommonAdapter<AddInfoReportData.MarketSituationListResult.MarketSituationResult> mSAdapter;

    //【市场行情 type 1】
    private List<AddInfoReportData.MarketSituationType1Result.MarketSituationType> mSTDatas = new ArrayList<AddInfoReportData.MarketSituationType1Result.MarketSituationType>();
    /**
     * Built only when type is 1, and both list adapters attach to the same mRvMarketType.
     */
    CommonAdapter<AddInfoReportData.MarketSituationType1Result.MarketSituationType> mSTAdapter;

    /**
     * Read from the arguments with a default of 1; it picks which list adapter is built and is
     * sent as the request type.
     */
    int type;

    /**
     * Also inserted into the empty-state message built in initLoading.
     */
    String category;//产品类别

    /**
     * Display size in pixels, read in initData; width sets each sort cell to a quarter of the
     * screen.
     */
    WindowManager wm;
    int width;
    int height;
    /**
     * Looked up again each time the empty callback's view is prepared.
     */
    TextView mTvEmpty;
    /**
     * Wraps mRefreshLayout so that it can be swapped for loading or empty views; initLoading
     * creates it at most once.
     */
    private LoadService loadOrderService;

    /**
     * The values go into the arguments Bundle, which Android keeps when it recreates the fragment,
     * so initData can always read them back.
     */
    public static MarketSituationFragment getInstance(int type, String category) {
        MarketSituationFragment sf = new MarketSituationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("category", category);
        sf.setArguments(bundle);
        return sf;
    }


    /**
     * Name filter sent with each request; it stays null unless getFragmentArgument is called, and
     * a new value takes effect on the next request.
     */
    String newText;

    public void getFragmentArgument(String newText) {
        this.newText = newText;
    }

    /**
     * Android throws when a view that already has a parent is added again, so a cached view is
     * first detached from its old parent and then returned.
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
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_market_situation_list, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }


        return view;
    }

    /**
     * Order matters here: the arguments are read before the adapters are built, because type picks
     * the list adapter, and the adapters exist before the first request so that its reply has a
     * list to fill.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();

        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();

        // A missing key gives 1, which selects the type-1 adapter and the type-1 reply path.
        type = getArguments().getInt("type", 1);

        category = getArguments().getString("category");


        initAdpater();

        initLoading();

        // Exactly one of mSTAdapter and mSAdapter is created, and only the matching reply code can
        // update the list.
        if (type == 1) {
            initMarketType1Adpater();
        } else {
            initMarketOtherAdpater();
        }


        getMarketSituationList();
    }

    /**
     * Each call sends the current pageNo with a fixed limit of 10. The success handlers read
     * pageNo again when the reply arrives and treat it as the page that was requested.
     */
    private void getMarketSituationList() {
        AddInfoReportData.MarketSituationParma parma = new AddInfoReportData.MarketSituationParma();
        parma.name = newText;
        parma.type = type;
        parma.page = pageNo;
        parma.limit = 10;

        // Message.obtain(this) routes the reply back to this fragment's handleMessage.
        mPresenter.getMarketSituationList(context, Message.obtain(this), parma);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh restarts at page 1, which the success handlers treat as a full
        // replacement of the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getMarketSituationList();
            }
        });
        // Load-more raises pageNo before asking; for example, 2 becomes 3, an empty reply puts it
        // back to 2, and the next pull asks for page 3 again.
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo += 1;
                getMarketSituationList();
            }
        });
    }

    @Override
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }


    @Override
    public void showLoading() {

    }

    /**
     * Ends both the refresh and the load-more animations, whichever one was running; the null
     * check covers calls while the layout is not bound.
     */
    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }


    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }


    /**
     * The unchecked cast expects a list of MarketSituationType under what 1. Page 1 replaces the
     * list and redraws everything, while later pages append and announce only the new range.
     */
    public void serviceMarketSituationTypeSuccess(Object object) {
        List<AddInfoReportData.MarketSituationType1Result.MarketSituationType> data = (List<AddInfoReportData.MarketSituationType1Result.MarketSituationType>) object;
        if (data != null && data.size() > 0) {

            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            if (pageNo == 1) {
                mSTDatas.clear();
            }
            // Taken before addAll so that the insert notice starts at the first new row: with 10
            // rows held and 7 arriving, rows 10 through 16 are announced.
            int preEndIndex = mSTDatas.size();
            mSTDatas.addAll(data);
            if (pageNo == 1) {
                mSTAdapter.notifyDataSetChanged();
            } else {
                mSTAdapter.notifyItemRangeInserted(preEndIndex, data.size());
            }
        } else {
            // A null or empty first page shows the empty view; an empty later page only undoes the
            // load-more increment, and the rows already shown stay.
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

    /**
     * Same flow as the type-1 handler, applied to mSDatas and mSAdapter.
     */
    public void serviceMarketSituationSuccess(Object object) {
        List<AddInfoReportData.MarketSituationListResult.MarketSituationResult> data = (List<AddInfoReportData.MarketSituationListResult.MarketSituationResult>) object;
        if (data != null && data.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            if (pageNo == 1) {
                mSDatas.clear();
            }
            int preEndIndex = mSDatas.size();
            mSDatas.addAll(data);
            if (pageNo == 1) {
                mSAdapter.notifyDataSetChanged();
            } else {
                mSAdapter.notifyItemRangeInserted(preEndIndex, data.size());
            }
        } else {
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

    @Override
    public void setData(Object data) {

    }

    /**
     * Reply codes other than 1, 2 and 3 are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            //返回成功
            case 1:
                serviceMarketSituationTypeSuccess(message.obj);
                break;
            case 2:
                serviceMarketSituationSuccess(message.obj);
                break;

            case 3:
                AddInfoReportData.CancelFollowResult follow = (AddInfoReportData.CancelFollowResult) message.obj;
                if (follow != null) {
                    // Only an isSuccess of "1" shows a toast. The list is not reloaded, so a
                    // followed row keeps its old button state until the next refresh.
                    if (follow.isSuccess.equals("1")) {
                        AlertHelper.getInstance(context).showCenterToast("关注成功！");
                    }
                }
                break;
        }
    }

    //【商品排序】
    void initAdpater() {
        // Refills the row with ten fresh placeholders on every call, so the sort row always shows
        // ten cells.
        mDatas.clear();
        for (int i = 0; i < 10; i++) {
            mDatas.add(new AddInfoReportData.ProductListResult.ProductList());
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        mRvSort.setItemAnimator(new DefaultItemAnimator());
        mRvSort.setLayoutManager(mLayoutManager);
        // With nested scrolling off, this list does not take part in nested scrolling with its
        // scrolling parent.
        mRvSort.setNestedScrollingEnabled(false);

        mSupplierProductAdapter = new CommonAdapter<AddInfoReportData.ProductListResult.ProductList>(getActivity(), R.layout.layout_market_situation_sort_item, mDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, final AddInfoReportData.ProductListResult.ProductList orderResult, final int position) {

                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) viewHolder.getView(R.id.ll_parent).getLayoutParams();
                // Each cell takes a quarter of the screen width, so about four fit on screen: on a
                // 1080-pixel-wide screen each cell is 270 pixels.
                linearParams.width = width / 4;
                viewHolder.getView(R.id.ll_parent).setLayoutParams(linearParams);

            }
        };
        mRvSort.setAdapter(mSupplierProductAdapter);
    }

    void initMarketType1Adpater() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvMarketType.setItemAnimator(new DefaultItemAnimator());
        mRvMarketType.setLayoutManager(mLayoutManager);
        mRvMarketType.setNestedScrollingEnabled(false);

        mSTAdapter = new CommonAdapter<AddInfoReportData.MarketSituationType1Result.MarketSituationType>(getActivity(), R.layout.layout_market_situation_product_item, mSTDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, final AddInfoReportData.MarketSituationType1Result.MarketSituationType info, final int position) {

                // quot and old are strings parsed as exact decimals. The change is rounded half-up
                // to two places, so 5.235 minus 5 gives 0.235, which is shown as 0.24.
                BigDecimal quot = new BigDecimal(info.quot);
                BigDecimal old = new BigDecimal(info.old);

                String res = quot.subtract(old).setScale(2, BigDecimal.ROUND_HALF_UP).toString();

                // Positive values are green, and a minus sign in the text means red. A rounded
                // zero such as 0.00 falls through to black.
                if (new BigDecimal(res).signum() > 0) {
                    viewHolder.setTextColor(R.id.tv_up_or_down, getResources().getColor(R.color.green_light));
                } else if (res.contains("-")) {
                    viewHolder.setTextColor(R.id.tv_up_or_down, getResources().getColor(R.color.red_text));
                } else {
                    viewHolder.setTextColor(R.id.tv_up_or_down, getResources().getColor(R.color.black_value));
                }

                // Rows already followed are disabled. Because views are recycled, other rows
                // enable the button again.
                if (info.is_follow == 1) {
                    viewHolder.setText(R.id.tv_follow, "-已关注");
                    viewHolder.getView(R.id.tv_follow).setClickable(false);
                    viewHolder.getView(R.id.tv_follow).setEnabled(false);
                } else {
                    viewHolder.setText(R.id.tv_follow, "+关注");
                    viewHolder.getView(R.id.tv_follow).setClickable(true);
                    viewHolder.getView(R.id.tv_follow).setEnabled(true);
                }
                viewHolder.setText(R.id.tv_product_place, info.district);
                viewHolder.setText(R.id.tv_product_name, info.name);
                viewHolder.setText(R.id.tv_price, info.quot);
                viewHolder.setText(R.id.tv_up_or_down, res);

                // A new listener is set on every bind, so after recycling a click always follows
                // the row's current item id.
                viewHolder.getView(R.id.tv_follow).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        followMarketSituation(info.id);
                    }
                });
            }
        };
        mRvMarketType.setAdapter(mSTAdapter);
    }

    void initMarketOtherAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvMarketType.setItemAnimator(new DefaultItemAnimator());
        mRvMarketType.setLayoutManager(mLayoutManager);
        mRvMarketType.setNestedScrollingEnabled(false);

        mSAdapter = new CommonAdapter<AddInfoReportData.MarketSituationListResult.MarketSituationResult>(getActivity(), R.layout.layout_market_situation_product_item, mSDatas) {
            @Override
            protected void convert(ViewHolder viewHolder, final AddInfoReportData.MarketSituationListResult.MarketSituationResult info, final int position) {
                // desc is split on commas: the first part is the type text, the second is the
                // level and any extra parts are ignored. For example, "A,B,C" shows A and B, and a
                // value with no comma hides the level view.
                String[] s = info.desc.split(",");
                if (s.length >= 2) {
                    viewHolder.setText(R.id.tv_type_text, s[0]);
                    viewHolder.setText(R.id.tv_type_level, s[1]);
                    viewHolder.getView(R.id.tv_type_text).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_type_level).setVisibility(View.VISIBLE);
                } else if (s.length >= 1) {
                    viewHolder.setText(R.id.tv_type_text, s[0]);
                    viewHolder.getView(R.id.tv_type_text).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_type_level).setVisibility(View.GONE);
                }
                // wave is parsed only to pick the sign; the original string is shown, with a plus
                // added for positive and zero values, so 1.5 shows +1.5 and 0 shows +0.
                if (Double.parseDouble(info.wave) > 0) {
                    viewHolder.setTextColor(R.id.tv_up_or_down, getResources().getColor(R.color.green_light));
                    viewHolder.setText(R.id.tv_up_or_down, "+" + info.wave);
                } else if (Double.parseDouble(info.wave) < 0) {
                    viewHolder.setTextColor(R.id.tv_up_or_down, getResources().getColor(R.color.red_text));
                    // the value already carries its minus sign
                    viewHolder.setText(R.id.tv_up_or_down, info.wave);
                } else {
                    viewHolder.setTextColor(R.id.tv_up_or_down, getResources().getColor(R.color.black_value));
                    viewHolder.setText(R.id.tv_up_or_down, "+" + info.wave);
                }

                viewHolder.setText(R.id.tv_product_place, info.area_text);
                viewHolder.setText(R.id.tv_product_name, info.name);
                viewHolder.setText(R.id.tv_price, info.quote);

                // This list never changes the follow button's text or enabled state, so every
                // row's button stays as the layout defines it.
                viewHolder.getView(R.id.tv_follow).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        followMarketSituation(info.id);
                    }
                });
            }
        };
        mRvMarketType.setAdapter(mSAdapter);
    }

    /**
     * A second call keeps the existing service, so the wrapper and its callbacks are registered
     * only once.
     */
    void initLoading() {
        if (loadOrderService == null) {
            // Registering wraps mRefreshLayout. The reload listener shows the loading view and
            // repeats the request with the current pageNo and filter.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {

                @Override
                public void onReload(View v) {
                    //注册界面的重试
                    loadOrderService.showCallback(LoadingCallback.class);
                    getMarketSituationList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {

                    mTvEmpty = view.findViewById(R.id.tv_empty);

                    // Built as HTML so that part of the text can be colored; a null category is
                    // concatenated as the word null.
                    String text = "没有 <font color='#ff8a00'>" + category + "</font> 信息!";

                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        text = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }

                    CharSequence htmlText;
                    // Html.fromHtml with a flags argument exists only from API 24, so older
                    // devices use the one-argument form; flags 0 is the legacy mode.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        htmlText = Html.fromHtml(text, 0);
                    } else {
                        //noinspection deprecation
                        htmlText = Html.fromHtml(text);
                    }
                    mTvEmpty.setText(htmlText);
                }
            });
        }
    }

    /**
     * The id is carried in a DisasterReportHistoryDetailParma object, and the presenter's reply
     * comes back through handleMessage on this fragment.
     */
    private void followMarketSituation(String id) {
        AddInfoReportData.DisasterReportHistoryDetailParma parma = new AddInfoReportData.DisasterReportHistoryDetailParma();
        parma.id = id;
        mPresenter.followMarketSituation(context, Message.obtain(this), parma);
    }
}
