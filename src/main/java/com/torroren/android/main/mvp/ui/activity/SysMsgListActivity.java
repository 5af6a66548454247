/*
 * Shows system messages in a vertical RecyclerView. `initData` builds two fixed entries locally
 * and passes the shared `mDatas` list to a `CommonAdapter` that binds each row's image, title and
 * formatted time. No presenter request is made in this code, and the pull-to-refresh listener does
 * nothing. `showLoading` registers a LoadSir service on the refresh layout once. `handleMessage`
 * ends a refresh, removes `currInfo` from the list, or shows a toast and switches LoadSir to its
 * success state.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.SysmsgData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SysMsgListActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.mRvAddressList)
    RecyclerView mRvAddressList;

    Context context;
    View view;
    TextView mTvEmpty;

    private LoadService loadOrderService;

    /**
     * The adapter holds this same list, so any change to it needs a `notifyDataSetChanged` call to
     * appear on screen.
     */
    private List<SysmsgData.SysmsgList.SysmsgInfo> mDatas = new ArrayList<SysmsgData.SysmsgList.SysmsgInfo>();


    private CommonAdapter mMyMsgListAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sys_msg_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvAddressList.setItemAnimator(new DefaultItemAnimator());

        mRvAddressList.setLayoutManager(mLayoutManager);
        mRvAddressList.setNestedScrollingEnabled(false);

        // Fixed entries: `img` holds a drawable resource id, and `time` holds the string
        // `TimeHelper.DateToStr` makes from a millisecond timestamp.
        SysmsgData.SysmsgList.SysmsgInfo info = new SysmsgData.SysmsgList.SysmsgInfo();

        info.id = 1;
        info.title = "示例商城祝你元宵节快乐，生意兴隆";
        info.img = R.drawable.welcome;
        info.time = TimeHelper.DateToStr(new Date().getTime());
        mDatas.add(info);

        SysmsgData.SysmsgList.SysmsgInfo info1 = new SysmsgData.SysmsgList.SysmsgInfo();

        info1.id = 2;
        info1.title = "欢迎进入示例商城APP";
        info1.img = R.drawable.welcome1;
        // Subtracting 2073600 from the current millisecond value puts the second entry's time
        // before the first one's.
        info1.time = TimeHelper.DateToStr(new Date().getTime() - 2073600);
        mDatas.add(info1);

        initAdpater();

    }

    void initAdpater() {
        // Each row's time string goes back through `dateformatTimeByStr`, so it has to stay in the
        // form `DateToStr` produced.
        mMyMsgListAdapter = new CommonAdapter<SysmsgData.SysmsgList.SysmsgInfo>(this, R.layout.activity_system_msg_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, SysmsgData.SysmsgList.SysmsgInfo info, int position) {


                holder.setImageResource(R.id.iv_content, info.img);
                holder.setText(R.id.tv_title, info.title);
                holder.setText(R.id.tv_time, TimeHelper.dateformatTimeByStr(info.time));
            }


        };
        mRvAddressList.setAdapter(mMyMsgListAdapter);

    }


    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Nothing is reloaded here; the refresh spinner stops only when `showMessage` or
        // `handleMessage` what 1 calls `finishRefresh`.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });


    }


    /**
     * Loads nothing; it only switches the LoadSir service to its success state, and does nothing
     * if `showLoading` has not registered one yet.
     */
    void getAddressList() {

        if (loadOrderService != null)
        {
            loadOrderService.showSuccess();
        }

    }


    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void showLoading() {
        // Registered once and wrapped around `refreshLayout`; a reload shows `LoadingCallback` and
        // then calls `getAddressList`, and the Transport sets the empty-view text whenever
        // `EmptyCallback` is shown.
        if (loadOrderService == null)
        {

            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getAddressList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("你还没有地址信息！");

                }
            });


        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);

        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }


    @Override
    public void handleMessage(Message message) {
        // What 1 ends a refresh, 2 removes `currInfo` from the list and redraws it, and 3 shows a
        // toast and switches LoadSir to its success state.
        switch (message.what) {
            case 1:
                if (refreshLayout != null)
                refreshLayout.finishRefresh();
                break;
                case 2:
                    mDatas.remove(currInfo);
                    mMyMsgListAdapter.notifyDataSetChanged();
                break;

                case 3:
                    AlertHelper.getInstance(context).showCenterToast("设置成功！");
                    getAddressList();
                    break;

        }
    }

    /**
     * Entry removed by case 2; `ArrayList.remove` matches with `equals`, so the list changes only
     * if an equal entry is in `mDatas`.
     */
    SysmsgData.SysmsgList.SysmsgInfo currInfo;
}
