/*
 * Shows one paged list of retail orders for a single order type, where each order row holds its
 * own nested list of SKU items, and lets the user ship an order by choosing an express company and
 * entering a tracking number. initData reads the order_type argument, requests the express company
 * list, wraps the refresh layout in a LoadSir service, asks the presenter for page pageNo, and
 * then builds the row adapter. Replies arrive in handleMessage as a Message whose what picks the
 * case. Case 1 is a page of orders that either replaces mDatas (page 1) or is appended to it, case
 * 2 reports a successful shipment and reloads page 1, and case 208 refills expressList and
 * spinnerName for the shipping picker. Refresh, load-more and the reply handler all share pageNo,
 * so each reply is read against whichever page was last requested.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.ExpressData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.entity.RetailData;
import com.torroren.android.main.mvp.presenter.OrderPresenter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance shows one tab of RetailOrderStateFragment, which passes it a different order_type
 * value.
 */
public class RetailOrderFragment extends BaseFragment<OrderPresenter> implements IView {
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRetailOrederList;
    /**
     * Keeps the inflated layout across initView calls, so a re-created view reuses the same View
     * tree and its bound children.
     */
    View view;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line_top;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Context context;
    CommonAdapter mRetailOrederAdapter;
    /**
     * Overwritten each time a row binds, so it only points at the nested adapter built most
     * recently.
     */
    CommonAdapter mLogisticsProductAdapter;
    /**
     * One-based page cursor. Refresh and a successful shipment reset it to 1, load-more increments
     * it, and an empty later page decrements it again.
     */
    int pageNo = 1;
    TextView mTvEmpty;
    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(getActivity(), "请稍后...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        // Ends both the pull-refresh and the load-more indicators, so either gesture's spinner
        // stops once the presenter hides loading.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String s) {
        AlertHelper.getInstance(context).showCenterToast(s);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                RetailData.RetailListData info = (RetailData.RetailListData) message.obj;
                // A page counts as data only when it is non-null and non-empty; anything else
                // falls through to the empty/no-more branch below.
                if (info != null && info.data != null && info.data.size() > 0) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    // Taken before addAll so it is the first inserted index, e.g. 10 existing rows
                    // plus a page of 10 gives notifyItemRangeInserted(10, 10).
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.data);
                    if (pageNo == 1) {
                        mRetailOrederAdapter.notifyDataSetChanged();
                    } else {
                        mRetailOrederAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());
                    }
                } else {
                    // An empty first page shows the LoadSir empty view, while an empty later page
                    // only undoes the increment from load-more.
                    if (pageNo == 1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        //没有更多数据
                        pageNo--;
                    }
                }
                break;
            case 2:
                AlertHelper.getInstance(context).showCenterToast("订单处理成功");
                // Reloads from page 1, which makes the page-1 branch above replace the whole list.
                pageNo = 1;
                getRetailList();
                break;
            case 208:
                // spinnerName is rebuilt in the same order as expressList, so a spinner position
                // indexes straight into expressList in onItemSelected.
                if (spinnerName != null && !spinnerName.isEmpty()) {
                    spinnerName.clear();
                }
                if (expressList != null && !expressList.isEmpty()) {
                    expressList.clear();
                }
                // The reply list replaces the field, but spinnerName is cleared and refilled in
                // place because the spinner's ArrayAdapter holds that same list.
                expressList = (List<ExpressData>) message.obj;
                for (ExpressData expressData : expressList) {
                    spinnerName.add(expressData.name);
                }
                break;
        }
    }

    /**
     * Puts order_type and stateName into the arguments; initData later copies order_type into the
     * search request.
     */
    public static RetailOrderFragment getInstance(String order_type, String stateName) {
        RetailOrderFragment fragment = new RetailOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type", order_type);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A View can have only one parent, so the cached view is detached from its old container
     * before it is returned again.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_list, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    String orderType;

    /**
     * initLoading runs before the first list request so the LoadSir service exists when the reply
     * calls showSuccess or the empty callback.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context   = getActivity();
        ll_line_top.setVisibility(View.GONE);
        orderType = getArguments().getString("order_type");
        getExpressList();
        initLoading();
        getRetailList();
        initAdpater();

    }

    @Override
    public void initListener() {
        // Setting pageNo to 1 before the request makes the reply clear mDatas and call
        // notifyDataSetChanged.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getRetailList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo = pageNo + 1;
                getRetailList();

            }
        });
    }

    /**
     * The adapter's backing list. It is only mutated in place, so the adapter keeps seeing it
     * after clear and addAll.
     */
    private List<RetailData.RetailListData.DataBean> mDatas = new ArrayList<>();

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRetailOrederList.setItemAnimator(itemAnimator);
        mRetailOrederList.setLayoutManager(mLayoutManager);
        mRetailOrederList.setNestedScrollingEnabled(false);
        // Each row shows state, creation time, an item count with total price, an optional ship
        // button and a nested SKU list.
        mRetailOrederAdapter = new CommonAdapter<RetailData.RetailListData.DataBean>(getActivity(), R.layout.fragment_purchase_order_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final RetailData.RetailListData.DataBean info, final int position) {
                //  订单商品数量
                TextView tv_order_amount = holder.getView(R.id.tv_order_amount);
                int
                        buyNum = 0;
                // Sums buy_nums over every SKU in the order, e.g. quantities 2 and 3 give "共: 5
                // 件商品".
                for (RetailData.RetailListData.DataBean.SkuInfoBean skuInfoBean : info.sku_info) {
                    buyNum = buyNum + skuInfoBean.buy_nums;
                }
                // Colored HTML fragments joined with &nbsp. real_price goes through
                // isNullOrEmptyToStr before it is inserted.
                String str = "<font color='#c666666'>共:&nbsp</font><font color='#c333333'>" + buyNum + "</font>&nbsp<font color='#c666666'>件商品  &nbsp 总额: &nbsp</font><font color='#c333333'>¥" + ComCheckhelper.isNullOrEmptyToStr(info.real_price) + "&nbsp</font>";
                holder.setText(R.id.tv_state, info.status_text);
                holder.setText(R.id.tv_create_time, info.create_time);
                Spanned text;
                // The two-argument Html.fromHtml exists from API 24 (N) onward; older devices use
                // the single-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    text = Html.fromHtml(str);
                }
                tv_order_amount.setText(text);
                // ll_state_btn1 gets a visibility on every branch because recycled holders would
                // otherwise keep the previous row's button state.
                if (info.real_status == 7) {
                    holder.getView(R.id.iv_delete).setVisibility(View.GONE);
                    holder.getView(R.id.ll_state_btn1).setVisibility(View.GONE);
                } else {
                    // When real_status is 3, only the first button shows, labelled 立即发货 (ship
                    // now).
                    if (info.real_status == 3) {
                        holder.getView(R.id.ll_state_btn1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_state_btn2).setVisibility(View.GONE);
                        holder.getView(R.id.ll_state_btn3).setVisibility(View.GONE);
                        holder.setText(R.id.ll_state_btn1, "立即发货");
                    } else {
                        holder.getView(R.id.ll_state_btn1).setVisibility(View.GONE);
                        holder.getView(R.id.ll_state_btn2).setVisibility(View.GONE);
                        holder.getView(R.id.ll_state_btn3).setVisibility(View.GONE);
                    }
                }
                // The listener is reattached on every bind so it captures this row's order_sn. A
                // fresh picker is built for that order and shown on each tap.
                holder.getView(R.id.ll_state_btn1).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        initDeliverGoodsPicker(info.order_sn);
                        pvDeliver.show();
                    }
                });
                RecyclerView mRvProductList = (RecyclerView) holder.getView(R.id.mRvProductList);
                // Rebuilt on every bind with a new layout manager and adapter over this order's
                // sku_info list.
                initProductAdapter(mRvProductList, info.sku_info);

            }
        };
        mRetailOrederList.setAdapter(mRetailOrederAdapter);
    }

    /**
     * Sets up a nested vertical list of SKU rows for one order. It reassigns
     * mLogisticsProductAdapter each time it is called.
     */
    void initProductAdapter(RecyclerView mRvProductList, final List<RetailData.RetailListData.DataBean.SkuInfoBean> mDatasProduct) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mRvProductList.setItemAnimator(itemAnimator);
        mRvProductList.setLayoutManager(mLayoutManager);
        mRvProductList.setNestedScrollingEnabled(false);
        mLogisticsProductAdapter = new CommonAdapter<RetailData.RetailListData.DataBean.SkuInfoBean>(context, R.layout.order_product_item, mDatasProduct) {
            @Override
            protected void convert(ViewHolder holder, RetailData.RetailListData.DataBean.SkuInfoBean skuInfo, final int position) {
                // The divider is hidden when the order holds one SKU or none.
                if (mDatasProduct.size() <= 1) {
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                }
                //                 商品名称
                holder.setText(R.id.tv_product, ComCheckhelper.isNullOrEmptyToStr(skuInfo.skuname));
                holder.setText(R.id.tv_spec, ComCheckhelper.isNullOrEmptyToStr(skuInfo.sku_spec));
                // tv_count receives the unit price per piece and tv_sku_price the quantity.
                holder.setText(R.id.tv_count, "￥" + skuInfo.sku_price + "/件");
                holder.setText(R.id.tv_sku_price, "×" + skuInfo.buy_nums);
                holder.getView(R.id.tv_buy_address).setVisibility(View.GONE);
                // The placeholder shows while Glide loads, and the default product drawable shows
                // if the load fails.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                RoundImageView imageView = (RoundImageView) holder.getView(R.id.iv_header);
                // Uses only the first image URL. With no images the default drawable is loaded
                // directly.
                if (skuInfo.imgs != null && skuInfo.imgs.size() > 0) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(skuInfo.imgs.get(0)).into(imageView);
                } else {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(R.drawable.iv_product_default).into(imageView);
                }
            }
        };
        mRvProductList.setAdapter(mLogisticsProductAdapter);
    }

    /**
     * Reuses the single search object and reads pageNo at call time, asking for 10 orders per
     * page.
     */
    private void getRetailList() {
        search.order_type = orderType;
        search.attrs.add("sku_info");
        search.page = pageNo;
        search.limit = 10;
        mPresenter.getRetailList(context, Message.obtain(this), search);
    }

    /**
     * Shared by every list request; getRetailList overwrites its fields before each call.
     */
    RetailData.RetailListSearch search = new RetailData.RetailListSearch();

    @Override
    public void setData(Object data) {
    }

    @Override
    public OrderPresenter obtainPresenter() {
        return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }



    private LoadService loadOrderService;

    /**
     * Registers once. onReload shows the loading callback and re-requests the current pageNo, and
     * the empty callback gets a message with 订单 highlighted in orange.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getRetailList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>订单</font> 信息!";
                    Spanned text;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        text = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(text);
                }
            });
        }
    }

    /**
     * Passed by reference into the spinner's ArrayAdapter in the picker, so case 208 updates it in
     * place.
     */
    List<String> spinnerName = new ArrayList<String>();
    private List<ExpressData> expressList = new ArrayList<>();

    /**
     * Builds the shipping dialog for one order from a custom picker layout. Its own option
     * callback does nothing; the spinner, text fields and buttons in the layout carry the whole
     * flow.
     */
    private void initDeliverGoodsPicker(final String orderSn) {
        //        条件选择器
        pvDeliver = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.layout_deliver_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                Spinner spinner = (Spinner) v.findViewById(R.id.spinner);
                final EditText remark = v.findViewById(R.id.et_remark);
                Button confirm = (Button) v.findViewById(R.id.tv_confirm_bt);
                final TextView tv_spinner = v.findViewById(R.id.tv_spinner);
                final EditText expressId = v.findViewById(R.id.et_express_id);
                CustomNavigatorBar llBarMenu = (CustomNavigatorBar) v.findViewById(R.id.ll_barMenu);
//                3、创建ArrayAdapter适配器,泛型为String
//                4、为这个Adapter指定下拉选择控件样式
//                5、将这个Adapter应用到下拉控件中
                ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerName);
                arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arr_adapter);
                // Created fresh for each picker build, so delivery_code starts unset for every
                // order until a spinner item is selected.
                final PurchaseOrderData.SureOrder deliverInfo = new PurchaseOrderData.SureOrder();
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        tv_spinner.setText("");
                        // spinnerName and expressList share ordering, so the position maps
                        // directly to the chosen company's id.
                        deliverInfo.delivery_code = expressList.get(position).id;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // The navigator bar's right text closes the picker without submitting.
                llBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        pvDeliver.dismiss();
                    }
                });
                //                选择公司后确定
                confirm.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Checks run in order: the company must be chosen, then a tracking number
                        // entered. The remark is optional and only copied when it is non-empty.
                        if (ComCheckhelper.isNullOrEmpty(deliverInfo.delivery_code)) {
                            AlertHelper.getInstance(context).showCenterToast("请选择快递公司");
                            return;
                        }
                        if (ComCheckhelper.isNullOrEmpty(expressId.getText().toString())) {
                            AlertHelper.getInstance(context).showCenterToast("请输入快递单号");
                            return;
                        }
                        if (!ComCheckhelper.isNullOrEmpty(remark.getText().toString())) {
                            deliverInfo.remark = remark.getText().toString();
                        }
                        //                        确定发货
                        final ColorDialog dialog = new ColorDialog(getActivity());
                        dialog.setTitle("提示");
                        dialog.setContentText("确定提交发货吗？");
                        dialog.setColor(getResources().getColor(R.color.green_light));
                        // The 取消 (cancel) label is wired to the positive listener and only
                        // dismisses, while 确定 (confirm) is wired to the negative listener and
                        // submits.
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // The tracking number is read at final confirmation, so edits made
                                // after the first confirm tap are still sent.
                                deliverInfo.delivery_sn = expressId.getText().toString();
                                dialog.dismiss();
                                deliverGoodsOrder(orderSn, deliverInfo);
                                pvDeliver.dismiss();
                            }
                        }).show();
                    }
                });
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(false)
                .setSelectOptions(2)
                .build();
    }

    /**
     * Replaced each time a row's ship button is tapped; the picker's listeners dismiss whatever
     * instance this field holds.
     */
    private OptionsPickerView pvDeliver;

    private void getExpressList() {
        // Sends page as "false" and limit as "9999" as strings; the list that comes back is what
        // case 208 in handleMessage consumes.
        PurchaseOrderData.ExpressSearch search = new PurchaseOrderData.ExpressSearch();
        search.page  = "false";
        search.limit = "9999";
        mPresenter.getExpressList(context, Message.obtain(this), search);
    }

    /**
     * Shows a saving indicator, stamps the order number into sub_sn and submits. A case 2 reply
     * then reloads the list from page 1.
     */
    void deliverGoodsOrder(String order_sn, PurchaseOrderData.SureOrder deliverInfo) {
        AlertHelper.getInstance(context).showLoading(getActivity(), "保存中...");
        deliverInfo.sub_sn = order_sn;
        mPresenter.deliverGoodsOrder(context, Message.obtain(this), deliverInfo);
    }
}
