/*
 * Shows the user's followed purchase demands in a paged, pull-to-refresh list where each row can
 * be unfollowed, opened in a private chat with its poster, or answered with a price quote.
 * Requests go through ProductMenuPresenter with Message.obtain(this), and results reach
 * handleMessage keyed by what: 1 carries a page for serviceProductSuccess, 2 confirms a quote, 3
 * confirms an unfollow. pageNo and mDatas are shared by the refresh, load-more and reload paths:
 * page 1 replaces the list and later pages append to it. The quote dialog is rebuilt for each row
 * by initQuoteOptionPicker. The product chosen in SelectProductPopActivity comes back through
 * onActivityResult, which fills productData, skusn and skuname, and the dialog's watchers and
 * submit button read them.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.AddInfoReportData.FollowProductParma;
import com.torroren.android.main.mvp.entity.AddInfoReportData.FollowRequirListResult.FollowRequirResult;
import com.torroren.android.main.mvp.entity.AddInfoReportData.PostSupplyPriceParma;
import com.torroren.android.main.mvp.entity.AddInfoReportData.SuperMarketListResult;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.MyFollowDemandAdapter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.torroren.android.main.helper.ComCheckhelper.getJsonToObject;
import static com.torroren.android.main.helper.ComCheckhelper.isNullOrEmptyToStr;

/**
 * @Description: 我关注的需求列表
 */
public class MyFollowDemandActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.mRvSupplierList)
    SwipeMenuRecyclerView mMRvSupplierList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;

    /**
     * Set to this activity in initData and used as the Context for toasts, dialogs, image loading
     * and presenter calls.
     */
    Context context;
    /**
     * Created once by initLoading over mRefreshLayout; switches between the list, a loading view
     * and the empty view.
     */
    private LoadService loadOrderService;
    /**
     * Page requested by getFollowDemandList: 1 on refresh, one higher on load-more, and stepped
     * back by serviceProductSuccess when a later page comes back empty.
     */
    int pageNo = 1;

    /**
     * The same list instance is given to MyFollowDemandAdapter, so every add or remove here must
     * be followed by a notify call on mAdapter.
     */
    private List<FollowRequirResult> mDatas = new ArrayList<>();
    MyFollowDemandAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    RoundImageView ivProduct;
    TextView tvSelectProduct;//采购产品
    /**
     * Product picked for the quote, parsed in onActivityResult; while it is null the three quote
     * text watchers only show a "select a product first" toast.
     */
    AddInfoReportData.ProductListResult.ProductList productData;

    TextView tvSupplyUnit;//计量单位
    TextView tvDefaultUnit;//默认单位

    TextView mTvMeteringUnit;//辅助单位
    EditText mEtMeteringNum;//辅助数量
    LinearLayout mLlMiddleText;
    PercentLinearLayout mLlAssistCount;
    TextView mTvEmpty;
    /**
     * Copied from the supply quantity field when a quote is submitted; postSupplyPrice sends it
     * ahead of metering whenever it is non-empty.
     */
    String number = "";//供应数量
    String metering = "";//辅助单位数量
    /**
     * Reset to null by onQuote and filled by onActivityResult; submit refuses to post while skusn
     * is null or empty.
     */
    String skuname;//报价商品名称
    String skusn;//报价商品编号
    private OptionsPickerView pvQuoteOptions;

    @Override
    public void showLoading() {

    }

    /**
     * Ends both the pull-to-refresh and the load-more animation, since either may have started the
     * request.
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
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Dispatches presenter results by what: 1 is a list page, 2 a posted quote, 3 an unfollow. Any
     * other code is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            // After a successful quote the dialog is closed, the quote list is opened with index
            // "0", and this screen finishes.
            case 2:
                AlertHelper.getInstance(this).showCenterToast("报价成功！");
                pvQuoteOptions.dismiss();
                Intent intent = new Intent(this, MyQuoteListActivity.class);
                intent.putExtra("index", "0");
                ArtUtils.startActivity(intent);
                finish();
                break;
            case 3:
                //取消关注
                AlertHelper.getInstance(context).showCenterToast("已取消关注");
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_follow_seller;
    }

    /**
     * Order matters here: initLoading registers the load service before the first request is made,
     * and initAdpater creates mAdapter, which serviceProductSuccess notifies when a page arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        mLlBarMenu.setMidText("关注的需求");

        initLoading();
        getFollowDemandList();
        initAdpater();
    }

    /**
     * Wires the row callbacks (unfollow, quote, chat) and sets up the swipe-menu RecyclerView with
     * a vertical LinearLayoutManager.
     */
    private void initAdpater() {
        mAdapter = new MyFollowDemandAdapter(this, mDatas);
        mAdapter.setOnDelListener(new MyFollowDemandAdapter.onSwipeListener() {
            @Override
            public void onCancel(int pos) {
                // The row is read before the dialog opens, so the follow_id sent later belongs to
                // the row that was swiped.
                final FollowRequirResult swipeBean = mDatas.get(pos);
                ColorDialog dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定取消关注吗？");
                dialog.setColor(getResources().getColor(R.color.green_light));
                // The positive button is labelled "取消" and only closes the dialog; the negative
                // button "确定" is the one that performs the unfollow.
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // The row is removed locally right after the request is sent, without
                        // waiting for the what == 3 reply. For example, confirming on row 2 of 5
                        // leaves 4 rows and animates removal at index 2.
                        cancelFollow(swipeBean.follow_id);
                        mDatas.remove(pos);
                        mAdapter.notifyItemRemoved(pos);
                        // initLoading only registers when loadOrderService is still null, so once
                        // it exists this call leaves the current view as it is.
                        if (mDatas.size() <= 0) {
                            initLoading();
                        }
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onQuote(int pos) {
                final FollowRequirResult info = mDatas.get(pos);
                // Clearing the chosen product means each newly opened quote dialog needs a fresh
                // product selection before submit accepts it.
                skuname = null;
                skusn = null;
                initQuoteOptionPicker(info);
                pvQuoteOptions.show();
            }

            // Starts a private chat with the demand's poster only when the logged-in user has
            // custom_info and is not that poster.
            @Override
            public void onChat(int pos) {
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    // The numeric user_id is turned into a string by concatenation so that it can
                    // be compared with the row's to_user_id string.
                    if (("" + CommDateGlobal.getLoginResultInfo(context).custom_info.user_id).equals(mDatas.get(pos).to_user_id)) {
                        AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                    } else {
                        SuperMarketListResult superMarketData = new SuperMarketListResult();
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, mDatas.get(pos).to_user_id + "", mDatas.get(pos).content.custom);
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }
        });
        mMRvSupplierList.setAdapter(mAdapter);
        mMRvSupplierList.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        // On finger lift, any swipe menu still open is closed. Returning false leaves the event to
        // the RecyclerView, so scrolling and clicks keep working.
        mMRvSupplierList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //ACTION_UP的时候，关闭
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds a new OptionsPickerView whose custom layout is the quote form for one demand. The
     * view fields it assigns (ivProduct, tvSupplyUnit, tvDefaultUnit, the metering views,
     * tvSelectProduct) are the ones onActivityResult fills in later.
     */
    private void initQuoteOptionPicker(final FollowRequirResult info) {
        //选项选择器
        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        })
                .setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {

                    // Runs when the picker inflates requirement_quote_pop: shows the demand
                    // summary, then links the supply quantity, auxiliary quantity and price fields
                    // so that the subtotal tvShouldPay follows them.
                    @Override
                    public void customLayout(final View v) {
                        Button tvSubmit = (Button) v.findViewById(R.id.tv_push_bt);
                        ImageView btnOff = (ImageView) v.findViewById(R.id.btn_off);
                        RoundImageView iv_header = (RoundImageView) v.findViewById(R.id.iv_header);
                        TextView tvProduct = (TextView) v.findViewById(R.id.tv_product);
                        TextView tvRemark = (TextView) v.findViewById(R.id.tv_remark);
                        TextView tvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                        TextView tvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);

                        final EditText mTvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);//供应数量
                        final EditText tvInputPrice = (EditText) v.findViewById(R.id.tv_input_price);//输入报价
                        mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                        mLlAssistCount = (PercentLinearLayout) v.findViewById(R.id.ll_assist_count);
                        mEtMeteringNum = (EditText) v.findViewById(R.id.et_metering_num);//辅助单位数量
                        mTvMeteringUnit = (TextView) v.findViewById(R.id.tv_metering_unit);//辅助单位
                        tvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);//计量单位
                        ivProduct = (RoundImageView) v.findViewById(R.id.iv_product);
                        tvDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                        final TextView tvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);//小计

                        //选择产品
                        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_select_product);//选择产品
                        tvSelectProduct = (TextView) v.findViewById(R.id.tv_select_product);

                        tvProduct.setText(info.content.skuname);
                        tvRemark.setText(info.content.content);
                        // Quantity and unit are joined without a separator, e.g. number 50 and
                        // unit "kg" give "50kg"; the expected price line reads like "8.5元/kg".
                        tvPurchaseNum.setText(isNullOrEmptyToStr(info.content.number + "") + isNullOrEmptyToStr(info.content.unit));
                        tvExceptPrice.setText(isNullOrEmptyToStr(info.content.price + "") + "元/" + isNullOrEmptyToStr(info.content.unit));
                        // Only the first demand image is shown; with no images iv_header keeps
                        // whatever its layout defines.
                        if (info.content.imgs != null && !info.content.imgs.isEmpty() && info.content.imgs.size() > 0) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                            requestOptions.error(R.drawable.iv_product_default);
                            Glide.with(MyFollowDemandActivity.this.context).setDefaultRequestOptions(requestOptions).load(info.content.imgs.get(0)).into(iv_header);

                        }
                        // Opens the product selector with Type "1". Its result is accepted by
                        // onActivityResult only when both the request code and the result code are
                        // 800.
                        tvSelectProduct.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                Intent intent = new Intent(MyFollowDemandActivity.this, SelectProductPopActivity.class);
                                intent.putExtra("Type", "1");
                                startActivityForResult(intent, 800);
                            }
                        });

                        // The supply quantity and auxiliary quantity fields exclude each other:
                        // typing in one disables the other, and clearing it enables the other
                        // again and resets the subtotal to "0".
                        mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (productData == null) {
                                    AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                                } else {
                                    // The three checks all test whether the field is empty; any of
                                    // them being true counts as a cleared field.
                                    if (mTvSupplyNum.getText().toString().isEmpty() || s.length() <= 0 || mTvSupplyNum.getText().toString().equals("")) {
                                        mEtMeteringNum.setEnabled(true);
                                        mEtMeteringNum.setFocusableInTouchMode(true);
                                        mEtMeteringNum.setFocusable(true);
                                        mEtMeteringNum.setClickable(true);
                                        tvShouldPay.setText("0");
                                    } else {
                                        // While the main quantity is in use, the price label
                                        // switches to the product's main unit, e.g. "元/箱" when
                                        // unit_text is "箱".
                                        tvDefaultUnit.setText("元/" + productData.unit_text);
                                        mEtMeteringNum.setEnabled(false);
                                        mEtMeteringNum.setFocusableInTouchMode(false);
                                        mEtMeteringNum.setFocusable(false);
                                        // The subtotal is price × quantity rounded half-up to 2
                                        // decimals, e.g. price "12.5" and quantity "3" give
                                        // "37.50", and "1.005" × "1" gives "1.01". If the price is
                                        // empty, the subtotal is left unchanged.
                                        if (!tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")) {
                                            // new BigDecimal throws NumberFormatException on text
                                            // such as "." or "-", so such input shows a subtotal
                                            // of "0".
                                            try {
                                                BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                                BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                                BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP);
                                                tvShouldPay.setText(productPriceSum.toString());
                                            } catch (NumberFormatException e) {
                                                tvShouldPay.setText("0");
                                            }
                                        }
                                    }
                                }
                            }
                        });
                        // Mirrors the supply quantity watcher for the auxiliary unit: a non-empty
                        // value locks the main quantity field and switches the price label to
                        // metering_text.
                        mEtMeteringNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (productData == null) {
                                    AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                                } else {
                                    if (mEtMeteringNum.getText().toString().isEmpty() || s.length() <= 0 || mEtMeteringNum.getText().toString().equals("")) {
                                        mTvSupplyNum.setEnabled(true);
                                        mTvSupplyNum.setFocusableInTouchMode(true);
                                        mTvSupplyNum.setFocusable(true);
                                        mTvSupplyNum.setClickable(true);
                                        tvShouldPay.setText("0");
                                    } else {
                                        tvDefaultUnit.setText("元/" + productData.metering_text);
                                        mTvSupplyNum.setEnabled(false);
                                        mTvSupplyNum.setFocusableInTouchMode(false);
                                        mTvSupplyNum.setFocusable(false);
                                        if (!tvInputPrice.getText().toString().isEmpty() && !tvInputPrice.getText().toString().equals("")) {
                                            try {
                                                BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                                // The subtotal here is price × auxiliary quantity as
                                                // typed, rounded half-up to 2 decimals; e.g. price
                                                // "6" and quantity "2.5" give "15.00".
                                                BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                                BigDecimal rateold = new BigDecimal("1");
                                                BigDecimal ratenew = new BigDecimal(productData.rate);
                                                // rate is 1 divided by the product's rate, kept to 5
                                                // decimals; e.g. a rate of 4 gives 0.25000.
                                                BigDecimal rate = rateold.divide(ratenew, 5, BigDecimal.ROUND_HALF_UP);
                                                BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP);
                                                tvShouldPay.setText(productPriceSum.toString());
                                            } catch (NumberFormatException e) {
                                                tvShouldPay.setText("0");
                                            }
                                        }
                                    }
                                }
                            }
                        });

                        // Recomputes the subtotal when the price changes, using the main quantity
                        // first and the auxiliary quantity only when the main one is empty. With
                        // neither filled, the subtotal stays as it was.
                        tvInputPrice.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (productData == null) {
                                    AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                                } else {
                                    // A cleared price always resets the subtotal to "0", whichever
                                    // quantity field is filled.
                                    if (tvInputPrice.getText().toString().isEmpty() || tvInputPrice.getText().toString().equals("")) {
                                        tvShouldPay.setText("0");
                                    } else {
                                        try {
                                            if (!mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals("")) {
                                                BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                                BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                                BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP);
                                                tvShouldPay.setText(productPriceSum.toString());
                                            } else if (!mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals("")) {
                                                // Same product as the auxiliary watcher: price ×
                                                // auxiliary quantity, rounded to 2 decimals.
                                                BigDecimal price = new BigDecimal(tvInputPrice.getText().toString());
                                                BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                                BigDecimal rateold = new BigDecimal("1");
                                                BigDecimal ratenew = new BigDecimal(productData.rate);
                                                BigDecimal rate = rateold.divide(ratenew, 5, BigDecimal.ROUND_HALF_UP);
                                                BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2, BigDecimal.ROUND_HALF_UP);
                                                tvShouldPay.setText(productPriceSum.toString());
                                            }
                                        } catch (NumberFormatException e) {
                                            tvShouldPay.setText("0");
                                        }
                                    }
                                }
                            }
                        });

                        // Validation runs in order: a product must be chosen, at least one
                        // quantity must be filled, and a price must be entered. Only the first
                        // failing check shows a toast.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (skusn == null || skusn.isEmpty() || skusn.equals("")) {
                                    AlertHelper.getInstance(MyFollowDemandActivity.this).showCenterToast("请选择报价产品！");
                                } else if (((mTvSupplyNum.getText().toString() == null || mTvSupplyNum.getText().toString().isEmpty() ||
                                        mTvSupplyNum.getText().toString().equals("")) && (mEtMeteringNum.getText().toString() == null ||
                                        mEtMeteringNum.getText().toString().isEmpty() || mEtMeteringNum.getText().toString().equals("")))) {
                                    // This toast appears only when both the main and the auxiliary
                                    // quantity fields are empty.
                                    AlertHelper.getInstance(MyFollowDemandActivity.this).showCenterToast("请输入供应数量！");
                                } else if (tvInputPrice.getText().toString() == null || tvInputPrice.getText().toString().isEmpty() || tvInputPrice.getText().toString().equals("")) {
                                    AlertHelper.getInstance(MyFollowDemandActivity.this).showCenterToast("请输入报价！");
                                } else {
                                    // The main quantity is used only when it is filled and the
                                    // auxiliary field is empty; in every other case the auxiliary
                                    // value is copied into metering.
                                    if(mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().equals("") && mEtMeteringNum.getText().toString().equals(""))
                                    {
                                        number = mTvSupplyNum.getText().toString();
                                        postSupplyPrice(info.follow_id,tvInputPrice.getText().toString());
                                    }else{
                                        metering = mEtMeteringNum.getText().toString();
                                        postSupplyPrice(info.follow_id,tvInputPrice.getText().toString());
                                    }
                                }
                            }
                        });
                        // The picker is built with setOutSideCancelable(false), so this close
                        // button is the way out. It hides the soft keyboard first so the keyboard
                        // does not stay up after the form closes.
                        btnOff.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                pvQuoteOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2f)
                .setOutSideCancelable(false)
                .setSelectOptions(2)
                .build();
    }

    /**
     * 取消关注
     */
    private void cancelFollow(String id) {
        // Sends only the follow id; the reply comes back to handleMessage as what == 3.
        FollowProductParma parma = new FollowProductParma();
        parma.id = id;
        mPresenter.cancelFollow(context, Message.obtain(this), parma);
    }
    /**
     * 提交报价
     */
    private void postSupplyPrice(String demand_id, String price)
    {
        // Only one quantity is sent: number when it is non-empty, otherwise metering when that is
        // non-empty. The price text goes as entered, and skusn identifies the quoted product.
        AddInfoReportData.PostSupplyPriceParma parma = new PostSupplyPriceParma();
        parma.demand_id = demand_id;
        if(!number.isEmpty() && !number.equals(""))
        {
            parma.number = number;
        }else if(!metering.isEmpty() && !metering.equals(""))
        {
            parma.metering = metering;
        }
        parma.price = price;
        parma.skusn = skusn;
        mPresenter.postSupplyPrice(context, Message.obtain(this), parma);
    }

    /**
     * Requests pageNo with a page size of 10; the list arrives in handleMessage as what == 1.
     */
    private void getFollowDemandList() {
        AddInfoReportData.GetFollowSellerParma parma = new AddInfoReportData.GetFollowSellerParma();
        parma.page = pageNo;
        parma.limit = 10;
        mPresenter.getFollowDemandList(context, Message.obtain(this), parma);
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, and serviceProductSuccess then clears mDatas
                // before adding the new rows.
                pageNo = 1;
                getFollowDemandList();
            }
        });
        // Load-more advances pageNo before the request is sent; an empty answer is undone in
        // serviceProductSuccess.
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getFollowDemandList();
            }
        });

    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Registers LoadSir on the refresh layout only once, because of the null check. The reload
     * listener shows the loading view and re-requests the current pageNo.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFollowDemandList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                // Fills the empty view's text each time it is shown, choosing a permission message
                // when the user lacks goodsPermissionArr[1] and a "no followed demands" message
                // otherwise.
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String tips = "没有 <font color='#ff8a00'>关注需求</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1]))
                        tips = "你没有关注需求列表 <font color='#ff8a00'>权限</font> !";
                    CharSequence charSequence;
                    // From Android N onward the two-argument fromHtml with FROM_HTML_MODE_LEGACY
                    // is used; older versions only have the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(tips, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(tips);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    /**
     * Service 需求关注列表
     *
     * @param obj 关注的需求列表
     */
    public void serviceProductSuccess(Object obj) {
        // The object is cast unchecked to the row list; a null or empty list counts as "no data".
        List<FollowRequirResult> info = (List<FollowRequirResult>) obj;
        if (info != null && info.size() > 0) {
            if (loadOrderService != null)
                loadOrderService.showSuccess();
            // Page 1 replaces the rows, so a refresh does not append to the old list.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // The old size is the start index for appending, e.g. 10 rows already shown and a page
            // of 4 gives notifyItemRangeInserted(10, 4).
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);
            if (pageNo == 1)
                mAdapter.notifyDataSetChanged();
            else
                mAdapter.notifyItemRangeInserted(preEndIndex, info.size());
        } else {
            //当前为第一页时，说明是第一次加载就加载不到数据。
            if (pageNo == 1) {
                // An empty page 1 switches to the empty view.
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                // An empty later page steps pageNo back, e.g. from 3 to 2, so the next load-more
                // asks for page 3 again rather than skipping it.
                pageNo--;
            }
        }
    }


    /**
     * Sizes the ll_line_top strip under the status bar: height 0 below KitKat, and the status bar
     * height from KitKat onward, when the layout can draw behind it.
     */
    @Override
    public void onResume() {
        super.onResume();
        //实现沉浸式状态栏
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }

    /**
     * Receives the product chosen in SelectProductPopActivity and shows it in the open quote form,
     * whose views were assigned in customLayout.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 800. Any other result leaves the previous selection in place.
        if (requestCode == 800 && resultCode == 800) {
            skusn = data.getExtras().getString("sn");
            skuname = data.getExtras().getString("name");
            // The product arrives as a JSON string under "info" and is parsed into a ProductList;
            // productData is dereferenced right away in the next lines.
            productData = getJsonToObject(data.getExtras().getString("info"), AddInfoReportData.ProductListResult.ProductList.class);
            // Shows the product's first image, or hides the image view when the product has none.
            if (productData.imgs != null && !productData.imgs.isEmpty() && productData.imgs.size() > 0) {
                ivProduct.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_advice_02);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(productData.imgs.get(0)).into(ivProduct);
            }else{
                ivProduct.setVisibility(View.GONE);
            }
            // Both labels start from the main unit; the price label changes to the auxiliary unit
            // only once an auxiliary quantity is typed.
            tvSupplyUnit.setText(isNullOrEmptyToStr(productData.unit_text));
            tvDefaultUnit.setText("元/" + isNullOrEmptyToStr(productData.unit_text));
            //是否有辅助单位
            if (productData.metering_unit != 0 && productData.metering_text != null && !productData.metering_text.isEmpty()) {
                // The auxiliary quantity row is shown only when metering_unit is non-zero and
                // metering_text is non-empty.
                mLlMiddleText.setVisibility(View.VISIBLE);
                mLlAssistCount.setVisibility(View.VISIBLE);
                mTvMeteringUnit.setText(isNullOrEmptyToStr(productData.metering_text));
            } else {
                mLlMiddleText.setVisibility(View.GONE);
                mLlAssistCount.setVisibility(View.GONE);
            }
            // The chosen product's name replaces the selector's prompt text.
            tvSelectProduct.setText(isNullOrEmptyToStr(skuname));
        }
    }

}
