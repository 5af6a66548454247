/*
 * Shows products matching the "searchName" keyword, page by page. It sets the title from the
 * keyword and requests page 1 through ProductMenuPresenter. Results come back to handleMessage
 * with what 1, and serviceProductSuccess merges them into mDatas, which the ProductListAdapter
 * displays. Pull-to-refresh resets pageNo to 1, load-more increments it, and an empty later page
 * rolls it back. A LoadSir service wraps the refresh layout to show an empty-state view whose hint
 * depends on a product permission, and reloading from that view re-requests the current page.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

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
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.ProductListAdapter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.rv)
    RecyclerView rvSearch;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout llLineTop;

    ProductListAdapter adapter;
    Context context;
    TextView mTvEmpty;
    /**
     * One-based page index sent with each request.
     */
    int pageNo=1; //第几页
    /**
     * Backing list handed to ProductListAdapter. It is changed in place and the adapter is then
     * notified, so it must stay the same instance.
     */
    private List<AddInfoReportData.ProductListResult.ProductList>  mDatas = new ArrayList<>();
    /**
     * Created once in initLoading around refreshLayout, and used to switch between the content,
     * loading and empty views.
     */
    private LoadService loadOrderService;
    String SearchName;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        // Ends both the refresh and load-more animations whichever one started the request, and
        // skips this when the layout field is null.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void showMessage(String s) {
        AlertHelper.getInstance(context).showCenterToast(s);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_attention_goods;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context   = this;
        ConfigSystemBarUtils.statuInScreen(this);     //把view设置到布局最上方
        SearchName = getIntent().getExtras().getString("searchName");
        // Falls back to a fixed title when the keyword is null or empty.
        llBarMenu.setMidText(ComCheckhelper.isNullOrEmpty(SearchName)?"商品" : SearchName);
        // The adapter and the LoadSir registration are set up before the first fetch, so the first
        // result finds both the list and the load service ready.
        initAdpater();
        initLoading();
        getProduct();
    }

    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo=1;
                getProduct();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: from pageNo 2, load-more requests page 3. If page 3 comes back empty,
                // serviceProductSuccess sets pageNo back to 2, so the next load-more asks for page
                // 3 again.
                pageNo++;
                getProduct();
            }
        });
    }

    void initAdpater (){
        adapter = new ProductListAdapter(this, mDatas,false);
        // onDel opens AddProductNewActivity with the item's sn. onDetail opens
        // ProductInfoNewActivity with the item's skuid under the same "Skusn" key. The other
        // callbacks do nothing.
        adapter.setOnDelListener(new ProductListAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) { //编辑
                Intent  intent = new Intent(SearchListActivity.this, AddProductNewActivity.class);
                intent.putExtra("Skusn",mDatas.get(pos).sn);
                ArtUtils.startActivity(intent);
            }

            @Override
            public void onEdit(int pos) {

            }

            @Override
            public void onCancel(int pos) {

            }

            @Override
            public void onDetail(int pos) {//详情
                Intent  intent = new Intent(SearchListActivity.this, ProductInfoNewActivity.class);
                intent.putExtra("Skusn",mDatas.get(pos).skuid);
                intent.putExtra("from", "supplier");
                ArtUtils.startActivity(intent);

            }

            @Override
            public void onSelect(int pos) {

            }

            @Override
            public void onReplenishment(int pos) {

            }
        });
        rvSearch.setAdapter(adapter);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // On each finger lift, closes the swipe menu that SwipeMenuLayout.getViewCache returns, if
        // there is one. Returning false lets the RecyclerView still handle the touch.
        rvSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP){
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if(viewCache != null){
                        viewCache.smoothClose();
                    }
            }
                return false;
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            case 1:
                serviceProductSuccess(message.obj);
                break;
            default:
                break;
        }
    }
    public void serviceProductSuccess(Object  obj){
        // Assumes the message for what 1 carries a ProductListResult; a null result falls to the
        // empty branch.
        AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult)obj;
        if(info !=null && info.data !=null && info.data.size()>0 ){
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // Page 1 replaces the list and later pages append to it. preEndIndex is the first new
            // row: with 10 rows shown and 10 more arriving, rows 10 to 19 are inserted and only
            // that range is notified.
            if(pageNo == 1)
                mDatas.clear();
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if(pageNo==1){
                adapter.notifyDataSetChanged();
            }else{
                adapter.notifyItemRangeInserted(preEndIndex,info.data.size());
            }

        }else{
            // An empty page 1 shows EmptyCallback and leaves mDatas as it was behind that view. An
            // empty later page keeps the list and undoes the page increment.
            if(pageNo==1){
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }else if(pageNo > 1){
                pageNo--;
            }
        }
    }

    /**
     * 初始化加载状态页
     */
    void initLoading() {
        if (loadOrderService == null) {
            // Registered only while loadOrderService is null. Reload shows the loading view, then
            // fetches the current pageNo.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProduct();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String msgHint = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    // Without the permission at index 1 of goodsPermissionArr, the empty view
                    // shows a permission hint instead of the no-product hint.
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1]))
                        msgHint = "你没有产品列表 <font color='#ff8a00'>权限</font> !";

                    CharSequence charSequence;
                    // The two-argument fromHtml exists from API 24, so older devices use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(msgHint, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(msgHint);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }


    /**
     * 按关键字分页获取商品列表
     */
    private void getProduct(){
        // Asks for status "1" items, 10 per page, matching the keyword. The Message is obtained
        // for this view, and handleMessage reads the result from it.
        AddInfoReportData.ProductListSearch search = new AddInfoReportData.ProductListSearch();
        search.status="1";
        search.page = pageNo;
        search.keywords=SearchName;
        search.limit=10;
        mPresenter.getProductListByPage(context, Message.obtain(this),search);
    }


    @Override
    public ProductMenuPresenter obtainPresenter() {
        return  new ProductMenuPresenter (ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        llLineTop.setFitsSystemWindows(true);
        llLineTop.setClipToPadding(true);
        // Makes llLineTop a full-width spacer the height of the status bar from KitKat on, and
        // zero height before that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
        } else {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(-1, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }
}
