package com.torroren.android.main.mvp.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torroren.android.app.ApiConfig;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.WebConstant;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.SpaceItemDecorationHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.ExpressData;
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.entity.TakeDeliveryData;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.activity.InstallmentActivity;
import com.torroren.android.main.mvp.ui.activity.SurePayOrderActivity;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.android.main.mvp.ui.adapter.PurchaseOrderAdapter;
import com.torroren.android.main.widget.MyPaymentDayView;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.mirolio.sxsdk.utils.PayResultCallback;
import com.mirolio.sxsdk.utils.SxUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @ Describe 采购管理
 */

public class OrderStateFragment extends BaseFragment<PurchasePresenter> implements IView {

    @BindView(R.id.mRvOrderList)
    RecyclerView mRvOrderList;

    /**
     * Drives paging: pull-down resets pageNo to 1 and load-more increments it. It is also the view
     * LoadSir wraps for the loading and empty states, and hideLoading and showMessage stop both
     * its refresh and its load-more animations.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.ll_order_item)
    LinearLayout ll_order_item;

    /**
     * Created once, lazily, by initLoadingView and null until then, which is why
     * servicePurchaseOrderSuccess checks it before switching states.
     */
    private LoadService loadOrderService;
    private PurchaseOrderAdapter mPurchaseOrderAdapter;
    /**
     * 1-based page number sent as search.page, with 10 rows per page. Page 1 replaces mDatas and
     * higher pages append to it. An empty later page decrements it again, so the next load-more
     * asks for the same page.
     */
    int pageNo = 1;


    Context context;


    /**
     * Online payment switches from the seller config handled in case 101. -1 means nothing has
     * been loaded or there was no config. Only the value 1 makes the matching row visible in the
     * pay picker, and when none of the four is 1 the whole online section and its divider are
     * hidden.
     */
    int wechatState = -1;
    int alipayState = -1;
    int sanxiapayState = -1;
    int icbcpayState = -1;

    /**
     * Selects which plugin call follows the pay-parameter reply in case 14. Case 0 sets 1, which
     * leads to postSxPay with "02" and an empty order number. Case 6 sets 2 once a transaction_id
     * exists, which leads to "00" with that id. The start value 0 sends nothing.
     */
    int isSuccess = 0;
    /**
     * Root view kept across initView calls, so a recreated fragment view reuses the same inflated
     * tree after it has been detached from its old parent.
     */
    View view;

    /**
     * paysort holds the picker choice as "1" to "6", matching the six pay rows in
     * initPayOptionPicker in order, and case 6 branches on it. It starts empty, which matches none
     * of the online branches.
     */
    String ordersn, paysort = "";
    /**
     * Set together with paysort by the pay rows. paytype is "online" for the first four rows and
     * "offline" for cash and transfer, and showOrderPayType sends both values.
     */
    String paymethod, paytype;

    /**
     * These pickers are rebuilt each time they open: pvQuoteOptions by payOrder, pvEditOptions by
     * onSureOrder and pvPayOptions by initShowPayType. Handlers that close them dismiss whichever
     * instance the field currently holds.
     */
    private OptionsPickerView pvQuoteOptions;
    private OptionsPickerView pvEditOptions;
    private OptionsPickerView pvPayOptions;

    /**
     * Pay-type labels copied from ApiConfig.payType on first use. The index chosen in the picker
     * decides payType in initShowPayType.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * These views belong to the confirm-order picker and are assigned only inside its
     * customLayout, so they stay null until onSureOrder has built that picker at least once.
     */
    EditText mEtDonation, mEtLogistics;
    PercentLinearLayout mLlPayZqContent, mLlPayZq;
    TextView mTvPayName;
    TextView mEtNum, mTvShouldPay;

    ImageView iv_right_2;

    /**
     * Parameter map for the payment plugin, reused across calls. postSxPay writes the same six
     * keys every time, so each call overwrites every value from the previous one.
     */
    Map<String, String> sxfValue = new HashMap<String, String>();
    /**
     * Last pay-parameter reply from case 14. postSxPay reads appId, partner and openId from it.
     */
    OrderPayData.SXPayInfoResult infoResult;
    private ClipData mClipData;
    private ClipboardManager cm;
    /**
     * orderAmount is copied from the order in payOrder. orderNo holds the transaction_id from case
     * 6 until case 14 passes it to the plugin.
     */
    String orderAmount;
    String orderNo;


    /**
     * Row data handed to PurchaseOrderAdapter. Every position passed back by the adapter's
     * callbacks is used as an index into this list, so it must keep the order the adapter shows.
     */
    private List<OrderData.OrderProductList.OrderInfo> mDatas = new ArrayList<>();

    /**
     * 下拉列表显示的数据
     */
    List<String> spinnerName = new ArrayList<String>();

    /**
     * Replaced by the list from case 208, which also rebuilds spinnerName from each entry's name
     * in the same order.
     */
    private List<ExpressData> expressList = new ArrayList<>();

    /**
     * Set from the fragment arguments in initData. state is sent as search.order_type and may hold
     * several codes in one string, such as "1,2". keyword is always empty here, order_type chooses
     * between the buyer and seller calls, and stateName is placed inside the empty-state text.
     */
    String state = "";
    String keyword = "";
    int order_type;
    String stateName = "";

    /**
     * Installment rows of the confirm picker in display order. The list order sets the row numbers
     * and decides which row takes up any remaining amount. initAddItem allows at most 12 rows.
     */
    List<MyPaymentDayView> curryView = new ArrayList<>();
    MyPaymentDayView myPaymentDayView = null;
    MyPaymentDayView curryPaymentDayView = null;
    /**
     * Starts as the order's pay_type when the confirm picker opens and changes with the pay-type
     * picker, where indexes 0 to 3 map to values 1 to 4.
     */
    int payType;
    /**
     * The order the last row action applied to. Result handlers compare its order_sn with the
     * returned one before reloading, and the payment chain keeps reading it between asynchronous
     * steps.
     */
    OrderData.OrderProductList.OrderInfo currOrder;
    int currOrderPosition;

    /**
     * Packs the three values into the arguments Bundle so they are restored with the fragment.
     * initData reads them back under the same keys.
     */
    public static OrderStateFragment getInstance(int order_type, String state, String stateName) {
        OrderStateFragment fragment = new OrderStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putInt("order_type", order_type);
        bundle.putString("stateName", stateName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the layout only the first time. Later calls first detach the kept view from any
     * previous parent, because a view can have only one parent and adding it again would throw.
     * context is refreshed from the current activity on every call.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_purchase_order_state, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }


    /**
     * Reads the arguments and wires the list to its adapter before any loading starts. It calls
     * initLoadingView so the empty state exists and requests the express list. The first order
     * page is loaded from onResume, not here.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        state = getArguments().getString("state");
        stateName = getArguments().getString("stateName");
        order_type = getArguments().getInt("order_type");
        keyword = "";
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvOrderList.setItemAnimator(new DefaultItemAnimator());
        mRvOrderList.setLayoutManager(mLayoutManager);
        mRvOrderList.setNestedScrollingEnabled(false);
        // The adapter receives order_type and mDatas, the list that servicePurchaseOrderSuccess
        // later fills before calling the adapter's notify methods.
        mPurchaseOrderAdapter = new PurchaseOrderAdapter(getActivity(), mDatas, order_type);
        mRvOrderList.addItemDecoration(new SpaceItemDecorationHelper(0));
        // This second layout manager replaces the one set above, so the list ends up with a
        // default vertical LinearLayoutManager built from context.
        mRvOrderList.setLayoutManager(new LinearLayoutManager(context));
        mRvOrderList.setNestedScrollingEnabled(false);
        mRvOrderList.setAdapter(mPurchaseOrderAdapter);
        initLoadingView();
        getExpressList();
    }

    /**
     * Registers on mPurchaseOrderAdapter, so the adapter created in initData must already exist
     * when this runs.
     */
    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts from page 1, so servicePurchaseOrderSuccess replaces the list
                // instead of appending to it.
                pageNo = 1;
                getPurchaseOrderList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page. If that page comes back empty,
                // servicePurchaseOrderSuccess steps pageNo back.
                pageNo = pageNo + 1;
                getPurchaseOrderList();
            }
        });

        mPurchaseOrderAdapter.setOnItemClickLitener(new PurchaseOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Viewing order details needs the permission at orderPermissionArr[4]. Without it
                // only a toast is shown.
                if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.orderPermissionArr[4])) {
                    AlertHelper.getInstance(context).showToast("没有查看订单详情的权限");
                    return;
                }
                currOrder = mDatas.get(position);
                currOrderPosition = position;

                Intent intent = new Intent(context, WebActivity.class);
                // The detail screen is a web page. order_type 2 uses the seller URL and every
                // other type the buyer URL, each with "&sn=" and the order number appended.
                if (order_type == 2) {
                    intent.putExtra("url", WebConstant.sellerorderdetailUrl + "&sn=" + currOrder.order_sn);
                    intent.putExtra("titleName", "销售订单详情");
                } else {
                    intent.putExtra("url", WebConstant.buyerorderdetailUrl + "&sn=" + currOrder.order_sn);
                    intent.putExtra("titleName", "采购订单详情");
                }
                ArtUtils.startActivity(intent);
            }

            @Override
            public void onCalOrder(int position) {

                // In every confirmation dialog here, the positive button is labelled 取消 and only
                // closes the dialog, while the negative button is labelled 确定 and runs the action.
                // The order is read from mDatas only when the user confirms, at the position
                // captured when the dialog opened.
                dialog = new ColorDialog(getActivity());
                dialog.setTitle("提示");
                dialog.setContentText("你确定取消该订单吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                                currOrder = mDatas.get(position);
                                currOrderPosition = position;
                                calOrder(currOrder);
                            }
                        }).show();


            }

            @Override
            public void deleteCalOrder(int position) {
                dialog = new ColorDialog(getActivity());
                dialog.setTitle("提示");
                dialog.setContentText("你确定删除该订单吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                                currOrder = mDatas.get(position);
                                currOrderPosition = position;
                                deleteOrder(currOrder);
                            }
                        }).show();
            }

            @Override
            public void onSubmitOrder(int position) {
                dialog = new ColorDialog(getActivity());
                dialog.setTitle("提示");
                dialog.setContentText("你确定提交该订单吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                                currOrder = mDatas.get(position);
                                currOrderPosition = position;
                                submitOrder(currOrder);
                            }
                        }).show();

            }

            @Override
            public void onSureOrder(int position) {
                // Opens the confirm-order picker for this row. The request itself is sent by
                // confirmOrder from the picker's submit button.
                currOrder = mDatas.get(position);
                initEditOptionPicker(currOrder);
                pvEditOptions.show();
            }

            @Override
            public void onPayOrder(int position) {
                currOrder = mDatas.get(position);
                currOrderPosition = position;

                // pay_type 4 opens InstallmentActivity with payType "0" and the seller id. Any
                // other pay_type starts the online-pay chain by fetching the seller's config,
                // whose reply in case 101 opens the method picker.
                if (currOrder.pay_type == 4) {
                    Intent intent = new Intent(getActivity(), InstallmentActivity.class);
                    intent.putExtra("orderSn", currOrder.order_sn);
                    intent.putExtra("sellerId", currOrder.seller_id);
                    intent.putExtra("payType", "0");
                    ArtUtils.startActivity(intent);
                } else {
                    getOnlinePay(currOrder.seller_id);
                }

            }

            @Override
            public void onEditOrder(int position) {

            }

            @Override
            public void onTakeDeliveryOrder(int position) {

                currOrder = mDatas.get(position);
                currOrderPosition = position;
                receiptOrder(currOrder);
            }

            @Override
            public void onDeliverGoodsOrder(int position) {


                // The order is captured before the dialog opens. The confirm button ships it by
                // order_sn.
                currOrder = mDatas.get(position);
                currOrderPosition = position;
                dialog = new ColorDialog(getActivity());
                dialog.setTitle("提示");
                dialog.setContentText("确定提交发货吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                                deliverGoodsOrder(currOrder.order_sn);
                            }
                        }).show();

            }

            @Override
            public void onSurePayOrder(int position) {


                currOrder = mDatas.get(position);
                currOrderPosition = position;

                // Collecting payment for pay_type 4 opens InstallmentActivity with payType "1" and
                // no seller id. Other pay types go through a confirmation dialog and then
                // confirmPaymentOrder.
                if (currOrder.pay_type == 4) {
                    Intent intent = new Intent(getActivity(), InstallmentActivity.class);
                    intent.putExtra("orderSn", currOrder.order_sn);
                    intent.putExtra("payType", "1");
                    ArtUtils.startActivity(intent);
                } else {
                    dialog = new ColorDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setContentText("确定收款吗？");
                    dialog.setColor(getResources().getColor(R.color.green_light));
                    dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                            .setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                    confirmPaymentOrder(currOrder);
                                }
                            }).show();
                }
            }

            @Override
            public void onfinishOrder(int position) {

                dialog = new ColorDialog(getActivity());
                dialog.setTitle("提示");
                dialog.setContentText("提交前请确认订单信息是否有误，完结后订单不能修改，确定提交吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                                currOrder = mDatas.get(position);
                                currOrderPosition = position;
                                finishOrder(currOrder);
                            }
                        }).show();


            }

            @Override
            public void onrefuseOrder(int position) {
                dialog = new ColorDialog(getActivity());
                dialog.setTitle("提示");
                dialog.setContentText("如果发现订单信息有什么问题可拒绝，待修改后再次提交，确定拒绝吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                                currOrder = mDatas.get(position);
                                currOrderPosition = position;
                                refuseOrder(currOrder);
                            }
                        }).show();

            }

            @Override
            public void onChat(int position) {

                // Chat requires a logged-in customer whose seller or buyer status is 1. The row's
                // custom_id is parsed as an integer and compared with the logged-in id, which
                // blocks a chat with oneself. Otherwise a private conversation opens with the
                // row's user_id as the target and buyerInfoDetail.name as the title.
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        if (RongIM.getInstance() != null) {
                            if (Integer.parseInt(mDatas.get(position).custom_id) == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                                AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                            } else {
                                Bundle bundle = new Bundle();
                                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,
                                        mDatas.get(position).user_id + "", mDatas.get(position).buyerInfoDetail.name, bundle);

                            }
                        }
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }


            }
        });

    }

    void receiptOrder(OrderData.OrderProductList.OrderInfo order) {
        // Sends only the order number. The loading dialog shown here is the one hideLoading
        // closes.
        AlertHelper.getInstance(context).showLoading(getActivity(), "保存中...");
        TakeDeliveryData.TakeDeliveryParam param = new TakeDeliveryData.TakeDeliveryParam();
        param.order_sn = order.order_sn;
        mPresenter.receiptOrder(context, Message.obtain(this), param);
    }

    /**
     * Runs a batch action on the rows ticked in the adapter. Flags 1 to 4 call batchSubmitOrder,
     * batchReceiptOrder, batchFinishOrder and batchConfirmOrder, and each is gated by its own
     * orderPermissionArr entry (23, 22, 24 and 21). A flag outside 1 to 4 passes every check and
     * sends nothing.
     */
    void saveSelectOrder(int flag) {

        if (flag == 1 && !CommDateGlobal.isPermissionByName(context, PermissionConfig.orderPermissionArr[23])) {
            AlertHelper.getInstance(context).showToast("没有批量提交订单权限");
            return;
        } else if (flag == 2 && !CommDateGlobal.isPermissionByName(context, PermissionConfig.orderPermissionArr[22])) {
            AlertHelper.getInstance(context).showToast("没有批量收货订单权限");
            return;
        } else if (flag == 3 && !CommDateGlobal.isPermissionByName(context, PermissionConfig.orderPermissionArr[24])) {
            AlertHelper.getInstance(context).showToast("没有批量完成订单权限");
            return;
        } else if (flag == 4 && !CommDateGlobal.isPermissionByName(context, PermissionConfig.orderPermissionArr[21])) {
            AlertHelper.getInstance(context).showToast("没有批量确认订单权限");
            return;
        }
        if (mPurchaseOrderAdapter == null) {
            return;
        }

        Map<String, OrderData.OrderProductList.OrderInfo> map = mPurchaseOrderAdapter.getSelectProductMap();
        // A null or empty selection only shows a toast, so a request with an empty order_sns array
        // is never sent.
        if (map == null || map.size() == 0) {
            AlertHelper.getInstance(context).showCenterToast("请选择订单！");
            return;
        }
        // ComCheckhelper.getMapToArray turns the selection map into the order_sns array carried by
        // the batch payload.
        String[] arrOrder = ComCheckhelper.getMapToArray(map);
        PurchaseOrderData.BatchOrder info = new PurchaseOrderData.BatchOrder();
        info.order_sns = arrOrder;

        if (flag == 1) {
            AlertHelper.getInstance(context).showLoading(getActivity(), "批量提交中...");
            mPresenter.batchSubmitOrder(context, Message.obtain(this), info);
        } else if (flag == 2) {
            AlertHelper.getInstance(context).showLoading(getActivity(), "批量收货中...");
            mPresenter.batchReceiptOrder(context, Message.obtain(this), info);
        } else if (flag == 3) {
            AlertHelper.getInstance(context).showLoading(getActivity(), "批量完成中...");
            mPresenter.batchFinishOrder(context, Message.obtain(this), info);
        } else if (flag == 4) {
            AlertHelper.getInstance(context).showLoading(getActivity(), "批量确认中...");
            mPresenter.batchConfirmOrder(context, Message.obtain(this), info);
        }
    }

    //批量显隐多选框
    void initShowSelectView(boolean isShow) {
        // Stores the flag in isShow and passes it on to the adapter. If the adapter does not exist
        // yet, only the field changes.
        this.isShow = isShow;
        LogHelper.e("curry==", "initShowSelectView==" + isShow + ";===mPurchaseOrderAdapter=" + mPurchaseOrderAdapter);
        if (mPurchaseOrderAdapter != null) {
            mPurchaseOrderAdapter.setShowSelect(isShow);
        }
    }

    //全选
    void initSelectAllView(boolean isSelectAll) {
        // Only rows this side can act on are changed: real_status 2 when order_type is 1, and
        // real_status 1 when order_type is 2. Other rows keep their selection, and order_type 3
        // never matches. For example, buyer rows with real_status 2, 1 and 2 set rows 0 and 2 and
        // make isAll true.
        if (mPurchaseOrderAdapter != null) {
            boolean isAll = false;
            for (OrderData.OrderProductList.OrderInfo info : mDatas) {
                if (order_type == 1 && info.real_status == 2) {
                    info.isSelect = isSelectAll;
                    isAll = true;
                } else if (order_type == 2 && info.real_status == 1) {
                    info.isSelect = isSelectAll;
                    isAll = true;
                }
            }
            // If no row qualified, only a toast is shown and the adapter is left untouched.
            if (!isAll) {
                AlertHelper.getInstance(context).showToast("没有待我操作的订单！");
            } else {
                // The adapter gets a fresh copy of the rows, and mDatas then refers to that same
                // copy.
                List<OrderData.OrderProductList.OrderInfo> date = new ArrayList<>();
                date.addAll(mDatas);
                mPurchaseOrderAdapter.setDataAll(date);
                mDatas.clear();
                mDatas = date;
            }
        }
    }


    /**
     * Loads one page of 10 rows with the tab's status filter and the bill_info attribute, which
     * later supplies the bill id for the payment calls. For order_type 1 or 3 both
     * orderPermissionArr[2] and orderPermissionArr[1] are needed, and for any other type only
     * orderPermissionArr[1]. Without them the empty state is shown instead of sending a request.
     * For example, order_type 2 without [1] shows the empty state, while order_type 2 lacking only
     * [2] still loads.
     */
    public void getPurchaseOrderList() {
        if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.orderPermissionArr[2]) && (order_type == 1 || order_type == 3)) {
            initLoadingView();
            loadOrderService.showCallback(EmptyCallback.class);
            return;
        } else if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.orderPermissionArr[1])) {
            initLoadingView();
            loadOrderService.showCallback(EmptyCallback.class);
            return;
        }
        PurchaseOrderData.PurchaseOrderSearch search = new PurchaseOrderData.PurchaseOrderSearch();
        search.limit = 10;
        search.page = pageNo;
        search.order_type = state;
        search.keyword = keyword;
        search.attrs = new String[]{"bill_info"};
        // order_type 1 or 3 uses the purchase list call and anything else the seller list call.
        // The rows arrive in case 1.
        if (order_type == 1 || order_type == 3) {
            mPresenter.getPurchaseOrderListByPage(context, Message.obtain(this), search);
        } else {
            mPresenter.getSellerOrderListByPage(context, Message.obtain(this), search);
        }
    }

    /**
     * Resets to page 1 before loading so the reply replaces the list. onResume calls it each time
     * the fragment comes back to the foreground.
     */
    public void initPurchaseOrderList() {
        pageNo = 1;
        getPurchaseOrderList();
    }


//--------------------------------------二、业务逻辑---------------------------

    /**
     * @Describe 订单取消
     **/
    void calOrder(OrderData.OrderProductList.OrderInfo order) {
        // Cancels the order with an empty reason. The loading dialog shown here is the one
        // hideLoading closes.
        AlertHelper.getInstance(context).showLoading(getActivity(), "取消中...");
        PurchaseOrderData.CalOrder info = new PurchaseOrderData.CalOrder();
        info.order_sn = order.order_sn;
        info.reason = "";
        mPresenter.calOrder(context, Message.obtain(this), info);
    }


    /**
     * @Describe 订单发货
     **/
    void deliverGoodsOrder(String order_sn) {
        AlertHelper.getInstance(context).showLoading(getActivity(), "保存中...");
        // Fills both sub_sn and order_sn with the same order number.
        PurchaseOrderData.SureOrder deliverInfo = new PurchaseOrderData.SureOrder();
        deliverInfo.sub_sn = order_sn;
        deliverInfo.order_sn = order_sn;
        mPresenter.deliverGoodsOrder(context, Message.obtain(this), deliverInfo);
    }

    /**
     * @Describe 订单收款
     **/
    void confirmPaymentOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(getActivity(), "保存中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.confirmPaymentOrder(context, Message.obtain(this), info);
    }

    /**
     * @Describe 订单完结
     **/
    void finishOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(getActivity(), "保存中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.finishOrder(context, Message.obtain(this), info);
    }

    /**
     * @Describe 订单拒绝
     **/
    void refuseOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(getActivity(), "保存中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.refuseOrder(context, Message.obtain(this), info);
    }


    /**
     * @Describe 订单删除
     **/
    void deleteOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(getActivity(), "删除中...");
        PurchaseOrderData.CalOrder info = new PurchaseOrderData.CalOrder();
        info.order_sn = order.order_sn;
        // Uses the same payload as calOrder, with an empty reason. Only the presenter call
        // differs.
        info.reason = "";
        mPresenter.deleteOrder(context, Message.obtain(this), info);
    }

    /**
     * @Describe 订单提交
     **/
    void submitOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(getActivity(), "提交中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.submitOrder(context, Message.obtain(this), info);
    }

    /**
     * @Describe 订单确认
     **/
    void sureOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(getActivity(), "确认中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.sellerConfirmOrder(context, Message.obtain(this), info);
    }

    /**
     * @Describe 订单支付
     **/
    void payOrder(OrderData.OrderProductList.OrderInfo order) {
        // Records the order number and amount, then rebuilds the method picker so its row
        // visibility reflects the config just stored in case 101, and shows it.
        ordersn = order.order_sn;
        orderAmount = order.real_amount;
        initPayOptionPicker(order);
        pvQuoteOptions.show();
    }


    //-----------------------------------三、数据服务回调-----------------------------


    /**
     * 获取卖家的在线支付配置
     */
    public void getOnlinePay(String sellerId) {
        // Asks for the seller's online-pay switches. The reply, an OnlineConfigResult handled in
        // case 101, stores them and then calls payOrder with currOrder, so currOrder must be set
        // before this call.
        PurchaseOrderData.GetPayType info = new PurchaseOrderData.GetPayType();
        info.custom_id = sellerId;
        mPresenter.getOnlinePay(context, Message.obtain(this), info);
    }

    @Override
    public PurchasePresenter obtainPresenter() {
        // Builds the presenter from the app component reached through the activity.
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // Only makes sure the LoadSir wrapper exists. It does not switch to the loading callback.
        initLoadingView();
    }


    void initLoadingView() {
        // Registers refreshLayout with LoadSir once, and later calls do nothing because the
        // service is kept. The reload listener starts a new thread that switches to the loading
        // callback and requests the current pageNo again.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loadOrderService.showCallback(LoadingCallback.class);
                            getPurchaseOrderList();
                        }
                    }).start();

                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    mTvEmpty.setTextSize(14);
                    String str = "没有 <font color='#ff8a00'>" + stateName + "</font> 的订单!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.customPermissionArr[2]) && (order_type == 1 || order_type == 3)) {
                        str = "没有查看 <font color='#ff8a00'>" + stateName + "</font> 的订单权限!";
                    } else if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.customPermissionArr[1])) {
                        str = "没有查看 <font color='#ff8a00'>" + stateName + "</font> 的订单权限!";
                    }

                    // Html.fromHtml with a mode flag exists only from API 24, so older devices use
                    // the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mTvEmpty.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mTvEmpty.setText(Html.fromHtml(str));
                    }
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog and stops both refresh and load-more, since either one may be
        // running for the request that just ended.
        AlertHelper.getInstance(context).hideLoading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        // Also stops both refresh animations, so a request that ends with a message does not leave
        // the header or footer spinning.
        AlertHelper.getInstance(context).showCenterToast(message);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }


    @Override
    public void onResume() {
        // Reloads page 1 on every resume, so changes made in the detail, installment or pay
        // screens appear when the user comes back.
        super.onResume();
        initPurchaseOrderList();
    }

    @Override
    public void handleMessage(Message message) {
        // Single-order results carry the order number in message.str and reload page 1 only when
        // it equals currOrder's order_sn. A late reply for an order that is no longer current
        // therefore shows only its toast.
        String order_sn = "";
        switch (message.what) {
            case 0://绑定商家前获取申联支付参数
                // Sets isSuccess to 1 so that the parameter reply in case 14 runs the "02" plugin
                // call, then requests those parameters for currOrder's first bill.
                isSuccess = 1;
                getSxfInfo(currOrder);
                break;
            case 1://获取订单列表
                servicePurchaseOrderSuccess(message.obj);
                break;
            case 2://订单取消
                order_sn = message.str;
                AlertHelper.getInstance(context).showCenterToast("订单处理成功！");
                if (currOrder != null && currOrder.order_sn.equals(order_sn)) {
                    pageNo = 1;
                    getPurchaseOrderList();
                }

                break;
            case 3://确认成功
                order_sn = message.str;
                if (currOrder != null && currOrder.order_sn.equals(order_sn)) {
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("订单确认成功！");
                // Closes the confirm picker after the reload has been requested.
                pvEditOptions.dismiss();
                break;
            case 4://订单提交
                order_sn = message.str;
                if (currOrder != null && currOrder.order_sn.equals(order_sn)) {
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("订单提交成功！");
                break;
            case 5://删除订单
                order_sn = message.str;
                if (currOrder != null && currOrder.order_sn.equals(order_sn)) {
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("订单删除成功！");
                break;
            case 6://订单支付结果
                // Result of the pay call. Offline methods (cash and transfer) are treated as paid
                // at once, reload the list and close the sheet. Online results branch on paysort:
                // "1" and "2" pass the result, with paymethod written into batch.method, to
                // SurePayOrderActivity as JSON; "3" needs a transaction_id and then fetches plugin
                // parameters with isSuccess 2; "4" opens the returned ic_download_url in
                // WebActivity, or shows a toast when it is empty.
                OrderPayData.OrderPayInfo info = (OrderPayData.OrderPayInfo) message.obj;
                if (paytype.equals("offline")) {
                    AlertHelper.getInstance(context).showCenterToast("支付成功！");
                    pageNo = 1;
                    getPurchaseOrderList();
                    pvQuoteOptions.dismiss();
                } else {
                    // For paysort "3", a retCode other than "success" stops here with the server's
                    // retShow text, before the transaction_id check.
                    if (paysort.equals("3") && !info.retCode.equals("success")) {
                        AlertHelper.getInstance(context).showCenterToast(info.retShow);
                        return;
                    }
                    if (paysort.equals("1") || paysort.equals("2")) {
                        info.batch.method = paymethod;
                        Intent intent = new Intent(getActivity(), SurePayOrderActivity.class);
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        ArtUtils.startActivity(intent);
                        pvQuoteOptions.dismiss();
                    } else if (paysort.equals("3")) {
                        // A null or empty transaction_id ends the chain with a toast. Otherwise
                        // the id is kept in orderNo for case 14.
                        if (info.transaction_id == null || info.transaction_id.isEmpty()) {
                            AlertHelper.getInstance(context).showCenterToast("获取支付订单号失败！");
                        } else {
                            isSuccess = 2;
                            orderNo = info.transaction_id;
                            getSxfInfo(currOrder);
                        }
                    } else if (paysort.equals("4")) {
                        if (info.ic_download_url == null || info.ic_download_url.isEmpty()) {
                            AlertHelper.getInstance(context).showCenterToast("商家未开通E支付！");
                        } else {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", info.ic_download_url);
                            intent.putExtra("titleName", "工行E企付");
                            ArtUtils.startActivity(intent);
                            pvQuoteOptions.dismiss();
                        }
                    }
                }

                break;
            case 7://订单收款
                order_sn = message.str;
                if (currOrder != null && currOrder.order_sn.equals(order_sn)) {
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("订单收款成功！");
                break;
            case 8://确认收货
                order_sn = message.str;
                if (currOrder != null && currOrder.order_sn.equals(order_sn)) {
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("收货成功！");
                break;
            // Batch results always reload page 1 without comparing order numbers, because several
            // orders may have changed.
            case 10://批量提交
                pageNo = 1;
                getPurchaseOrderList();
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                break;
            case 11://批量收货
                pageNo = 1;
                getPurchaseOrderList();
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                break;
            case 12://批量完成
                pageNo = 1;
                getPurchaseOrderList();
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                break;
            case 13://批量确认
                pageNo = 1;
                getPurchaseOrderList();
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                break;
            case 14://申联支付参数
                // Continues only with a non-empty appId. isSuccess picks the plugin mode: 1 gives
                // "02" with no order number, 2 gives "00" with orderNo, and any other value does
                // nothing.
                infoResult = (OrderPayData.SXPayInfoResult) message.obj;
                if (infoResult != null && !infoResult.appId.isEmpty()) {
                    if (isSuccess == 1) {
                        postSxPay("02", "");
                    } else if (isSuccess == 2) {
                        postSxPay("00", orderNo);
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("数据参数错误！");
                }
                break;
            case 101:    //在线字段支持开关：获取在线支付方式是否启用(0:未启用  1:已启用)
                // Reads each of the four switches. A null result or a null online_config resets
                // all four to -1, which leaves only the offline rows in the picker. payOrder then
                // opens the picker in either case.
                PurchaseOrderData.OnlineConfigResult payType = (PurchaseOrderData.OnlineConfigResult) message.obj;
                if (payType != null && payType.online_config != null) {
                    wechatState = payType.online_config.wechat.status;
                    alipayState = payType.online_config.alipay.status;
                    icbcpayState = payType.online_config.icbc.status;
                    sanxiapayState = payType.online_config.sanxiapay.status;
                } else {
                    wechatState = -1;
                    alipayState = -1;
                    icbcpayState = -1;
                    sanxiapayState = -1;
                }
                payOrder(currOrder);
                break;
            case 207://请求申联支付成功
                // Wraps the plugin pay result as JSON in the form field of a new OrderPayInfo,
                // fixes batch.method to "wechat", and opens SurePayOrderActivity, the same screen
                // used for paysort 1 and 2.
                OrderPayData.OrderPayInfo orderPayInfo = new OrderPayData.OrderPayInfo();
                OrderPayData.SXPayResult sxPayResult = (OrderPayData.SXPayResult) message.obj;
                orderPayInfo.batch.method = "wechat";
                orderPayInfo.form = ComCheckhelper.getObjectToJson(sxPayResult);
                Intent sxIntent = new Intent(getActivity(), SurePayOrderActivity.class);
                sxIntent.putExtra("info", ComCheckhelper.getObjectToJson(orderPayInfo));
                ArtUtils.startActivity(sxIntent);

                break;

            case 208://快递列表
                // Clears the old names and list before taking the new list, so spinnerName always
                // matches expressList by index.
                if (spinnerName != null && !spinnerName.isEmpty()) {
                    spinnerName.clear();
                }
                if (expressList != null && !expressList.isEmpty()) {
                    expressList.clear();
                }
                expressList = (List<ExpressData>) message.obj;
                for (ExpressData expressData : expressList) {
                    spinnerName.add(expressData.name);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 调用申联支付
     */
    private void postSxPay(String ftFlag, String orderNo) {
        // Fills the plugin's parameter map from the last case 14 reply plus the fixed mode "00",
        // then launches the plugin. The callback checks exact strings and prefixes in order.
        // "success" closes the sheet and reloads page 1, the "fail" and "paying" prefixes show the
        // returned text, "exit" closes the sheet, and "bindsuc" continues by sending the pay call
        // for currOrder through showOrderPayType. Any other result is ignored.
        sxfValue.put("appid", infoResult.appId);
        sxfValue.put("merchantNo", infoResult.partner);
        sxfValue.put("openid", infoResult.openId);
        sxfValue.put("mode", "00");
        sxfValue.put("ftFlag", ftFlag);    //00表示微信支付宝的正式交易，02 表示微信支付宝的绑定商家
        sxfValue.put("orderNo", orderNo);
        SxUtils.GoSxPlugin(getActivity(), sxfValue, new PayResultCallback() {
            @Override
            public void payResult(String result) {
                if ("success".equals(result)) {
                    pvQuoteOptions.dismiss();
                    // 支付成功
                    pageNo = 1;
                    getPurchaseOrderList();
                    AlertHelper.getInstance(context).showCenterToast("支付成功");

                } else if (result.startsWith("fail")) {
                    // 支付失败 ,result中返回失败详情
                    AlertHelper.getInstance(context).showCenterToast(result);

                } else if ("cancel".equals(result)) {
                    // 取消支付
                    AlertHelper.getInstance(context).showCenterToast("取消支付");
                } else if (result.startsWith("paying")) {
                    // 支付进行中 ,result中返回详情
                    AlertHelper.getInstance(context).showCenterToast(result);
                } else if ("cfc_success".equals(result)) {
                    // 财富存预约成功
                    AlertHelper.getInstance(context).showCenterToast("财富存预约成功");
                } else if ("exit".equals(result)) {
                    pvQuoteOptions.dismiss();
                    // 进入支付页面,点击非收银台部分跳转后返回,被当做退出支付
                    AlertHelper.getInstance(context).showCenterToast("支付失败");
                } else if ("bindsuc".equals(result)) {
                    // 绑定成功
                    showOrderPayType(currOrder);
                    AlertHelper.getInstance(context).showCenterToast("绑定成功");
                }
            }
        });
    }

    boolean isShow;

    /**
     * 订单列表回调
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        // Merges one page into mDatas. Page 1 replaces and redraws everything, while later pages
        // append and notify only the new range; for example, 10 existing rows plus 10 new ones
        // give notifyItemRangeInserted(10, 10). An empty page 1 clears the list and shows the
        // empty state. An empty later page decrements pageNo, so 3 becomes 2 and the next
        // load-more asks for page 3 again.
        List<OrderData.OrderProductList.OrderInfo> resultList = (List<OrderData.OrderProductList.OrderInfo>) obj;
        if (resultList != null && resultList.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Taken after the page-1 clear, so it is 0 for page 1 and the old row count for later
            // pages.
            int preEndIndex = mDatas.size();
            mDatas.addAll(resultList);
            if (pageNo == 1) {
                mPurchaseOrderAdapter.notifyDataSetChanged();
            } else {
                mPurchaseOrderAdapter.notifyItemRangeInserted(preEndIndex, resultList.size());
            }

        } else {
            if (pageNo == 1) {
                mDatas.clear();
                mPurchaseOrderAdapter.notifyDataSetChanged();
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else {
                pageNo--;
            }
        }
        initShowBtn();
    }

    void initShowBtn() {
        //按订单类型与状态区分的批量操作按钮，目前均不显示
        if (order_type == 1 && state.equals("7") && mDatas.size() > 0) {
        } else if (order_type == 2 && state.equals("8") && mDatas.size() > 0) {
        } else if (order_type == 1 && state.equals("1,2") && mDatas.size() > 0) {
        } else if (order_type == 2 && state.equals("1,2") && mDatas.size() > 0) {
        } else if (order_type == 2 && state.equals("5") && mDatas.size() > 0) {
        }
    }

    //------------------------------------四、支付---------------

    /**
     * 描述：支付方式Popwindow
     **/
    private void initPayOptionPicker(OrderData.OrderProductList.OrderInfo order) {
        // Builds the pay-method sheet from a custom layout, with all behaviour in the layout's
        // click handlers. Outside taps do not close it; it closes only through the close icon or
        // the results that dismiss pvQuoteOptions.
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        })
                .setLayoutRes(R.layout.select_pay_type_pop, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                        ImageView mBtnOff = (ImageView) view.findViewById(R.id.btn_off);
                        PercentRelativeLayout layout = (PercentRelativeLayout) view.findViewById(R.id.rl_search_header);
                        PercentLinearLayout mLlPayTop = (PercentLinearLayout) view.findViewById(R.id.ll_paytop);
                        PercentLinearLayout mLlAliPay = (PercentLinearLayout) view.findViewById(R.id.ll_alipay);
                        PercentLinearLayout mLlWeiXin = (PercentLinearLayout) view.findViewById(R.id.ll_weixin);
                        PercentLinearLayout mLlSxfPay = (PercentLinearLayout) view.findViewById(R.id.ll_sxfpay);
                        PercentLinearLayout mLlIcbcPay = (PercentLinearLayout) view.findViewById(R.id.ll_icbc_pay);
                        TextView mTvWxpay = (TextView) view.findViewById(R.id.tv_wxpay);
                        final ImageView mIvWxpay = (ImageView) view.findViewById(R.id.iv_wxpay);
                        TextView mTvSxfpay = (TextView) view.findViewById(R.id.tv_sxfpay);
                        TextView mTvAlipay = (TextView) view.findViewById(R.id.tv_alipay);
                        View mMiddleView = view.findViewById(R.id.middle_view);
                        final ImageView mIvSxfpay = (ImageView) view.findViewById(R.id.iv_sxfpay);
                        final ImageView mIvAlipay = (ImageView) view.findViewById(R.id.iv_alipay);
                        Button mBtnPublish = (Button) view.findViewById(R.id.btn_publish);
                        TextView mTvCashpay = (TextView) view.findViewById(R.id.tv_cashpay);
                        TextView mTvIcbcPay = (TextView) view.findViewById(R.id.tv_icbcpay);
                        TextView mTvBankpay = (TextView) view.findViewById(R.id.tv_bankpay);
                        final ImageView mIvIcbcPay = (ImageView) view.findViewById(R.id.iv_icbcpay);
                        final ImageView mIvCashpay = (ImageView) view.findViewById(R.id.iv_cashpay);
                        final ImageView mIvBankpay = (ImageView) view.findViewById(R.id.iv_bankpay);

                        // Each online row is visible only when its switch is exactly 1.
                        if (wechatState != 1) {
                            mLlWeiXin.setVisibility(View.GONE);
                        } else {
                            mLlWeiXin.setVisibility(View.VISIBLE);
                        }

                        if (alipayState != 1) {
                            mLlAliPay.setVisibility(View.GONE);
                        } else {
                            mLlAliPay.setVisibility(View.VISIBLE);
                        }
                        if (sanxiapayState != 1) {
                            mLlSxfPay.setVisibility(View.GONE);
                        } else {
                            mLlSxfPay.setVisibility(View.VISIBLE);
                        }
                        if (icbcpayState != 1) {
                            mLlIcbcPay.setVisibility(View.GONE);
                        } else {
                            mLlIcbcPay.setVisibility(View.VISIBLE);
                        }

                        // When no online method is enabled, the online block and its divider are
                        // hidden, leaving the cash and bank transfer rows.
                        if (wechatState != 1 && alipayState != 1 && sanxiapayState != 1 && icbcpayState != 1) {
                            mLlPayTop.setVisibility(View.GONE);
                            mMiddleView.setVisibility(View.GONE);
                        } else {
                            mLlPayTop.setVisibility(View.VISIBLE);
                            mMiddleView.setVisibility(View.VISIBLE);
                        }

                        mTvAlipay.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Each row sets paysort, paytype and paymethod together and shows
                                // only its own check mark. Because these are fields, the values
                                // stay set until another row is tapped, even in a later sheet.
                                paysort = "1";
                                paytype = "online";
                                paymethod = "alipay";
                                mIvAlipay.setVisibility(View.VISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvSxfpay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                                mIvIcbcPay.setVisibility(View.INVISIBLE);
                            }
                        });
                        mTvWxpay.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                paysort = "2";
                                paytype = "online";
                                paymethod = "wechat";
                                mIvWxpay.setVisibility(View.VISIBLE);
                                mIvSxfpay.setVisibility(View.INVISIBLE);
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                                mIvIcbcPay.setVisibility(View.INVISIBLE);
                            }
                        });
                        mTvSxfpay.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                paysort = "3";
                                paytype = "online";
                                paymethod = "sanxiapay_sdk";
                                mIvSxfpay.setVisibility(View.VISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                                mIvIcbcPay.setVisibility(View.INVISIBLE);
                            }
                        });
                        mTvIcbcPay.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                paysort = "4";
                                paytype = "online";
                                paymethod = "icbc";
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvIcbcPay.setVisibility(View.VISIBLE);
                                mIvSxfpay.setVisibility(View.INVISIBLE);
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                            }
                        });
                        mTvCashpay.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                paysort = "5";
                                paytype = "offline";
                                paymethod = "cash";
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.VISIBLE);
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvSxfpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                                mIvIcbcPay.setVisibility(View.INVISIBLE);
                            }
                        });
                        mTvBankpay.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                paysort = "6";
                                paytype = "offline";
                                paymethod = "transfer";
                                mIvBankpay.setVisibility(View.VISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvSxfpay.setVisibility(View.INVISIBLE);
                                mIvIcbcPay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                            }
                        });
                        mBtnOff.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                pvQuoteOptions.dismiss();
                            }
                        });
                        mBtnPublish.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {

                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Sends the pay call with the method chosen last. Case 6 handles
                                // the result and reads the same paysort and paytype.
                                showOrderPayType(order);
                            }

                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2)
                .setOutSideCancelable(false)
                .build();
    }

    /**
     * EventBus subscriber for this tag, delivered on the main thread. Message 1010 reloads page 1
     * and closes the pay sheet if one has been built; other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1010:
                pageNo = 1;
                getPurchaseOrderList();
                if (pvQuoteOptions != null) {
                    pvQuoteOptions.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 申联支付
     */
    private void paymentSX(OrderData.OrderProductList.OrderInfo order) {
        AddInfoReportData.PaymentParma parma = new AddInfoReportData.PaymentParma();
        parma.bill_id = order.bill_info.get(0).id + "";
        parma.amount = orderAmount;
        parma.method = paymethod;
        parma.type = paytype;
        mPresenter.paymentSX(getActivity(), Message.obtain(this), parma);
    }

    /**
     * Requests the plugin parameters for the order's first bill, which is present because the list
     * request asks for the bill_info attribute. The SXPayInfoResult reply is handled in case 14,
     * which reads isSuccess.
     */
    private void getSxfInfo(OrderData.OrderProductList.OrderInfo currOrder) {
        AddInfoReportData.PaymentParma parma = new AddInfoReportData.PaymentParma();
        parma.bill_id = currOrder.bill_info.get(0).id + "";
        mPresenter.getSxfInfo(context, Message.obtain(this), parma);
    }

    /**
     * Sends the pay call for the order's first bill and its full real_amount with the chosen
     * method and type. It is used both by the publish button and after a successful merchant
     * binding.
     */
    private void showOrderPayType(OrderData.OrderProductList.OrderInfo order) {
        AddInfoReportData.ConfirmOrderParma parma = new AddInfoReportData.ConfirmOrderParma();
        parma.method = paymethod;
        parma.type = paytype;
        parma.bill_id = order.bill_info.get(0).id + "";
        parma.amount = order.real_amount;
        mPresenter.payOrder(getActivity(), Message.obtain(this), parma);
    }

    //----------------------------------------------三、订单确认picker--------------

    /**
     * 描述：订单确认Popwindow
     **/
    private void initEditOptionPicker(OrderData.OrderProductList.OrderInfo currOrder) {
        // Builds the seller's confirm sheet for one order from the first SKU only. It shows the
        // editable quantity, donation and logistics fields, hides the quote and address sections,
        // and assigns the field views that confirmOrder and the installment methods read later.
        pvEditOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        })
                .setLayoutRes(R.layout.activity_confirm_order, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView mIvBack = (ImageView) v.findViewById(R.id.iv_back);
                        RoundImageView mIvHeader = (RoundImageView) v.findViewById(R.id.iv_header);
                        final PercentRelativeLayout mLlPay = (PercentRelativeLayout) v.findViewById(R.id.ll_pay);
                        LinearLayout mLlBottomView = (LinearLayout) v.findViewById(R.id.ll_bottom_view);
                        final PercentLinearLayout ll_donation = (PercentLinearLayout) v.findViewById(R.id.ll_donation);
                        PercentLinearLayout mLlQuoteView = (PercentLinearLayout) v.findViewById(R.id.ll_quote_view);
                        PercentLinearLayout mLlTopAddress = (PercentLinearLayout) v.findViewById(R.id.ll_top_address);
                        PercentLinearLayout mLlLogistics = (PercentLinearLayout) v.findViewById(R.id.ll_logistics_cost);
                        mEtNum = (TextView) v.findViewById(R.id.et_num);
                        mLlPayZq = (PercentLinearLayout) v.findViewById(R.id.ll_pay_zq);
                        iv_right_2 = (ImageView) v.findViewById(R.id.iv_right_2);
                        mTvPayName = (TextView) v.findViewById(R.id.tv_payName);
                        mEtDonation = (EditText) v.findViewById(R.id.et_donation);
                        mEtLogistics = (EditText) v.findViewById(R.id.et_logistics);
                        mTvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);
                        mLlPayZqContent = (PercentLinearLayout) v.findViewById(R.id.ll_pay_zq_content);
                        Button mBtnCopy = (Button) v.findViewById(R.id.btn_copy);
                        Button mTvPushBt = (Button) v.findViewById(R.id.tv_push_bt);
                        TextView mTvBuyNum = (TextView) v.findViewById(R.id.tv_buy_num);
                        final TextView mTvProduct = (TextView) v.findViewById(R.id.tv_product);
                        TextView mTvQuality = (TextView) v.findViewById(R.id.tv_quality);
                        TextView mTvBuyUnit = (TextView) v.findViewById(R.id.tv_buy_unit);
                        TextView mTvDingTitle = (TextView) v.findViewById(R.id.tv_ding_title);
                        TextView mTvSupplyNum = (TextView) v.findViewById(R.id.tv_supply_num);
                        TextView mTvCreateTime = (TextView) v.findViewById(R.id.tv_create_time);
                        TextView mTvQuotePrice = (TextView) v.findViewById(R.id.tv_quote_price);
                        TextView mTvPriceTitle = (TextView) v.findViewById(R.id.tv_price_title);
                        final TextView mTvOrderNumber = (TextView) v.findViewById(R.id.tv_order_number);
                        TextView mTvProductPlace = (TextView) v.findViewById(R.id.tv_product_place);

                        mEtNum.setVisibility(View.VISIBLE);
                        mTvBuyNum.setVisibility(View.GONE);
                        mTvDingTitle.setVisibility(View.GONE);

                        mLlQuoteView.setVisibility(View.GONE);
                        mLlTopAddress.setVisibility(View.GONE);
                        ll_donation.setVisibility(View.VISIBLE);
                        mLlLogistics.setVisibility(View.VISIBLE);
                        mLlBottomView.setVisibility(View.INVISIBLE);
                        mLlPay.setClickable(false);
                        mLlPay.setEnabled(false);
                        // Loads the first image of the first SKU with Glide, using a loading
                        // placeholder and an error image. Without images the header keeps its
                        // layout default.
                        if (currOrder.sku_info.get(0).imgs != null && !currOrder.sku_info.get(0).imgs.isEmpty() && currOrder.sku_info.get(0).imgs.size() > 0) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                            requestOptions.error(R.drawable.iv_advice_02);
                            Glide.with(context)
                                    .setDefaultRequestOptions(requestOptions)
                                    .load(currOrder.sku_info.get(0).imgs.get(0))
                                    .into(mIvHeader);
                        }

                        mTvPriceTitle.setText("规格：");
                        // A missing spec shows a fixed default text. The district line below falls
                        // back to a fixed default in the same way.
                        mTvQuality.setText(ComCheckhelper.isNullOrEmpty(currOrder.sku_info.get(0).spec) ? "精品" : currOrder.sku_info.get(0).spec);

                        // A metered amount is used unless it is null, empty or exactly "0.00";
                        // otherwise number and unit are shown. For example, metering "5.00" with
                        // unit "kg" and price "300" shows "5.00kg/300元", while metering "0.00"
                        // falls back to number.
                        if (currOrder.sku_info.get(0).metering != null && !currOrder.sku_info.get(0).metering.isEmpty() && !currOrder.sku_info.get(0).metering.equals("0.00")) {
                            mEtNum.setText(currOrder.sku_info.get(0).metering + "");
                            mTvBuyUnit.setText(currOrder.sku_info.get(0).metering_unit + "");
                            mTvSupplyNum.setText(currOrder.sku_info.get(0).metering + currOrder.sku_info.get(0).metering_unit + "/" + currOrder.sku_info.get(0).price + "元");
                        } else {
                            mEtNum.setText(currOrder.sku_info.get(0).number + "");
                            mTvBuyUnit.setText(currOrder.sku_info.get(0).unit + "");
                            mTvSupplyNum.setText(currOrder.sku_info.get(0).number + currOrder.sku_info.get(0).unit + "/" + currOrder.sku_info.get(0).price + "元");
                        }

                        /**
                         * 让数字获取光标
                         */
                        mEtNum.requestFocus();
                        mEtNum.setFocusable(true);
                        mEtNum.setFocusableInTouchMode(true);
                        mTvPayName.setText(ComCheckhelper.isNullOrEmptyToStr(currOrder.pay_type_text));

                        iv_right_2.setVisibility(View.GONE);
                        // payType starts as the order's own pay_type, and the donation block stays
                        // visible only when it is 1.
                        payType = currOrder.pay_type;
                        if (payType != 1) {
                            ll_donation.setVisibility(View.GONE);
                        }

                        mTvOrderNumber.setText(currOrder.order_sn);
                        mTvShouldPay.setText(currOrder.real_amount);
                        mTvCreateTime.setText(currOrder.create_time);
                        mTvProduct.setText(currOrder.sku_info.get(0).skuname);
                        mEtNum.requestFocus();
                        mTvProductPlace.setText(ComCheckhelper.isNullOrEmpty(currOrder.sku_info.get(0).district) ? "重庆" : currOrder.sku_info.get(0).district);

                        mIvBack.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                pvEditOptions.dismiss();
                            }
                        });
                        mLlPay.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                initShowPayType();
                            }
                        });

                        mBtnCopy.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Copies the order number to the clipboard only when its trimmed
                                // text is not empty.
                                if (mTvOrderNumber.getText().toString().trim().isEmpty() || mTvOrderNumber.getText().toString().trim().equals("") || mTvOrderNumber.getText().toString() == null) {

                                } else {
                                    cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    mClipData = ClipData.newPlainText("Label", mTvOrderNumber.getText().toString().trim());
                                    cm.setPrimaryClip(mClipData);
                                    AlertHelper.getInstance(context).showCenterToast("复制成功");
                                }

                            }
                        });


                        mTvPushBt.setOnClickListener(new com.torroren.android.main.helper.NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {

                                // A quantity is required. A donation, if typed, must be between
                                // 0.009 and the order's real_amount, compared as floats. With
                                // real_amount 100, the values 0.005 and 120 are rejected, while
                                // 0.01 and 100 pass.
                                if (mEtNum.getText().toString() != null && !mEtNum.getText().toString().isEmpty()) {
                                    if (!ComCheckhelper.isNullOrEmpty(mEtDonation.getText().toString())) {
                                        Float real_amount = Float.parseFloat(currOrder.real_amount);
                                        Float donation_amount = Float.parseFloat(mEtDonation.getText().toString());
                                        if (donation_amount > real_amount) {
                                            AlertHelper.getInstance(context).showCenterToast("捐款总额（单位：元，最小0.01，最大不超过订单总金额）");
                                            return;
                                        } else if (donation_amount < 0.009) {
                                            AlertHelper.getInstance(context).showCenterToast("捐款总额（单位：元，最小0.01，最大不超过订单总金额）");
                                            return;
                                        }
                                    }

                                    confirmOrder(currOrder);
                                } else {
                                    AlertHelper.getInstance(context).showCenterToast("请输入确认数量");
                                }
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
     * 描述：付款方式选择
     **/
    void initShowPayType() {
        // Fills the label list only while it is empty, so reopening the picker does not duplicate
        // entries.
        if (options1Items.size() == 0) {
            for (String val : ApiConfig.payType) {
                options1Items.add(val);
            }
        }

        pvPayOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int option2, int options3, View v) {
                final String tx = options1Items.get(options1);
                // The update is posted to the label view's queue. Existing installment rows are
                // removed first. Indexes 0 and 1 set payType to 1 and 2 and hide the installment
                // area, while indexes 2 and 3 set 3 and 4, show the area and add a first row.
                mTvPayName.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPayName.setText(tx);
                        if (curryView.size() > 0) {
                            deleteItem(null);
                        }

                        if (options1 == 0) {
                            payType = 1;
                        }
                        if (options1 == 1) {
                            payType = 2;
                        }
                        if (options1 == 2) {
                            mLlPayZq.setVisibility(View.VISIBLE);
                            payType = 3;
                            initAddItem();
                        } else if (options1 == 3) {
                            mLlPayZq.setVisibility(View.VISIBLE);
                            payType = 4;
                            initAddItem();
                        } else {
                            mLlPayZq.setVisibility(View.GONE);
                        }


                    }
                });

            }
        })
                .setTitleText("付款方式")
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();

        // The picker shows a single column, so the second and third are null.
        pvPayOptions.setPicker(options1Items, null, null);
        pvPayOptions.show();
    }


    /**
     * 删除一个支付信息
     **/
    void deleteItem(MyPaymentDayView myPaymentDayView) {
        // null clears every row; otherwise only the given row is removed. In both cases the rows
        // are renumbered and the amounts rebalanced.
        if (myPaymentDayView == null) {
            curryView.clear();
            mLlPayZqContent.removeAllViews();
        } else {
            curryView.remove(myPaymentDayView);
            mLlPayZqContent.removeView(myPaymentDayView);
        }

        initSHowItem();
        initShowAmount();

    }

    /**
     * 重新显示支付信息
     **/
    void initSHowItem() {
        // Numbers the rows from 1 in list order, then re-adds them so the container matches
        // curryView exactly.
        int i = 1;
        for (MyPaymentDayView view : curryView) {
            view.setTextNumVal(i + "");
            i++;
        }
        mLlPayZqContent.removeAllViews();
        for (MyPaymentDayView view : curryView) {
            mLlPayZqContent.addView(view);
        }

    }


    /**
     * 重新计算显示支付金额
     **/
    void initShowAmount() {

        // Works at three decimals with half-up rounding against the payable total shown in
        // mTvShouldPay. Row amounts are summed in order, and once the running sum has reached the
        // total, every later row is set to 0. If the sum is still short after all rows, the last
        // row takes up the shortfall: with a total of 100 and rows of 30 and 20, the sum is 50 and
        // the last row becomes 100 - 50 + 20 = 70. Any exception, such as non-numeric text, ends
        // the pass without a message.
        try {
            String totalAmount = mTvShouldPay.getText().toString();
            BigDecimal totalDecimal = new BigDecimal(totalAmount).setScale(3, BigDecimal.ROUND_HALF_UP);
            BigDecimal currAmount = new BigDecimal("0.000");
            for (MyPaymentDayView view : curryView) {
                if (totalDecimal.doubleValue() > currAmount.doubleValue()) {
                    BigDecimal currAmountS = new BigDecimal(view.getTextMoneyResult()).setScale(3, BigDecimal.ROUND_HALF_UP);
                    currAmount = currAmount.add(currAmountS);
                    if (totalDecimal.doubleValue() < currAmount.doubleValue()) {
                        view.setTextMoneyVal(currAmount.doubleValue() - (currAmount.doubleValue() - totalDecimal.doubleValue()) + "");
                    }

                } else {
                    view.setTextMoneyVal("0");
                }
            }

            if (curryView.size() > 0 && totalDecimal.doubleValue() > currAmount.doubleValue()) {
                MyPaymentDayView lastView = curryView.get(curryView.size() - 1);
                BigDecimal lastAmount = new BigDecimal(lastView.getTextMoneyResult());
                BigDecimal newAmount = new BigDecimal(totalDecimal.doubleValue() - currAmount.doubleValue() + lastAmount.doubleValue()).setScale(3, BigDecimal.ROUND_HALF_UP);
                lastView.setTextMoneyVal(newAmount.doubleValue() + "");
            }
            mLlPayZqContent.removeAllViews();
            for (MyPaymentDayView view : curryView) {
                mLlPayZqContent.addView(view);
            }
        } catch (Exception e) {
        }

    }


    /**
     * 新增支付信息
     **/
    MyPaymentDayView initAddItem() {
        // For payType 3, rows get neither add nor delete controls, and the first row never gets a
        // delete control. Each row is keyed by a random UUID. At most 12 rows are allowed: a 13th
        // attempt shows a toast and returns null.
        boolean isAdd = true;
        boolean isDelete = true;
        if (payType == 3) {
            isAdd = false;
            isDelete = false;
        }

        if (curryView.size() < 1) {
            isDelete = false;
        }

        if (curryView.size() < 12) {
            myPaymentDayView = new MyPaymentDayView(context, UUID.randomUUID().toString(), isAdd, isDelete, new MyPaymentDayView.ICoallBack() {
                @Override
                public void onClickItem(String amount) {
                    // Any amount edit in a row rebalances all rows.
                    initShowAmount();
                }

                @Override
                public void onClickTimeItem(View view) {

                }

                @Override
                public void onClickAddItem(View view) {
                    initAddItem();
                }

                @Override
                public void onClickDeleteItem(View view) {
                    // Deletion is refused while one row or fewer remains, so this path never
                    // empties the list.
                    if (curryView.size() <= 1) {
                        AlertHelper.getInstance(context).showCenterToast("不能删除！");
                        return;
                    }
                    int p = getViewItemPoint(view);
                    if (p >= 0 && p < curryView.size()) {
                        curryPaymentDayView = curryView.get(p);
                        deleteItem(curryPaymentDayView);
                    }
                }

                @Override
                public void onFocusChange(boolean falg) {

                }
            });
            mLlPayZqContent.addView(myPaymentDayView);
            curryView.add(myPaymentDayView);
            initSHowItem();
            return myPaymentDayView;
        } else {
            AlertHelper.getInstance(context).showCenterToast("最多只能分12期！");
            return null;
        }

    }

    /**
     * 删除获取位置
     **/
    int getViewItemPoint(View v) {
        // Finds the row whose inner layout tag equals the clicked view's tag, or returns -1 when
        // nothing matches or the list is empty. If several rows match, the last one wins because
        // the loop does not stop early.
        int point = -1;
        if (curryView != null && curryView.size() > 0) {
            int n = 0;
            for (MyPaymentDayView view : curryView) {
                if (v.getTag().equals(view.getLinearLayout().getTag())) {
                    point = n;
                }
                n++;
            }
        }
        return point;
    }

    /**
     * 订单确认
     **/
    private void confirmOrder(OrderData.OrderProductList.OrderInfo currOrder) {
        // Sends the typed logistics amount, is_donation 1 with the donation when one is typed (0
        // otherwise), and a single SKU entry with the typed quantity and the first SKU's skusn.
        AlertHelper.getInstance(context).showLoading(getActivity(), "确认中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = currOrder.order_sn;
        info.delivery_amount = mEtLogistics.getText().toString();
        if (!ComCheckhelper.isNullOrEmpty(mEtDonation.getText().toString())) {
            info.is_donation = 1;
            info.donation_amount = mEtDonation.getText().toString();
        } else {
            info.is_donation = 0;
        }

        PurchaseOrderData.SureOrder.SkusBean skus = new PurchaseOrderData.SureOrder.SkusBean();
        skus.number = mEtNum.getText().toString();
        skus.skusn = currOrder.sku_info.get(0).skusn;
        info.skus.add(skus);

        mPresenter.sellerConfirmOrder(context, Message.obtain(this), info);
    }

    /**
     * Shared by all confirmation dialogs. Each new dialog replaces the reference.
     */
    ColorDialog dialog;

    /**
     * 获取快递公司列表
     **/
    private void getExpressList() {
        // Requested once from initData. The list arrives in case 208.
        mPresenter.getExpressList(context, Message.obtain(this));
    }


}
