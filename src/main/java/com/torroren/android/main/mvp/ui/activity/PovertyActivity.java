/*
 * Shows a searchable, paged list of poverty-aid records and lets the user add, view, edit and
 * delete them through UserPresenter. initData sets up the search box, builds the RecyclerView
 * adapter over mDatas, wraps the refresh layout with LoadSir and requests the first page. Each
 * request passes the presenter a Message aimed at this activity, and handleMessage acts on the
 * message's what value: 1 for a list page, 2 for a completed change, 3 for one record's detail.
 * The detail record is stored in data and feeds the popup form that initPovertyPicker builds,
 * where the type string picks add, edit or read-only mode.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;
import cn.refactor.lib.colordialog.ColorDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.ICBCData;
import com.torroren.android.main.mvp.entity.UserData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
import com.torroren.android.main.mvp.ui.adapter.MyPovertyAdapter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc： 扶贫
 */
@Route(path = "/suplier/Poverty/page")
public class PovertyActivity extends BaseActivity<UserPresenter> implements IView {

    /**
     * Set to this activity in initData before anything else reads it; the adapter, presenter
     * calls, toasts and dialogs all use it.
     */
    Context context;

    @BindView(R.id.ll_line_top)
    PercentLinearLayout llLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.main_search)
    SearchView mainSearch;
    @BindView(R.id.mRvPovertyk)
    RecyclerView mRvPovertyk;
    @BindView(R.id.ll_info_layout)
    PercentLinearLayout llInfoLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page number sent with each list request. Page 1 replaces the rows and later pages append.
     * handleMessage steps it back by one when a later page comes back empty, so 3 becomes 2.
     */
    int pageNo = 1;
    /**
     * Search box text, sent as both keywords and name in each list request; starts empty.
     */
    private String searchText = "";
    /**
     * LoadSir wrapper around refreshLayout that switches between loading, empty and content
     * states; initLoading creates it once.
     */
    private LoadService loadOrderService;
    /**
     * Popup form, built again on every initPovertyPicker call so it picks up the current type and
     * data.
     */
    private OptionsPickerView pvPoverty;
    TextView mTvEmpty;

    /**
     * Rows given to MyPovertyAdapter. handleMessage clears this same list and appends to it, then
     * notifies the adapter.
     */
    private List<UserData.PovertyData.PovertyList> mDatas = new ArrayList<>();
    MyPovertyAdapter povertyAdapter;

    /**
     * Record from the latest detail response (what 3). editPovertyData reads its id and the form
     * reads its num, so a detail response must arrive before either is used.
     */
    UserData.PovertyData.PovertyList data;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_poverty;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned first because initAdapter and the request calls below read it.
        context = this;
        ComCheckhelper.SearchViewUI(mainSearch, context);
        ConfigSystemBarUtils.statuInScreen(PovertyActivity.this);
        mainSearch.setOnQueryTextListener(new MySearchViewListener());
        ComCheckhelper.closeKeyboard(PovertyActivity.this);

        initAdapter();

        initLoading();

        getPovertyData();
    }

    @Override
    public void initListener() {
        // The back arrow closes the screen.
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PovertyActivity.this.finish();
            }
        });

        llBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The bar's right text opens the form in add mode ("1"). Add mode leaves the count
                // field empty and never reads data.
                initPovertyPicker("1");
                pvPoverty.show();
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvPovertyk.setItemAnimator(new DefaultItemAnimator());
        mRvPovertyk.setLayoutManager(mLayoutManager);
        mRvPovertyk.setNestedScrollingEnabled(false);
        povertyAdapter = new MyPovertyAdapter(PovertyActivity.this, mDatas);
        // Row actions from the adapter. Delete asks for confirmation first. Edit and detail first
        // fetch the record with type 2 or 3, and the form opens only after that detail is handled
        // in case 3.
        povertyAdapter.setOnDelListener(new MyPovertyAdapter.onSwipeListener() {
            @Override
            public void onDel(final int pos) {
                ColorDialog dialog = new ColorDialog(PovertyActivity.this);
                dialog.setTitle("提示");
                dialog.setContentText("确定提交删除吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                // The positive button carries the cancel label and only closes the dialog. The
                // negative button carries the confirm label and sends the delete.
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // pos is looked up when the user confirms, so it indexes mDatas as the
                        // list stands at that moment.
                        deletePovertyData(mDatas.get(pos).id);

                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onEdit(int pos) {
                getPovertyDetail(mDatas.get(pos).id, 2);
            }

            @Override
            public void onDetail(int pos) {
                getPovertyDetail(mDatas.get(pos).id, 3);
            }
        });
        mRvPovertyk.setAdapter(povertyAdapter);
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(PovertyActivity.this));
    }

    /**
     * Builds a search for page pageNo with up to 30 rows, using the same text for keywords and
     * name, and passes it to the presenter.
     */
    void getPovertyData() {
        ICBCData.BankListSearch search = new ICBCData.BankListSearch();
        search.page = pageNo;
        search.keywords = searchText;
        search.name = searchText;
        search.limit = 30;

        mPresenter.getPovertyData(context, Message.obtain(this), search);
    }

    /**
     * type goes to the presenter unchanged. It is 2 when called from edit and 3 when called from
     * detail.
     */
    void getPovertyDetail(String id, int type) {
        UserData.AddPovertyData data = new UserData.AddPovertyData();
        data.id = id;

        mPresenter.getPovertyDetail(context, Message.obtain(this), data, type);
    }

    /**
     * The text typed in the form's phone field is sent as num, with no id set.
     */
    void addPovertyData(String phone) {
        UserData.AddPovertyData addData = new UserData.AddPovertyData();
        addData.num = phone;

        mPresenter.addPovertyData(context, Message.obtain(this), addData);
    }

    /**
     * Sends the form values with the id taken from data, so a detail response must have set data
     * first.
     */
    void editPovertyData(String name, String phone, String address) {
        UserData.AddPovertyData editData = new UserData.AddPovertyData();
        editData.id = data.id;
        editData.name = name;
        editData.num = phone;
        editData.address = address;

        mPresenter.editPovertyData(context, Message.obtain(this), editData);
    }

    /**
     * Sends only the id of the row to remove.
     */
    void deletePovertyData(String id) {
        UserData.AddPovertyData data = new UserData.AddPovertyData();
        data.id = id;

        mPresenter.deletePovertyData(context, Message.obtain(this), data);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ends both the pull-to-refresh and load-more animations. The view binding's unbind sets
     * refreshLayout to null, which is why it is checked first.
     */
    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Acts on what: 1 is a list page, 2 is a completed change, 3 is one record's detail.
        switch (message.what) {
            case 1:
                // Raw cast: obj is taken as a list of rows. Null or empty counts as no rows.
                List<UserData.PovertyData.PovertyList> info = (List) message.obj;
                if (info != null && info.size() > 0) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }

                    // Page 1 replaces the rows, so a refresh or a new search does not keep old
                    // results.
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // If 30 rows are shown and page 2 returns 12, the adapter is told that 12 rows
                    // were inserted at position 30.
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info);

                    if (pageNo == 1) {
                        povertyAdapter.notifyDataSetChanged();
                    } else {
                        povertyAdapter.notifyItemRangeInserted(preEndIndex, info.size());
                    }
                } else {
                    // An empty first page shows the empty state. An empty later page undoes the
                    // page step, so the next request asks for that page again.
                    if (pageNo == 1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        pageNo -= 1;
                    }
                }

                // Stops the refresh animations whatever the result.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                break;
            case 2:
                AlertHelper.getInstance(context).showCenterToast("操作成功!");

                // Requests the list again so it shows the change.
                getPovertyData();
                break;
            case 3:
                // Stores the record for the form and for editPovertyData, then opens the form with
                // arg1, as a string, as its mode.
                data = (UserData.PovertyData.PovertyList) message.obj;
                if (data != null) {
                    initPovertyPicker("" + message.arg1);

                    pvPoverty.show();
                }
                break;
        }
    }

    /**
     * On every keystroke and every submit, stores the text and requests the list at the current
     * pageNo. Returning true marks the event as handled.
     */
    private class MySearchViewListener implements SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            searchText = query;
            getPovertyData();
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            searchText = newText;
            getPovertyData();
            return true;
        }
    }

    /**
     * type picks the form mode. "1" is add (count blank). "2" is edit (count prefilled, confirm
     * saves through editPovertyData). "3" is view (count prefilled and locked, no confirm button).
     * Any other non-empty value prefills the count like edit but adds on confirm.
     */
    private void initPovertyPicker(final String type) {
        // The option-select callback is empty; the form works only through its own buttons.
        pvPoverty = new OptionsPickerView.Builder(PovertyActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.layout_poverty_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final EditText name = (EditText) v.findViewById(R.id.et_name);
                final EditText phone = (EditText) v.findViewById(R.id.et_phone);
                final EditText text = (EditText) v.findViewById(R.id.et_address);
                Button confirm = (Button) v.findViewById(R.id.tv_confirm_bt);
                CustomNavigatorBar llBarMenu = (CustomNavigatorBar) v.findViewById(R.id.ll_barMenu);
                // The name field shows the logged-in username and is locked. In edit mode this
                // value is sent as the name.
                name.setText(CommDateGlobal.getLoginResultInfo(context).username);

                name.setEnabled(false);
                name.setClickable(false);
                name.setFocusable(false);
                name.setFocusableInTouchMode(false);

                if (!ComCheckhelper.isNullOrEmpty(type) && !"1".equals(type)) {
                    // Reached only from handleMessage case 3, where data has already been checked
                    // for null.
                    phone.setText(ComCheckhelper.isNullOrEmptyToStr(data.num));
                }
                if (!ComCheckhelper.isNullOrEmpty(type) && "3".equals(type)) {
                    confirm.setVisibility(View.GONE);

                    // Locks the count field in view mode. Unlike the name field,
                    // focusableInTouchMode is not cleared here.
                    phone.setClickable(false);
                    phone.setEnabled(false);
                    phone.setFocusable(false);
                }

                // Outside taps cannot cancel the popup (setOutSideCancelable(false)), so this bar
                // button is the way to close it.
                llBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        pvPoverty.dismiss();
                    }
                });

                confirm.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // An empty count stops submission with a toast. Otherwise a confirmation
                        // dialog appears first.
                        if (ComCheckhelper.isNullOrEmpty(phone.getText().toString())) {
                            AlertHelper.getInstance(context).showCenterToast("请输入扶贫人数");
                        } else {

                            ColorDialog dialog = new ColorDialog(PovertyActivity.this);
                            dialog.setTitle("提示");
                            dialog.setContentText("确定提交吗？");
                            dialog.setColor(getResources().getColor(R.color.green_light));
                            dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    // Edit mode saves the record it opened; add mode creates one.
                                    if ("2".equals(type)) {
                                        editPovertyData(name.getText().toString(), phone.getText().toString(), text.getText().toString());
                                    } else {
                                        addPovertyData(ComCheckhelper.isNullOrEmptyToStr(phone.getText().toString()));
                                    }

                                    dialog.dismiss();
                                    // Closes the dialog and the form as soon as the request is
                                    // sent, without waiting for its result.
                                    pvPoverty.dismiss();
                                }
                            }).show();
                        }
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f).setOutSideCancelable(false).setSelectOptions(2).build();
    }

    /**
     * Registers refreshLayout with the default LoadSir only once; the null check stops a repeat
     * call from wrapping it again.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Retry shows the loading state, then requests the current page again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getPovertyData();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 " + "<font color='#ff8a00'>扶贫</font> 信息!";
                    CharSequence charSequence;

                    // If the user lacks the permission at index 1 of goodsPermissionArr, the empty
                    // text changes to a missing-permission message.
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 " + "<font color='#ff8a00'>权限</font> !";
                    }

                    // API 24 and later use the fromHtml overload with flags; older versions use
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }

                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the top strip's height to the status bar height, or to zero before KitKat.
        llLineTop.setFitsSystemWindows(true);
        llLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            llLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(PovertyActivity.this)));
        }
    }
}
