/*
 * Shows one tab of purchase orders as a paged pull-to-refresh list, where each order card holds a
 * nested list of its SKU lines. initData reads the type and category arguments, wraps the refresh
 * layout in a LoadSir service, builds the adapter and asks the presenter for page 1. The presenter
 * answers through handleMessage, whose what code picks list results (1), a finished cancel (2) or
 * a finished payment (3). pageNo is the shared paging cursor: refresh resets it, load-more raises
 * it, and an empty later page rolls it back. Paying first stores the order number, then opens a
 * picker whose options fill paytype and paymethod before payOrder sends them.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.WebConstant;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.PurchaseOrderData;
import com.torroren.android.main.mvp.presenter.PurchasePresenter;
import com.torroren.android.main.mvp.ui.activity.WebActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderListFragment extends BaseFragment<PurchasePresenter> implements IView {
    @BindView(R.id.ll_line_top)
    LinearLayout ll_line_top;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Not bound by ButterKnife; it is looked up again inside the empty callback's view each time
     * that callback's Transport runs.
     */
    TextView mTvEmpty;

    /**
     * Root view kept across initView calls, so a second call can detach it from its old parent
     * before inflating a new one.
     */
    View view;
    /**
     * Sent as order_type in every list request, and compared as a whole string against "3" and
     * "1,2" to decide which action buttons a card shows.
     */
    String type = "";
    /**
     * Shown as every card's order state and inside the empty-list message.
     */
    String category = "";
    /**
     * One-based page of the latest list request, read by servicePurchaseListSuccess to choose
     * between replacing and appending.
     */
    int pageNo = 1;

    Context context;

    private LoadService loadOrderService;
    CommonAdapter mPurchaseOrderListAdapter;
    /**
     * Reassigned on every outer bind, so it only refers to the nested adapter built most recently.
     */
    CommonAdapter mPurchaseProductListAdapter;
    /**
     * The outer adapter is given this same list, so it has to be changed in place with clear, add
     * and remove rather than replaced.
     */
    List<PurchaseOrderData.PurchaseOrderListResult.PurchaseOrderList> mDatas = new ArrayList<>();

    /**
     * Both keys are read back in initData through getArguments(), so the fragment has to be
     * created through this method or given the same bundle.
     */
    public static PurchaseOrderListFragment getInstance(String type, String category) {
        PurchaseOrderListFragment sf = new PurchaseOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("category", category);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Ends both the refresh and the load-more animation whatever started them; the null check
     * covers calls that arrive after the views are unbound.
     */
    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(getActivity()).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1://查询
                servicePurchaseListSuccess(message.obj);
                break;
            case 2://取消订单成功
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                getPurchaseOrderList();
                break;
            case 3://支付订单
                AlertHelper.getInstance(getActivity()).showCenterToast("操作成功！");
                // pvQuoteOptions is built by the pay button before payOrder can be sent, so the
                // picker exists by the time code 3 arrives.
                pvQuoteOptions.dismiss();

                Intent intent = new Intent(getActivity(), WebActivity.class);
                // ordersn still holds the order chosen at the pay click, so the detail page opens
                // for the order that was just paid.
                intent.putExtra("url", WebConstant.buyerorderdetailUrl + "&sn=" + ordersn);
                intent.putExtra("titleName", "采购订单详情");
                ArtUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Receives the presenter's list result for pageNo and merges it into mDatas, or handles an
     * empty page.
     */
    public void servicePurchaseListSuccess(Object obj) {
        @SuppressWarnings("unchecked")
        List<PurchaseOrderData.PurchaseOrderListResult.PurchaseOrderList> info = (List<PurchaseOrderData.PurchaseOrderListResult.PurchaseOrderList>) obj;
        if (info != null && !info.isEmpty() && info.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }

            // Page 1 replaces the list, which is how pull-to-refresh discards rows from earlier
            // pages.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Example: with 10 rows shown and a page-2 result of 10 orders, one of them without
            // SKUs, preEndIndex is 10, nine rows are added, and the adapter is told about 9 items
            // inserted at 10.
            int preEndIndex = mDatas.size();
            for (PurchaseOrderData.PurchaseOrderListResult.PurchaseOrderList detail : info) {
                // Orders with no SKU lines are dropped, so a page can add fewer rows than it
                // returned; sku_info must be non-null here.
                if (!detail.sku_info.isEmpty() && detail.sku_info.size() > 0) {
                    mDatas.add(detail);
                }
            }
            if (pageNo == 1) {
                mPurchaseOrderListAdapter.notifyDataSetChanged();
            } else {
                mPurchaseOrderListAdapter.notifyItemRangeInserted(preEndIndex, mDatas.size() - preEndIndex);
            }
        } else {
            // An empty page 1 swaps in the empty callback; an empty later page undoes the
            // increment from load-more, so pageNo 3 falls back to 2 and the next load-more asks
            // for page 3 again.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else {
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        }
    }


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // On a repeat initView the earlier root may still sit in a parent, and it is removed
            // before a new one is inflated.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_requirement_list, container, false);
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the load service and the adapter must exist before the first request,
        // because servicePurchaseListSuccess uses both when the result comes back.
        context = getActivity();
        type = getArguments().getString("type");
        category = getArguments().getString("category");
        initLoading();
        initAdpater();
        getPurchaseOrderList();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the result handler clear the list instead of
                // appending to it.
                pageNo = 1;
                getPurchaseOrderList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request; if it comes back empty,
                // servicePurchaseListSuccess lowers it again.
                pageNo++;
                getPurchaseOrderList();
            }
        });
    }

    void initLoading() {
        loadOrderService = null;
        if (loadOrderService == null) {
            // Registering on mRefreshLayout lets LoadSir put its loading or empty views in the
            // place of the list; a reload shows the loading view and refetches the current pageNo.
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getPurchaseOrderList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Fills the empty view's text with the category name, or with a
                    // missing-permission message when the user lacks the product-list permission.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String html = "没有 " + "<font color='#ff8a00'>" + category + "</font>" + " 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        html = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    Spanned htmlSpannable;
                    // The two-argument fromHtml is used from API 24 (N) on, and the one-argument
                    // form on older versions.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        htmlSpannable = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        htmlSpannable = Html.fromHtml(html);
                    }
                    mTvEmpty.setText(htmlSpannable);
                }
            });
        }
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        mPurchaseOrderListAdapter = new CommonAdapter<PurchaseOrderData.PurchaseOrderListResult.PurchaseOrderList>(getActivity(), R.layout.layout_demand_list, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final PurchaseOrderData.PurchaseOrderListResult.PurchaseOrderList info, final int position) {
                // Matching is exact: the pay button shows only for type "3" and the cancel button
                // only for "1,2", so any other type shows neither.
                if (type.equals("3")) {
                    holder.getView(R.id.tv_order_pay).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_order_pay).setVisibility(View.GONE);
                }

                if (type.equals("1,2")) {
                    holder.getView(R.id.tv_order_cancel).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_order_cancel).setVisibility(View.GONE);
                }


                // Holders are recycled, so the nested list gets a new layout manager and adapter
                // for the current order's SKUs on every bind.
                RecyclerView mRvProduct = (RecyclerView) holder.getView(R.id.rv_product);
                initChildAdpater(mRvProduct, info.sku_info);

                holder.setText(R.id.tv_seller_name, info.sellerInfoDetail.fullname);
                holder.setText(R.id.tv_order_state, category);
                Spanned htmlSpannable;
                String html = "共计：" + "<font color='#fe4b22'>" +
                        info.real_amount + "</font>" + " 元";
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    htmlSpannable = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    htmlSpannable = Html.fromHtml(html);
                }
                TextView total = (TextView) holder.getView(R.id.tv_total_amount);
                total.setText(htmlSpannable);

                // Tapping the nested product list opens this order's detail page in WebActivity,
                // with the order number appended to the detail URL.
                mRvProduct.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("url", WebConstant.buyerorderdetailUrl + "&sn=" + info.order_sn);
                        intent.putExtra("titleName", "采购订单详情");
                        ArtUtils.startActivity(intent);
                    }
                });
                holder.getView(R.id.tv_order_cancel).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                        ColorDialog dialog = new ColorDialog(context);
                        dialog.setTitle("提示");
                        dialog.setContentText("确定取消订单吗？");
                        dialog.setColor(getResources().getColor(R.color.green_light));
                        // The positive button only closes the dialog; the negative button,
                        // labelled with the confirm text, is the one that sends the cancellation.
                        dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();

                            }
                        }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // The request is sent and the row is removed at once, using the
                                // position captured at bind time; when the server confirms, code 2
                                // reloads the list.
                                cancelOrder(info.order_sn);

                                mDatas.remove(position);
                                mPurchaseOrderListAdapter.notifyItemRemoved(position);
                                dialog.dismiss();
                            }
                        }).show();


                    }
                });
                holder.getView(R.id.tv_order_pay).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Kept in a field because both payOrder and the code 3 branch of
                        // handleMessage read it after the click.
                        ordersn = info.order_sn;
                        // A new picker is built on each click, but paytype and paymethod are
                        // fields and keep the last tapped choice until another option is tapped.
                        initPayOptionPicker();
                        pvQuoteOptions.show();
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mPurchaseOrderListAdapter);

    }

    /**
     * Binds one order's SKU lines into its nested list, showing the price row and hiding the
     * divider and the bottom bar that the shared item layout also holds.
     */
    void initChildAdpater(RecyclerView mRvProduct, final List<PurchaseOrderData.PurchaseOrderListResult.PurchaseOrderList.SkuInfoBean> skuInfolist) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProduct.setItemAnimator(new DefaultItemAnimator());
        mRvProduct.setLayoutManager(mLayoutManager);
        mRvProduct.setNestedScrollingEnabled(false);
        mPurchaseProductListAdapter = new CommonAdapter<PurchaseOrderData.PurchaseOrderListResult.PurchaseOrderList.SkuInfoBean>(getActivity(), R.layout.layout_demand_list_item, skuInfolist) {
            @Override
            protected void convert(ViewHolder holder, final PurchaseOrderData.PurchaseOrderListResult.PurchaseOrderList.SkuInfoBean info, int position) {
                holder.setText(R.id.tv_product, info.skuname);
                holder.setText(R.id.tv_remark, info.spec);
                holder.setText(R.id.tv_product_place, info.district);
                holder.setText(R.id.tv_quality, info.skuname);
                holder.setText(R.id.tv_purchase_num, info.number + info.unit);

                holder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line).setVisibility(View.GONE);
                holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                holder.setText(R.id.tv_price_num, info.price + "元");

                holder.setText(R.id.tv_product, info.skuname);
                holder.setText(R.id.tv_product, info.skuname);
            }
        };
        mRvProduct.setAdapter(mPurchaseProductListAdapter);
    }


    @Override
    public PurchasePresenter obtainPresenter() {
        // Builds the presenter from the app component that ArtUtils gets from the hosting
        // activity.
        return new PurchasePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    /**
     * The presenter reports success back to this view as message code 2.
     */
    private void cancelOrder(String order_sn) {
        PurchaseOrderData.CancelOrder parm = new PurchaseOrderData.CancelOrder();
        parm.order_sn = order_sn;
        mPresenter.cancelOrder(context, Message.obtain(this), parm);
    }

    /**
     * Requests pageNo at 10 orders per page, filtered by type, and asks for sku_info to be
     * included, which servicePurchaseListSuccess needs to keep a row; the result returns as code
     * 1.
     */
    private void getPurchaseOrderList() {

        PurchaseOrderData.PurchaseOrderList parm = new PurchaseOrderData.PurchaseOrderList();
        parm.page = pageNo;
        parm.limit = 10;
        parm.order_type = type;
        parm.attrs = "sku_info";
        mPresenter.getPurchaseOrderList(context, Message.obtain(this), parm);
    }


    @Override
    public void setData(@Nullable Object data) {

    }


    /**
     * Shared between the pay button, the picker's option handlers and payOrder.
     */
    String ordersn;
    String paytype;
    String paymethod;
    private OptionsPickerView pvQuoteOptions;

    private void initPayOptionPicker() {//条件选择器初始化

        // The select callback is left empty because choices are handled by click listeners in the
        // custom layout below.
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        })
                .setLayoutRes(R.layout.select_pay_type_pop, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        TextView mTitle = view.findViewById(R.id.tv_title);
                        ImageView mBtnOff = view.findViewById(R.id.btn_off);

                        PercentRelativeLayout mRlTitle = view.findViewById(R.id.rl_search_header);

                        TextView mTvAlipay = view.findViewById(R.id.tv_alipay);
                        ImageView mIvAlipay = view.findViewById(R.id.iv_alipay);
                        TextView mTvWxpay = view.findViewById(R.id.tv_wxpay);
                        ImageView mIvWxpay = view.findViewById(R.id.iv_wxpay);

                        TextView mTvCashpay = view.findViewById(R.id.tv_cashpay);
                        ImageView mIvCashpay = view.findViewById(R.id.iv_cashpay);
                        TextView mTvBankpay = view.findViewById(R.id.tv_bankpay);
                        ImageView mIvBankpay = view.findViewById(R.id.iv_bankpay);

                        Button mBtnPublish = view.findViewById(R.id.btn_publish);

                        PercentLinearLayout mBbBt = view.findViewById(R.id.bb_bt);

                        // Each option sets the pay type (online for Alipay and WeChat, offline for
                        // cash and transfer) and the method, and shows only its own check icon.
                        mTvAlipay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                paytype = "online";
                                paymethod = "alipay";

                                mIvAlipay.setVisibility(View.VISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                            }
                        });
                        mTvWxpay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                paytype = "online";
                                paymethod = "wechat";

                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvWxpay.setVisibility(View.VISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                            }
                        });

                        mTvCashpay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                paytype = "offline";
                                paymethod = "cash";

                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.VISIBLE);
                                mIvBankpay.setVisibility(View.INVISIBLE);
                            }
                        });
                        mTvBankpay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                paytype = "offline";
                                paymethod = "transfer";
                                mIvAlipay.setVisibility(View.INVISIBLE);
                                mIvWxpay.setVisibility(View.INVISIBLE);
                                mIvCashpay.setVisibility(View.INVISIBLE);
                                mIvBankpay.setVisibility(View.VISIBLE);
                            }
                        });

                        //取消按钮
                        mBtnOff.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                pvQuoteOptions.dismiss();
                            }
                        });

                        // Submits whatever paytype and paymethod hold; before any option has been
                        // tapped they are still null.
                        mBtnPublish.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                payOrder();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(2)
                .setOutSideCancelable(false)
                .build();


    }

    /**
     * The presenter reports success as message code 3, which closes the picker and opens the paid
     * order's detail page.
     */
    private void payOrder() {
        AddInfoReportData.ConfirmOrderParma parma = new AddInfoReportData.ConfirmOrderParma();
        parma.method = paymethod;
        parma.type = paytype;
        parma.order_sn = ordersn;
        mPresenter.payOrder(getActivity(), Message.obtain(this), parma);
    }


}
