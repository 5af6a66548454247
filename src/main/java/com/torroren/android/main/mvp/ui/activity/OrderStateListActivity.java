/*
 * Shows one page after another of orders filtered by the state passed in the launch extras, and
 * lets the user run each order action the adapter reports: cancel, delete, submit, confirm, pay,
 * confirm payment, deliver, receive, finish, refuse and chat. Most actions follow the same path: a
 * ColorDialog confirmation, then a helper that shows a loading dialog and builds a request, then a
 * PurchasePresenter call carrying Message.obtain(this). Replies come back through handleMessage
 * keyed by message.what, and usually reload from page 1. currOrder records the order being acted
 * on. The payment fields (paysort, paytype, paymethod, isSuccess, orderNo, infoResult and the four
 * state flags) carry one payment across several round trips: getOnlinePay, case 101, payOrder,
 * showOrderPayType, case 6, and for paysort "3" also getSxfInfo, case 14 and postSxPay.
 */
package com.torroren.android.main.mvp.ui.activity;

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
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;
import cn.refactor.lib.colordialog.ColorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.mvp.entity.OrderPayData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.entity.TakeDeliveryData;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.adapter.PurchaseOrderAdapter;
import com.torroren.android.main.widget.MyPaymentDayView;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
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

public class OrderStateListActivity extends BaseActivity<PurchasePresenter> implements IView {

    /**
     * Next page to request, with 10 orders per page. It is reset to 1 for a full reload and
     * advanced in servicePurchaseOrderSuccess only when a non-empty page arrives.
     */
    int pageNo = 1;
    /**
     * Read from the launch extras. Values 1 and 3 load the buyer order list with only "bill_info"
     * attributes, and any other value loads the seller list. Value 2 also picks the seller detail
     * page when an item is tapped.
     */
    int order_type;
    /**
     * Sent as search.order_type to filter the list. stateName is shown in the title bar and inside
     * the empty-list message.
     */
    String state = "";
    String stateName = "";
    /**
     * Chooses what case 14 does with the payment info it receives. 1 calls postSxPay("02", ""), 2
     * calls postSxPay("00", orderNo), and 0 calls neither.
     */
    int isSuccess = 0;
    /**
     * Each flag starts at -1 and is written in case 101, which resets all four to -1 when no
     * config comes back. The payment sheet shows a method's row only when its flag is exactly 1.
     */
    int wechatState = -1, alipayState = -1, sanxiapayState = -1, icbcpayState = -1;//在线支付方式开启状态(1:开启)
    String ordersn;
    /**
     * transaction_id taken from the case 6 reply for paysort "3"; it is later passed to postSxPay
     * as the order number.
     */
    String orderNo;
    /**
     * paysort ("1".."6"), paytype ("online"/"offline") and paymethod are set together by the rows
     * of the payment sheet. They keep their last values between sheets and orders, and case 6
     * branches on paytype and paysort.
     */
    String paysort = "";
    String paytype;
    String paymethod;
    private ClipData mClipData;
    /**
     * Parameter map given to SxUtils.GoSxPlugin. postSxPay overwrites the same six keys on every
     * call.
     */
    Map<String, String> sxfValue = new HashMap<>();
    private ClipboardManager cm;
    /**
     * The list handed to PurchaseOrderAdapter. It is changed in place and the adapter is then
     * notified, so adapter positions index straight into it.
     */
    private List<OrderData.OrderProductList.OrderInfo> mDatas = new ArrayList<>();
    String keyword = "";
    /**
     * Set in case 14 and read by postSxPay for appId, partner and openId.
     */
    OrderPayData.SXPayInfoResult infoResult;
    /**
     * These views live in the confirm-order sheet and are bound only when initEditOptionPicker
     * builds it; until then they are null. initShowPayType, initShowAmount, deleteItem and
     * confirmOrder read them.
     */
    TextView mEtNum,mTvPayName,mTvShouldPay;
    EditText mEtDonation,mEtLogistics;
    PercentLinearLayout mLlPayZq,mLlPayZqContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRvOrderList)
    RecyclerView mRvOrderList;
    ImageView iv_right_2;
    View view;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    Context context;
    /**
     * Starts as currOrder.pay_type when the confirm sheet is built, and is then rewritten by the
     * pay-type picker (index 0→1, 1→2, 2→3, 3→4). initAddItem reads 3 to decide whether rows get
     * add and delete buttons.
     */
    int payType;
    /**
     * The order currently being acted on. Cases 2, 3, 4, 5, 7 and 8 reload the list only when the
     * reply's order_sn equals this order's sn.
     */
    OrderData.OrderProductList.OrderInfo currOrder;
    int currOrderPosition;
    private PurchaseOrderAdapter mPurchaseOrderAdapter;
    /**
     * Created once in initLoadingView over refreshLayout, and used to switch between the loading,
     * empty and normal content views.
     */
    private LoadService loadOrderService;
    /**
     * Payment method sheet built by initPayOptionPicker. It is dismissed from case 6 and from the
     * SDK pay callback.
     */
    private OptionsPickerView pvQuoteOptions;
    ColorDialog dialog;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_order_state;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        //获取所需的参数
        Bundle bundle = getIntent().getExtras();
        // All three extras are required. If any one is missing, a toast is shown and the activity
        // finishes before the adapter or list is set up.
        if(bundle==null||!bundle.containsKey("order_type")||!bundle.containsKey("stateName")||!bundle.containsKey("state")){
            AlertHelper.getInstance(context).showCenterToast("参数错误，请检查！");
            finish();
            return;
        }
        state=bundle.getString("state");
        stateName=bundle.getString("stateName");
        order_type=bundle.getInt("order_type");
        // The bar title is replaced only for a non-empty stateName; otherwise the layout's own
        // title stays.
        if(!ComCheckhelper.isNullOrEmpty(stateName)){
            ll_barMenu.setMidText(ComCheckhelper.isNullOrEmptyToStr(stateName));
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvOrderList.setItemAnimator(new DefaultItemAnimator());
        mRvOrderList.setLayoutManager(mLayoutManager);
        mRvOrderList.setNestedScrollingEnabled(false);
        // The adapter wraps mDatas and also receives order_type, so it is told which kind of list
        // it is rendering.
        mPurchaseOrderAdapter = new PurchaseOrderAdapter(context, mDatas, order_type);
        mRvOrderList.addItemDecoration(new SpaceItemDecorationHelper(0));
        mRvOrderList.setLayoutManager(new LinearLayoutManager(context));
        mRvOrderList.setNestedScrollingEnabled(false);
        mRvOrderList.setAdapter(mPurchaseOrderAdapter);
        // Registers the load-state wrapper before onResume makes the first request, so an empty
        // first page can show EmptyCallback.
        initLoadingView();
    }

    @Override
    public void initListener() {

        // Pull-to-refresh reloads from page 1, while load-more (below) requests the current
        // pageNo, which servicePurchaseOrderSuccess already advanced past the last page shown.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                getPurchaseOrderList();
            }
        });
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderStateListActivity.this.finish();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@android.support.annotation.NonNull RefreshLayout refreshlayout) {
                getPurchaseOrderList();
            }
        });
        mPurchaseOrderAdapter.setOnItemClickLitener(new PurchaseOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Opening an order's detail requires the permission named by
                // PermissionConfig.orderPermissionArr[4]; without it only a toast is shown.
                if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.orderPermissionArr[4])) {
                    AlertHelper.getInstance(context).showToast("没有查看订单详情的权限");
                    return;
                }
                currOrder = mDatas.get(position);
                currOrderPosition = position;
                Intent intent = new Intent(context, WebActivity.class);
                // The sn is appended to a fixed detail URL and the page opens in WebActivity.
                // order_type 2 uses the seller detail page and title; every other order_type uses
                // the buyer one.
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
                // In every confirmation dialog here, the positive listener carries the cancel
                // label and only dismisses. The negative listener carries the confirm label and
                // runs the action.
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定取消该订单吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        // currOrder is set only after the user confirms, so dismissing the dialog
                        // leaves the previous currOrder, and the reload matching in handleMessage,
                        // unchanged.
                        currOrder = mDatas.get(position);
                        currOrderPosition = position;
                        calOrder(currOrder);
                    }
                }).show();
            }

            @Override
            public void deleteCalOrder(int position) {
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定删除该订单吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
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
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定提交该订单吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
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
                // Builds a fresh confirm sheet for this order each time, so its fields and bound
                // views always reflect the tapped order; currOrderPosition is not updated on this
                // path.
                currOrder = mDatas.get(position);
                initEditOptionPicker(currOrder);
                pvEditOptions.show();
            }

            @Override
            public void onPayOrder(int position) {
                currOrder = mDatas.get(position);
                currOrderPosition = position;
                // Orders with pay_type 4 go to InstallmentActivity with payType "0" and the seller
                // id. Any other order first fetches the seller's online payment config, and case
                // 101 then opens the payment sheet.
                if (currOrder.pay_type == 4) {
                    Intent intent = new Intent(OrderStateListActivity.this, InstallmentActivity.class);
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
                // Receiving goods is sent at once, with no confirmation dialog; case 8 handles the
                // reply.
                receiptOrder(currOrder);
            }

            @Override
            public void onDeliverGoodsOrder(int position) {
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("确定提交发货吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        currOrder = mDatas.get(position);
                        currOrderPosition = position;
                        deliverGoodsOrder(currOrder);
                    }
                }).show();

            }

            @Override
            public void onSurePayOrder(int position) {
                currOrder = mDatas.get(position);
                currOrderPosition = position;
                // pay_type 4 opens InstallmentActivity with payType "1" and no seller id. Other
                // orders are confirmed through a dialog that sends confirmPaymentOrder for
                // currOrder as it is when the button is pressed.
                if (currOrder.pay_type == 4) {
                    Intent intent = new Intent(OrderStateListActivity.this, InstallmentActivity.class);
                    intent.putExtra("orderSn", currOrder.order_sn);
                    intent.putExtra("payType", "1");
                    ArtUtils.startActivity(intent);
                } else {
                    dialog = new ColorDialog(OrderStateListActivity.this);
                    dialog.setTitle("提示");
                    dialog.setContentText("确定收款吗？");
                    dialog.setColor(getResources().getColor(R.color.green_light));
                    dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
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
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("提交前请确认订单信息是否有误，完结后订单不能修改，确定提交吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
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
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("如果发现订单信息有什么问题可拒绝，待修改后再次提交，确定拒绝吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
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
                //点击聊天
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    // Chat needs a logged-in customer record, and at least one of sellerStatus or
                    // buyerStatus must equal 1.
                    if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    } else {
                        if (RongIM.getInstance() != null) {
                            // custom_id is a string parsed to int and compared with the logged-in
                            // customer's id, so a user cannot start a chat with themselves.
                            if (Integer.parseInt(mDatas.get(position).custom_id) == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                                AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                            } else {
                                Bundle bundle = new Bundle();
                                // A private conversation is keyed by the order's user_id and
                                // titled with buyerInfoDetail.name.
                                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, mDatas.get(position).user_id + "", mDatas.get(position).buyerInfoDetail.name, bundle);
                            }
                        }
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }
        });
    }

    private OptionsPickerView pvEditOptions, pvPayOptions;

    /**
     * Uses OptionsPickerView only as a bottom-sheet host for the activity_confirm_order layout;
     * its select listener is empty. The real action is the push button, which validates the input
     * and calls confirmOrder. Building the sheet also binds the shared fields mEtNum, mEtDonation,
     * mEtLogistics, mTvPayName, mTvShouldPay, mLlPayZq and mLlPayZqContent for later use by other
     * methods.
     */
    private void initEditOptionPicker(OrderData.OrderProductList.OrderInfo currOrder) {
        pvEditOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.activity_confirm_order, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView mIvBack;
                Button mBtnCopy, mTvPushBt;
                RoundImageView mIvHeader;
                PercentLinearLayout mLlQuoteView,ll_donation,mLlLogistics,mLlTopAddress;
                LinearLayout mLlBottomView;
                TextView mTvOrderNumber, mTvBuyNum, mTvDingTitle, mTvProduct, mTvQuality, mTvBuyUnit, mTvSupplyNum, mTvCreateTime, mTvQuotePrice, mTvPriceTitle, mTvProductPlace;
                PercentRelativeLayout mLlPay;

                mIvBack = v.findViewById(R.id.iv_back);
                mLlPay = v.findViewById(R.id.ll_pay);
                mIvHeader = v.findViewById(R.id.iv_header);
                mLlBottomView = v.findViewById(R.id.ll_bottom_view);
                mLlQuoteView = v.findViewById(R.id.ll_quote_view);
                mLlTopAddress = v.findViewById(R.id.ll_top_address);
                ll_donation = v.findViewById(R.id.ll_donation);
                mLlLogistics= v.findViewById(R.id.ll_logistics_cost);
                mEtNum = v.findViewById(R.id.et_num);
                mLlPayZq = v.findViewById(R.id.ll_pay_zq);
                iv_right_2 = v.findViewById(R.id.iv_right_2);
                mTvPayName = v.findViewById(R.id.tv_payName);
                mEtDonation = v.findViewById(R.id.et_donation);
                mEtLogistics = v.findViewById(R.id.et_logistics);
                mTvShouldPay = v.findViewById(R.id.tv_should_pay);
                mLlPayZqContent = v.findViewById(R.id.ll_pay_zq_content);
                mBtnCopy = v.findViewById(R.id.btn_copy);
                mTvPushBt = v.findViewById(R.id.tv_push_bt);
                mTvBuyNum = v.findViewById(R.id.tv_buy_num);
                mTvProduct = v.findViewById(R.id.tv_product);
                mTvQuality = v.findViewById(R.id.tv_quality);
                mTvBuyUnit = v.findViewById(R.id.tv_buy_unit);
                mTvDingTitle = v.findViewById(R.id.tv_ding_title);
                mTvSupplyNum = v.findViewById(R.id.tv_supply_num);
                mTvCreateTime = v.findViewById(R.id.tv_create_time);
                mTvQuotePrice = v.findViewById(R.id.tv_quote_price);
                mTvPriceTitle = v.findViewById(R.id.tv_price_title);
                mTvOrderNumber = v.findViewById(R.id.tv_order_number);
                mTvProductPlace = v.findViewById(R.id.tv_product_place);
                // An editable quantity field replaces the fixed quantity text, the quote and
                // address blocks are hidden, and the donation and logistics inputs are shown.
                mEtNum.setVisibility(View.VISIBLE);
                mTvBuyNum.setVisibility(View.GONE);
                mTvDingTitle.setVisibility(View.GONE);
                mLlQuoteView.setVisibility(View.GONE);
                mLlTopAddress.setVisibility(View.GONE);
                ll_donation.setVisibility(View.VISIBLE);
                mLlLogistics.setVisibility(View.VISIBLE);
                mLlBottomView.setVisibility(View.INVISIBLE);
                // The payment-type row is made non-clickable and disabled, so the pay type shown
                // comes from the order itself.
                mLlPay.setClickable(false);
                mLlPay.setEnabled(false);
                // Only the first sku_info entry is shown and confirmed, so sku_info must hold at
                // least one item. The image loads only when that SKU lists at least one image.
                if (currOrder.sku_info.get(0).imgs != null && !currOrder.sku_info.get(0).imgs.isEmpty() && currOrder.sku_info.get(0).imgs.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    //加载中
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    //加载失败
                    requestOptions.error(R.drawable.iv_advice_02);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(currOrder.sku_info.get(0).imgs.get(0)).into(mIvHeader);
                }
                mTvPriceTitle.setText("规格：");
                mTvQuality.setText(ComCheckhelper.isNullOrEmpty(currOrder.sku_info.get(0).spec) ? "精品" : currOrder.sku_info.get(0).spec);
                // Metering values are used when present and not "0.00"; otherwise number and unit
                // are used. Example: metering "5.00", metering_unit "kg", price "300" shows "5.00"
                // in the quantity field and "5.00kg/300元" as the supply line.
                if (currOrder.sku_info.get(0).metering != null && !currOrder.sku_info.get(0).metering.isEmpty() && !currOrder.sku_info.get(0).metering.equals("0.00")) {
                    mEtNum.setText(currOrder.sku_info.get(0).metering + "");
                    mTvBuyUnit.setText(currOrder.sku_info.get(0).metering_unit + "");
                    mTvSupplyNum.setText(currOrder.sku_info.get(0).metering + currOrder.sku_info.get(0).metering_unit + "/" + currOrder.sku_info.get(0).price + "元");
                } else {
                    mEtNum.setText(currOrder.sku_info.get(0).number + "");
                    mTvBuyUnit.setText(currOrder.sku_info.get(0).unit + "");
                    mTvSupplyNum.setText(currOrder.sku_info.get(0).number + currOrder.sku_info.get(0).unit + "/" + currOrder.sku_info.get(0).price + "元");
                }
                mEtNum.requestFocus();
                mEtNum.setFocusable(true);
                mEtNum.setFocusableInTouchMode(true);
                mTvPayName.setText(ComCheckhelper.isNullOrEmptyToStr(currOrder.pay_type_text));
                iv_right_2.setVisibility(View.GONE);
                payType = currOrder.pay_type;
                // The donation input stays visible only for orders whose pay_type is 1.
                if (payType != 1) {
                    ll_donation.setVisibility(View.GONE);
                }
                mTvOrderNumber.setText(currOrder.order_sn);
                // The raw real_amount string is stored here; initShowAmount later parses this text
                // as the total to spread across schedule rows.
                mTvShouldPay.setText(currOrder.real_amount);
                mTvCreateTime.setText(currOrder.create_time);
                mTvProduct.setText(currOrder.sku_info.get(0).skuname);
                mEtNum.requestFocus();
                mTvProductPlace.setText(ComCheckhelper.isNullOrEmpty(currOrder.sku_info.get(0).district) ? "重庆" : currOrder.sku_info.get(0).district);
                mIvBack.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        pvEditOptions.dismiss();

                    }
                });
                mLlPay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        initShowPayType();
                    }
                });
                mBtnCopy.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Copies the trimmed order number to the system clipboard only when it is
                        // non-empty.
                        if (!mTvOrderNumber.getText().toString().trim().isEmpty() && !mTvOrderNumber.getText().toString().trim().equals("") && mTvOrderNumber.getText().toString() != null) {
                            cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            mClipData = ClipData.newPlainText("Label", mTvOrderNumber.getText().toString().trim());
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            AlertHelper.getInstance(context).showCenterToast("复制成功");
                        }
                    }
                });
                mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // A non-empty quantity is the only check made on mEtNum before sending.
                        if (mEtNum.getText().toString() == null || mEtNum.getText().toString().isEmpty()) {
                            AlertHelper.getInstance(context).showCenterToast("请输入确认数量");
                            return;
                        }
                        // Donation is checked only when something was entered. It must not exceed
                        // real_amount and must not be below 0.009. With real_amount "100.00":
                        // "150" is rejected, "0.005" is rejected, and "0.01" passes.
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

                    }
                });
            }
        }).setLineSpacingMultiplier(2).setOutSideCancelable(false).setSelectOptions(2).build();
    }

    /**
     * Sends only the order_sn. The reply arrives as case 8, and hideLoading clears the loading
     * dialog.
     */
    void receiptOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        TakeDeliveryData.TakeDeliveryParam param = new TakeDeliveryData.TakeDeliveryParam();
        param.order_sn = order.order_sn;
        mPresenter.receiptOrder(context, Message.obtain(this), param);
    }

    /**
     * Fetches one page of 10 orders filtered by state and keyword, at the current pageNo. Results
     * arrive as case 1 and go to servicePurchaseOrderSuccess.
     */
    public void getPurchaseOrderList() {
        PurchaseOrderData.PurchaseOrderSearch search = new PurchaseOrderData.PurchaseOrderSearch();
        search.limit = 10;
        search.page = pageNo;
        search.order_type = state;
        search.keyword = keyword;
        LogHelper.e("search.order_type====", "" + search.order_type);
        if (order_type == 1 || order_type == 3) {
            // Buyer-side lists (order_type 1 or 3) request only the bill_info attribute; seller
            // lists also request buyer_info.
            search.attrs = new String[]{"bill_info"};
            mPresenter.getPurchaseOrderListByPage(context, Message.obtain(this), search);
        } else {
            search.attrs = new String[]{"buyer_info", "bill_info"};
            mPresenter.getSellerOrderListByPage(context, Message.obtain(this), search);
        }
    }

    private void getSxfInfo(OrderData.OrderProductList.OrderInfo currOrder) {
        AddInfoReportData.PaymentParma parma = new AddInfoReportData.PaymentParma();
        // Uses the id of the first bill_info entry, so the order must carry at least one bill. The
        // reply is case 14, where isSuccess decides which SDK call follows.
        parma.bill_id = currOrder.bill_info.get(0).id + "";
        mPresenter.getSxfInfo(context, Message.obtain(this), parma);
    }


    /**
     * Full reload from the first page; onResume calls it, so every return to this screen refreshes
     * the list.
     */
    public void initPurchaseOrderList() {
        pageNo = 1;
        getPurchaseOrderList();
    }

    void confirmPaymentOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.confirmPaymentOrder(context, Message.obtain(this), info);
    }

    void calOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(this, "取消中...");
        PurchaseOrderData.CalOrder info = new PurchaseOrderData.CalOrder();
        info.order_sn = order.order_sn;
        // Cancel and delete both send a CalOrder with an empty reason; there is no reason input on
        // this screen.
        info.reason = "";
        mPresenter.calOrder(context, Message.obtain(this), info);
    }

    void deliverGoodsOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.deliverGoodsOrder(context, Message.obtain(this), info);
    }

    void finishOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.finishOrder(context, Message.obtain(this), info);
    }

    void refuseOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.refuseOrder(context, Message.obtain(this), info);
    }

    void deleteOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(this, "删除中...");
        PurchaseOrderData.CalOrder info = new PurchaseOrderData.CalOrder();
        info.order_sn = order.order_sn;
        info.reason = "";
        mPresenter.deleteOrder(context, Message.obtain(this), info);
    }

    void submitOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(this, "提交中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.submitOrder(context, Message.obtain(this), info);
    }

    /**
     * Sends sellerConfirmOrder with only order_sn, whereas confirmOrder also sends the edited
     * quantity, SKU and delivery amount.
     */
    void sureOrder(OrderData.OrderProductList.OrderInfo order) {
        AlertHelper.getInstance(context).showLoading(this, "确认中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        info.order_sn = order.order_sn;
        mPresenter.sellerConfirmOrder(context, Message.obtain(this), info);

    }

    void payOrder(OrderData.OrderProductList.OrderInfo order) {
        ordersn = order.order_sn;
        // The sheet is rebuilt on each call, so row visibility always reflects the state flags
        // most recently set by case 101.
        initPayOptionPicker(order);
        pvQuoteOptions.show();
    }

    public void getOnlinePay(String sellerId) {
        PurchaseOrderData.GetPayType info = new PurchaseOrderData.GetPayType();
        // The seller's id is sent as custom_id; the reply is case 101, which records the enabled
        // methods and then calls payOrder(currOrder).
        info.custom_id = sellerId;
        mPresenter.getOnlinePay(context, Message.obtain(this), info);

    }

    private void initPayOptionPicker(OrderData.OrderProductList.OrderInfo order) {
        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.select_pay_type_pop, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView mTvTitle,mTvWxpay,mTvAlipay,mTvSxfpay,mTvIcbcPay,mTvCashpay,mTvBankpay;
                ImageView mBtnOff,mIvAlipay,mIvWxpay,mIvSxfpay,mIvIcbcPay,mIvCashpay,mIvBankpay;
                Button mBtnPublish;
                PercentLinearLayout mLlAliPay,mLlWeiXin,mLlSxfPay,mLlIcbcPay,mLlPayTop;
                PercentRelativeLayout layout;
                View mMiddleView;

                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mBtnOff = view.findViewById(R.id.btn_off);
                layout = view.findViewById(R.id.rl_search_header);
                mLlPayTop = view.findViewById(R.id.ll_paytop);
                mLlAliPay = view.findViewById(R.id.ll_alipay);
                mLlWeiXin = view.findViewById(R.id.ll_weixin);
                mLlSxfPay = view.findViewById(R.id.ll_sxfpay);
                mLlIcbcPay = view.findViewById(R.id.ll_icbc_pay);
                mTvAlipay = view.findViewById(R.id.tv_alipay);
                mMiddleView =  view.findViewById(R.id.middle_view);
                mIvAlipay = view.findViewById(R.id.iv_alipay);
                mTvWxpay = view.findViewById(R.id.tv_wxpay);
                mIvWxpay = view.findViewById(R.id.iv_wxpay);
                mTvSxfpay = view.findViewById(R.id.tv_sxfpay);
                mIvSxfpay = view.findViewById(R.id.iv_sxfpay);
                mTvIcbcPay = view.findViewById(R.id.tv_icbcpay);
                mIvIcbcPay = view.findViewById(R.id.iv_icbcpay);
                mTvCashpay = view.findViewById(R.id.tv_cashpay);
                mIvCashpay = view.findViewById(R.id.iv_cashpay);
                mTvBankpay = view.findViewById(R.id.tv_bankpay);
                mIvBankpay = view.findViewById(R.id.iv_bankpay);
                mBtnPublish = view.findViewById(R.id.btn_publish);
                // Each online method row is shown only when its flag equals 1; the cash and
                // transfer rows are not toggled here.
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
                // When none of the four online methods is enabled, the online section header and
                // its divider are hidden too, leaving only the offline rows.
                if (wechatState != 1 && alipayState != 1 && sanxiapayState != 1 && icbcpayState != 1) {
                    mLlPayTop.setVisibility(View.GONE);
                    mMiddleView.setVisibility(View.GONE);
                } else {
                    mLlPayTop.setVisibility(View.VISIBLE);
                    mMiddleView.setVisibility(View.VISIBLE);
                }
                // Each row writes the paysort/paytype/paymethod triple and shows only its own
                // check mark: alipay 1, wechat 2, sanxiapay_sdk 3, icbc 4 (online); cash 5 and
                // transfer 6 (offline).
                mTvAlipay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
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
                mTvWxpay.setOnClickListener(new NoDoubleClickListener() {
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
                mTvSxfpay.setOnClickListener(new NoDoubleClickListener() {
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
                mTvIcbcPay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        paysort = "4";
                        paytype = "online";
                        paymethod = "icbc";
                        mIvWxpay.setVisibility(View.INVISIBLE);
                        mIvIcbcPay.setVisibility(View.VISIBLE);
                        mIvSxfpay.setVisibility(View.INVISIBLE);
                        mIvAlipay.setVisibility(View.INVISIBLE);
                        mIvBankpay.setVisibility(View.INVISIBLE);
                        mIvCashpay.setVisibility(View.INVISIBLE);
                    }
                });
                mTvCashpay.setOnClickListener(new NoDoubleClickListener() {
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
                mTvBankpay.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        paysort = "6";
                        paytype = "offline";
                        paymethod = "transfer";
                        mIvWxpay.setVisibility(View.INVISIBLE);
                        mIvBankpay.setVisibility(View.VISIBLE);
                        mIvAlipay.setVisibility(View.INVISIBLE);
                        mIvSxfpay.setVisibility(View.INVISIBLE);
                        mIvCashpay.setVisibility(View.INVISIBLE);
                        mIvIcbcPay.setVisibility(View.INVISIBLE);
                    }
                });
                mBtnOff.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        pvQuoteOptions.dismiss();
                    }
                });
                // Publishing sends whatever triple was last tapped, which can still hold the
                // values from an earlier sheet if no row was tapped this time.
                mBtnPublish.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        showOrderPayType(order);
                    }
                });
            }
        }).setLineSpacingMultiplier(2).setSelectOptions(2).setOutSideCancelable(false).build();

    }

    private void showOrderPayType(OrderData.OrderProductList.OrderInfo order) {
        AddInfoReportData.ConfirmOrderParma parma = new AddInfoReportData.ConfirmOrderParma();
        parma.method = paymethod;
        parma.type = paytype;
        // Uses the first bill_info id and the order's full real_amount. The reply is case 6;
        // postSxPay's "bindsuc" result also calls this again to continue paying.
        parma.bill_id = order.bill_info.get(0).id + "";
        parma.amount = order.real_amount;
        mPresenter.payOrder(this, Message.obtain(this), parma);
    }


    /**
     * Builds the same buyer-list request as getPurchaseOrderList but without attrs, and always
     * uses the buyer endpoint whatever order_type is.
     */
    void editOrder() {
        PurchaseOrderData.PurchaseOrderSearch search = new PurchaseOrderData.PurchaseOrderSearch();
        search.limit = 10;
        search.page = pageNo;
        search.keyword = keyword;
        search.order_type = state;
        mPresenter.getPurchaseOrderListByPage(context, Message.obtain(this), search);
    }

    private void postSxPay(String ftFlag, String orderNo) {
        // Every key is rewritten from infoResult, so its appId, partner and openId must be
        // present; mode is always "00". ftFlag and orderNo come from case 14: "02" with an empty
        // number, or "00" with the transaction id.
        sxfValue.put("appid", infoResult.appId);
        sxfValue.put("merchantNo", infoResult.partner);
        sxfValue.put("openid", infoResult.openId);
        sxfValue.put("mode", "00");
        sxfValue.put("ftFlag", ftFlag);
        sxfValue.put("orderNo", orderNo);

        //调用此方法支付
        SxUtils.GoSxPlugin(OrderStateListActivity.this, sxfValue, new PayResultCallback() {

            // "success" closes the payment sheet and reloads page 1, and "exit" only closes it.
            // Results starting with "fail" or "paying" are shown as they are, and unmatched
            // results do nothing. "bindsuc" calls showOrderPayType(currOrder) again, so the chain
            // continues: case 6 with paysort "3", then isSuccess 2, then case 14, then
            // postSxPay("00", transaction id).
            @Override
            public void payResult(String result) {
                //paying支付中
                if ("success".equals(result)) {
                    pvQuoteOptions.dismiss();
                    pageNo = 1;
                    getPurchaseOrderList();
                    AlertHelper.getInstance(context).showCenterToast("支付成功");
                } else if (result.startsWith("fail")) {
                    AlertHelper.getInstance(context).showCenterToast(result);
                } else if ("cancel".equals(result)) {
                    AlertHelper.getInstance(context).showCenterToast("取消支付");
                } else if (result.startsWith("paying")) {
                    AlertHelper.getInstance(context).showCenterToast(result);
                } else if ("cfc_success".equals(result)) {
                    AlertHelper.getInstance(context).showCenterToast("财富存预约成功");
                } else if ("exit".equals(result)) {
                    pvQuoteOptions.dismiss();
                    AlertHelper.getInstance(context).showCenterToast("支付失败");
                } else if ("bindsuc".equals(result)) {
                    showOrderPayType(currOrder);
                    AlertHelper.getInstance(context).showCenterToast("绑定成功");
                }

            }
        });
    }


    @Override
    public PurchasePresenter obtainPresenter() {
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showLoading() {
        // Only makes sure the load-state wrapper exists; the loading dialogs are shown by each
        // request helper.
        initLoadingView();
    }

    void initLoadingView() {
        if (loadOrderService == null) {
            // Registered once. Reload shows the loading view and requests the current pageNo,
            // which is not reset here.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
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
                    // stateName is placed in HTML with a highlighted font color, so the empty view
                    // names the state that had no orders.
                    String str="没有 <font color='#ff8a00'>"+stateName+"</font> 的订单!";
                    Spanned spanned=null;
                    // From API level N the flagged overload is used; older levels only have the
                    // one-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned=Html.fromHtml(str,Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned=Html.fromHtml(str);
                    }
                    mTvEmpty.setText(spanned);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
        // Stops both the refresh and load-more animations, whichever was running, once a request
        // ends.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        // Error messages also end both animations, so a failed request does not leave a spinner
        // running.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Sets isSuccess to 1 and fetches payment info for currOrder; case 14 then calls
            // postSxPay("02", "").
            case 0:
                isSuccess = 1;
                getSxfInfo(currOrder);

                break;

            case 1:
                servicePurchaseOrderSuccess(message.obj);
                break;

            // Order action replies carry the order_sn in message.str. The list reloads only when
            // it matches currOrder, so a late reply for another order still toasts but does not
            // reload.
            case 2:
                String order_sn2 = message.str;
                AlertHelper.getInstance(context).showCenterToast("订单处理成功！");
                if(currOrder!=null&&currOrder.order_sn.equals(order_sn2)){
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                break;
            case 3:
                String order_sn = message.str;
                if(currOrder!=null&&currOrder.order_sn.equals(order_sn)){
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("订单确认成功！");
                // Confirmation succeeded, so the confirm-order sheet opened by onSureOrder is
                // closed.
                pvEditOptions.dismiss();
                break;
            case 4:
                String order_sn4 = message.str;
                if(currOrder!=null&&currOrder.order_sn.equals(order_sn4)){
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("订单提交成功！");
                break;
            case 5:
                String order_sn5 = message.str;
                if(currOrder!=null&&currOrder.order_sn.equals(order_sn5)){
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("订单删除成功！");
                break;
            // Payment request reply. Offline methods are treated as finished at once. Online
            // methods branch on paysort: 1/2 open SurePayOrderActivity, 3 starts the SDK flow, and
            // 4 opens a web payment page.
            case 6:
                OrderPayData.OrderPayInfo info = (OrderPayData.OrderPayInfo) message.obj;
                if (paytype.equals("offline")) {
                    AlertHelper.getInstance(context).showCenterToast("支付成功！");
                    pageNo = 1;
                    getPurchaseOrderList();
                    pvQuoteOptions.dismiss();
                } else {
                    // For paysort "3", a retCode other than "success" stops here and shows
                    // retShow.
                    if (paysort.equals("3")) {
                        if (!info.retCode.equals("success")) {
                            AlertHelper.getInstance(context).showCenterToast(info.retShow);//支付失败
                            return;
                        }
                    }
                    // The chosen method is written into info.batch before the whole reply is
                    // serialized to JSON for SurePayOrderActivity.
                    if (paysort.equals("1") || paysort.equals("2")) {
                        info.batch.method = paymethod;
                        Intent intent = new Intent(this, SurePayOrderActivity.class);
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        ArtUtils.startActivity(intent);
                        pvQuoteOptions.dismiss();
                    } else if (paysort.equals("3")) {
                        //三峡直付通
                        if (info.transaction_id == null || info.transaction_id.isEmpty()) {
                            AlertHelper.getInstance(context).showCenterToast("获取支付订单号失败！");
                            return;
                        }
                        // A non-empty transaction_id is required. Storing it with isSuccess 2
                        // makes the following case 14 call postSxPay("00", orderNo).
                        isSuccess = 2;
                        orderNo = info.transaction_id;
                        getSxfInfo(currOrder);
                    } else if (paysort.equals("4")) {
                        // An empty download URL is reported with a toast, and the payment sheet
                        // stays open.
                        if (info.ic_download_url != null && !info.ic_download_url.isEmpty()) {
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra("url", info.ic_download_url);
                            intent.putExtra("titleName", "工行E企付");
                            ArtUtils.startActivity(intent);
                            pvQuoteOptions.dismiss();
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("商家未开通E支付！");
                        }
                    }
                }
                break;
            case 7:
                String order_sn7 = message.str;
                if(currOrder!=null&&currOrder.order_sn.equals(order_sn7)){
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("订单收款成功！");
                break;
            case 8:
                String order_sn8 = message.str;
                if(currOrder!=null&&currOrder.order_sn.equals(order_sn8)){
                    pageNo = 1;
                    getPurchaseOrderList();
                }
                AlertHelper.getInstance(context).showCenterToast("收货成功！");
                break;
            case 14:
                infoResult = (OrderPayData.SXPayInfoResult) message.obj;
                // A null result or an empty appId stops the flow before the SDK is called;
                // isSuccess keeps its value.
                if (infoResult == null || infoResult.appId.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("数据参数错误！");
                    return;
                }
                // Example: after case 0, isSuccess is 1, so ftFlag "02" with an empty order
                // number. After case 6 with paysort "3", isSuccess is 2, so ftFlag "00" with the
                // stored transaction_id.
                if (isSuccess == 1) {
                    //调起SDK 申请直付通
                    postSxPay("02", "");
                } else if (isSuccess == 2) {
                    //调起SDK 申请支付
                    postSxPay("00", orderNo);
                }
                break;
            case 101:
                PurchaseOrderData.OnlineConfigResult payType=(PurchaseOrderData.OnlineConfigResult)message.obj;
                // All four statuses are read from online_config, so each of icbc, wechat, alipay
                // and sanxiapay must be present in it.
                if (payType != null && payType.online_config != null) {
                    icbcpayState =payType.online_config.icbc.status;
                    wechatState = payType.online_config.wechat.status;
                    alipayState = payType.online_config.alipay.status;
                    sanxiapayState = payType.online_config.sanxiapay.status;
                } else {
                    wechatState = -1;
                    alipayState = -1;
                    sanxiapayState = -1;
                    icbcpayState = -1;
                }
                // The payment sheet opens even when every flag is -1; it then shows only the
                // offline methods.
                payOrder(currOrder);
                break;


        }
    }

    /**
     * Merges one page of results into mDatas. Example: page 1 returns 10 orders, so mDatas is
     * cleared, 10 are added, the whole list is notified and pageNo becomes 2. Load-more then
     * returns 4: preEndIndex is 10, notifyItemRangeInserted(10, 4) runs and pageNo becomes 3. A
     * later empty page changes nothing and pageNo stays 3.
     */
    public void servicePurchaseOrderSuccess(Object obj) {
        List<OrderData.OrderProductList.OrderInfo> resultList = (List<OrderData.OrderProductList.OrderInfo>) obj;
        // The reply object is cast straight to an order list; null and empty are handled the same
        // way.
        if (resultList != null && resultList.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(resultList);
            if (pageNo == 1) {
                mPurchaseOrderAdapter.notifyDataSetChanged();
            } else {
                mPurchaseOrderAdapter.notifyItemRangeInserted(preEndIndex, resultList.size());
            }
            pageNo++;
        } else {
            // An empty first page clears the list and shows the empty view; an empty later page
            // just ends paging.
            if (pageNo == 1) {
                mDatas.clear();
                mPurchaseOrderAdapter.notifyDataSetChanged();
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_CHANGE_MESSAGE_ORDER_STATE")
    public void onReceive(android.os.Message message) {

        switch (message.what) {
            // Reloads at the current pageNo without resetting it, so the request is for the page
            // after the last one loaded, and its orders are appended.
            case 1010://通知刷新列表数据
                getPurchaseOrderList();
                break;
        }

    }

    /**
     * Filled once from ApiConfig.payType; the picker index maps to payType by position.
     */
    private List<String> options1Items = new ArrayList<>();

    /**
     * Builds and shows a one-column picker of payment types. On selection it updates the label,
     * clears any existing schedule rows and sets payType. Indices 2 and 3 also show the schedule
     * area and add a first row.
     */
    void initShowPayType() {
        if (options1Items.size() == 0) {
            for (String val : ApiConfig.payType) {
                options1Items.add(val);
            }

        }
        pvPayOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                // Posting to mTvPayName runs the view changes on the UI thread after the picker
                // callback returns.
                mTvPayName.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPayName.setText(tx);
                        // Passing null to deleteItem clears every schedule row before the new type
                        // is applied.
                        if (curryView.size() > 0) {
                            deleteItem(null);
                        }
                        // Index 0 sets payType 1 and index 1 sets payType 2; indices 0, 1 and
                        // anything past 3 hide the schedule area.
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
        pvPayOptions.setPicker(options1Items, null, null);
        pvPayOptions.show();
    }

    /**
     * Schedule rows in display order; the children of mLlPayZqContent are kept in the same order
     * as this list.
     */
    List<MyPaymentDayView> curryView = new ArrayList<>();
    MyPaymentDayView myPaymentDayView = null;

    /**
     * null removes every row; otherwise only the given row is removed. Either way the rows are
     * renumbered and their amounts rebalanced afterwards.
     */
    void deleteItem(MyPaymentDayView myPaymentDayView) {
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
     * Numbers the rows from 1 in list order, then re-adds them so the container shows them in that
     * order.
     */
    void initSHowItem() {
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
     * Fits the row amounts to the total shown in mTvShouldPay. Example with total 100 and rows 30,
     * 50, 40: the running sum goes 30, 80, then 120, so the third row becomes 40 − 20 = 20, and
     * any later row is set to "0". With rows 30, 20 the sum is 50, and the 50 shortfall is added
     * to the last row, making it 70.
     */
    void initShowAmount() {
        // Any exception, such as a non-numeric total or row amount, is swallowed and ends the pass
        // early. Rows already adjusted keep their new values.
        try {
            String totalAmount = mTvShouldPay.getText().toString();
            // Amounts are rounded half-up to 3 places, so 33.3335 becomes 33.334. The arithmetic
            // is then done in double, so rows show double text such as "20.0".
            BigDecimal totalDecimal = new BigDecimal(totalAmount).setScale(3, BigDecimal.ROUND_HALF_UP);//传入原始值

            BigDecimal currAmount = new BigDecimal("0.000");
            for (MyPaymentDayView view : curryView) {
                if (totalDecimal.doubleValue() > currAmount.doubleValue()) {
                    // Rows are summed only while the running sum is still below the total;
                    // currAmount is not reduced after an overflowing row, so later rows fall to
                    // the "0" branch.
                    BigDecimal currAmountS = new BigDecimal(view.getTextMoneyResult()).setScale(3, BigDecimal.ROUND_HALF_UP);//传入原始值
                    currAmount = currAmount.add(currAmountS);

                    // The row that pushes the sum past the total is cut back by the overflow
                    // amount.
                    if (totalDecimal.doubleValue() < currAmount.doubleValue()) {
                        view.setTextMoneyVal(currAmountS.doubleValue() - (currAmount.doubleValue() - totalDecimal.doubleValue()) + "");
                    }
                } else {
                    view.setTextMoneyVal("0");
                }
            }
            // If the rows sum to less than the total, the whole shortfall is added to the last
            // row.
            if (curryView.size() > 0 && totalDecimal.doubleValue() > currAmount.doubleValue()) {
                MyPaymentDayView lastView = curryView.get(curryView.size() - 1);
                BigDecimal lastAmount = new BigDecimal(lastView.getTextMoneyResult());//传入原始值
                BigDecimal newAmount = new BigDecimal((totalDecimal.doubleValue() - currAmount.doubleValue()) + lastAmount.doubleValue()).setScale(3, BigDecimal.ROUND_HALF_UP);//传入原始值
                lastView.setTextMoneyVal(newAmount.doubleValue() + "");
            }
            mLlPayZqContent.removeAllViews();
            for (MyPaymentDayView view : curryView) {
                mLlPayZqContent.addView(view);
            }

        } catch (Exception e) {

        }
    }

    MyPaymentDayView curryPaymentDayView = null;

    /**
     * Adds one schedule row, up to 12; at the limit it shows a toast and returns null. Each row
     * gets a random UUID. Its callbacks rebalance amounts, add another row, or delete the row
     * found by tag.
     */
    MyPaymentDayView initAddItem() {
        if (curryView.size() < 12) {
            boolean isAdd = true;
            boolean isDelete = true;
            // With payType 3 rows get neither add nor delete buttons, so that schedule keeps the
            // single row added by initShowPayType.
            if (payType == 3) {
                isAdd = false;
                isDelete = false;
            }
            // The first row never gets a delete button, so there is always at least one row.
            if (curryView.size() < 1) {
                isDelete = false;
            }
            myPaymentDayView =
                    new MyPaymentDayView(context,
                            UUID.randomUUID().toString(),
                            isAdd,
                            isDelete,
                            new MyPaymentDayView.ICoallBack() {
                                @Override
                                public void onClickItem(String amount) {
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
                                    // The last remaining row cannot be deleted.
                                    if (curryView.size() <= 1) {
                                        AlertHelper.getInstance(context).showCenterToast("不能删除！");
                                        return;
                                    }
                                    // The clicked view is located by tag; if no row matches, -1 is
                                    // returned and nothing is deleted.
                                    int p = getViewItemPoint(view);
                                    if (p < 0 || p >= curryView.size()) {
                                        return;
                                    }
                                    curryPaymentDayView = curryView.get(p);
                                    deleteItem(curryPaymentDayView);
                                }

                                @Override
                                public void onFocusChange(boolean flag) {

                                }

                            });
            // The row is added to the container and the list together, and then all rows are
            // renumbered.
            mLlPayZqContent.addView(myPaymentDayView);
            curryView.add(myPaymentDayView);
            initSHowItem();
            return myPaymentDayView;
        } else {
            AlertHelper.getInstance(context).showCenterToast("最多只能分12期！");
        }
        return null;
    }

    int getViewItemPoint(View v) {
        int point = -1;
        if (curryView != null && curryView.size() > 0) {
            int n = 0;
            for (MyPaymentDayView view : curryView) {
                // Matches the clicked view's tag against each row's inner layout tag; when several
                // rows match, the last one found wins.
                if (v.getTag().equals(view.getLinearLayout().getTag())) {
                    point = n;
                }
                n++;
            }
        }
        return point;
    }


    private void confirmOrder(OrderData.OrderProductList.OrderInfo currOrder) {
        AlertHelper.getInstance(context).showLoading(this, "确认中...");
        PurchaseOrderData.SureOrder info = new PurchaseOrderData.SureOrder();
        PurchaseOrderData.SureOrder.SkusBean skus = new PurchaseOrderData.SureOrder.SkusBean();
        // The quantity is sent as the raw text of mEtNum, and the SKU is always the first sku_info
        // entry.
        skus.number = mEtNum.getText().toString();
        skus.skusn = currOrder.sku_info.get(0).skusn;
        // The logistics cost is sent as the raw text of mEtLogistics and can be empty. The reply
        // is case 3, which also closes the confirm sheet.
        info.delivery_amount=mEtLogistics.getText().toString();
        info.order_sn = currOrder.order_sn;
        info.skus.add(skus);
        mPresenter.sellerConfirmOrder(context, Message.obtain(this), info);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first start and every return from the
        // detail, installment or payment screens.
        initPurchaseOrderList();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // The status-bar spacer is 0 high before KITKAT and as tall as the status bar from KITKAT
        // on, so content starts below the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            //通过代码方式赋予状态栏高度值
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }
}
