/*
 * Shows a list of orders as RecyclerView rows. Each row gets a status, a creation time, an order
 * number, an HTML-styled total and a nested vertical product list built by initProductAdapter. The
 * pair of order_type and the record's real_status decides which action buttons appear and what
 * they say. The same pair, read again at click time, decides which OnItemClickLitener method a
 * button tap calls. Taps made with no listener set show a centre toast instead. Data comes in by
 * reference through a constructor, setData or setDataAll, and each setter rebinds every row.
 */
package com.torroren.android.main.mvp.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.OrderData;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.widget.percentsupport.PercentFrameLayout;
import com.torroren.networklib.widget.supertextlayout.SuperButton;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表适配器
 */
public class PurchaseOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds orders keyed by string. getSelectProductMap returns this same instance, not a copy, so
     * callers read and fill it directly.
     */
    Map<String, OrderData.OrderProductList.OrderInfo> selectProductMap = new HashMap<>();
    /**
     * 上下文
     */
    Context context;
    /**
     * 布局加载器
     */
    LayoutInflater inflater;
    /**
     * 订单列表数据
     */
    List<OrderData.OrderProductList.OrderInfo> list;
    /**
     * Replaced on every call to initProductAdapter, so it only ever refers to the product adapter
     * of the row bound most recently.
     */
    CommonAdapter mLogisticsProductAdapter;
    /**
     * 订单类型：1是买入订单，2是卖出订单,3是B2B订单
     */
    int order_type;
    /**
     * 是否显示选择状态
     */
    boolean isShowSelect;

    /**
     * Keeps the caller's list by reference rather than copying it. isShowSelect keeps its default
     * of false.
     */
    public PurchaseOrderAdapter(Context context, List<OrderData.OrderProductList.OrderInfo> mDatas, int mOrderType) {
        this.context = context;
        this.list = mDatas;
        this.order_type = mOrderType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as the three-argument constructor, but also sets the selection flag.
     */
    public PurchaseOrderAdapter(Context context, List<OrderData.OrderProductList.OrderInfo> mDatas, int mOrderType,boolean showSelect) {
        this.context = context;
        this.list = mDatas;
        this.order_type = mOrderType;
        this.isShowSelect = showSelect;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the new list reference and rebinds all rows; the old list is left untouched.
     */
    public void setData(List<OrderData.OrderProductList.OrderInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag, then calls notifyDataSetChanged so every visible row is bound again.
     */
    public void setShowSelect(boolean isShowSelect){
        this.isShowSelect = isShowSelect;
        notifyDataSetChanged();
    }

    /**
     * Clears the old list in place before swapping, so any caller still holding it sees it
     * emptied. If _list is the very same object as the current list, it is cleared too and the
     * adapter ends with zero rows. A null _list reaches list.size() in the log call and throws
     * NullPointerException.
     */
    public void setDataAll(List<OrderData.OrderProductList.OrderInfo> _list) {
        if (list != null) {
            list.clear();
        }
        this.list = _list;
        LogHelper.e("tester====", list.size() + "条");
        notifyDataSetChanged();
    }

    /**
     * Optional. Every click handler below checks it for null and falls back to a toast, so rows
     * can be bound before a listener is set.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Inflates against parent with attachToRoot false so the item gets the parent's layout params
     * while RecyclerView does the attaching itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.fragment_purchase_order_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Delegates to the base class, which returns 0 for every position. All rows therefore share
     * one view type, which is what lets onBindViewHolder cast every holder to ViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Every value and listener is reset on each bind, because holders are recycled between orders
     * and would otherwise keep the previous order's labels and buttons.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_state.setText(ComCheckhelper.isNullOrEmptyToStr(list.get(position).status_text));
        viewHolder.tv_create_time.setText(ComCheckhelper.isNullOrEmptyToStr(list.get(position).create_time));
        viewHolder.tv_order_no.setText( "" + ComCheckhelper.isNullOrEmptyToStr(list.get(position).order_sn));
        // Adds, per SKU, the metering amount when it is a non-empty string other than "0.00", and
        // the number field otherwise. For example, SKUs with metering "2.50", and with metering
        // "0.00" plus number 3, give 5.50. The test is string equality, so metering "0" is parsed
        // and adds zero, and number is ignored for that SKU.
        BigDecimal sum = BigDecimal.valueOf(0);
        if (list.get(position).sku_info != null) {
            for (int i = 0; i < list.get(position).sku_info.size(); i++) {
                if (list.get(position).sku_info.get(i).metering != null && (!list.get(position).sku_info.get(i).metering.isEmpty() && !list.get(position).sku_info.get(i).metering.equals("0.00"))) {
                    // new BigDecimal throws NumberFormatException if metering is not a plain
                    // decimal string.
                    sum = sum.add(new BigDecimal(list.get(position).sku_info.get(i).metering));
                } else {
                    sum = sum.add(list.get(position).sku_info.get(i).number);
                }
            }
        }
        // The amount goes between coloured font tags with &nbsp spacing. It is inserted as raw
        // text, so any markup inside real_amount would be parsed as HTML.
        String str = "<font color='#c666666'>总额:  &nbsp</font><font color='#c333333'>¥ &nbsp  " + ComCheckhelper.isNullOrEmptyToStr(list.get(position).real_amount) + " &nbsp </font>";

        Spanned spanned = null;
        // From API 24 (N) the flags overload of Html.fromHtml is used; the single-argument form is
        // deprecated there but is the only one available on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(str);
        }
        viewHolder.tv_order_amount.setText(spanned);
        LogHelper.e("tester===","isShowSelect==="+isShowSelect);
        // Chat and delete icons use NoDoubleClickListener, while the row body and state buttons
        // use a plain OnClickListener. Every handler passes the position captured when this row
        // was bound.
        viewHolder.iv_chat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnItemClickLitener == null)
                    AlertHelper.getInstance(context).showCenterToast("监听接口未实现！");
                else
                    mOnItemClickLitener.onChat(position);
            }
        });
        viewHolder.iv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mOnItemClickLitener == null)
                    AlertHelper.getInstance(context).showCenterToast("监听接口未实现！");
                else
                    mOnItemClickLitener.deleteCalOrder(position);
            }
        });
        // A tap on the row body opens the order through onItemClick.
        viewHolder.view_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener == null)
                    AlertHelper.getInstance(context).showCenterToast("监听接口未实现！");
                else
                    mOnItemClickLitener.onItemClick(position);
            }
        });

        // Setting a null adapter matters for a recycled holder: without it, an order with no SKUs
        // would still show the previous order's products under the "no product" text.
        if (list.get(position).sku_info == null || list.get(position).sku_info.size() == 0) {
            viewHolder.tv_not_product.setVisibility(View.VISIBLE);
            viewHolder.mRvProductList.setAdapter(null);
        } else {
            viewHolder.tv_not_product.setVisibility(View.GONE);
            initProductAdapter(viewHolder.mRvProductList, list.get(position).sku_info);
        }
        // Buyer orders: statuses 0 and 2 show two buttons, statuses 3 and 7 show one, and any
        // other status hides all three. An order_type outside 1 to 3 changes no button at all, so
        // a recycled row keeps whatever buttons its last bind set.
        if (order_type == 1) {
            if (list.get(position).real_status == 0) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("提交订单");
                viewHolder.ll_state_btn2.setText("删除订单");
            } else if (list.get(position).real_status == 2) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("确认订单");
                viewHolder.ll_state_btn2.setText("取消订单");
            } else if (list.get(position).real_status == 3) {
                    viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                    viewHolder.ll_state_btn2.setVisibility(View.GONE);
                    viewHolder.ll_state_btn3.setVisibility(View.GONE);
                    viewHolder.ll_state_btn1.setText("去 支 付");
            } else if (list.get(position).real_status == 7) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("确认收货");
            } else {
                viewHolder.ll_state_btn1.setVisibility(View.GONE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
            }
        } else if (order_type == 2) {
            // Seller orders: statuses 1 and 8 show two buttons, while 4, 5, and 3 with pay_type 4
            // show one. Status 3 with any other pay_type falls through to the final branch and
            // hides everything.
            if (list.get(position).real_status == 1) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("确认订单");
                viewHolder.ll_state_btn2.setText("取消订单");
            } else if (list.get(position).real_status == 4) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("确认收款");
            } else if (list.get(position).real_status == 5) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("立即发货");
            } else if (list.get(position).real_status == 8) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn2.setText("拒绝完成");
                viewHolder.ll_state_btn1.setText("订单完成");
            }else if(list.get(position).real_status ==  3 && list.get(position).pay_type == 4){
                // The status text is rebuilt here as the pay_type_text, a hyphen, then the usual
                // status text.
                viewHolder.tv_state.setText(list.get(position).pay_type_text + "-" + ComCheckhelper.isNullOrEmptyToStr(list.get(position).status_text));
                viewHolder.ll_state_btn1.setText("去 收 款");
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
            }else {
                viewHolder.ll_state_btn1.setVisibility(View.GONE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
            }
        } else if (order_type == 3) {
            // Order type 3 uses the same statuses as buyer orders, with 6 in place of 7, but never
            // shows the second button.
            if (list.get(position).real_status == 0) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("提交订单");
            } else if (list.get(position).real_status == 2) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("确认订单");
            } else if (list.get(position).real_status == 3) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("去 支 付");
            } else if (list.get(position).real_status == 6) {
                viewHolder.ll_state_btn1.setVisibility(View.VISIBLE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
                viewHolder.ll_state_btn1.setText("确认收货");
            } else {
                viewHolder.ll_state_btn1.setVisibility(View.GONE);
                viewHolder.ll_state_btn2.setVisibility(View.GONE);
                viewHolder.ll_state_btn3.setVisibility(View.GONE);
            }
        }
        // Mirrors the labels set above, so the same order_type and real_status pairs must be kept
        // in step in both places when a status is added. Seller status 3 reaches onSurePayOrder
        // whatever the pay_type.
        viewHolder.ll_state_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener == null)
                    AlertHelper.getInstance(context).showCenterToast("监听接口未实现！");
                else {
                    // real_status is read from the list at tap time through the captured position.
                    // If the list has changed since the bind, the action follows whatever order
                    // now sits at that index.
                    if (order_type == 1 && list.get(position).real_status == 0) {
                        mOnItemClickLitener.onSubmitOrder(position);
                    } else if (order_type == 1 && list.get(position).real_status == 2) {
                        mOnItemClickLitener.onSureOrder(position);
                    } else if (order_type == 1 && list.get(position).real_status == 3) {
                        mOnItemClickLitener.onPayOrder(position);
                    } else if (order_type == 1 && list.get(position).real_status == 7) {
                        mOnItemClickLitener.onTakeDeliveryOrder(position);
                    }else if (order_type == 2 && list.get(position).real_status == 1) {
                        mOnItemClickLitener.onSureOrder(position);
                    } else if (order_type == 2 && list.get(position).real_status == 3) {
                        mOnItemClickLitener.onSurePayOrder(position);
                    } else if (order_type == 2 && list.get(position).real_status == 4) {
                        mOnItemClickLitener.onSurePayOrder(position);
                    } else if (order_type == 2 && list.get(position).real_status == 5) {
                        mOnItemClickLitener.onDeliverGoodsOrder(position);
                    } else if (order_type == 2 && list.get(position).real_status == 8) {
                        mOnItemClickLitener.onfinishOrder(position);
                    } else if (order_type == 3 && list.get(position).real_status == 0) {
                        mOnItemClickLitener.onSubmitOrder(position);
                    } else if (order_type == 3 && list.get(position).real_status == 2) {
                        mOnItemClickLitener.onSureOrder(position);
                    } else if (order_type == 3 && list.get(position).real_status == 3) {
                        mOnItemClickLitener.onPayOrder(position);
                    } else if (order_type == 3 && list.get(position).real_status == 6) {
                        mOnItemClickLitener.onTakeDeliveryOrder(position);
                    }
                }
            }
        });
        // Only two pairs get their own action: buyer status 0 (delete) and seller status 8
        // (refuse). Every other visible second button, such as buyer status 2 or seller status 1,
        // cancels through onCalOrder.
        viewHolder.ll_state_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener == null)
                    AlertHelper.getInstance(context).showCenterToast("监听接口未实现！");
                else {
                    if (order_type == 1 && list.get(position).real_status == 0) {
                        mOnItemClickLitener.deleteCalOrder(position);
                    } else if (order_type == 2 && list.get(position).real_status == 8) {
                        mOnItemClickLitener.onrefuseOrder(position);
                    } else {
                        mOnItemClickLitener.onCalOrder(position);
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter on every bind of an order row. Disabling nested
     * scrolling lets the inner list size to its content inside the outer list instead of scrolling
     * on its own.
     */
    void initProductAdapter(RecyclerView mRvProductList, List<OrderData.OrderProduct> mDatasProduct) {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProductList.setItemAnimator(new DefaultItemAnimator());
        mRvProductList.setLayoutManager(mLayoutManager);
        mRvProductList.setNestedScrollingEnabled(false);
        // convert runs once per product row. mDatasProduct is the same list the adapter was given,
        // so its size is the number of products in this order.
        mLogisticsProductAdapter = new CommonAdapter<OrderData.OrderProduct>(context, R.layout.order_product_item, mDatasProduct) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, OrderData.OrderProduct info, int i) {
                // A single product needs no divider. Nothing here sets the divider back to
                // visible, so for longer lists its visibility comes from the layout.
                if (mDatasProduct.size() <= 1) {
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_product, info.skuname);
                holder.setText(R.id.tv_spec, ComCheckhelper.isNullOrEmptyToStr(info.spec));
                // Applies the same metering test as the sum in onBindViewHolder. For example,
                // metering "1.5", metering_unit "kg" and price 10 show "1.5 kg/10 元", while an
                // empty metering shows number and unit instead.
                if (info.metering != null && (!info.metering.isEmpty() && !info.metering.equals("0.00")))
                    holder.setText(R.id.tv_count, info.metering + " " + info.metering_unit + "/" + info.price + " 元");
                else
                    holder.setText(R.id.tv_count, info.number + " " + info.unit + "/" + info.price + " 元");
                // An empty district falls back to a fixed place name rather than leaving the field
                // blank.
                holder.setText(R.id.tv_buy_address, "产地：" + (ComCheckhelper.isNullOrEmpty(info.district) ? "重庆" : info.district));
                // The placeholder shows while loading and the error drawable on failure. Only the
                // first image URL is loaded; an order with no images loads the default drawable
                // directly.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                RoundImageView imageView = holder.getView(R.id.iv_header);
                if (info.imgs != null && info.imgs.size() > 0) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(imageView);
                } else {
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(R.drawable.iv_product_default).into(imageView);
                }
            }
        };
        mRvProductList.setAdapter(mLogisticsProductAdapter);
    }

    /**
     * A null list yields zero rows rather than a crash, which matters before any data has been
     * set.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up every child view once when the holder is created, so each bind only sets values.
     * ll_item is bound to the item_layout id, not to an id of its own name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_create_time;
        public TextView tv_order_amount;
        public TextView tv_name, tv_order_no, tv_state;
        public TextView tv_time, tv_not_product;
        public ImageView iv_buy_select;
        public ImageView iv_chat;
        public ImageView iv_delete;
        public SuperButton ll_state_btn1, ll_state_btn2, ll_state_btn3;
        public PercentFrameLayout ll_item;
        public View view_layout;
        public RecyclerView mRvProductList;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_create_time = itemView.findViewById(R.id.tv_create_time);
            tv_order_amount = itemView.findViewById(R.id.tv_order_amount);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_order_no = itemView.findViewById(R.id.tv_order_no);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_not_product = itemView.findViewById(R.id.tv_not_product);

            iv_buy_select = itemView.findViewById(R.id.iv_buy_select);
            iv_chat = itemView.findViewById(R.id.iv_chat);
            iv_delete = itemView.findViewById(R.id.iv_delete);


            ll_state_btn1 = itemView.findViewById(R.id.ll_state_btn1);
            ll_state_btn2 = itemView.findViewById(R.id.ll_state_btn2);
            ll_state_btn3 = itemView.findViewById(R.id.ll_state_btn3);

            ll_item = itemView.findViewById(R.id.item_layout);
            view_layout = itemView.findViewById(R.id.view_layout);
            mRvProductList = itemView.findViewById(R.id.mRvProductList);

        }
    }

    /**
     * Every callback receives the position captured at bind time, not a live adapter position, so
     * implementers index the same list this adapter holds.
     */
    public interface OnItemClickLitener {
        void onEditOrder(int position);

        void onItemClick(int position);

        void onSubmitOrder(int position);

        void onChat(int position);

        void deleteCalOrder(int position);

        void onSureOrder(int position);

        void onPayOrder(int position);

        void onCalOrder(int position);

        void onTakeDeliveryOrder(int position);

        void onSurePayOrder(int position);

        void onDeliverGoodsOrder(int position);

        void onfinishOrder(int position);

        void onrefuseOrder(int position);
    }

    /**
     * Returns the live map itself, so changes made by the caller are visible to anything else
     * holding it.
     */
    public Map<String, OrderData.OrderProductList.OrderInfo> getSelectProductMap() {
        return selectProductMap;
    }
}
