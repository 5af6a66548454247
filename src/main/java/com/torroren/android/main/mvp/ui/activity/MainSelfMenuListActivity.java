/*
 * Lets the user choose which menu entries sit in a "selected" grid and saves that choice for the
 * logged-in user. initData calls initAdpater, which reads the saved JSON list from shared
 * preferences and fills two lists: the saved entries, and every ApiConfig entry not among them.
 * The lists back two 4-column grids, and taps move an entry from one list to the end of the other.
 * The click handlers attach to adapters created in initAdpater, so initData must run before
 * initListener. Saving writes only the selected list back under the same per-user key, posts an
 * EventBus message and closes the screen.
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
import com.torroren.android.app.CommDateGlobal;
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

/**
 * 自定制菜单
 */
public class MainSelfMenuListActivity extends BaseActivity<UserPresenter> implements IView{

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(R.id.mRvMenuList)
    RecyclerView mRvMenu;

    @BindView(R.id.mRvAddMenuList)
    RecyclerView mRvAddMenuList;

    private FunctionSelectPointAdapter mMainSelectMenuAdapter;
    private FunctionSelectPointAdapter mMainAllMenuAdapter;
    /**
     * Entries shown in the selected grid and the only list written out by saveDate; initAdpater
     * may replace this list with the parsed one.
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mMenuDatas = new ArrayList<>();
    /**
     * Entries not selected; this list is rebuilt from the ApiConfig arrays each time the screen
     * opens.
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mMenuAllDatas = new ArrayList<>();

    Context context;
    View view;
    TextView mTvEmpty;

    /**
     * 初始化加载事件
     */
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

    void initAdpater(){
        // The key ends with the login id, so each user keeps a separate list; saveDate writes
        // under the same key.
        String something = SharedPreHelper.getStringSF(context, "SGY_SELECT_MENU_FLAG_"+ CommDateGlobal.getLoginResultInfo(context).id);
        if(!ComCheckhelper.isNullOrEmpty(something)){
            // The stored JSON has the shape that saveDate writes: a MenuAuthModuleList whose data
            // field holds the entries.
            MenuData.MenuAuthModuleList menuAuthList =new Gson().fromJson(something, MenuData.MenuAuthModuleList.class);
            if(menuAuthList!=null && menuAuthList.data!=null ){
                mMenuDatas=menuAuthList.data;
            }
        }

        // menuNameArr, menuCodeArr and menuIconArr are read at the same index, so they must be the
        // same length. Saved entries are matched by name, and the icon always comes from the
        // current array, not from storage. For example, with names [A, B, C] and a saved list [A,
        // C], A and C take the icons at index 0 and 2, and only B goes to the unselected list. A
        // saved name that is not in the array stays selected with its stored icon.
        if(mMenuDatas!=null && mMenuDatas.size()>0){
            for (int i=0;i<ApiConfig.menuNameArr.length;i++){
                boolean isAdd=true;
                for (MenuData.MenuAuthModuleList.MenuAuth item : mMenuDatas) {
                    if(!ComCheckhelper.isNullOrEmpty(item.name) && item.name.equals(ApiConfig.menuNameArr[i])){
                        item.icon=ApiConfig.menuIconArr[i];
                        isAdd=false;
                    }
                }

                if(isAdd) {
                    MenuData.MenuAuthModuleList.MenuAuth auth = new MenuData.MenuAuthModuleList.MenuAuth();
                    auth.code = ApiConfig.menuCodeArr[i];
                    auth.name = ApiConfig.menuNameArr[i];
                    auth.icon = ApiConfig.menuIconArr[i];
                    mMenuAllDatas.add(auth);
                }
            }
        }else {
            // Nothing saved (or an empty list): the selected grid starts empty and every
            // configured entry is offered.
            for (int i=0;i<ApiConfig.menuNameArr.length;i++){
                MenuData.MenuAuthModuleList.MenuAuth auth=new MenuData.MenuAuthModuleList.MenuAuth();
                auth.code=ApiConfig.menuCodeArr[i];
                auth.name=ApiConfig.menuNameArr[i];
                auth.icon=ApiConfig.menuIconArr[i];
                mMenuAllDatas.add(auth);
            }
        }

        // The click handlers edit these same list objects and then notify both adapters.
        mMainSelectMenuAdapter= new FunctionSelectPointAdapter(context,mMenuDatas,0);
        GridLayoutManager manager = new GridLayoutManager(context,4);
        mRvMenu.setLayoutManager(manager);
        mRvMenu.setNestedScrollingEnabled(false);
        mRvMenu.setAdapter(mMainSelectMenuAdapter);


        mMainAllMenuAdapter= new FunctionSelectPointAdapter(context,mMenuAllDatas,1);
        GridLayoutManager managerSelect = new GridLayoutManager(context,4);
        mRvAddMenuList.setLayoutManager(managerSelect);
        mRvAddMenuList.setNestedScrollingEnabled(false);
        mRvAddMenuList.setAdapter(mMainAllMenuAdapter);
    }

    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDate();
            }
        });

        mMainSelectMenuAdapter.setOnItemClickLitener(new FunctionSelectPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is read before remove() shifts the indexes, and it is appended to the
                // end of the other list; both grids refresh because both lists changed.
                mMenuAllDatas.add(mMenuDatas.get(position));
                mMenuDatas.remove(position);
                mMainSelectMenuAdapter.notifyDataSetChanged();
                mMainAllMenuAdapter.notifyDataSetChanged();
            }
        });

        mMainAllMenuAdapter.setOnItemClickLitener(new FunctionSelectPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // This is the mirror of the handler above: the tapped unselected entry moves to
                // the end of the selected list.
                mMenuDatas.add(mMenuAllDatas.get(position));
                mMenuAllDatas.remove(position);
                mMainAllMenuAdapter.notifyDataSetChanged();
                mMainSelectMenuAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * 保存
     */
    void saveDate(){
        // The selected list is wrapped in the same MenuAuthModuleList shape that initAdpater
        // parses, so the next open restores this order.
        MenuData.MenuAuthModuleList menuData=new MenuData.MenuAuthModuleList();
        menuData.data=mMenuDatas;
        String dataStr=new Gson().toJson(menuData);
        SharedPreHelper.setStringSF(context, "SGY_SELECT_MENU_FLAG_"+ CommDateGlobal.getLoginResultInfo(context).id,dataStr);

        // Subscribers registered under this tag get the message with what = 1001; the screen
        // closes only after posting.
        Message messag=new Message();
        messag.what=1001;
        EventBus.getDefault().post(messag, "REFRESH_REFRESH_MAINMMENU_MESSAGE");

        finish();
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void handleMessage(com.torroren.networklib.mvp.Message message) {
        switch (message.what) {
            case 1001:

                break;


        }
    }
}
