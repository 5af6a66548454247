/*
 * Shows one request's details and the quotes offered on it, for the request named by the "id"
 * intent extra. initData reads that id, asks ProductMenuPresenter for the detail and for the quote
 * list, passing each call a Message bound to this activity, and then builds the list adapter.
 * Results come back through handleMessage: what 4 fills the header views from the detail, and what
 * 5 replaces the rows held in mDatas and redraws the list. initListener wires the back button, the
 * show/hide toggle for the demand card and copying the order number. Each quote row can place a
 * phone call, open a RongIM chat or open the product page.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class QuoteDetailActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_product_place)
    TextView tvProductPlace;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_purchase_num)
    TextView tvPurchaseNum;
    @BindView(R.id.tv_price_num)
    TextView tvPriceNum;
    @BindView(R.id.ll_price)
    PercentLinearLayout llPrice;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.item_layout)
    PercentLinearLayout itemLayout;
    @BindView(R.id.ll_demand_info)
    CardView llDemandInfo;
    @BindView(R.id.ll_show_demand)
    LinearLayout llShowDemand;
    @BindView(R.id.rv_quote_list)
    RecyclerView rvQuoteList;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    /**
     * Raw CommonAdapter, created in initAdpater over mDatas and redrawn from handleMessage after
     * the list changes.
     */
    CommonAdapter mQuoteAdapter;

    /**
     * Set to this in initData; the AlertHelper calls, the presenter requests and the row click
     * handlers all use it.
     */
    Context context;
    /**
     * The request id from the "id" extra, sent as parma.id by both getDetail and getQuoteLst; it
     * is null if the extra is absent.
     */
    String id;
    /**
     * Filled only when the copy button is clicked.
     */
    private ClipboardManager cm;
    private ClipData mClipData;

    /**
     * The adapter keeps this very list instance, so handleMessage changes its contents in place
     * and never assigns a new list.
     */
    private List<AddInfoReportData.QuoteListeData> mDatas = new ArrayList<>();

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "请稍后...");

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);

    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            // The detail result; serviceProductSuccess casts it to RequireDetailResult.
            case 4:
                serviceProductSuccess(message.obj);
                break;
            // The quote list; a null or empty list keeps the current rows and only shows a toast.
            case 5:
                List<AddInfoReportData.QuoteListeData> list = (List<AddInfoReportData.QuoteListeData>) message.obj;
                if (list != null && !list.isEmpty()) {
                    // Clearing and refilling the same list, then calling notifyDataSetChanged,
                    // redraws every row; mQuoteAdapter must already have been set by initAdpater.
                    mDatas.clear();
                    mDatas.size();
                    mDatas.addAll(list);
                    mQuoteAdapter.notifyDataSetChanged();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂无报价...");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sizes mLlLineTop as a spacer for the status bar on each resume: height 0 below KitKat, and
     * from KitKat on the height that ScreenUtils reports for the status bar.
     */
    @Override
    public void onResume() {
        super.onResume();

        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }

        // Closes the soft keyboard each time the screen comes back to the front.
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource for this screen; the ids bound by the @BindView fields are looked up in
        // it.
        return R.layout.activity_quote_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);

        // Read first, because both requests below put it into their parameters.
        id = getIntent().getStringExtra("id");

        getDetail();
        getQuoteLst();

        // The adapter is built after both requests are sent; a what 5 result needs mQuoteAdapter
        // to be set by then.
        initAdpater();
    }


    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuoteList.setItemAnimator(new DefaultItemAnimator());
        rvQuoteList.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list moves together with the enclosing NestedScrollView
        // instead of scrolling on its own.
        rvQuoteList.setNestedScrollingEnabled(false);
        // convert binds one QuoteListeData from mDatas to one row view; recycled views are
        // rebound, so every field is set on each call.
        mQuoteAdapter = new CommonAdapter<AddInfoReportData.QuoteListeData>(this, R.layout.layout_quote_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final AddInfoReportData.QuoteListeData info, int position) {


                RoundImageView iv_header = (RoundImageView) holder.getView(R.id.iv_header);
                // These two labels are the same fixed text on every row.
                holder.setText(R.id.tv_quality, "优");
                holder.setText(R.id.tv_ding_title, "供应量：");
                holder.setText(R.id.tv_product, info.sku_info.skuname);
                holder.setText(R.id.tv_purchase_name, info.custom_info.fullname);
                // create_time is parsed and then formatted with the same yyyy-MM-dd pattern
                // through TimeHelper.
                holder.setText(R.id.tv_quote_time, TimeHelper.getDateToString(TimeHelper.getStringToDate(ComCheckhelper.isNullOrEmptyToStr(info.create_time), "yyyy-MM-dd"), "yyyy-MM-dd"));

                holder.setText(R.id.tv_remark, ComCheckhelper.isNullOrEmptyToStr(info.sku_info.desc));
                holder.setText(R.id.tv_product_place, ComCheckhelper.isNullOrEmptyToStr(info.sku_info.area_text));
                // A missing number shows "0", followed by the unit text.
                holder.setText(R.id.tv_supply_num, (ComCheckhelper.isNullOrEmpty(info.number) ? "0" : info.number) + ComCheckhelper.isNullOrEmptyToStr(info.sku_info.unit_text));
                // The price, or "0.00" when missing, then "元/" and the unit text; for example
                // price "3.5" gives "3.5元/" followed by the unit.
                holder.setText(R.id.tv_quote_price, (ComCheckhelper.isNullOrEmpty(info.price) ? "0.00" : info.price) + "元/" + ComCheckhelper.isNullOrEmptyToStr(info.sku_info.unit_text));

                // With no images, the view is cleared to the default picture, so a recycled view
                // does not keep the previous row's picture.
                if (info.sku_info.imgs != null && !info.sku_info.imgs.isEmpty() && info.sku_info.imgs.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    // Only the first image is loaded; the loading picture shows meanwhile and
                    // iv_product_default replaces it on error.
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.sku_info.imgs.get(0)).into(iv_header);
                } else {
                    Glide.with(mContext).clear(iv_header);
                    iv_header.setImageResource(R.drawable.iv_product_default);
                }


                // Calls the quoting customer's cust_tel; when the customer or number is missing, a
                // toast is shown and nothing is dialed.
                holder.getView(R.id.ll_phone).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (info.custom_info != null && info.custom_info.cust_tel != null) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            // The number is given the "tel:" scheme, and ACTION_CALL also needs
                            // the call permission at runtime.
                            intent.setData(Uri.parse("tel:" + info.custom_info.cust_tel));
                            startActivity(intent);
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("暂无联系信息...");
                        }
                    }
                });


                holder.getView(R.id.ll_chat).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Nothing happens unless RongIM returns an instance; the row's user_id is
                        // compared with the logged-in user's to block chatting about one's own
                        // product.
                        if (null != RongIM.getInstance()) {
                            if (info.custom_info.user_id == CommDateGlobal.getLoginResultInfo(context).custom_info.user_id) {
                                AlertHelper.getInstance(context).showCenterToast("不能对自己的产品发起会话");
                            } else {
                                // A private conversation whose target id is the user_id as a
                                // string and whose title is the customer's fullname.
                                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, info.custom_info.user_id + "", info.custom_info.fullname);
                            }
                        }
                    }
                });

                // Tapping the row opens ProductInfoNewActivity with the SKU's sn and skuid and
                // with "from" set to "purchase".
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(QuoteDetailActivity.this.context, ProductInfoNewActivity.class);
                        intent.putExtra("Skusn", info.sku_info.sn);
                        intent.putExtra("SkuId", info.sku_info.skuid);
                        intent.putExtra("from", "purchase");
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        rvQuoteList.setAdapter(mQuoteAdapter);
    }

    @Override
    public void initListener() {

        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // The card's visibility is the toggle state: when it is GONE the card is shown with the up
        // arrow, otherwise it is hidden with the down arrow, and the caption changes to match.
        llShowDemand.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (llDemandInfo.getVisibility() == View.GONE) {
                    tvShow.setText("收起详细需求");
                    llDemandInfo.setVisibility(View.VISIBLE);
                    ivShow.setImageResource(R.drawable.buy_jczq_title_up);
                } else {
                    tvShow.setText("展开详细需求");
                    llDemandInfo.setVisibility(View.GONE);
                    ivShow.setImageResource(R.drawable.ic_bottom);
                }
            }
        });


        // Puts the trimmed order number text on the clipboard as plain text under the label
        // "Label", then confirms with a toast.
        btnCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", tvOrderNumber.getText().toString().trim());
                cm.setPrimaryClip(mClipData);
                AlertHelper.getInstance(context).showCenterToast("复制成功");
            }
        });


    }


    /**
     * Fills the header from the detail result; when the object is null no view is changed.
     */
    private void serviceProductSuccess(Object obj) {
        AddInfoReportData.RequireDetailResult info = (AddInfoReportData.RequireDetailResult) obj;
        if (info != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.iv_product_default);
            // When there are no images an empty string is passed as the source, with the same
            // placeholder and error pictures as the list rows.
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.images != null && !info.images.isEmpty() ? info.images.get(0) : "").into(ivHeader);

            tvOrderNumber.setText(ComCheckhelper.isNullOrEmptyToStr(info.id));
            tvRemark.setText(ComCheckhelper.isNullOrEmptyToStr(info.content));
            tvProduct.setText(ComCheckhelper.isNullOrEmptyToStr(info.skuname));
            // The price is prefixed with "￥"; a missing price leaves just whatever
            // isNullOrEmptyToStr returns.
            tvPriceNum.setText("￥" + ComCheckhelper.isNullOrEmptyToStr(info.price));
            tvUserName.setText(ComCheckhelper.isNullOrEmptyToStr(info.address_name));
            tvCreateTime.setText(ComCheckhelper.isNullOrEmptyToStr(info.create_time));
            tvUserMobile.setText(ComCheckhelper.isNullOrEmptyToStr(info.address_mobile));
            tvUserAddress.setText(ComCheckhelper.isNullOrEmptyToStr(info.address_detail));
            // Quantity and unit are joined with no space between them.
            tvPurchaseNum.setText(ComCheckhelper.isNullOrEmptyToStr(info.number) + ComCheckhelper.isNullOrEmptyToStr(info.unit));

            // A null or empty quality shows the fixed text "无" in place of the value.
            if (info.quality == null || info.quality.isEmpty()) {
                tvQuality.setText("无");
            } else {
                tvQuality.setText(info.quality);
            }
            // merger_name comes from the area_info attribute that getDetail requests; without it
            // "不限" is shown.
            if (info.area_info.merger_name != null && !info.area_info.merger_name.isEmpty()) {
                tvProductPlace.setText(info.area_info.merger_name);
            } else {
                tvProductPlace.setText("不限");
            }

        }
    }


    @Override
    public ProductMenuPresenter obtainPresenter() {
        // Builds the presenter from the app component obtained through this activity's context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    private void getDetail() {
        AddInfoReportData.RequireDetailParma parma = new AddInfoReportData.RequireDetailParma();
        parma.id = id;
        // Asks for the category_info and area_info attributes along with the detail;
        // serviceProductSuccess reads area_info.merger_name.
        parma.attrs = new String[]{"category_info", "area_info"};
        mPresenter.getDetail(QuoteDetailActivity.this.context, Message.obtain(this), parma);

    }

    /**
     * Uses the same parameter type as getDetail, but sets only the id.
     */
    private void getQuoteLst() {
        AddInfoReportData.RequireDetailParma parma = new AddInfoReportData.RequireDetailParma();
        parma.id = id;
        mPresenter.getQuoteLst(QuoteDetailActivity.this.context, Message.obtain(this), parma);
    }


}
