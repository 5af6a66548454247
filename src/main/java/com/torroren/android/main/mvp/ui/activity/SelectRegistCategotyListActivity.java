/*
 * Lets the user pick product categories from a two-level tree fetched through the presenter:
 * top-level categories in a left list, the children of the current category in a three-column
 * grid, a breadcrumb row above the grid and a row of current picks at the bottom. The selection
 * lives in slelectMap, keyed by category id, and is mirrored in each item's isSelect and
 * isAllSelect flags, which the adapters read when binding. Every click updates the map and flags
 * first, then calls getRightMenuList to redraw the grid, breadcrumb and left list, then
 * initSelectProducrDate to rebuild the bottom row from the tree. On confirm the map is handed back
 * through static ProjectConfig fields and either an EventBus post or an activity result.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.torroren.android.R;
import com.torroren.android.app.ProjectConfig;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.entity.ProductInfoData.ProductCategoryResult;
import com.torroren.android.main.mvp.entity.ProductInfoData.getProductCategory;
import com.torroren.android.main.mvp.entity.ProductInfoData.getSysCategoryParam;
import com.torroren.android.main.mvp.presenter.SupplierToMemberPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * initData builds the grid, breadcrumb and bottom adapters, while the left adapter is built only
 * once categories arrive in handleMessage.
 */
public class SelectRegistCategotyListActivity extends BaseActivity<SupplierToMemberPresenter> implements IView {
    Context context;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(R.id.lv_menu)
    RecyclerView lv_menu;

    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;

    @BindView(R.id.mRvSelectProductList)
    RecyclerView mRvSelectProductList;

    @BindView(R.id.mRvSelectTitleList)
    RecyclerView mRvSelectTitleList;

    @BindView(R.id.ll_bottom_view)
    PercentLinearLayout ll_bottom_view;

    @BindView(R.id.cb_select_all)
    CheckBox cb_select_all;

    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;


    View view;
    int pageNo= 1;

    CommonAdapter mSelectProductAdapter;
    CommonAdapter mRightChildItemAdapter;
    CommonAdapter mSelectTitleAdapter;

    /**
     * Current selection, id to category, from which the bottom row, the select-all state and the
     * confirm result are derived. When seeded in initData it is the same map object as
     * ProjectConfig.tempSelectCategoryMap, so edits here show through that field.
     */
    Map<String,ProductCategoryResult> slelectMap=new HashMap<>();

    /**
     * Rebuilt by getShowSelectCategoryList to hold just the picks shown in the bottom row; handed
     * out as ProjectConfig.tempSaveCategoryMap on confirm.
     */
    Map<String,ProductCategoryResult> slelectSaveMap=new HashMap<>();

    /**
     * Backing list of the bottom adapter; like mDatas and slelecttitleMapList it is only cleared
     * and refilled, never reassigned.
     */
    List<ProductCategoryResult> slelectMapList=new ArrayList<>();
    /**
     * Top-level category last clicked on the left; getRightTitleMenuList copies it into the
     * breadcrumb.
     */
    ProductCategoryResult curryCategory;
    /**
     * Category whose children fill the grid; getRightMenuList does nothing while this is null.
     */
    ProductCategoryResult curryTitleCategory;
    /**
     * Top-level tree; replaced by the list from the presenter response in handleMessage.
     */
    private List<ProductCategoryResult> mCategoryDatas = new ArrayList<>();
    private List<ProductCategoryResult> mDatas = new ArrayList<>();
    private CommonAdapter mCategoryListAdapter;
    List<ProductCategoryResult> slelecttitleMapList = new ArrayList<>();

    TextView mTvEmpty;
    /**
     * Both stay -1 when the extra is absent. customId chooses the request in getCategory; flag
     * chooses the title, select-all visibility and how confirm returns the result.
     */
    int customId=-1;
    int flag=-1;

    @Override
    public void onResume() {
        super.onResume();
        // The top spacer gets the status bar's height from API 19 on and zero height below it,
        // then the keyboard is closed on every resume.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0));
        }else{
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_sys_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context =this;
        ConfigSystemBarUtils.statuInScreen(this);
        Bundle bundle=getIntent().getExtras();
        // Without extras there is nothing to configure, so the screen closes at once.
        if(bundle==null){
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        if(bundle.containsKey("customId")) {
            customId=bundle.getInt("customId",-1);
        }
        if(bundle.containsKey("mark")) {
           flag=bundle.getInt("mark",-1);
        }

        // An earlier selection left in ProjectConfig is reused so previous picks show as selected;
        // an empty or null one keeps the fresh map.
        if(ProjectConfig.tempSelectCategoryMap!=null&&ProjectConfig.tempSelectCategoryMap.size()>0){
            slelectMap=ProjectConfig.tempSelectCategoryMap;
        }

        // flag takes precedence over customId, so with both set the product title shows and
        // select-all is hidden.
        if(flag>-1){
            rl_select_all.setVisibility(View.GONE);
            ll_barMenu.setMidText("产品品类选择");
        }else if(customId>-1){
            ll_barMenu.setMidText("客户品类选择");
        }else {
            ll_barMenu.setMidText("系统品类选择");
        }
        // Adapters are built before the request because the response path calls
        // getRightTitleMenuList, which notifies mSelectTitleAdapter and mRightChildItemAdapter.
        initAdpater();
        initTopTitleItemAdpater();
        initSelectBottomItemAdpater();
        getCategory();
    }

    void getCategory(){
        // customId of 0 or -1 requests system categories; a positive id requests that customer's
        // category tree with status 1. A customId of 0 still gets the customer title in initData
        // but takes this branch.
        if(customId<=0){
            getSysCategoryParam search =new  getSysCategoryParam();
            search.custom_id=customId;
            mPresenter.getSysCategoryInfo(context,Message.obtain(this),search);
        }
        else {
            getProductCategory search =new  getProductCategory();
            search.custom_id=customId;
            search.status=1;
            search.tree=true;
            mPresenter.getProductCategoryInfo(context, Message.obtain(this), search);
        }
    }


    /**
     * Called from handleMessage after mCategoryDatas is replaced, so the adapter is built on the
     * received list.
     */
    void initCategoryAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_menu.addItemDecoration(new RecyclerView.ItemDecoration() {

        });
        lv_menu.setItemAnimator(new DefaultItemAnimator());
        lv_menu.setLayoutManager(mLayoutManager);
        lv_menu.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        lv_menu.setNestedScrollingEnabled(false);
        mCategoryListAdapter = new CommonAdapter<ProductCategoryResult>(context, R.layout.activity_select_product_category_item, mCategoryDatas) {
            @Override
            protected void convert(ViewHolder holder, final ProductCategoryResult info, final int position) {
                TextView tv = (TextView) holder.getView(R.id.tv_title);
                CheckBox cb_select = (CheckBox) holder.getView(R.id.cb_select);
                cb_select.setVisibility(View.VISIBLE);
                tv.setText(info.name);
                holder.getView(R.id.line_v).setVisibility(View.GONE);
                // isSelect marks the highlighted row; getRightMenuList also sets it when all
                // children are picked, and setCategoryCheck clears it on breadcrumb entries when
                // anything is deselected.
                if (info.isSelect) {
                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    holder.getView(R.id.ll_house_top).setBackgroundResource(R.color.white);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.c666666));
                    holder.getView(R.id.ll_house_top).setBackgroundResource(R.color.EDECEC);
                }

                // isAllSelect drives the row checkbox; getRightMenuList recomputes it for the
                // current category from slelectMap.
                cb_select.setChecked(info.isAllSelect);
                holder.getView(R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every row's flag first keeps at most one row highlighted by
                        // this click.
                        Iterator iterator = mCategoryDatas.iterator();
                        while(iterator.hasNext()) {
                            ProductCategoryResult dealService = (ProductCategoryResult) iterator.next();
                            dealService.isSelect = false;
                        }
                        info.isSelect = true;
                        curryCategory=info;
                        mCategoryListAdapter.notifyDataSetChanged();
                        getRightTitleMenuList();
                    }
                });

                cb_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only curryCategory changes here, not curryTitleCategory, so the grid
                        // refresh below still shows the category in the breadcrumb.
                        curryCategory=info;
                        info.isAllSelect=!info.isAllSelect;
                        // The parent itself is not put into slelectMap here; only its children
                        // are, and confirm with flag 1006 or 1007 later folds them into the parent
                        // id.
                        if (info._children != null && info._children.size() > 0) {
                            for (ProductCategoryResult result : info._children) {
                                setCategoryCheck(result, info.isAllSelect);
                            }
                        }
                        getRightMenuList();
                        initSelectProducrDate();
                    }
                });
            }

        };
        lv_menu.setAdapter(mCategoryListAdapter);
    }

    /**
     * Resets the breadcrumb to just the clicked top-level category and makes it the grid source.
     */
    void getRightTitleMenuList(){
        slelecttitleMapList.clear();
        slelecttitleMapList.add(curryCategory);
        mSelectTitleAdapter.notifyDataSetChanged();
        curryTitleCategory=curryCategory;
        getRightMenuList();
    }

    void getRightMenuList(){
        // Breadcrumb entries are kept up to and including the one matching curryTitleCategory; for
        // [A, B, C] with B current it becomes [A, B]. With no match all entries stay.
        if(curryTitleCategory!=null) {
            // trim the breadcrumb back to the current title category
            List<ProductCategoryResult> newlist = new ArrayList<>();
            for (ProductCategoryResult info : slelecttitleMapList) {
                newlist.add(info);
                if (info.id.equals(curryTitleCategory.id)) {
                    break;
                }
            }
            slelecttitleMapList.clear();
            slelecttitleMapList.addAll(newlist);
            mSelectTitleAdapter.notifyDataSetChanged();

            if (curryTitleCategory._children != null) {
                mDatas.clear();
                mRvmyProductList.removeAllViews();
                // A child counts as picked only if its id is in slelectMap. With an empty child
                // list the loop never clears the flag, so select-all shows as checked.
                boolean isAllSelect = true;
                for (ProductCategoryResult categoryResult :curryTitleCategory._children) {
                    if (slelectMap != null && !slelectMap.containsKey(categoryResult.id)) {
                        isAllSelect = false;
                    }
                }
                cb_select_all.setChecked(isAllSelect);
                if (isAllSelect) {
                    // Setting isSelect here also highlights the category in the left list when it
                    // is a top-level entry.
                    curryTitleCategory.isSelect = true;
                }
                curryTitleCategory.isAllSelect = isAllSelect;
                mDatas.addAll(curryTitleCategory._children);
                // The left list is notified too because isSelect and isAllSelect of a left row may
                // just have changed.
                mCategoryListAdapter.notifyDataSetChanged();
                mRightChildItemAdapter.notifyDataSetChanged();
                initSelectProducrDate();
            }else {
                // With no children the grid is emptied, but the select-all box keeps its last
                // state.
                mDatas.clear();
                mRightChildItemAdapter.notifyDataSetChanged();
            }
        }
    }

    void initTopTitleItemAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSelectTitleList.setItemAnimator(new DefaultItemAnimator());
        mRvSelectTitleList.setLayoutManager(mLayoutManager);
        mRvSelectTitleList.setNestedScrollingEnabled(false);
        mSelectTitleAdapter = new CommonAdapter<ProductCategoryResult>(this, R.layout.layout_select_sys_category_list_top,
                slelecttitleMapList) {
            @Override
            protected void convert(ViewHolder holder, final ProductCategoryResult productInfo, final int position) {
                // Each crumb ends in " >", so a category named X shows as "X >".
                holder.setText(R.id.tv_name, productInfo.name + " >");
                holder.getView(R.id.ll_item_View).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a crumb makes that entry the grid source; getRightMenuList then
                        // drops the crumbs after it.
                        curryTitleCategory = slelecttitleMapList.get(position);
                        getRightMenuList();
                    }
                });
            }
        };
        mRvSelectTitleList.setAdapter(mSelectTitleAdapter);
    }

    void initAdpater() {
        // Children are laid out three per row.
        mRvmyProductList.setLayoutManager(new GridLayoutManager(context, 3));
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setNestedScrollingEnabled(false);
        mRightChildItemAdapter = new CommonAdapter<ProductCategoryResult>(this, R.layout.item_home_category,mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ProductCategoryResult productInfo, final int position) {
                holder.setText(R.id.item_home_name, "" + productInfo.name);
                CheckBox cb_select = (CheckBox) holder.getView(R.id.cb_select);
                cb_select.setVisibility(View.VISIBLE);
                // The grid box reads the child's isSelect flag, which setCategoryCheck keeps in
                // step with slelectMap.
                cb_select.setChecked(productInfo.isSelect);
                holder.getView(R.id.ll_category_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Row and checkbox taps run the same steps: toggle, sync slelectMap,
                        // redraw the grid, rebuild the bottom row.
                        productInfo.isSelect=!productInfo.isSelect;
                        setCategoryCheck(productInfo,productInfo.isSelect);
                        getRightMenuList();
                        initSelectProducrDate();
                    }
                });

                cb_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        productInfo.isSelect=!productInfo.isSelect;
                        setCategoryCheck(productInfo,productInfo.isSelect);
                        getRightMenuList();
                        initSelectProducrDate();
                    }
                });

            }
        };
        mRvmyProductList.setAdapter(mRightChildItemAdapter);
    }

    /**
     * The bottom row is rebuilt from scratch each time, so its order follows the tree walk rather
     * than the order of clicks.
     */
    void initSelectProducrDate(){
        if(slelectMapList!=null)
            slelectMapList.clear();

        getShowSelectCategoryList();

        mSelectProductAdapter.notifyDataSetChanged();


    }

    void initSelectBottomItemAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSelectProductList.setItemAnimator(new DefaultItemAnimator());
        mRvSelectProductList.setLayoutManager(mLayoutManager);
        mRvSelectProductList.setNestedScrollingEnabled(false);
        mSelectProductAdapter = new CommonAdapter<ProductCategoryResult>(this, R.layout.layout_select_category_list_bottom,
                slelectMapList) {
            @Override
            protected void convert(ViewHolder holder, final ProductCategoryResult productInfo, final int position) {
                holder.setText(R.id.tv_name, "" + productInfo.name);
                ImageView superTextView=(ImageView)holder.getView(R.id.iv_cal);
                superTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal unpicks the category and its direct children; setCategoryCheck
                        // already drops its id, so the remove call that follows finds nothing more
                        // to drop.
                        setCategoryCheck(productInfo, false);
                        setChildrenCheck(productInfo, false);
                        slelectMap.remove(productInfo.id);
                        getRightMenuList();
                        initSelectProducrDate();
                    }
                });

            }
        };
        mRvSelectProductList.setAdapter(mSelectProductAdapter);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection keeps the screen open with a toast.
                if(slelectMap==null||slelectMap.size()==0){
                    AlertHelper.getInstance(context).showToast("请选择品类！");

                }
                else {
                    // The maps are published before the fold below, and tempSelectCategoryMap is
                    // the same object as slelectMap, so the fold shows there too; slelectSaveMap
                    // is not rebuilt after it.
                    ProjectConfig.tempSelectCategoryMap=slelectMap;
                    ProjectConfig.tempSaveCategoryMap=slelectSaveMap;
                    // For flag 1006 a fully picked top-level category replaces its children: with
                    // a1 and a2 picked under A and A's box checked, {a1, a2} becomes {A} and the
                    // list holds only A's id.
                    if (flag == 1006) {
                        android.os.Message messages = new android.os.Message();
                        messages.what = 13110;
                        List<String> list = new ArrayList<>();
                        // a fully selected parent replaces its children in the result
                        for (ProductCategoryResult info : mCategoryDatas) {
                            if(info.isAllSelect){
                                if (info._children != null)
                                for (ProductCategoryResult categoryResult :info._children) {
                                    if (slelectMap != null && slelectMap.containsKey(categoryResult.id)) {
                                        slelectMap.remove(categoryResult.id);
                                    }
                                }
                                slelectMap.put(info.id,info);
                            }
                        }

                        // The ids are posted as an android.os.Message with what 13110 under the
                        // EventBus tag "PAGE_REFRESH".
                        for(String key   : slelectMap.keySet()){
                            list.add(key);
                        }
                        messages.obj = list;
                        EventBus.getDefault().post(messages, "PAGE_REFRESH");
                    }else if (flag == 1007) {
                        android.os.Message messages = new android.os.Message();
                        messages.what = 13110;
                        List<String> list = new ArrayList<>();
                        for (ProductCategoryResult info : mCategoryDatas) {
                            if(info.isAllSelect){
                                if (info._children != null)
                                for (ProductCategoryResult categoryResult :info._children) {
                                    if (slelectMap != null && slelectMap.containsKey(categoryResult.id)) {
                                        slelectMap.remove(categoryResult.id);
                                    }
                                }
                                slelectMap.put(info.id,info);
                            }
                        }

                        for(String key   : slelectMap.keySet()){
                            list.add(key);
                        }
                        messages.obj = list;
                        EventBus.getDefault().post(messages, "PAGE_REFRESH");
                    }
                    else { setResult(1100);}
                    finish();
                }
            }
        });


        rl_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all applies to curryTitleCategory and its direct children, through
                // setCategoryCheck. The grid is then recomputed so the box reflects the real child state.
                if(cb_select_all.isChecked()){
                    // Deselecting the parent also strips every breadcrumb id from slelectMap
                    // through setCategoryCheck.
                    setCategoryCheck(curryTitleCategory,false);
                    setChildrenCheck(curryTitleCategory,false);
                    cb_select_all.setChecked(false);
                }
                else {
                    setCategoryCheck(curryTitleCategory,true);
                    setChildrenCheck(curryTitleCategory,true);
                    cb_select_all.setChecked(true);
                }
                getRightMenuList();
                initSelectProducrDate();
            }
        });

    }


    @Override
    public SupplierToMemberPresenter obtainPresenter() {
        return new SupplierToMemberPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Presenter messages are shown as centered toasts.
        AlertHelper.getInstance(context).showCenterToast(message);

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // what 3 carries the category list; an empty or missing list closes the screen.
            case 3:
                mCategoryDatas = (List<ProductCategoryResult>) message.obj;
                if(mCategoryDatas==null||mCategoryDatas.size()==0){
                    AlertHelper.getInstance(context).showCenterToast("没有经营品类");
                    finish();
                }
                else {

                    // The first top-level category starts highlighted and its children fill the
                    // grid.
                    curryCategory = mCategoryDatas.get(0);
                    curryCategory.isSelect = true;
                    mCategoryDatas.set(0, curryCategory);
                    initCategoryAdpater();
                    getRightTitleMenuList();
                }
                break;
        }
    }

    /**
     * Keeps an item's isSelect flag and slelectMap in step. Deselecting anything also unpicks
     * every breadcrumb category, so unchecking one child drops its parent from the selection as
     * well.
     */
    private void setCategoryCheck(ProductCategoryResult caregoryInfo,boolean isSelect) {
        caregoryInfo.isSelect = isSelect;
        if(isSelect){
            slelectMap.put(caregoryInfo.id,caregoryInfo);
        }
        else {
            slelectMap.remove(caregoryInfo.id);
            if(curryTitleCategory!=null&&slelecttitleMapList.size()>0){
                for (ProductCategoryResult title:slelecttitleMapList) {
                    title.isSelect=false;
                    slelectMap.remove(title.id);
                }
            }
        }
    }

    /**
     * Only direct children are visited, not deeper descendants.
     */
    private void setChildrenCheck(ProductCategoryResult parent, boolean isSelect) {
        if (parent._children != null) {
            for (ProductCategoryResult result : parent._children) {
                setCategoryCheck(result, isSelect);
            }
        }
    }

    /**
     * Rebuilds the bottom row and slelectSaveMap by walking the whole tree from mCategoryDatas.
     */
    private  void  getShowSelectCategoryList(){
        slelectSaveMap.clear();
        slelectMapList.clear();
        if(mCategoryDatas!=null&&mCategoryDatas.size()>0){
            for (ProductCategoryResult caregoryInfo:mCategoryDatas) {
                setCategorySeelct(caregoryInfo);
            }
        }
    }

    /**
     * Depth-first: a picked node is listed and its subtree is skipped, so with A and a1 both
     * picked only A shows; with a1 and a2 picked under an unpicked A, both children show. Ids in
     * slelectMap that are absent from the tree never show.
     */
    private void setCategorySeelct(ProductCategoryResult caregoryInfo) {
        if(slelectMap!=null&&slelectMap.containsKey(caregoryInfo.id)){
            slelectMapList.add(caregoryInfo);
            slelectSaveMap.put(caregoryInfo.id,caregoryInfo);
        }
        else {
            if(caregoryInfo._children!=null&&caregoryInfo._children.size()>0) {
                for (ProductCategoryResult result:caregoryInfo._children) {
                    setCategorySeelct(result);
                }
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared selection fields are reset here, so their values last only from confirm until
        // this activity is destroyed.
        ProjectConfig.tempSelectCategoryMap = null;
        ProjectConfig.tempSaveCategoryMap=null;
    }

}
