/*
 * Lets the user choose which logistics menu entries appear, using two four-column grids: the upper
 * grid shows chosen entries and the lower grid shows the rest. initAdpater reads the saved choice
 * as JSON from SharedPreferences, splits the ApiConfig entries between the two lists and creates
 * both adapters. Tapping an item moves it to the other list. The right text in the navigation bar
 * saves the chosen list under the same key, posts a refresh event through EventBus, and closes.
 * initListener needs the adapters that initData creates, so initData must run first.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.kingja.loadsir.core.LoadService;
import com.torroren.android.R;
import com.torroren.android.app.ApiConfig;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.MenuData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.android.main.mvp.ui.adapter.FunctionSelectPointAdapter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.SharedPreHelper;
import com.torroren.networklib.widget.CustomNavigatorBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MainSelfLogisticsMenuListActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.mRvMenuList)
    RecyclerView mRvMenu;
    @BindView(R.id.mRvAddMenuList)
    RecyclerView mRvAddMenuList;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    private FunctionSelectPointAdapter mMainSelectLogisticsMenuAdapter;
    private FunctionSelectPointAdapter mMainAllLogisticsMenuAdapter;
    /**
     * Chosen entries, shown in the upper grid and written back by saveDate.
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mLogisticsMenuDatas = new ArrayList<>();
    /**
     * Entries not chosen, shown in the lower grid and built from the ApiConfig arrays.
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mLogisticsMenuAllDatas = new ArrayList<>();
    Context context;
    View view;
    TextView mTvEmpty;
    private LoadService loadOrderService;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_self_menu_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        context = this;
        initAdpater();

    }

    /**
     * The ApiConfig code, name and icon arrays are read at the same index, so each must be at
     * least as long as menuLogisticsNameArr.
     */
    void initAdpater() {
        String mLogisticsMenuStr = SharedPreHelper.getStringSF(this.context, "SGY_SELECT_Logistics_MENU_FLAG");

        if (!ComCheckhelper.isNullOrEmpty(mLogisticsMenuStr)) {
            Gson gson = new Gson();
            MenuData.MenuAuthModuleList mMenuAuthModuleList = gson.fromJson(mLogisticsMenuStr, MenuData.MenuAuthModuleList.class);
            if (mMenuAuthModuleList != null && mMenuAuthModuleList.data != null) {
                // The stored list replaces the empty default before any adapter is created, so the
                // upper adapter receives the loaded list.
                mLogisticsMenuDatas = mMenuAuthModuleList.data;
            }
        }
        if (mLogisticsMenuDatas != null && mLogisticsMenuDatas.size() > 0) {

            // For names [A, B, C] with saved [B], B keeps its place and gets B's current icon,
            // while A and C go to the lower list; saved names that are absent from the config stay
            // chosen with their stored icon.
            for (int i = 0; i < ApiConfig.menuLogisticsNameArr.length; i++) {

                boolean isAdd = true;
                for (MenuData.MenuAuthModuleList.MenuAuth mMenu : mLogisticsMenuDatas) {
                    if (!ComCheckhelper.isNullOrEmpty(mMenu.name) &&
                            mMenu.name.equals(ApiConfig.menuLogisticsNameArr[i])) {

                        mMenu.icon = ApiConfig.menuLogisticsIconArr[i];
                        isAdd = false;
                    }
                }
                if (isAdd) {
                    MenuData.MenuAuthModuleList.MenuAuth mMenuAuth = new MenuData.MenuAuthModuleList.MenuAuth();
                    mMenuAuth.code = ApiConfig.menuLogisticsCodeArr[i];
                    mMenuAuth.name = ApiConfig.menuLogisticsNameArr[i];
                    mMenuAuth.icon = ApiConfig.menuLogisticsIconArr[i];
                    mLogisticsMenuAllDatas.add(mMenuAuth);
                }
            }

        } else {

            // With nothing saved, or an empty saved list, every configured entry starts in the
            // lower list and the upper grid is empty.
            for (int i = 0; i < ApiConfig.menuLogisticsNameArr.length; i++) {

                MenuData.MenuAuthModuleList.MenuAuth mMenuAuth = new MenuData.MenuAuthModuleList.MenuAuth();
                mMenuAuth.code = ApiConfig.menuLogisticsCodeArr[i];
                mMenuAuth.name = ApiConfig.menuLogisticsNameArr[i];
                mMenuAuth.icon = ApiConfig.menuLogisticsIconArr[i];
                mLogisticsMenuAllDatas.add(mMenuAuth);
            }
        }

        // The last argument, 0 for the upper grid and 1 for the lower one, is the only thing that
        // differs between the two adapters.
        mMainSelectLogisticsMenuAdapter = new FunctionSelectPointAdapter(context,
                mLogisticsMenuDatas, 0);

        mRvMenu.setLayoutManager(new GridLayoutManager(context, 4));
        // Nested scrolling is turned off on both grids so they scroll with the page around them
        // instead of on their own.
        mRvMenu.setNestedScrollingEnabled(false);
        mRvMenu.setAdapter(mMainSelectLogisticsMenuAdapter);

        mMainAllLogisticsMenuAdapter = new FunctionSelectPointAdapter(context,
                mLogisticsMenuAllDatas, 1);

        mRvAddMenuList.setLayoutManager(new GridLayoutManager(context, 4));
        mRvAddMenuList.setNestedScrollingEnabled(false);
        mRvAddMenuList.setAdapter(mMainAllLogisticsMenuAdapter);

    }

    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveDate();
            }
        });

        mMainSelectLogisticsMenuAdapter.setOnItemClickLitener(new FunctionSelectPointAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {

                // The item is read before removal so the same index still points at it; it is
                // appended to the end of the other list.
                mLogisticsMenuAllDatas.add(mLogisticsMenuDatas.get(position));
                mLogisticsMenuDatas.remove(position);
                // Both lists changed, so both grids are refreshed.
                mMainSelectLogisticsMenuAdapter.notifyDataSetChanged();
                mMainAllLogisticsMenuAdapter.notifyDataSetChanged();
            }
        });

        mMainAllLogisticsMenuAdapter.setOnItemClickLitener(new FunctionSelectPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                mLogisticsMenuDatas.add(mLogisticsMenuAllDatas.get(position));
                mLogisticsMenuAllDatas.remove(position);
                mMainAllLogisticsMenuAdapter.notifyDataSetChanged();
                mMainSelectLogisticsMenuAdapter.notifyDataSetChanged();
            }
        });

    }

    void saveDate() {

        MenuData.MenuAuthModuleList mModuleList = new MenuData.MenuAuthModuleList();

        // Only the chosen list is saved; the lower list is rebuilt from the ApiConfig arrays on
        // the next open.
        mModuleList.data = mLogisticsMenuDatas;

        Gson gson = new Gson();
        String dataStr = gson.toJson(mModuleList);

        // Writes under the same key that initAdpater reads, so the next visit restores this
        // selection.
        SharedPreHelper.setStringSF(context, "SGY_SELECT_Logistics_MENU_FLAG", dataStr);

        Message message = new Message();
        message.what = 1001;
        // Listeners registered for this tag receive a message whose what is 1001 and can reload
        // the menu before this screen finishes.
        EventBus.getDefault().post(message, "REFRESH_REFRESH_MAINMMENU_MESSAGE");

        finish();
    }

    @Override
    public void handleMessage(com.torroren.networklib.mvp.Message message) {

        int infoCode = message.what;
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
    public UserPresenter obtainPresenter() {
        // Builds the presenter from the application component found through this context.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
