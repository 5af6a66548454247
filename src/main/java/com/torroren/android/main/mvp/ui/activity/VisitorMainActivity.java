package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.ProjectConfig;
import com.torroren.android.main.helper.AppExit2Back;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.FileUtil;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.PhoneConfigHelper;
import com.torroren.android.main.mvp.entity.AuthorityData;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.VersionDate;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.HomeConversationListFragment;
import com.torroren.android.main.mvp.ui.fragment.MainMeFragment;
import com.torroren.android.main.mvp.ui.fragment.MainSuperMarketFragment;
import com.torroren.android.main.mvp.ui.fragment.MainSupplyFragment;
import com.torroren.android.main.mvp.ui.fragment.MainVisitorHomeFragment;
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

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 用户未登录情况。
 */
public class VisitorMainActivity extends BaseActivity<CommPresenter> implements IView {
    @BindView(R.id.mVisitHomePaper)
    CustomViewPaper mPaper;

    @BindView(R.id.visitBnve)
    BottomNavigationViewEx customBnve;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    AppComponent mAppComponent;
    FragmentManager fragmentManager;
    private List<Fragment> fragmentList;
    MainPagerAdapter mainPagerAdapter;
    Context context;

    Badge orderBadge;
    Badge financeBadge;
    Badge unreadBadge;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_visitor_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        mAppComponent = ((App) getApplicationContext()).getAppComponent();
        ConfigSystemBarUtils.statuInScreen(this);
        //底部导航栏
        customBnve.enableAnimation(false);
        customBnve.enableShiftingMode(false);
        customBnve.enableItemShiftingMode(false);
        customBnve.setIconSize(22, 22);
        customBnve.setTextSize(13);
        customBnve.setupWithViewPager(mPaper);

        customBnve.setVisibility(View.VISIBLE);
        mPaper.setNoScroll(true);
        initFragment();
        getVersion();
    }

    //主界面检查App信息更新
    void getVersion() {
        VersionDate.VersionInfo search = new VersionDate.VersionInfo();
        search.platform = "apps.android";

        String currVersionName = "v" + PhoneConfigHelper.getVersionName(context);
        search.version = currVersionName;
        //请求数据
        mPresenter.getVersion(context, Message.obtain(this), search);
    }

    //联动Fragment
    void initFragment() {
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentList != null)
            fragmentManager.getFragments().removeAll(fragmentList);
        if (fragmentList != null)
            fragmentList.clear();
        if (mPaper != null)
            mPaper.removeAllViews();

        fragmentList = new ArrayList<>();
        mPaper.setVisibility(View.VISIBLE);

        MainVisitorHomeFragment mainHomeFragment = new MainVisitorHomeFragment();
        MainSupplyFragment mainSupplyFragment = new MainSupplyFragment();
        MainSuperMarketFragment mainSuperMarketFragment = new MainSuperMarketFragment();
        HomeConversationListFragment mainConversationListFragment = new HomeConversationListFragment();
        MainMeFragment mainMeFragment = new MainMeFragment();

        fragmentList.add(mainHomeFragment);
        fragmentList.add(mainSupplyFragment);
        fragmentList.add(mainSuperMarketFragment);
        fragmentList.add(mainConversationListFragment);
        fragmentList.add(mainMeFragment);


        mainPagerAdapter = new MainPagerAdapter(fragmentManager, fragmentList);
        mPaper.setOffscreenPageLimit(fragmentList.size());
        mPaper.setAdapter(mainPagerAdapter);
    }


    @Override
    public void initListener() {

    }


    private Badge addBadgeAt(int position, int number) {
        //可关闭的BadgeView
        // add badge
        Badge badge = new QBadgeView(this).setBadgeNumber(number)
                .setGravityOffset(12, 2, true).bindTarget(customBnve.getBottomNavigationItemView(position))
                .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                    @Override
                    public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                    }
                });
        return badge;
    }

    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (msg.arg1 != 10001) {
                    try {

                        ProjectConfig.totalCount = (OrderTotalData.HomeTotalCount) msg.obj;
                    } catch (Exception e) {
                        ProjectConfig.totalCount = new OrderTotalData.HomeTotalCount();
                    }
                    if (ProjectConfig.totalCount != null) {
                        try {
                            //订单管理 未处理消息
                            if (ProjectConfig.totalCount.order > 0) {
                                if (orderBadge == null)
                                    orderBadge = addBadgeAt(2, ProjectConfig.totalCount.order);//2
                                else
                                    orderBadge.setBadgeNumber(ProjectConfig.totalCount.order);
                            } else {
                                if (orderBadge != null)
                                    orderBadge.hide(true);
                            }
                            //财务管理 未处理消息
                            if (ProjectConfig.totalCount.finance > 0) {
                                if (financeBadge == null)
                                    financeBadge = addBadgeAt(3, ProjectConfig.totalCount.finance);//3
                                else
                                    financeBadge.setBadgeNumber(ProjectConfig.totalCount.finance);
                            } else {
                                if (financeBadge != null)
                                    financeBadge.hide(true);
                            }
                            //消息中心 未读数
                            if (ProjectConfig.totalCount.unread > 0) {
                                if (unreadBadge == null)
                                    unreadBadge = addBadgeAt(4, ProjectConfig.totalCount.unread);//4
                                else
                                    unreadBadge.setBadgeNumber(ProjectConfig.totalCount.unread);
                            } else {
                                if (unreadBadge != null)
                                    unreadBadge.hide(true);
                            }
                            //通知事件
                            android.os.Message message = new android.os.Message();
                            message.what = 1001;//通知事件
                            EventBus.getDefault().post(message, "REFRESH_REFRESH_MAINMMENU_MESSAGE");
                        } catch (Exception e) {
                        }
                    }
                    return;
                }

                if (msg.arg1 == 10001) {
                    VersionDate.VersionResultInfo versionDate = (VersionDate.VersionResultInfo) msg.obj;
                    if (null != versionDate) {
                        //获取本地现在的版本号
                        String currVersionName = PhoneConfigHelper.getVersionName(context);
                        //替换内容（网络获取到的信息有些内容需要处理）
                        try {
                            //比较版本
                            if (PhoneConfigHelper.compareVersion("v" + currVersionName, versionDate.version) < 0) {//有新版本
                                //版本内容提示整理
                                StringBuffer logBuilder = new StringBuffer("");
                                if (null != versionDate.logs) {
                                    int index = 1;
                                    for (String log : versionDate.logs) {
                                        if (!ComCheckhelper.isNullOrEmpty(log)) {
                                            logBuilder.append(index + ":" + log + ".\n");
                                        }
                                        index++;
                                    }
                                }
                                String updateStr = "";
                                if (!ComCheckhelper.isNullOrEmpty(logBuilder.toString())) {
                                    updateStr = logBuilder.toString().replace("\\n", "\n");
                                }
                                //下载管理器
                                DownloadBuilder downloadBuilder = AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(UIData.create().setDownloadUrl(versionDate.downloadurl)
                                                .setTitle(getString(R.string.update_title))
                                                .setContent(updateStr));
                                FileUtil.deleteDirectory(downloadBuilder.getDownloadAPKPath());
                                downloadBuilder.setForceRedownload(true);
                                downloadBuilder.excuteMission(context);
                                //判断是不是需要强制更新
                                if (versionDate.mast_change == 1) {
                                    downloadBuilder.setForceUpdateListener(() -> {
                                        //取消
                                        forceUpdate();
                                    });
                                }
                            }
                        } catch (Exception e) {
                            LogHelper.e("curry==", "下载异常！");
                        }
                    }
                    return;
                }
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取通知消息
        EventBus.getDefault().register(this);
        //全局权限
        if (!CommDateGlobal.isGlobalPermission(context)) {
        }
    }

    /*
    获取账户全局权限
     */
    public void getAuthority() {
        AuthorityData.getCustomMessage info = new AuthorityData.getCustomMessage();
        info.uid = "" + CommDateGlobal.getLoginResultInfo(context).id;
        String relations[] = new String[1];
        relations[0] = "router_info";
        info.relations = relations;
        mPresenter.getAuthority(context, Message.obtain(this), info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*
     * 捕获返回按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return AppExit2Back.exitApp(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /*
    强制要求更新App 并自动退出。
     */
    private void forceUpdate() {
        ArtUtils.killAll();
    }
}
