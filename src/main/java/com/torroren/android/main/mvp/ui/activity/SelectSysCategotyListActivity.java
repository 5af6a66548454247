/*
 * Lets the user pick categories from a tree loaded through the presenter, shown as four linked
 * lists: top-level categories on the left, a horizontal breadcrumb of the path drilled into, a
 * three-column grid of the current node's children, and a bottom strip of what is chosen. The
 * selection lives in slelectMap, keyed by category id and seeded from
 * ProjectConfig.tempSelectCategoryMap. Each change to it is followed by getRightMenuList, which
 * redraws the grid and select-all box, and initSelectProducrDate, which rebuilds the bottom strip
 * by walking the tree. initData builds the grid, breadcrumb and bottom adapters before it requests
 * data, because the reply handler drives all of them. Confirming writes both maps back to
 * ProjectConfig, then either posts an EventBus message chosen by the mark extra or sets result
 * 1100; onDestroy nulls both shared maps.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.SupplierToMemberPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 系统品类列表Activity
 */
public class SelectSysCategotyListActivity extends BaseActivity<SupplierToMemberPresenter> implements IView {

    /**
     * Spacer at the top of the layout; onResume gives it its height.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(R.id.lv_menu)
    RecyclerView lv_menu;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;

    @BindView(R.id.mRvSelectTitleList)
    RecyclerView mRvSelectTitleList;

    //底部菜单
    @BindView(R.id.ll_bottom_view)
    PercentLinearLayout ll_bottom_view;

    @BindView(R.id.mRvSelectProductList)
    RecyclerView mRvSelectProductList;

    @BindView(R.id.cb_select_all)
    CheckBox cb_select_all;

    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;

    //右边列表适配器
    CommonAdapter mRightChildItemAdapter;
    //中间菜单适配器
    CommonAdapter mSelectTitleAdapter;
    //底部选择列表
    CommonAdapter mSelectProductAdapter;
    TextView mTvEmpty;

    /**
     * The activity itself, set in initData and used for toasts and presenter requests.
     */
    Context context;
    //当前品类
    ProductInfoData.ProductCategoryResult curryCategory;
    //当前顶部品类
    ProductInfoData.ProductCategoryResult curryTitleCategory;

    View view;
    int pageNo = 1;
    /**
     * The current selection by id. It holds whole subtrees, parents included, when select-all or a
     * parent checkbox is used. initData may point it at the ProjectConfig map object itself, so
     * edits here also change that shared map.
     */
    Map<String, ProductInfoData.ProductCategoryResult> slelectMap = new HashMap<>();
    /**
     * Rebuilt by getShowSelectCategoryList to hold only the topmost selected node on each branch;
     * confirm hands it to ProjectConfig.tempSaveCategoryMap.
     */
    Map<String, ProductInfoData.ProductCategoryResult> slelectSaveMap = new HashMap<>();

    /**
     * Backing list of the bottom adapter, filled with the same topmost selected nodes in tree
     * order; confirm reads its first entry.
     */
    List<ProductInfoData.ProductCategoryResult> slelectMapList = new ArrayList<>();

    //客户id
    int customId = -1;

    /**
     * Runs on every resume. The spacer gets zero height below KitKat and the status bar height
     * from KitKat on, and the soft keyboard is closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            //设置布局位置
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }

        ComCheckhelper.closeKeyboard(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_sys_category;
    }

    /**
     * The extras are required: without a bundle the screen toasts and finishes before any adapter
     * or request is set up. A missing customId or mark leaves -1.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        ll_bottom_view.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        if (bundle.containsKey("customId")) {
            customId = bundle.getInt("customId", -1);
        }
        if (bundle.containsKey("mark")) {
            flag = bundle.getInt("mark", -1);
        }


        // A null or empty shared map leaves the fresh HashMap, so only a non-empty earlier
        // selection shows up as checked.
        if (ProjectConfig.tempSelectCategoryMap != null && ProjectConfig.tempSelectCategoryMap.size() > 0) {
            //有已经选择的品类信息
            slelectMap = ProjectConfig.tempSelectCategoryMap;
        }
        // Any mark makes this product mode, which hides select-all, hides checkboxes on parent
        // cells and allows one category. The title is chosen from mark first, then customId.
        if (flag > -1) {
            //选择产品
            rl_select_all.setVisibility(View.GONE);
            ll_barMenu.setMidText("产品品类选择");
        } else if (customId > -1) {
            ll_barMenu.setMidText("客户品类选择");
        } else {
            ll_barMenu.setMidText("系统品类选择");
        }
        // The grid, breadcrumb and bottom adapters must exist before getCategory, because the
        // reply path through handleMessage notifies all three.
        initAdpater();

        //初始化顶部标题列表
        initTopTitleItemAdpater();

        //初始化底部选择列表
        initSelectBottomItemAdpater();

        //获取品类信息
        getCategory();
    }

    /**
     * Value of the mark extra, -1 when absent. It picks the title, the single-choice rule, the
     * checkbox visibility, the request type and which message confirm posts.
     */
    int flag = -1;

    /**
     * A customId of zero or below, the default -1 included, asks for system categories. A positive
     * one asks for that customer's categories with status 1 and tree set. Both replies come back
     * to handleMessage. customId 0 takes the system branch even though initData titles it as the
     * customer screen.
     */
    void getCategory() {
        if (customId <= 0) {
            ProductInfoData.getSysCategoryParam search = new ProductInfoData.getSysCategoryParam();
            search.custom_id = customId;
            // Only mark 1013 sets type 1; 10134 does not match here.
            if (1013 == flag) {
                search.type = 1;
            }
            mPresenter.getSysCategoryInfo(context, Message.obtain(this), search);
        } else {
            ProductInfoData.getProductCategory search = new ProductInfoData.getProductCategory();
            search.custom_id = customId;
            search.status = 1;
            if (1013 == flag) {
                search.type = 1;
            }
            search.tree = true;
            mPresenter.getProductCategoryInfo(context, Message.obtain(this), search);
        }
    }


    /**
     * Backing list for the left-hand list. handleMessage replaces it with the reply list before
     * this adapter is built, so the adapter wraps the reply list.
     */
    private CommonAdapter<ProductInfoData.ProductCategoryResult> mCategoryListAdapter;
    private List<ProductInfoData.ProductCategoryResult> mCategoryDatas = new ArrayList<>();
    /**
     * Children of the current node, shown in the grid.
     */
    private List<ProductInfoData.ProductCategoryResult> mDatas = new ArrayList<>();

    /**
     * 初始化品类父级
     */
    void initCategoryAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        lv_menu.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        lv_menu.setItemAnimator(new DefaultItemAnimator());
        lv_menu.setLayoutManager(mLayoutManager);
        lv_menu.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        lv_menu.setNestedScrollingEnabled(false);
        mCategoryListAdapter = new CommonAdapter<ProductInfoData.ProductCategoryResult>(context, R.layout.activity_select_product_category_item, mCategoryDatas) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final ProductInfoData.ProductCategoryResult info, final int position) {
                TextView tv = holder.getView(R.id.tv_title);
                tv.setText(info.name);
                // The highlighted row keeps the white background and the accent line; every other
                // row is greyed.
                if (info.isSelect) {
                    //选中
                    holder.getView(R.id.line_v).setVisibility(View.VISIBLE);
                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    holder.getView(R.id.ll_house_top).setBackgroundResource(R.color.white);
                } else {
                    holder.getView(R.id.line_v).setVisibility(View.GONE);
                    tv.setTextColor(getResources().getColor(R.color.c666666));
                    holder.getView(R.id.ll_house_top).setBackgroundResource(R.color.EDECEC);
                }
                holder.getView(R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消所有选中
                        for (ProductInfoData.ProductCategoryResult pro : mCategoryDatas) {
                            pro.isSelect = false;
                        }
                        info.isSelect = true;
                        curryCategory = info;
                        mCategoryListAdapter.notifyDataSetChanged();

                        getRightTitleMenuList();

                    }
                });
            }
        };
        lv_menu.setAdapter(mCategoryListAdapter);

    }

    /**
     * Starts the breadcrumb over with only the chosen top-level category, makes it the current
     * node and then shows its children.
     */
    void getRightTitleMenuList() {
        //获取品类下一级
        slelecttitleMapList.clear();


        slelecttitleMapList.add(curryCategory);

        mSelectTitleAdapter.notifyDataSetChanged();
        curryTitleCategory = curryCategory;
        getRightMenuList();
    }

    /**
     * Cuts the breadcrumb back to the current node, then fills the grid with that node's children.
     * Example: breadcrumb [A, B, C] and tap on B gives [A, B]. If no entry matches the id, the
     * whole list is kept.
     */
    void getRightMenuList() {
        if (curryTitleCategory != null) {
            List<ProductInfoData.ProductCategoryResult> newlist = new ArrayList<>();
            for (ProductInfoData.ProductCategoryResult info : slelecttitleMapList) {
                newlist.add(info);
                if (info.id.equals(curryTitleCategory.id)) {
                    break;
                }

            }
            slelecttitleMapList.clear();
            slelecttitleMapList.addAll(newlist);
            mSelectTitleAdapter.notifyDataSetChanged();

            // A null _children empties the grid. An empty non-null list goes into the first
            // branch, where the loop never runs, so select-all shows checked and the node is
            // marked selected.
            if (curryTitleCategory._children != null) {
                //有子品类
                mDatas.clear();
                // The old cell views are dropped before the list is refilled.
                this.mRvmyProductList.removeAllViews();


                // Select-all is checked only when every child id is in slelectMap. The node's own
                // flag is set true here but never reset to false.
                boolean isAllSelect = true;
                for (ProductInfoData.ProductCategoryResult categoryResult : curryTitleCategory._children) {
                    if (slelectMap != null && !slelectMap.containsKey(categoryResult.id)) {
                        isAllSelect = false;
                    }
                }
                cb_select_all.setChecked(isAllSelect);
                if (isAllSelect) {
                    curryTitleCategory.isSelect = true;
                }

                mDatas.addAll(curryTitleCategory._children);
                mRightChildItemAdapter.notifyDataSetChanged();
                //刷新底部已选择品类
                initSelectProducrDate();
            } else {
                //无子品类，清空子品类
                mDatas.clear();
                mRightChildItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Breadcrumb path from the chosen top-level category down to the node whose children the grid
     * shows; backing list of mSelectTitleAdapter.
     */
    List<ProductInfoData.ProductCategoryResult> slelecttitleMapList = new ArrayList<>();

    /**
     * Each breadcrumb chip shows its name followed by " >". A tap makes that entry current, and
     * getRightMenuList drops the entries after it.
     */
    void initTopTitleItemAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRvSelectTitleList.setItemAnimator(new DefaultItemAnimator());
        mRvSelectTitleList.setLayoutManager(mLayoutManager);
        mRvSelectTitleList.setNestedScrollingEnabled(false);
        mSelectTitleAdapter = new CommonAdapter<ProductInfoData.ProductCategoryResult>(this, R.layout.layout_select_sys_category_list_top, slelecttitleMapList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final ProductInfoData.ProductCategoryResult productInfo, final int position) {
                holder.setText(R.id.tv_name, productInfo.name + " >");
                holder.getView(R.id.ll_item_View).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        curryTitleCategory = slelecttitleMapList.get(position);

                        getRightMenuList();
                    }
                });

            }
        };
        mRvSelectTitleList.setAdapter(mSelectTitleAdapter);
    }

    //初始化适配器
    void initAdpater() {
        mRvmyProductList.setLayoutManager(new GridLayoutManager(context, 3));
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setNestedScrollingEnabled(false);
        mRightChildItemAdapter = new CommonAdapter<ProductInfoData.ProductCategoryResult>(this, R.layout.item_home_category, mDatas) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final ProductInfoData.ProductCategoryResult productInfo, final int position) {
                holder.setText(R.id.item_home_name, "" + productInfo.name);
                final CheckBox cb_select = holder.getView(R.id.cb_select);
                // In product mode only leaves get a checkbox. Outside it a parent's box is shown
                // too, and ticking it selects its whole subtree.
                if (productInfo._children != null && productInfo._children.size() > 0 && flag > -1) {
                    //非最后一级
                    cb_select.setVisibility(View.GONE);
                } else {
                    cb_select.setVisibility(View.VISIBLE);
                }
                // The box state is read from slelectMap on each bind, not kept in the view, so a
                // redraw always reflects the map.
                if (slelectMap != null && slelectMap.containsKey(productInfo.id)) {
                    cb_select.setChecked(true);
                } else {
                    cb_select.setChecked(false);
                }
                holder.getView(R.id.ll_category_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a parent cell always drills down, in any mode: the node is
                        // appended to the breadcrumb and becomes current.
                        if (productInfo._children != null && productInfo._children.size() > 0) {
                            //看看他是不是有下一级，如果有，下钻一级
                            curryTitleCategory = productInfo;
                            slelecttitleMapList.add(productInfo);
                            getRightMenuList();

                        } else {
                            // A second tap on a selected leaf removes it. Through setCategoryCheck
                            // this also clears the breadcrumb ancestors from the map.
                            if (slelectMap != null && slelectMap.containsKey(productInfo.id)) {
                                slelectMap.remove(productInfo.id);
                                cb_select.setChecked(false);
                                setCategoryCheck(productInfo, false);
                            } else {
                                //产品选择的时候添加
                                if (flag > -1 && slelectMap != null && slelectMap.size() >= 1) {
                                    //产品选择的条件下，操作无效
                                    AlertHelper.getInstance(context).showToast("只能添加一个品类！");
                                    cb_select.setChecked(false);
                                    return;
                                }
                                cb_select.setChecked(true);
                                slelectMap.put(productInfo.id, productInfo);
                                setCategoryCheck(productInfo, true);
                            }
                            // The redraw also recomputes the select-all box for the current node.
                            getRightMenuList();
                            //刷新底部已选择品类
                            initSelectProducrDate();
                        }
                    }
                });
                // Behaves like the cell tap except that it never drills down, so on a visible
                // parent checkbox it adds or removes the whole subtree.
                cb_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (slelectMap != null && slelectMap.containsKey(productInfo.id)) {
                            slelectMap.remove(productInfo.id);
                            cb_select.setChecked(false);
                            setCategoryCheck(productInfo, false);
                        } else {
                            //产品选择的时候添加
                            if (flag > -1 && slelectMap != null && slelectMap.size() >= 1) {
                                //产品选择的条件下，操作无效
                                AlertHelper.getInstance(context).showToast("只能添加一个品类！");
                                cb_select.setChecked(false);
                                return;
                            }
                            cb_select.setChecked(true);
                            slelectMap.put(productInfo.id, productInfo);
                            setCategoryCheck(productInfo, true);
                        }
                        getRightMenuList();
                        //刷新底部已选择品类
                        initSelectProducrDate();
                    }
                });

            }
        };
        mRvmyProductList.setAdapter(mRightChildItemAdapter);
    }


    /**
     * Clears and rebuilds the bottom strip from slelectMap, then redraws it; call it after any
     * change to the selection.
     */
    void initSelectProducrDate() {
        if (slelectMapList != null) {
            slelectMapList.clear();
        }

        getShowSelectCategoryList();
        mSelectProductAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化底部选择列表
     */
    void initSelectBottomItemAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRvSelectProductList.setItemAnimator(new DefaultItemAnimator());
        mRvSelectProductList.setLayoutManager(mLayoutManager);
        mRvSelectProductList.setNestedScrollingEnabled(false);
        mSelectProductAdapter = new CommonAdapter<ProductInfoData.ProductCategoryResult>(this, R.layout.layout_select_category_list_bottom, slelectMapList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final ProductInfoData.ProductCategoryResult productInfo, final int position) {
                holder.setText(R.id.tv_name, "" + productInfo.name);
                ImageView superTextView = holder.getView(R.id.iv_cal);
                superTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //移除当前选择的
                        //移除他下级
                        if (productInfo._children != null && productInfo._children.size() > 0) {
                            setCategoryCheck(productInfo, false);
                        }
                        slelectMap.remove(productInfo.id);
                        // getRightMenuList refreshes the grid, and the bottom list is then rebuilt
                        // from slelectMap.
                        getRightMenuList();
                        initSelectProducrDate();
                    }
                });
            }
        };
        mRvSelectProductList.setAdapter(mSelectProductAdapter);
    }

    /**
     * The left bar button leaves without writing anything back. The right one confirms and is
     * refused while nothing is selected.
     */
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
                if (slelectMap == null || slelectMap.size() == 0) {

                    AlertHelper.getInstance(context).showToast("请选择品类！");
                    return;
                }
                //刷新底部已选择品类
                initSelectProducrDate();
                // Both shared fields now point at this screen's map objects, not copies.
                ProjectConfig.tempSelectCategoryMap = slelectMap;
                ProjectConfig.tempSaveCategoryMap = slelectSaveMap;
                // In every numbered flag branch more than one entry in slelectMap blocks the
                // confirm. Otherwise a message is posted carrying a two-item list, [id, name], of
                // the first entry in slelectMapList. Each flag maps to its own what code and event
                // tag, and the receiver tells callers apart by that pair; only 1009, 1010 and 1011
                // share 10013, the one code their category-filter receivers
                // (InfoReportHistoryActivity, InfoReviewedFragment) handle.
                if (flag == 1001) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1005;
                    List<String> list = new ArrayList<>();
                    // Example: slelectMap holds one leaf with id "12", so slelectMapList is [that
                    // leaf] and the message carries ["12", its name]. The size guard above matters
                    // when the seeded map already held several entries.
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1002) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1006;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1003) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1007;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1004) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1008;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1005) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1009;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1006) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10010;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1007) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10011;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1008) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10012;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1009) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10013;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1010) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10013;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1011) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10013;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_PRODUCT_CATEGORY");
                } else if (flag == 1012) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10014;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    // Marks 1012, 1013 and 10134 post under a different tag from the earlier
                    // marks.
                    EventBus.getDefault().
                            post(messages, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                } else if (flag == 1013) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 10015;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                } else if (flag == 10134) {
                    if (slelectMap != null && slelectMap.size() > 1) {
                        AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                        return;
                    }
                    android.os.Message messages = new android.os.Message();
                    messages.what = 100159;
                    List<String> list = new ArrayList<>();
                    list.add(slelectMapList.get(0).id);
                    list.add(slelectMapList.get(0).name);
                    messages.obj = list;

                    EventBus.getDefault().
                            post(messages, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                } else {
                    // With no mark, or a mark not listed above, nothing is posted; the selection
                    // is handed on only through the ProjectConfig fields set above, with result
                    // code 1100.
                    SelectSysCategotyListActivity.this.setResult(1100);
                }
                finish();
            }
        });


        // Toggles the whole subtree of the current breadcrumb node, the node itself included,
        // according to the box state before the tap.
        rl_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb_select_all.isChecked()) {
                    setCategoryCheck(curryTitleCategory, false);
                    cb_select_all.setChecked(false);
                } else {
                    setCategoryCheck(curryTitleCategory, true);
                    cb_select_all.setChecked(true);
                }
                getRightMenuList();
                //刷新底部已选择品类
                initSelectProducrDate();
            }
        });
    }

    @Override
    public SupplierToMemberPresenter obtainPresenter() {
        // The presenter is built from the app component reachable from this activity.
        return new SupplierToMemberPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The loading hooks do nothing here, so requests show no progress indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Presenter messages are shown as centred toasts.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Only what 3, the category reply, is handled; other codes are ignored. The reply list is cast
     * unchecked to category results.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            case 3:
                //获取品类返回刷新
                mCategoryDatas = (List<ProductInfoData.ProductCategoryResult>) message.obj;
                // With no categories there is nothing to choose, so the screen toasts and closes.
                if (mCategoryDatas == null || mCategoryDatas.size() == 0) {
                    AlertHelper.getInstance(context).showCenterToast("没有经营品类");
                    finish();
                } else {
                    // The first top-level category is highlighted and opened, so the grid is
                    // filled without a tap. set(0) stores the same object back.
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
     * Sets isSelect and the map entry on the node and, through recursion, on every descendant.
     * When deselecting, each level also clears every breadcrumb entry, so a fully selected parent
     * loses its own entry. Example: select-all on A puts A, A1 and A2; unticking A1 removes A1 and
     * A, leaves A2, and the bottom strip then shows only A2.
     */
    private void setCategoryCheck(ProductInfoData.ProductCategoryResult caregoryInfo, boolean isSelect) {
        caregoryInfo.isSelect = isSelect;
        if (isSelect) {
            slelectMap.put(caregoryInfo.id, caregoryInfo);
        } else {
            slelectMap.remove(caregoryInfo.id);
            //清空上一级的所有选择
            if (curryTitleCategory != null && slelecttitleMapList.size() > 0) {
                for (ProductInfoData.ProductCategoryResult title : slelecttitleMapList) {
                    title.isSelect = false;
                    slelectMap.remove(title.id);
                }
            }

        }
        if (caregoryInfo._children != null && caregoryInfo._children.size() > 0) {


            // Recursion goes as deep as the tree, one call per descendant.
            for (ProductInfoData.ProductCategoryResult result : caregoryInfo._children) {
                setCategoryCheck(result, isSelect);
            }
        }
    }

    /**
     * Rebuilds both the bottom list and slelectSaveMap by a depth-first walk over the top-level
     * categories, so the order follows the tree and not the order of selection.
     */
    private void getShowSelectCategoryList() {
        slelectSaveMap.clear();
        slelectMapList.clear();
        if (mCategoryDatas != null && mCategoryDatas.size() > 0) {
            //判断选择的品类信息
            for (ProductInfoData.ProductCategoryResult result : mCategoryDatas) {
                setCategorySeelct(result);
            }
        }
    }

    /**
     * Stops at the first selected node on each branch, so a selected parent stands in for its
     * descendants. Example: a map of {A, A1, A2} yields [A]; a map of {A1} yields [A1].
     */
    private void setCategorySeelct(ProductInfoData.ProductCategoryResult caregoryInfo) {
        if (slelectMap != null && slelectMap.containsKey(caregoryInfo.id)) {
            slelectMapList.add(caregoryInfo);
            slelectSaveMap.put(caregoryInfo.id, caregoryInfo);
        } else {
            if (caregoryInfo._children != null && caregoryInfo._children.size() > 0) {
                for (ProductInfoData.ProductCategoryResult result : caregoryInfo._children) {
                    setCategorySeelct(result);
                }
            }
        }
    }


    /**
     * The shared maps are nulled, so the next time the screen opens it starts empty unless
     * something assigns them again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectConfig.tempSelectCategoryMap = null;
        ProjectConfig.tempSaveCategoryMap = null;
    }
}
