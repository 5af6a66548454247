/*
 * Builds a home screen fragment with a shortcut grid, revenue totals for a chosen period, and a
 * scrolling marquee of recent purchase requests. initData loads the logo and builds the period
 * popups. It also seeds a per-user saved menu and sends the revenue, order total and notice
 * requests through the presenter, each with a Message obtained for this view. handleMessage reads
 * revenue results under code 1 and notice lists under code 2, then fills the amount views or the
 * marquee. Pull-to-refresh, load-more and one text tap only post EventBus messages, while
 * onReceive rebuilds the grid when its tag fires.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.ApiConfig;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.MenuData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.activity.MainRetailActivity;
import com.torroren.android.main.mvp.ui.activity.MainSelfPriMenuListActivity;
import com.torroren.android.main.mvp.ui.activity.MyFollowBuyerActivity;
import com.torroren.android.main.mvp.ui.activity.MyOrderListActivity;
import com.torroren.android.main.mvp.ui.activity.MyQuoteListActivity;
import com.torroren.android.main.mvp.ui.activity.PurchaseDetailActivity;
import com.torroren.android.main.mvp.ui.activity.StatisticsActivity;
import com.torroren.android.main.mvp.ui.adapter.FunctionPointAdapter;
import com.torroren.android.main.widget.MyScrollView2;
import com.torroren.android.main.widget.popup.EasyPopup;
import com.torroren.networklib.base.App;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.PermissionUtil;
import com.torroren.networklib.utils.SharedPreHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 供应商端-主页
 */

public class MainHomeDistrbutionFragment extends BaseFragment<CommPresenter> implements IView {
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRvMenu) RecyclerView mRvMenu;
    private FunctionPointAdapter mMainHomeMenuAdapter;
    /**
     * Backs the grid adapter; getMenuList clears and refills this same list, and the click
     * listener reads codes from it by adapter position.
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mMenuDatas = new ArrayList<>();
    @BindView(R.id.iv_add_product) ImageView iv_add_product;
    @BindView(R.id.ll_setting) RelativeLayout ll_setting;
    @BindView(R.id.iv_logo) ImageView iv_logo;
    @BindView(R.id.tv_news) SimpleMarqueeView<String> tv_news;
    Context context;
    /**
     * Cached root view, kept across initView calls so the inflated layout is reused rather than
     * inflated again.
     */
    View view;
    @BindView(R.id.ns_home)
    MyScrollView2 mNsHome;
    @BindView(R.id.top_line)
    LinearLayout top_line;
    @BindView(R.id.rl_select_time) RelativeLayout rl_select_time;
    @BindView(R.id.tv_day) TextView tv_day;
    @BindView(R.id.tv_order_amount) TextView tv_order_amount;
    @BindView(R.id.tv_pay_amount) TextView tv_pay_amount;
    @BindView(R.id.tv_order_stock_amount) TextView tv_order_stock_amount;//订单库存量

    @BindView(R.id.ll_startTime2) TextView ll_startTime2;
    /**
     * Two popups built from the same layout; the listeners in initListener are attached only to
     * the views of mDaySelectPop.
     */
    private EasyPopup mDaySelectPop,mDaySelectPop1;
    private RxErrorHandler mErrorHandler;
    private RxPermissions mRxPermissions;
    @BindView(R.id.tv_pay_amount_title) TextView tv_pay_amount_title; //应收金额类型（今日应收，本周应收，本月应收）

    /**
     * These are null until initPop runs, because they are looked up inside the popup content, and
     * initListener attaches click listeners to the first row.
     */
    TextView tv_today,tv_week,tv_last_week,tv_month,tv_year;
    TextView tv_today1,tv_week1,tv_last_week1,tv_month1,tv_year1;

    /**
     * Marquee texts, one per notice record, built in the same order as NoticeDatas so a marquee
     * position can index the record list.
     */
    private List<String> datas = new ArrayList<>();//通知内容
    /**
     * Purchase records behind the marquee; the item click reads the id at the clicked position
     * from this list.
     */
    List<AddInfoReportData.SuperMarketListResult> NoticeDatas=new ArrayList<>();//通知内容

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view can have only one parent, so a reused view is detached from its previous
            // container before it is returned again.
            if (view!=null){
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent!=null){
                    parent.removeView(view);
                }
            }
            if (view==null){
                // Inflated with attachToRoot false, which leaves adding the view to the container
                // to the fragment machinery.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_distr_boss, container, false);
            }
            context=getActivity();

        }catch (InflateException e){

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Both sides here are constant strings, so the first branch is the one taken with the
        // literals as written, and a failed logo load shows main_logo.
        if ("样例商城".equals("样例商城")) {
            requestOptions.error(R.drawable.main_logo);
        }else if ("样例批发".equals("样例商城")) {
            requestOptions.error(R.mipmap.xiuhsan_logo);
        }else {
            //其他
            requestOptions.error(R.mipmap.logo);
        }
        ComCheckhelper.setupTransition(getActivity());
        // The logo URL is the home_page field of the stored site info, loaded with the options
        // above so both original and transformed images are disk cached.
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(CommDateGlobal.getSiteResultInfo(context).home_page).into(iv_logo);
        initPop();
        initMenu();
        initBossView();
        getNotice();
        // Stops any ongoing fling and then scrolls back to the top, so the screen opens at its
        // header.
        mNsHome.fling(0);
        mNsHome.smoothScrollTo(0, 0);

    }

    void initMenu(){
        // The saved selection is keyed per logged-in user id, so each account on the device keeps
        // its own menu.
        String menuTemp= SharedPreHelper.getStringSF(context, "SGY_SELECT_MENU_FLAG_"+ CommDateGlobal.getLoginResultInfo(context).id);
        // Seeds the selection only when nothing is stored yet; an existing saved menu is never
        // overwritten here.
        if (ComCheckhelper.isNullOrEmpty(menuTemp)){
            List<MenuData.MenuAuthModuleList.MenuAuth> mMenuAllDatas=new ArrayList<>();
            // sIndex follows the position in menuCodeArr, so the name and icon taken from the
            // parallel arrays match the code being tested.
            int sIndex=0;
            for (String tString : ApiConfig.menuCodeArr) {
                // Caps the seeded menu at eight entries; the check runs before the permission
                // test, so the loop ends once eight permitted entries are collected. For example,
                // if codes 0 to 9 are all permitted, only 0 to 7 are stored.
                if (mMenuAllDatas.size()>=8){
                    break;
                }
                if (CommDateGlobal.isPermissionByMenuName(context, tString)){
                    MenuData.MenuAuthModuleList.MenuAuth tMenuAuth=new MenuData.MenuAuthModuleList.MenuAuth();
                    tMenuAuth.code=ApiConfig.menuCodeArr[sIndex];
                    tMenuAuth.name=ApiConfig.menuNameArr[sIndex];
                    tMenuAuth.icon=ApiConfig.menuIconArr[sIndex];
                    mMenuAllDatas.add(tMenuAuth);
                }
                // Incremented for every code, permitted or not, so skipped entries do not shift
                // the indexes of later ones.
                sIndex++;
            }
            MenuData.MenuAuthModuleList mModuleList=new MenuData.MenuAuthModuleList();
            mModuleList.data=mMenuAllDatas;
            // Stored as JSON of a module list wrapper, the same shape as
            // MenuData.MenuAuthModuleList, so it can be read back with Gson.
            String menuJson= new Gson().toJson(mModuleList);
            SharedPreHelper.setStringSF(context, "SGY_SELECT_MENU_FLAG_"+ CommDateGlobal.getLoginResultInfo(context).id,menuJson);
        }
    }

    void initNotice(){
        // A new factory is built on each call, so the marquee always shows the current contents of
        // datas.
        SimpleMF<String> marqueeFactory = new SimpleMF<>(getActivity());
        marqueeFactory.setData(datas);
        tv_news.setMarqueeFactory(marqueeFactory);
        tv_news.startFlipping();
    }

    /*获取通知*/
    public void getNotice(){
        AddInfoReportData.SuperMarketListParma superMarketListParma = new AddInfoReportData.SuperMarketListParma();
        // Asks for the first page of five records, newest first by creation time; the results are
        // read in handleMessage case 2.
        superMarketListParma.page=1;
        superMarketListParma.limit=5;
        superMarketListParma.order="create_time desc";
        mPresenter.getSuperMarketList(context, Message.obtain(this),superMarketListParma);
    }

    void initPop(){
        mDaySelectPop = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_select_time_pop)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(.4f)
                .createPopup();
         // Looked up once after createPopup, so these fields point at the views inside this popup
         // for its whole lifetime.
         tv_today=(TextView) mDaySelectPop.getView(R.id.tv_today);
         tv_week=(TextView) mDaySelectPop.getView(R.id.tv_week);
         tv_last_week=(TextView) mDaySelectPop.getView(R.id.tv_last_week);
         tv_month=(TextView) mDaySelectPop.getView(R.id.tv_month);
         tv_year=(TextView) mDaySelectPop.getView(R.id.tv_year);

        mDaySelectPop1 = new EasyPopup(getActivity())
                .setContentView(R.layout.layout_select_time_pop)
                .setAnimationStyle(R.style.QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(.4f)
                .createPopup();
        tv_today1=(TextView) mDaySelectPop1.getView(R.id.tv_today);
        tv_week1=(TextView) mDaySelectPop1.getView(R.id.tv_week);
        tv_last_week1=(TextView) mDaySelectPop1.getView(R.id.tv_last_week);
        tv_month1=(TextView) mDaySelectPop1.getView(R.id.tv_month);
        tv_year1=(TextView) mDaySelectPop1.getView(R.id.tv_year);
    }

    void initBossView(){
        // Runs the grid build and both amount requests; the revenue request starts with the "days"
        // group, matching the default today label.
        getMenuList();
        getOrderRevenueTotal("days","","");
        getOrderTotal();
    }

    /*订单金额*/
    void getOrderTotal(){
        // Sends an order total request with an empty inner param object.
        OrderTotalData.OrderTotalParam search=new OrderTotalData.OrderTotalParam();
        OrderTotalData.OrderTotalParam.OrderTotal param=new OrderTotalData.OrderTotalParam.OrderTotal();
        search.param=param;
        mPresenter.getOrderTotal(context, Message.obtain(this),search);
    }

    /*订单营收*/
    void getOrderRevenueTotal(String type,String startTime,String endTime){
        // Only the period keyword reaches the request as its group, for example "weeks" when the
        // week row is tapped.
        OrderTotalData.OrderRevenueTotalParam search=new OrderTotalData.OrderRevenueTotalParam();
        search.group=type;
        mPresenter.getOrderRevenueTotal(context, Message.obtain(this),search);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //通知商品列表下拉刷新
                android.os.Message messages = new android.os.Message();
                messages.what = 1007;
                EventBus.getDefault().post(messages, "REFRESH_DATA_PRODUCT_LIST");
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //通知商品列表上拉加载
                android.os.Message messages = new android.os.Message();
                messages.what = 1008;
                EventBus.getDefault().post(messages, "REFRESH_DATA_PRODUCT_LIST");
                mRefreshLayout.finishLoadmore();
            }
        });
        iv_add_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/suplier/add/product").navigation();
            }
        });

        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转定制页面
                ArtUtils.startActivity(MainSelfPriMenuListActivity.class);
            }
        });

        tv_news.setOnItemClickListener(new OnItemClickListener<TextView, String>() {
            @Override
            public void onItemClickListener(TextView mView, String mData, int mPosition) {
                // Guards against clicks before any notice list has arrived, when the marquee holds
                // no records to open.
                if (NoticeDatas==null||NoticeDatas.size()==0) return;
                Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                // mPosition indexes NoticeDatas directly, which relies on datas and NoticeDatas
                // holding the same entries in the same order.
                intent.putExtra("purchaseId", NoticeDatas.get(mPosition).id);
                ArtUtils.startActivity(intent);
            }
        });

        rl_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.showAtAnchorView(rl_select_time, 2, 4, -10, 0);
            }
        });

        ll_startTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts code 10104 under the REFRESH_MAINMMENU_MESSAGE tag, which differs from the
                // tag onReceive listens on, so this fragment does not receive its own post.
                android.os.Message messages = new android.os.Message();
                messages.what = 10104;
                EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
            }
        });

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each period row follows the same steps: close the popup, update the period label
                // and the receivable title, and request totals for the matching group keyword.
                mDaySelectPop.onDismiss();
                tv_day.setText("今日");
                getOrderRevenueTotal("days","","");
                tv_pay_amount_title.setText("今日应收(元)");
            }
        });
        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tv_day.setText("本周");
                tv_pay_amount_title.setText("本周应收(元)");
                getOrderRevenueTotal("weeks","","");
            }
        });
        tv_last_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tv_day.setText("上周");
                tv_pay_amount_title.setText("上周应收(元)");
                getOrderRevenueTotal("last_weeks","","");
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tv_day.setText("本月");
                tv_pay_amount_title.setText("本月应收(元)");
                getOrderRevenueTotal("months","","");
            }
        });
        tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDaySelectPop.onDismiss();
                tv_day.setText("本年");
                tv_pay_amount_title.setText("本年应收(元)");
                getOrderRevenueTotal("years","","");
            }
        });

    }

    public void checkPermission() {
        // The error handler comes from the app component and is handed to PermissionUtil together
        // with the RxPermissions instance for the camera request.
        mRxPermissions = new RxPermissions(getActivity());
        mErrorHandler = ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler();
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                AlertHelper.getInstance(context).showCenterToast("获取相机授权失败");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                AlertHelper.getInstance(context).showCenterToast("权限获取失败，去应用中心设置");
            }
        }, mRxPermissions, mErrorHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-applies the status bar spacer, so the header sits below the status bar
        // again after returning from other screens.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        // Before KitKat the spacer gets zero height; from KitKat on it is as tall as the system
        // status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }
    }

    private static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    void getMenuList(){
        // The old adapter is told about the cleared list before a new adapter replaces it, so the
        // recycler holds no stale positions in between.
        if(mMenuDatas!=null)mMenuDatas.clear();
        if (mMainHomeMenuAdapter!=null)mMainHomeMenuAdapter.notifyDataSetChanged();
        int sIndex=0;
        // Builds one entry per menu name, using the same index into the code and icon arrays, so
        // menuCodeArr and menuIconArr must be at least as long as menuNameArr.
        for (String tString : ApiConfig.menuNameArr) {
            MenuData.MenuAuthModuleList.MenuAuth tMenuAuth=new MenuData.MenuAuthModuleList.MenuAuth();
            tMenuAuth.name=tString;
            tMenuAuth.code=ApiConfig.menuCodeArr[sIndex];
            tMenuAuth.icon=ApiConfig.menuIconArr[sIndex];
            mMenuDatas.add(tMenuAuth);
            sIndex++;
        }
        mMainHomeMenuAdapter=new FunctionPointAdapter(context,mMenuDatas);
        // Five columns per row, so ten entries fill two rows.
        GridLayoutManager ms=new GridLayoutManager(context,5);
        mRvMenu.setLayoutManager(ms);
        mRvMenu.setAdapter(mMainHomeMenuAdapter);

        mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatch is by code rather than position, matched against menuCodeArr indexes 0
                // to 9; an entry whose code matches none of these does nothing when tapped.
                if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[0])) {//我的订单
                    Intent intent=new Intent(getActivity(), MyOrderListActivity.class);
                    intent.putExtra("index","0");
                    ArtUtils.startActivity(intent);
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[1])) {//我的零售
                    ArtUtils.startActivity(MainRetailActivity.class);
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[2])) {//我的报价
                    Intent intent=new Intent(getActivity(), MyQuoteListActivity.class);
                    intent.putExtra("index","0");
                    ArtUtils.startActivity(intent);
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[3])) {//我的客户
                    Intent intent=new Intent(getActivity(), MyFollowBuyerActivity.class);
                    intent.putExtra("type",1);
                    ArtUtils.startActivity(intent);
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[4])) {//我的采购
                    // This entry only shows a toast and opens no screen.
                    AlertHelper.getInstance(context).showToast("功能开发中，敬请期待!");
                } else if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[5])) {//统计分析
                    Intent intent = new Intent(context, StatisticsActivity.class);
                    ArtUtils.startActivity(intent);
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[6])) {//优惠申请
                    ARouter.getInstance().build("/suplier/subsidyapplication/add").withTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain).navigation();
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[7])) {//信息申报
                    ARouter.getInstance().build("/suplier/inforeport/list").navigation();
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[8])) {//损失申报
                    ARouter.getInstance().build("/suplier/disasterreport/add").withTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain).navigation();
                }else if (mMenuDatas.get(position).code.equals(ApiConfig.menuCodeArr[9])) {//扶贫福利
                    ARouter.getInstance().build("/suplier/Poverty/page").withTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain).navigation();
                }
            }
        });
    }

    @Override
    public CommPresenter obtainPresenter() {
        // Casts the host application to App to reach its component, so the fragment must be hosted
        // in an app whose Application is App.
        return new CommPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Checked for null because the bound view may not exist when this is called; both finish
        // calls run so whichever gesture is active stops animating.
        if (mRefreshLayout!=null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Code 1 with arg1 1020 carries revenue totals; a null or empty real or should
                // value is shown as 0.00, otherwise the value is shown as text.
                if (message.arg1 == 1020) {//营收总数
                    OrderTotalData.OrderRevenueTotal revenueTotal=(OrderTotalData.OrderRevenueTotal)message.obj;
                    if (revenueTotal!=null) {
                        tv_order_amount.setText(ComCheckhelper.isNullOrEmpty(revenueTotal.real_number) ? "0.00" : ("" + revenueTotal.real_number));
                        tv_pay_amount.setText(ComCheckhelper.isNullOrEmpty(revenueTotal.should_number) ? "0.00" : ("" + revenueTotal.should_number));
                    }
                } else if (message.arg1 == 1010 && message.arg2 == 1000001) {//订单金额总数

                }
                break;
            case 2:
                List<AddInfoReportData.SuperMarketListResult> list= (List<AddInfoReportData.SuperMarketListResult>)message.obj;
                // A non-empty list replaces NoticeDatas and appends one title per record to datas;
                // an empty or null list clears datas instead.
                if(list!=null&&list.size()>0){
                    NoticeDatas=list;
                    String titlt="";
                    for (AddInfoReportData.SuperMarketListResult item:NoticeDatas) {
                        // The title uses the custom info name first, then the user nickname, then
                        // a fixed placeholder, and these three branches cover every case, so titlt
                        // is always set. For example, name A, sku apple, number 5, unit kg gives
                        // "A 求购apple: 5kg" followed by the formatted time in brackets.
                        if(item.custom_info!=null){
                            titlt=item.custom_info.name+" 求购"+item.skuname
                                    +": "+item.number+(ComCheckhelper.isNullOrEmpty(item.unit)?"":item.unit)
                                    +"【"+TimeHelper.dateformatTimeByStr(item.create_time)+"】";
                        }else if(item.custom_info == null && item.user_info!=null){
                            titlt=item.user_info.nickname+" 求购"+item.skuname
                                    +": "+item.number+(ComCheckhelper.isNullOrEmpty(item.unit)?"":item.unit)
                                    +"【"+TimeHelper.dateformatTimeByStr(item.create_time)+"】";
                        }else if(item.custom_info == null && item.user_info==null){
                            titlt="【* 用户】 求购"+item.skuname
                                    +": "+item.number+(ComCheckhelper.isNullOrEmpty(item.unit)?"":item.unit)
                                    +"【"+TimeHelper.dateformatTimeByStr(item.create_time)+"】";
                        }
                        datas.add(titlt);
                    }
                }else {
                    datas.clear();
                }
                // Called on both paths, so the marquee is rebuilt even when the list came back
                // empty.
                initNotice();
                break;
        }
    }

    /**
     * Runs on the main thread because it rebuilds the grid views; only code 1001 is handled and
     * other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_REFRESH_MAINMMENU_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1001:
                getMenuList();//刷新菜单
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping is paused in onStop and resumed here, so the marquee runs only while the
        // fragment is started.
        tv_news.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        tv_news.stopFlipping();
    }
}
