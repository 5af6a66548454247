/*
 * Shows a paged, pull-to-refresh list of followed buyers or purchasers, chosen by the "type"
 * extra, and lets a row open that party's demand list or move to the top. initData sets the bar
 * title, registers the loading and empty wrapper, asks the presenter for page 1 and builds the
 * adapter. Refresh and load-more change pageNo and ask again. Replies reach handleMessage, and
 * serviceProductSuccess merges each page into mDatas, the list given to the adapter, or shows the
 * empty view. hideLoading stops both refresh animations, and onResume sizes the top strip to the
 * status bar.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.MyFollowBuyerAdapter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyFollowBuyerActivity extends BaseActivity<ProductMenuPresenter> implements IView{
    Context context;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.mRvSupplierList)
    SwipeMenuRecyclerView mMRvSupplierList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Wraps mRefreshLayout so it can be swapped for the loading or empty view; it is created once,
     * in initLoading.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;

    MyFollowBuyerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Page to request next, starting at 1: refresh resets it, load-more raises it, and an empty
     * later page lowers it again.
     */
    int pageNo = 1;
    /**
     * Set from the "type" extra; 1 gives the purchaser title and any other value the buyer title.
     */
    int type = 0;

    /**
     * Rows passed to mAdapter; each change here is followed by the matching adapter notify call.
     */
    private List<AddInfoReportData.GetFollowBuyerListResult.GetFollowBuyer> mDatas = new ArrayList<>();

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // The views are null after unbind, so a late reply must not touch them. Both animations
        // are ended because the same request serves refresh and load-more.
        if (mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(this).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // What 1 carries a page of results; other values are ignored.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_follow_seller;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;

        ConfigSystemBarUtils.statuInScreen(this);

        // Without a bundle or a "type" key, type stays 0 and the buyer title is used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("type")){
            type = bundle.getInt("type");
        }
        if (type == 1){
            mLlBarMenu.setMidText("关注的采购商");
        }else{
            mLlBarMenu.setMidText("关注的买家");
        }

        // The load wrapper is registered before the first request so that its reply can switch
        // between content and the empty view.
        initLoading();
        getFollowBuyerList();

        initAdpater();
    }

    private void initAdpater() {
        mAdapter = new MyFollowBuyerAdapter(this, mDatas);
        // Row callbacks: onDel opens the buyer's demand list, onTop moves a row to the head, and
        // onCancel does nothing.
        mAdapter.setOnDelListener(new MyFollowBuyerAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                Intent intent = new Intent(MyFollowBuyerActivity.this,BuyerDemandListActivity.class);
                // The followed party's id is passed on as a string.
                intent.putExtra("customId",mDatas.get(pos).to_custom_id + "");
                ArtUtils.startActivity(intent);
            }

            @Override
            public void onTop(int pos) {
                // Row 0 is already first, and out-of-range positions are ignored. Example: pos 3
                // takes the fourth row out and puts it at index 0, and the adapter is told of an
                // insert at 0 and a removal at 4.
                if (pos > 0 && pos < mDatas.size()) {
                    AddInfoReportData.GetFollowBuyerListResult.GetFollowBuyer swipeBean = mDatas.get(pos);
                    mDatas.remove(swipeBean);
                    mAdapter.notifyItemInserted(0);
                    mDatas.add(0, swipeBean);
                    mAdapter.notifyItemRemoved(pos + 1);
                    // The list scrolls to the top only when its first row was already visible, so
                    // the moved row stays in view.
                    if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                        mMRvSupplierList.scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onCancel(int pos) {

            }
        });
        mMRvSupplierList.setAdapter(mAdapter);
        // The layout manager is kept in a field for the visible-position check in onTop.
        mMRvSupplierList.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        mMRvSupplierList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts, any swipe menu that SwipeMenuLayout has cached as open is
                // closed. Returning false lets the list still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
    }

    private void getFollowBuyerList(){
        AddInfoReportData.GetFollowBuyerParma parma = new AddInfoReportData.GetFollowBuyerParma();
        // Pages hold 10 rows and are numbered from 1.
        parma.page = pageNo;
        parma.limit = 10;
        // The reply comes back through handleMessage.
        mPresenter.getFollowBuyerList(context,Message.obtain(this),parma);
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads from page 1, which serviceProductSuccess takes as the cue to
                // clear the old rows.
                pageNo = 1;
                getFollowBuyerList();
            }
        });
        // 上滑加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; if that page comes back empty, the counter is
                // stepped back.
                pageNo++;
                getFollowBuyerList();
            }
        });

    }

    void initLoading() {

        // The wrapper is registered only once, so repeated calls reuse it.
        if (null == loadOrderService) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retrying shows the loading view and asks again for the current page.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFollowBuyerList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Fills the empty view's text with HTML that colours the middle words; SDK N
                    // and later take the extra mode argument.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    CharSequence str;
                    String mNoCourseRe = "没有 <font color='#ff8a00'> 关注的采购商 </font> 信息!";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        str = Html.fromHtml(mNoCourseRe, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        str = Html.fromHtml(mNoCourseRe);
                    }
                    mTvEmpty.setText(str);
                }
            });
        }
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    public void serviceProductSuccess(Object obj) {
        List<AddInfoReportData.GetFollowBuyerListResult.GetFollowBuyer> info = (List<AddInfoReportData.GetFollowBuyerListResult.GetFollowBuyer>) obj;
        // A null or empty list is treated as no more data.
        if (info != null && info.size() > 0){
            if (null != loadOrderService) {
                // 显示成功页面
                loadOrderService.showSuccess();
            }

            if (pageNo == 1){
                mDatas.clear();
            }
            // Index where the new page starts. For example, 10 rows already held plus a 10-row
            // page 2 gives an insert of 10 rows at index 10.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);
            // Page 1 replaced the whole list, so a full change is signalled; later pages are
            // signalled as an appended range.
            if (pageNo == 1) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemRangeInserted(preEndIndex, info.size());
            }
        }else{
            // An empty first page shows the empty view; mDatas keeps any rows it already had.
            if (pageNo == 1){
                if (null != loadOrderService) {
                    // 显示空页面
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }else if (pageNo > 1){
                // An empty later page undoes the increment, so the next load-more asks for the
                // same page again.
                pageNo--;
            }
        }
    }




    @Override
    public void onResume() {
        super.onResume();

        // Lets the top strip take system window insets and clip its children to its padding.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);

        // Below KitKat the strip has zero height. From KitKat on, it is as tall as the status bar,
        // as read by getStatusBarHeight.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            ll_line.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(this));
            ll_line.setLayoutParams(params);
        }
    }

    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimen by name. If it is absent, the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
}
