/*
 * Hosts the supplier home screen: a bottom navigation bar bound to a view pager of five fragments,
 * set up only when the logged-in account's type is 3, plus an update check at start-up. initData
 * sets the status bar, stores the context, builds the pages and then sends the version request
 * through the presenter. handleMessage receives the presenter's replies. A version reply naming a
 * newer server version starts an APK download, with an optional forced update. Any other what-1
 * reply is taken as order totals, stored in the shared ProjectConfig.totalCount and announced on
 * the EventBus.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.ProjectConfig;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.FileUtil;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.PhoneConfigHelper;
import com.torroren.android.main.mvp.entity.OrderTotalData;
import com.torroren.android.main.mvp.entity.VersionDate;
import com.torroren.android.main.mvp.presenter.WholesalePresenter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.fragment.HomeMainChatFragment;
import com.torroren.android.main.mvp.ui.fragment.MainHallChangeFragment;
import com.torroren.android.main.mvp.ui.fragment.MainMeFragment;
import com.torroren.android.main.mvp.ui.fragment.MainProductManagerFragmentNew;
import com.torroren.android.main.mvp.ui.fragment.MainSuperMarketFragment;
import com.torroren.android.main.mvp.ui.fragment.MainWholesaleFragment;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @description: 供货商
 **/
public class WholesalerActivity extends BaseActivity<WholesalePresenter> implements IView{
    /**
     * Pager that holds the supplier fragments; initFragment gives it its adapter only for type-3
     * accounts.
     */
    @BindView(R.id.mSupplierPaper)
    CustomViewPaper mSupplierPaper;
    /**
     * Tied to mSupplierPaper by setupWithViewPager, so tapping an item selects the page at the
     * same index.
     */
    @BindView(R.id.supplierBnve)
    BottomNavigationViewEx supplierBnve;
    @BindView(R.id.ll_main_layout)
    LinearLayout llMainLayout;

    @BindView(R.id.center_fab)
    ImageView centerFab;

    /********************************供货商频道*******************************/
    private List<Fragment> supplierFragmentList;
    /**
     * Adapter over supplierFragmentList, created anew on each initFragment call for type-3
     * accounts.
     */
    MainPagerAdapter mainPagerAdapter;
    FragmentManager fragmentManager;
    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_wholesaler;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ConfigSystemBarUtils.statuInScreen(this);
        // Must be assigned before initFragment and getVersion, since both read the login info and
        // version name through it.
        context = this;
        initFragment();
        // The version request goes out after the pages exist; its reply arrives later through
        // handleMessage.
        getVersion();
    }

    /**
     * 事件监听
     */
    @Override
    public void initListener() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled; inside it arg1 10001 marks the version reply and every other
        // arg1 is treated as the order-total reply.
        switch (message.what) {
            case 1:
                if (message.arg1 == 10001) {
                    VersionDate.VersionResultInfo versionDate = (VersionDate.VersionResultInfo) message.obj;
                    if (versionDate != null) {
                        String currVersionName = PhoneConfigHelper.getVersionName(context);
                        try {
                            // A negative compareVersion result is taken to mean the server offers
                            // a newer version than the installed one; any other result skips the
                            // update entirely.
                            if (PhoneConfigHelper.compareVersion(currVersionName, versionDate.version) < 0) {
                                StringBuffer str = new StringBuffer("");
                                if (versionDate.logs != null) {
                                    // Numbering follows the position in logs, so empty entries are
                                    // skipped but still use up a number: logs {"Fix crash", "",
                                    // "Speed up"} give "1:Fix crash.\n3:Speed up.\n".
                                    int i = 1;
                                    for (String p : versionDate.logs) {
                                        if (!ComCheckhelper.isNullOrEmpty(p)) {
                                            str.append(i + ":" + p + "." + "\n");
                                        }
                                        i++;
                                    }
                                }
                                String updateStr = "";
                                if (!ComCheckhelper.isNullOrEmpty(str.toString())) {
                                    // Turns literal backslash-n pairs sent in the log text into
                                    // real line breaks; if every entry was empty the content stays
                                    // an empty string.
                                    updateStr = str.toString().replace("\\n", "\n");
                                }
                                // Builds a download task carrying the server's download URL, the
                                // update title string and the numbered change log as its content.
                                DownloadBuilder downloadBuilder = AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(
                                                UIData.create()
                                                        .setDownloadUrl(versionDate.downloadurl)
                                                        .setTitle(getString(R.string.update_title))
                                                        .setContent(updateStr)
                                        );

                                //before download, delete the last version folder
                                FileUtil.deleteDirectory(downloadBuilder.getDownloadAPKPath());

                                //download the apk again even if it already exists
                                downloadBuilder.setForceRedownload(true);

                                //execute download
                                downloadBuilder.excuteMission(context);

                                // When mast_change is 1 the update is treated as mandatory: the
                                // listener registered here calls forceUpdate.
                                if (versionDate.mast_change == 1) {
                                    downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                                        @Override
                                        public void onShouldForceUpdate() {
                                            forceUpdate();
                                        }
                                    });
                                }
                            }
                        } catch (Exception exx) {
                            // Any exception from version comparison or download setup is only
                            // logged, so the screen keeps working without the update.
                            LogHelper.e("curry==", "下载异常！");
                        }
                    }
                } else {
                    try {
                        // If obj is not a HomeTotalCount the cast throws and the catch stores an
                        // empty HomeTotalCount instead; a null obj passes the cast and leaves
                        // totalCount null, which the check below handles.
                        ProjectConfig.totalCount = (OrderTotalData.HomeTotalCount) message.obj;
                    } catch (Exception ex) {
                        ProjectConfig.totalCount = new OrderTotalData.HomeTotalCount();
                    }

                    if (ProjectConfig.totalCount != null) {
                        try {
                            // Subscribers on the tag REFRESH_REFRESH_MAINMMENU_MESSAGE receive an
                            // Android Message with what 1001 and read the new counts from
                            // ProjectConfig.totalCount.
                            android.os.Message newesMessage = new android.os.Message();
                            newesMessage.what = 1001;
                            EventBus.getDefault().post(newesMessage, "REFRESH_REFRESH_MAINMMENU_MESSAGE");
                        } catch (Exception ex) {
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public WholesalePresenter obtainPresenter() {
        return new WholesalePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    void getVersion() {
        //更新版本
        VersionDate.VersionInfo search = new VersionDate.VersionInfo();
        // The request names the platform and sends the installed version name with a v prefix, so
        // 2.1.0 is sent as v2.1.0. The message obtained for this view carries the reply back.
        search.platform = "apps.android";
        search.version = "v" + PhoneConfigHelper.getVersionName(context);
        mPresenter.getVersion(context, Message.obtain(this), search);
    }

    /**
     * 初始化Fragment
     */
    void initFragment() {
        mSupplierPaper.setNoScroll(true);
        fragmentManager = getSupportFragmentManager();
        // On a first call supplierFragmentList is null and these cleanup steps are skipped; on a
        // repeat call the earlier fragments are taken out of the list from getFragments and the
        // old list is emptied.
        if (fragmentManager != null && fragmentManager.getFragments() != null && supplierFragmentList != null) {
            fragmentManager.getFragments().removeAll(supplierFragmentList);
        }

        if (supplierFragmentList != null) {
            supplierFragmentList.clear();
        }

        if (mSupplierPaper != null) {
            mSupplierPaper.removeAllViews();
        }
        supplierFragmentList = new ArrayList<>();
        // Bar styling and pager wiring happen only for login type 3; for other types the bar keeps
        // its layout settings and the pager gets no adapter.
        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
            supplierBnve.enableAnimation(false);
            supplierBnve.enableShiftingMode(false);
            supplierBnve.enableItemShiftingMode(false);

            supplierBnve.setIconSize(22, 22);
            supplierBnve.setTextSize(13);

            // Items and pages are matched by index, so the order of supplierFragmentList must
            // follow the order of the bar's menu items.
            supplierBnve.setupWithViewPager(mSupplierPaper);
            supplierBnve.setVisibility(View.VISIBLE);
            mSupplierPaper.setVisibility(View.VISIBLE);
        }
        Log.i("123", "" + CommDateGlobal.getLoginResultInfo(context).type);
        if (CommDateGlobal.getLoginResultInfo(context).type == 3) {
            MainWholesaleFragment mainHomeFragment = new MainWholesaleFragment();
            MainProductManagerFragmentNew mainPurchaseFragment = new MainProductManagerFragmentNew();
            MainSuperMarketFragment mainSuperMarketFragment = new MainSuperMarketFragment();
            MainHallChangeFragment mainShopFragment = new MainHallChangeFragment();

            HomeMainChatFragment homeMainChatFragment = new HomeMainChatFragment();

            MainMeFragment mainMeFragment = new MainMeFragment();

            // Pages are added in this order: wholesale home, product management, hall change,
            // chat, me.
            supplierFragmentList.add(mainHomeFragment);
            supplierFragmentList.add(mainPurchaseFragment);
            supplierFragmentList.add(mainShopFragment);
            supplierFragmentList.add(homeMainChatFragment);
            supplierFragmentList.add(mainMeFragment);
            mainPagerAdapter = new MainPagerAdapter(fragmentManager, supplierFragmentList);
            // Setting the offscreen limit to the list size (5) keeps every created page alive, so
            // switching tabs does not rebuild fragments.
            mSupplierPaper.setOffscreenPageLimit(supplierFragmentList.size());
            mSupplierPaper.setAdapter(mainPagerAdapter);
        }

        // Selects the first item whenever the bar is not GONE, which includes non-type-3 accounts
        // if the layout shows the bar.
        if (supplierBnve.getVisibility() != View.GONE) {
            supplierBnve.setCurrentItem(0);
        }
    }

    /**
     * Called only from the mandatory-update listener; it hands off to ArtUtils.killAll.
     */
    private void forceUpdate() {
        ArtUtils.killAll();
    }
}
