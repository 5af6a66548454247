/*
 * Hosts the home screen after login, showing one of four bottom-navigation pagers chosen by the
 * logged-in user's type from CommDateGlobal. initData checks for a chat token and, if one exists,
 * connects chat, builds the role's fragment pager and sends version and initial-info requests.
 * Requests go through CommPresenter with a Message bound to this view, and handleMessage
 * dispatches replies by what: a version result can start an APK download, a totals result is
 * stored in ProjectConfig.totalCount and rebroadcast, and a token result reconnects chat. EventBus
 * links it to fragments in both directions: tagged events switch tabs, and picked images are
 * forwarded to other subscribers.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.ProjectConfig;
import com.torroren.android.app.SgyApplication;
import com.torroren.android.app.utils.RongIMHelper;
import com.torroren.android.main.helper.AppExit2Back;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.FileUtil;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.PhoneConfigHelper;
import com.torroren.android.main.mvp.entity.AuthorityData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.UserAddressData;
import com.torroren.android.main.mvp.entity.VersionDate;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.AgriculturalMsgListFragment;
import com.torroren.android.main.mvp.ui.fragment.HomeMainChatFragment;
import com.torroren.android.main.mvp.ui.fragment.MainAllRequireFragment;
import com.torroren.android.main.mvp.ui.fragment.MainHallChangeFragment;
import com.torroren.android.main.mvp.ui.fragment.MainHomeDistrbutionFragment;
import com.torroren.android.main.mvp.ui.fragment.MainHomePurchaseFragment;
import com.torroren.android.main.mvp.ui.fragment.MainHomeRegulatorFragment;
import com.torroren.android.main.mvp.ui.fragment.MainMeFragment;
import com.torroren.android.main.mvp.ui.fragment.MainMessengerFragment;
import com.torroren.android.main.mvp.ui.fragment.MainMessengerOrderFragment;
import com.torroren.android.main.mvp.ui.fragment.MainProductManagerFragmentNew;
import com.torroren.android.main.mvp.ui.fragment.MainSuperMarketFragment;
import com.torroren.android.main.mvp.ui.fragment.MainSupplyFragment;
import com.torroren.android.main.mvp.ui.fragment.MarketSituationSortFragment;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.App;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.di.component.AppComponent;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;

/**
 * The ARouter path lets other modules open this screen by path string instead of by class
 * reference.
 */
@Route(path = "/home/page")
public class MainActivity extends BaseActivity<CommPresenter> implements IView {
    /**
     * Set to this in initData, and every CommDateGlobal lookup and presenter request reads it, so
     * those calls only work after initData has run.
     */
    Context context;
    AppComponent mAppComponent;


    /**
     * Each role has its own pager and bottom bar in the layout; initFragment shows exactly one
     * pair per branch and fills only that pager.
     */
    @BindView(R.id.mPurchasePaper)
    CustomViewPaper mPurchasePaper;

    @BindView(R.id.mPurchaseBnve)
    BottomNavigationViewEx mPurchaseBnve;

    @BindView(R.id.mSupplierPaper)
    CustomViewPaper mSupplierPaper;

    @BindView(R.id.supplierBnve)
    BottomNavigationViewEx supplierBnve;

    @BindView(R.id.mRegulatorPaper)
    CustomViewPaper mRegulatorPaper;
    @BindView(R.id.mRegulatorBnve)
    BottomNavigationViewEx mRegulatorBnve;

    @BindView(R.id.mMessengerPaper)
    CustomViewPaper mMessengerPaper;
    @BindView(R.id.mMessengerBnve)
    BottomNavigationViewEx mMessengerBnve;

    /**
     * The four lists hold the fragments of whichever role was built last; only one is filled per
     * initFragment call, and the others stay empty.
     */
    private List<Fragment> purchaseFragmentList;

    private List<Fragment> supplierFragmentList;
    private List<Fragment> regulatorFragmentList;
    private List<Fragment> messengerFragmentList;

    FragmentManager fragmentManager;
    MainPagerAdapter mainPagerAdapter;

    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    private int intoMain = 0;//是否为跳转MAIN
    Badge unreadBadge;//消息未读
    Badge orderBadge;//订单待处理
    Badge financeBadge;//待处理费用


    /**
     * Window.requestFeature has to be called before any content is added to the window, so the
     * transition feature is requested here, ahead of returning the layout id.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // 让页面支持transition 功能
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        return R.layout.activity_main;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ConfigSystemBarUtils.statuInScreen(MainActivity.this);
        // Assigned before the login check because the very next lookup passes context to
        // CommDateGlobal.
        context = this;

        // Without a token the login screen is started and the rest of setup is skipped, so no
        // pager is populated and no request is sent from here.
        if (CommDateGlobal.getLoginResultInfo(context).imtoken == null) {
            Intent intent = new Intent(MainActivity.this, LoginOldActivity.class);
            this.startActivity(intent);
        } else {
            // Connects with the stored token before the fragments are built, so chat-based tabs
            // can use the connection once they attach.
            RongIMHelper.connect(SgyApplication.getInstance(), CommDateGlobal.getLoginResultInfo(context).imtoken);
            mAppComponent = ((App) getApplicationContext()).getAppComponent();

            initFragment();


            getVersion ();
            getInitInfo();
            // The outer branch already rules out a null token, so this only requests a new token
            // when ComCheckhelper reports the non-null token as empty.
            if (ComCheckhelper.isNullOrEmpty(CommDateGlobal.getLoginResultInfo(context).imtoken)) {
                createRomToken();
            }
        }
    }

    /**
     * Sends an OrderTotalParam with no fields set to setWarehouseAudit, so the request carries no
     * filter.
     */
    void getInitInfo() {
        OrderTotalData.OrderTotalParam search = new OrderTotalData.OrderTotalParam();


        mPresenter.setWarehouseAudit (MainActivity.this, Message.obtain(this), search);
    }


    /**
     * Case 101 of handleMessage reconnects chat using whatever token CommDateGlobal then holds.
     */
    void createRomToken() {
        mPresenter.createRomToken(context, Message.obtain(this));
    }

    /**
     * 获取初始地址
     */
    void getInitAddress() {
        if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
            UserAddressData.AddressInfoSearch search = new UserAddressData.AddressInfoSearch();
            search.page = 1;
            search.limit = 10;
            search.custom_id = CommDateGlobal.getLoginResultInfo(context).custom_info.id + "";
            search.user_id = CommDateGlobal.getLoginResultInfo(context).id;
            search.isdefault = 0;
            search.order = "";

            mPresenter.getMyAddressListByPage(context, Message.obtain(this), search);
        }
    }

    /**
     * The app version is sent prefixed with "v", so a version name of 1.2.0 is reported as
     * "v1.2.0", the same form handleMessage uses when comparing.
     */
    void getVersion () {
        VersionDate.VersionInfo search = new VersionDate.VersionInfo();
        search.platform = "apps.android";
        search.version = "v" + PhoneConfigHelper.getVersionName(context);

        mPresenter.getVersion (context, Message.obtain(this), search);
    }

    /**
     * Rebuilds the pager for the user's type and can run more than once: earlier fragments are
     * dropped from the manager's list, the lists are cleared, pager views are removed, and then
     * fresh lists are created. On the first call every list is null, so the cleanup steps are
     * skipped.
     */
    void initFragment() {
        // Swiping is turned off on all four pagers so that pages change only through the bottom
        // bars.
        mSupplierPaper.setNoScroll(true);
        mPurchasePaper.setNoScroll(true);
        mRegulatorPaper.setNoScroll(true);
        mMessengerPaper.setNoScroll(true);

        fragmentManager = getSupportFragmentManager();

        // Removes the old fragments from the manager's list so that rebuilding does not leave the
        // previous role's fragments alongside the new ones.
        if (fragmentManager != null && fragmentManager.getFragments() != null && supplierFragmentList != null) {
            fragmentManager.getFragments().removeAll(supplierFragmentList);
        }

        if (fragmentManager != null && fragmentManager.getFragments() != null && purchaseFragmentList != null) {
            fragmentManager.getFragments().removeAll(purchaseFragmentList);
        }

        if (fragmentManager != null && fragmentManager.getFragments() != null && regulatorFragmentList != null) {
            fragmentManager.getFragments().removeAll(regulatorFragmentList);
        }

        if (fragmentManager != null && fragmentManager.getFragments() != null && messengerFragmentList != null) {
            fragmentManager.getFragments().removeAll(messengerFragmentList);
        }

        if (supplierFragmentList != null) {
            supplierFragmentList.clear();
        }
        if (purchaseFragmentList != null) {
            purchaseFragmentList.clear();
        }
        if (regulatorFragmentList != null) {
            regulatorFragmentList.clear();
        }
        if (messengerFragmentList != null) {
            messengerFragmentList.clear();
        }

        if (mPurchasePaper != null) {
            mPurchasePaper.removeAllViews();
        }
        if (mSupplierPaper != null) {
            mSupplierPaper.removeAllViews();
        }
        if (mRegulatorPaper != null) {
            mRegulatorPaper.removeAllViews();
        }
        if (mMessengerPaper != null) {
            mMessengerPaper.removeAllViews();
        }

        // The lists are recreated rather than reused, so an adapter built in an earlier call keeps
        // its own list reference.
        supplierFragmentList = new ArrayList<>();
        purchaseFragmentList = new ArrayList<>();
        regulatorFragmentList = new ArrayList<>();
        messengerFragmentList = new ArrayList<>();


        // Type 3 uses the supplier pair, 10 the regulator pair, 9 the messenger pair, and every
        // other value, including 0, falls through to the purchase pair.
        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
            // Turning off animation and shifting keeps every label visible at a fixed size; the
            // other three branches use the same settings.
            supplierBnve.enableAnimation(false);
            supplierBnve.enableShiftingMode(false);
            supplierBnve.enableItemShiftingMode(false);
            supplierBnve.setIconSize(22, 22);
            supplierBnve.setTextSize(13);
            // setupWithViewPager ties tab taps to pages, so tab index n selects the nth fragment
            // added to the matching list below.
            supplierBnve.setupWithViewPager(mSupplierPaper);
            supplierBnve.setVisibility(View.VISIBLE);
            mPurchaseBnve.setVisibility(View.GONE);
            mPurchasePaper.setVisibility(View.GONE);
            mRegulatorBnve.setVisibility(View.GONE);
            mRegulatorPaper.setVisibility(View.GONE);
            mSupplierPaper.setVisibility(View.VISIBLE);

        } else if (CommDateGlobal.getLoginResultInfo(context).type == 10) {
            mRegulatorBnve.enableAnimation(false);
            mRegulatorBnve.enableShiftingMode(false);
            mRegulatorBnve.enableItemShiftingMode(false);
            mRegulatorBnve.setIconSize(22, 22);
            mRegulatorBnve.setTextSize(13);
            mRegulatorBnve.setupWithViewPager(mRegulatorPaper);
            mRegulatorBnve.setVisibility(View.VISIBLE);
            mPurchaseBnve.setVisibility(View.GONE);
            mPurchasePaper.setVisibility(View.GONE);
            supplierBnve.setVisibility(View.GONE);
            mSupplierPaper.setVisibility(View.GONE);
            mMessengerPaper.setVisibility(View.GONE);
            mMessengerBnve.setVisibility(View.GONE);
            mRegulatorPaper.setVisibility(View.VISIBLE);
            mRegulatorBnve.setVisibility(View.VISIBLE);

        } else if (CommDateGlobal.getLoginResultInfo(context).type == 9) {
            mMessengerBnve.enableAnimation(false);
            mMessengerBnve.enableShiftingMode(false);
            mMessengerBnve.enableItemShiftingMode(false);
            mMessengerBnve.setIconSize(22, 22);
            mMessengerBnve.setTextSize(13);
            mMessengerBnve.setupWithViewPager(mMessengerPaper);
            mMessengerBnve.setVisibility(View.VISIBLE);
            mPurchaseBnve.setVisibility(View.GONE);
            mPurchasePaper.setVisibility(View.GONE);
            supplierBnve.setVisibility(View.GONE);
            mSupplierPaper.setVisibility(View.GONE);
            mRegulatorBnve.setVisibility(View.GONE);
            mRegulatorPaper.setVisibility(View.GONE);
            mMessengerPaper.setVisibility(View.VISIBLE);
            mMessengerBnve.setVisibility(View.VISIBLE);


        } else {
            mPurchaseBnve.enableAnimation(false);
            mPurchaseBnve.enableShiftingMode(false);
            mPurchaseBnve.enableItemShiftingMode(false);
            mPurchaseBnve.setIconSize(22, 22);
            mPurchaseBnve.setTextSize(13);
            mPurchaseBnve.setupWithViewPager(mPurchasePaper);
            supplierBnve.setVisibility(View.GONE);
            mPurchaseBnve.setVisibility(View.VISIBLE);
            mPurchasePaper.setVisibility(View.VISIBLE);
            mSupplierPaper.setVisibility(View.GONE);
            mRegulatorBnve.setVisibility(View.GONE);
            mRegulatorPaper.setVisibility(View.GONE);
            mMessengerPaper.setVisibility(View.GONE);
            mMessengerBnve.setVisibility(View.GONE);

        }

        Log.i("123", CommDateGlobal.getLoginResultInfo(context).type + "");

        // The type is read again here, so it has to match the value read by the visibility branch
        // above; otherwise a hidden pager would receive the adapter.
        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {

            MainHomeDistrbutionFragment mainHomeFragment = new MainHomeDistrbutionFragment();
            MainProductManagerFragmentNew productFragment = new MainProductManagerFragmentNew();
            MainSuperMarketFragment mainSuperMarketFragment = new MainSuperMarketFragment();
            MainHallChangeFragment hallFragment = new MainHallChangeFragment();
            HomeMainChatFragment homeMainChatFragment = new HomeMainChatFragment();
            MainMeFragment mainMeFragment = new MainMeFragment();


            // Tab order for this role is home, product, hall, chat, me; onReceive's supplier tab
            // indices 1 and 2 select product and hall.
            supplierFragmentList.add(mainHomeFragment);
            supplierFragmentList.add(productFragment);
            supplierFragmentList.add(hallFragment);
            supplierFragmentList.add(homeMainChatFragment);
            supplierFragmentList.add(mainMeFragment);


            mainPagerAdapter = new MainPagerAdapter(fragmentManager, supplierFragmentList);
            // An offscreen limit equal to the list size keeps every page of the role alive, so
            // switching tabs never recreates a fragment.
            mSupplierPaper.setOffscreenPageLimit(supplierFragmentList.size());
            mSupplierPaper.setAdapter(mainPagerAdapter);
        } else if (CommDateGlobal.getLoginResultInfo(context).type == 10) {

            MainHomeRegulatorFragment mainHomeRegulatorFragment = new MainHomeRegulatorFragment();
            MarketSituationSortFragment marketSituationSortFragment = new MarketSituationSortFragment();
            AgriculturalMsgListFragment agriculturalReportListFragment = new AgriculturalMsgListFragment();
            MainMeFragment mainMeFragment = new MainMeFragment();

            // This role has four tabs instead of five, and the last one is shared with the other
            // roles through MainMeFragment.
            regulatorFragmentList.add(mainHomeRegulatorFragment);
            regulatorFragmentList.add(marketSituationSortFragment);
            regulatorFragmentList.add(agriculturalReportListFragment);
            regulatorFragmentList.add(mainMeFragment);


            mainPagerAdapter = new MainPagerAdapter(fragmentManager, regulatorFragmentList);
            mRegulatorPaper.setOffscreenPageLimit(regulatorFragmentList.size());
            mRegulatorPaper.setAdapter(mainPagerAdapter);

        } else if (CommDateGlobal.getLoginResultInfo(context).type == 9) {
            MainMeFragment mainMeFragment = new MainMeFragment();
            MainHallChangeFragment hallFragment = new MainHallChangeFragment();
            MainMessengerOrderFragment orderFragment = new MainMessengerOrderFragment();
            MainMessengerFragment homeFragment = new MainMessengerFragment();
            MainProductManagerFragmentNew productFragment = new MainProductManagerFragmentNew();

            // The messenger home fragment comes first, so setCurrentItem(0) below opens on it.
            messengerFragmentList.add(homeFragment);
            messengerFragmentList.add(productFragment);
            messengerFragmentList.add(hallFragment);
            messengerFragmentList.add(orderFragment);
            messengerFragmentList.add(mainMeFragment);

            mainPagerAdapter = new MainPagerAdapter(fragmentManager, messengerFragmentList);
            mMessengerPaper.setOffscreenPageLimit(messengerFragmentList.size());
            mMessengerPaper.setAdapter(mainPagerAdapter);

        } else {

            MainHomePurchaseFragment mainHomePurchaseFragment = new MainHomePurchaseFragment();
            MainAllRequireFragment allRequireFragment = new MainAllRequireFragment();
            MainSupplyFragment mainSupplyFragment = new MainSupplyFragment();
            MainHallChangeFragment hallFragment = new MainHallChangeFragment();
            HomeMainChatFragment homeMainChatFragment = new HomeMainChatFragment();
            MainMeFragment mainMeFragment = new MainMeFragment();


            // Order is home, all-require, hall, chat, me; onReceive's purchase indices 1, 2 and 3
            // select all-require, hall and chat.
            purchaseFragmentList.add(mainHomePurchaseFragment);
            purchaseFragmentList.add(allRequireFragment);
            purchaseFragmentList.add(hallFragment);
            purchaseFragmentList.add(homeMainChatFragment);
            purchaseFragmentList.add(mainMeFragment);


            mainPagerAdapter = new MainPagerAdapter(fragmentManager, purchaseFragmentList);
            mPurchasePaper.setOffscreenPageLimit(purchaseFragmentList.size());
            mPurchasePaper.setAdapter(mainPagerAdapter);

        }
        // Selects the first tab of the first bar that is not GONE, checked in the order purchase,
        // supplier, messenger; when all three are GONE the regulator bar is used.
        if (mPurchaseBnve.getVisibility() != View.GONE) {
            mPurchaseBnve.setCurrentItem(0);
        } else if (supplierBnve.getVisibility() != View.GONE) {
            supplierBnve.setCurrentItem(0);
        } else if (mMessengerBnve.getVisibility() != View.GONE) {
            mMessengerBnve.setCurrentItem(0);
        } else {
            mRegulatorBnve.setCurrentItem(0);
        }


    }


    /**
     * Builds a param whose nested OrderTotal is empty, so the totals request has no extra filter;
     * onResume calls this every time the screen returns to the foreground.
     */
    void getPageMeTotal() {
        OrderTotalData.OrderTotalParam search = new OrderTotalData.OrderTotalParam();
        //设置查询条件
        OrderTotalData.OrderTotalParam.OrderTotal total = new OrderTotalData.OrderTotalParam.OrderTotal();
        search.param = total;
        mPresenter.getHomeNumTotal(context, Message.obtain(this), search);
    }

    @Override
    public void initListener() {

    }


    /**
     * Runs on the main thread only while registered, that is after the first onResume. Each listed
     * code selects a fixed tab, and any other what value is ignored. Codes 10101 and 10105 both
     * select purchase tab 1.
     */
    @Subscriber(tag = "REFRESH_MAINMMENU_MESSAGE", mode = ThreadMode.MAIN)
    public void onReceive(android.os.Message message) {
        // 按事件切换底部导航页
        switch (message.what) {
            case 10101:
                mPurchaseBnve.setCurrentItem(1);
                break;
            case 10102:
                supplierBnve.setCurrentItem(1);
                break;
            case 10104:
                supplierBnve.setCurrentItem(2);
                break;
            case 10105:
                mPurchaseBnve.setCurrentItem(1);
                break;
            case 10106:
                mPurchaseBnve.setCurrentItem(3);
                break;
            case 10301:
                mPurchaseBnve.setCurrentItem(2);
                break;
        }
    }

    @Override
    public CommPresenter obtainPresenter() {
        // A new presenter is built from the application component that ArtUtils finds through this
        // context.
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.snackbarText(message);
    }

    /**
     * Replies arrive here keyed by what. For what 1, arg1 equal to 10001 marks a version result,
     * and any other arg1 falls through to the home-totals handling; what 101 reconnects chat.
     * Other what values are ignored.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1:

                //版本检查结果
                if (message.arg1 == 10001) {
                    // A null obj skips the whole version check, while the break below still stops
                    // the totals handling from running for this message.
                    final VersionDate.VersionResultInfo versionDate = (VersionDate.VersionResultInfo) message.obj;

                    if (versionDate != null) {
                        // The local name gets the same "v" prefix as in getVersion, so both sides
                        // of the comparison have the same format.
                        String currVersionName = PhoneConfigHelper.getVersionName(context);
                        try {
                            // Numeric comparison part by part, so "v1.10.0" is newer than
                            // "v1.9.0" and the update prompt appears when the server is newer.
                            if (PhoneConfigHelper.compareVersion("v" + currVersionName, versionDate.version) < 0) {
                                // Numbering follows each entry's position in logs, including
                                // skipped empty ones: logs ["a", "", "b"] give "1:a.\n3:b.\n".
                                StringBuffer logsText = new StringBuffer("");
                                if (versionDate.logs != null) {
                                    int index = 1;
                                    for (String log : versionDate.logs) {
                                        if (!ComCheckhelper.isNullOrEmpty(log)) {
                                            logsText.append(index + ":" + log + ".\n");
                                        }
                                        index++;
                                    }
                                }

                                String updateStr = "";
                                if (!ComCheckhelper.isNullOrEmpty(logsText.toString())) {
                                    // Turns literal backslash-n pairs that came from the server
                                    // into real line breaks, so "x\\ny" shows as two lines.
                                    updateStr = logsText.toString().replace("\\n", "\n");
                                }

                                // downloadOnly builds the dialog from the download URL, the title
                                // string and the changelog text; nothing is shown until
                                // excuteMission runs.
                                final DownloadBuilder downloadBuilder = AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(
                                                UIData.create()
                                                        .setDownloadUrl(versionDate.downloadurl)
                                                        .setTitle(getString(R.string.update_title))
                                                        .setContent(updateStr)
                                        );
                                // The earlier APK directory is deleted and forced redownload is
                                // set, so an older cached file is never reused for the new
                                // version.
                                FileUtil.deleteDirectory(downloadBuilder.getDownloadAPKPath());
                                downloadBuilder.setForceRedownload(true);
                                downloadBuilder.excuteMission(context);


                                // A mast_change of 1 attaches a listener that ends the app through
                                // forceUpdate when the library reports that an update is required;
                                // any other value leaves the update optional.
                                if (versionDate.mast_change == 1) {
                                    downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                                        @Override
                                        public void onShouldForceUpdate() {
                                            // force update
                                            forceUpdate();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from comparing, building or starting the download is
                            // only logged, so the activity keeps running without an update prompt.
                            LogHelper.e("curry==", "下载异常！");
                        }
                    }

                    break;
                }

                //首页统计结果
                try {
                    // A wrong obj type throws ClassCastException and is replaced by an empty
                    // HomeTotalCount, while a null obj casts to null and then skips the broadcast
                    // below.
                    ProjectConfig.totalCount = (OrderTotalData.HomeTotalCount) message.obj;
                } catch (Exception e) {
                    ProjectConfig.totalCount = new OrderTotalData.HomeTotalCount();
                }

                if (ProjectConfig.totalCount != null) {
                    try {

                        // Fragments subscribed to the "REFRESH_REFRESH_MAINMMENU_MESSAGE" tag
                        // re-read ProjectConfig.totalCount when they receive what 1001.
                        final android.os.Message eventMessage = new android.os.Message();
                        eventMessage.what = 1001;
                        EventBus.getDefault().post(eventMessage, "REFRESH_REFRESH_MAINMMENU_MESSAGE");
                    } catch (Exception e) {
                    }


                }


                break;
            case 101:
                //创建token成功
                Log.i("123", "创建融云token: " + CommDateGlobal.getLoginResultInfo(context).imtoken);
                // Reads the token again from CommDateGlobal rather than from the message, so it
                // connects with whatever token the store holds at this point.
                RongIMHelper.connect(SgyApplication.getInstance(), CommDateGlobal.getLoginResultInfo(context).imtoken);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens here instead of in initData, so tab-switch events sent before the
        // first resume are not delivered to onReceive.
        EventBus.getDefault().register(this);

        // Totals are requested again on every resume, so counts shown by the fragments are
        // refreshed each time the screen comes back.
        getPageMeTotal();

        // Authority is fetched only while CommDateGlobal reports no global permission, and is
        // requested again on each resume until that changes.
        if (!CommDateGlobal.isGlobalPermission(context)) {
            getAuthority();
        }

    }

    public void getAuthority() {
        AuthorityData.getCustomMessage info = new AuthorityData.getCustomMessage();
        info.uid = CommDateGlobal.getLoginResultInfo(context).id + "";
        // Asks for the "router_info" relation of the current user id only.
        info.relations = new String[]{"router_info"};
        mPresenter.getAuthority(context, Message.obtain(this), info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onPause keeps tab-switch events arriving while
        // another activity covers this one.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean exit = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key is passed to AppExit2Back; when it returns true the key is
            // consumed, and otherwise the normal handling runs.
            exit = AppExit2Back.exitApp(this);
        }
        if (exit) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, whatever the request code or result, before
        // this activity checks for its own image request.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Request code 1073 carries PictureSelector results, and each chosen file is
                // posted as its own event with what 11073 and the path as obj.
                case 1073:

                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList) {
                        String url = "";

                        // A cropped path wins, then a compressed path, then the original; an image
                        // that is neither cropped nor compressed posts its original path.
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else if (media.isCompressed() || media.isCut()) {
                            url = media.getCompressPath();
                        } else {
                            url = media.getPath();
                        }

                        final android.os.Message messages = new android.os.Message();
                        messages.what = 11073;
                        messages.obj = url;
                        EventBus.getDefault().post(messages, "USER_INFO_MESSAGE_EV");

                    }
                    break;
            }
        }
    }

    /**
     * force update
     */
    private void forceUpdate() {
        // Ends the app through ArtUtils.killAll, which leaves no screen open that could be used
        // without installing the required update.
        ArtUtils.killAll();
    }


}
