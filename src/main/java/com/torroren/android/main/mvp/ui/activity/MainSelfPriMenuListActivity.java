/*
 * Lets the user choose which menu entries sit in a "selected" grid, but only keeps saved entries
 * that the current user is allowed to see. initData calls initAdpater, which reads the per-user
 * JSON list from shared preferences. It keeps only entries with a name whose code passes
 * CommDateGlobal.isPermissionByMenuName, then offers every other ApiConfig entry in a second list
 * with its isPermission flag set from the same check. Two 4-column grids show the lists, and taps
 * move an entry to the end of the other list. Saving writes the selected list back under the same
 * key, posts an EventBus message and closes.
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
public class MainSelfPriMenuListActivity extends BaseActivity<UserPresenter> implements IView{

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(R.id.mRvMenuList)
    RecyclerView mRvMenu;

    @BindView(R.id.mRvAddMenuList)
    RecyclerView mRvAddMenuList;

    private FunctionSelectPointAdapter mMainSelectMenuAdapter;
    private FunctionSelectPointAdapter mMainAllMenuAdapter;
    /**
     * Selected entries; initAdpater only appends to this list, which starts empty, and saveDate
     * writes it out.
     */
    private List<MenuData.MenuAuthModuleList.MenuAuth> mMenuDatas = new ArrayList<>();
    /**
     * Entries not selected, rebuilt from the ApiConfig arrays each time the screen opens.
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
        // The key ends with the login id, so each user has a separate saved list, shared with
        // saveDate.
        String something = SharedPreHelper.getStringSF(context, "SGY_SELECT_MENU_FLAG_"+ CommDateGlobal.getLoginResultInfo(context).id);
        if(!ComCheckhelper.isNullOrEmpty(something)){
            MenuData.MenuAuthModuleList menuAuthList =new Gson().fromJson(something, MenuData.MenuAuthModuleList.class);
            if(menuAuthList!=null && menuAuthList.data!=null ){
                for( MenuData.MenuAuthModuleList.MenuAuth item : menuAuthList.data){
                    // The check is passed the entry's code, not its name. Entries that fail, or
                    // that have no name, are dropped here. Because saveDate stores only the
                    // selected list, they are also gone from storage after the next save.
                    if(!ComCheckhelper.isNullOrEmpty(item.name) &&  CommDateGlobal.isPermissionByMenuName(context,item.code)){
                        item.isPermission=true;
                        mMenuDatas.add(item);
                    }

                }
            }
        }

        if(mMenuDatas!=null && mMenuDatas.size()>0){
            // A saved entry dropped for lack of permission is no longer in mMenuDatas, so it
            // reappears here among the unselected entries. For example, with names [A, B, C], a
            // saved list [A, B] and permission only for A and C, the selected list is [A], and the
            // other list is B with isPermission false and C with true. Icons always come from the
            // current arrays, matched by name at the same index.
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
                    auth.isPermission=CommDateGlobal.isPermissionByMenuName(context,ApiConfig.menuCodeArr[i]);
                    mMenuAllDatas.add(auth);
                }
            }
        }else {
            // Nothing usable was saved: every configured entry is offered unselected, each flagged
            // by the permission check.
            for (int i=0;i<ApiConfig.menuNameArr.length;i++){
                MenuData.MenuAuthModuleList.MenuAuth auth=new MenuData.MenuAuthModuleList.MenuAuth();
                auth.code=ApiConfig.menuCodeArr[i];
                auth.name=ApiConfig.menuNameArr[i];
                auth.icon=ApiConfig.menuIconArr[i];
                auth.isPermission=CommDateGlobal.isPermissionByMenuName(context,ApiConfig.menuCodeArr[i]);
                mMenuAllDatas.add(auth);
            }
        }

        // The handlers below edit these same list objects and then notify both adapters.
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
                // The item is read before remove() shifts the indexes; it goes to the end of the
                // other list, and both grids refresh.
                mMenuAllDatas.add(mMenuDatas.get(position));
                mMenuDatas.remove(position);
                mMainSelectMenuAdapter.notifyDataSetChanged();
                mMainAllMenuAdapter.notifyDataSetChanged();
            }
        });

        mMainAllMenuAdapter.setOnItemClickLitener(new FunctionSelectPointAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // This is the mirror of the handler above: the tapped unselected entry is appended
                // to the selected list.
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
        // This uses the same wrapper shape that initAdpater parses, so the next open restores this
        // order, filtered again by permission.
        MenuData.MenuAuthModuleList menuData=new MenuData.MenuAuthModuleList();
        menuData.data=mMenuDatas;
        String dataStr=new Gson().toJson(menuData);
        SharedPreHelper.setStringSF(context, "SGY_SELECT_MENU_FLAG_"+ CommDateGlobal.getLoginResultInfo(context).id,dataStr);

        // Subscribers registered under this tag receive what = 1001; the screen closes only after
        // posting.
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
