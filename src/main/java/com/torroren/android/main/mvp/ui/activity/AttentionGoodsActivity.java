/*
 * Shows a paged, pull-to-refresh list of the user's followed goods and lets each row be
 * unfollowed, opened in detail, used to start a chat, or bought through a bottom purchase sheet.
 * List requests go from getFollowProductList through ProductMenuPresenter and come back as a
 * Message in handleMessage, where serviceProductSuccess merges the page into mDatas, the list the
 * adapter was built over. pageNo is shared state: refresh resets it to 1, load-more increments it,
 * and an empty later page steps it back. The purchase sheet is rebuilt for each buy tap, works out
 * the amount payable from price and quantity, and passes the order fields on to
 * ConfirmOrderActivity.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.adapter.AttentionGoodsAdapter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import io.rong.imkit.RongIM;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注的商品
 */
public class AttentionGoodsActivity extends BaseActivity<ProductMenuPresenter> implements IView{

    private final static String TAG="zxt";
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    Context context;
    /**
     * 1-based page number sent with each list request; refresh sets it to 1, load-more raises it
     * before the call, and serviceProductSuccess lowers it again when a later page comes back
     * empty.
     */
    int pageNo = 1;
    private LinearLayoutManager mLayoutManager;
    private AttentionGoodsAdapter mAdapter;//关注的商品的adapter
    /**
     * Handed to mAdapter when the adapter is created; the code edits it in place and then notifies
     * the adapter of the same positions, so both must change together.
     */
    private List<AddInfoReportData.FollowProductListResult.FollowProductResult> mDatas = new ArrayList<>();//接受列表数据
    TextView mTvEmpty;
    /**
     * LoadSir wrapper around refreshLayout that switches between the loading, empty and normal
     * content views; created at most once, by initLoading.
     */
    private LoadService loadOrderService;

    @Override
    public void showLoading() {

    }

    /**
     * Called when a request finishes; it stops both the pull-refresh and the load-more indicators
     * because either one may be running at that moment.
     */
    @Override
    public void hideLoading() {
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Replies are dispatched on message.what: 2 carries a page of followed goods for
     * serviceProductSuccess, 3 shows a toast that the follow was cancelled, and 4 opens the order
     * confirmation screen without extras; any other code is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                serviceProductSuccess(message.obj);
                break;

            case 3:
                AlertHelper.getInstance(context).showCenterToast("已取消关注");
                break;

            case 4:
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                ArtUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the layout resource id that the base activity uses as this screen's content.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_attention_goods;

    }

    /**
     * Set-up order matters: context must be assigned before the adapter callbacks and presenter
     * calls use it, and initLoading registers the LoadSir wrapper before the first request so the
     * empty or success state can be shown when the reply arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        llBarMenu.setMidText("关注的商品");
        initLoading();
        initAdpater();
        getFollowProductList();
    }
    /**
     * Builds the adapter over mDatas, wires the four row actions (buy, unfollow, chat, detail) and
     * attaches it to the RecyclerView with a vertical linear layout manager.
     */
    private void initAdpater() {
        mAdapter = new AttentionGoodsAdapter(this, mDatas);
        mAdapter.setOnDelListener(new AttentionGoodsAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
                // Buy action: a fresh purchase sheet is built from this row's goods_info on every
                // tap, so input and listeners from an earlier sheet do not carry over, and it is
                // then shown.
                AddInfoReportData.FollowProductListResult.FollowProductResult.GoodsInfoBean info = mDatas.get(pos).goods_info;
                skuname = null;
                skusn = null;
                initQuoteOptionPicker(info);
                pvQuoteOptions.show();
            }

            @Override
            public void onCancel(final int pos) {
                    // The row is captured before the dialog opens; pos is the adapter position at
                    // tap time and is reused when the removal is confirmed.
                    final AddInfoReportData.FollowProductListResult.FollowProductResult swipeBean = mDatas.get(pos);
                    final ColorDialog dialog = new ColorDialog(context);
                    dialog.setTitle("提示");
                    dialog.setContentText("你确定取消关注吗？");
                    dialog.setColor(getResources().getColor(R.color.green_light));

                    // The positive button, labelled as cancel, only closes the dialog; the
                    // negative button, labelled as confirm, performs the unfollow.
                    dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            dialog.dismiss();
                        }
                    }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                        @Override
                        public void onClick(ColorDialog dialog) {
                            // The unfollow request is sent and the row is removed locally straight
                            // away without waiting for the reply; notifyItemRemoved animates just
                            // that one row.
                            cancelFollow(swipeBean.follow_id);
                            mDatas.remove(pos);
                            mAdapter.notifyItemRemoved(pos);
                            // When the last row is removed initLoading is called, which creates
                            // the LoadSir wrapper only if loadOrderService is still null.
                            if(mDatas.size()<=0){
                                initLoading();
                            }
                            dialog.dismiss();
                        }
                    }).show();
                }

            @Override
            public void onChat(int pos) {
                // Chat is allowed only when the seller or buyer status equals 1; otherwise a toast
                // asks the user to register and log in.
                if(CommDateGlobal.sellerStatus!=1&&CommDateGlobal.buyerStatus!=1){
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                    return;
                }
                    // Without a logged-in custom_info a prompt asks the user to register; a
                    // user_id equal to the row's to_user_id is refused so users cannot chat with
                    // themselves. The user_id is turned into a string for that comparison, and the
                    // goods skuname becomes the chat title.
                    if(RongIM.getInstance()!=null){
                        if(CommDateGlobal.getLoginResultInfo(context).custom_info!=null){
                            if((CommDateGlobal.getLoginResultInfo(context).custom_info.user_id+"").equals(mDatas.get(pos).to_user_id)){
                                AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                                return;
                            }
                            RongIM.getInstance().startPrivateChat(context, mDatas.get(pos).to_user_id+"", mDatas.get(pos).content.skuname);
                        }else{
                            AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                        }
                    }
            }

            @Override
            public void onDetail(int pos) {
                // Opens the product page with the goods sn and skuid and a from marker set to
                // purchase.
                Intent intent=new Intent(AttentionGoodsActivity.this,ProductInfoNewActivity.class);
                intent.putExtra("Skusn",mDatas.get(pos).goods_info.sn);
                intent.putExtra("SkuId",mDatas.get(pos).goods_info.skuid);
                intent.putExtra("from","purchase");
                ArtUtils.startActivity(intent);
            }
        });

        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));

        //手指抬起时关闭已展开的侧滑菜单
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // and rows still receive their taps.
                return false;
            }
        });

    }


    /**
     * Purchase sheet for the goods picked last; replaced on every buy tap by initQuoteOptionPicker
     * and dismissed by its own close and submit buttons.
     */
    private OptionsPickerView pvQuoteOptions;

    /**
     * 购买弹窗
     */
    private void initQuoteOptionPicker(final AddInfoReportData.FollowProductListResult.FollowProductResult.GoodsInfoBean info) {
        // The picker serves only as a host for the custom product_buy_pop layout: its
        // option-select callback is left empty and all behaviour lives in the CustomListener
        // below. Taps outside the sheet do not dismiss it.
        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        })
                .setLayoutRes(R.layout.product_buy_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView mBtnOff = (ImageView) v.findViewById(R.id.btn_off);
                        RoundImageView mIvHeader = (RoundImageView) v.findViewById(R.id.iv_header);
                        TextView mTvProduct = (TextView) v.findViewById(R.id.tv_product);
                        TextView mTvRemark = (TextView) v.findViewById(R.id.tv_remark);
                        TextView mTvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                        TextView mTvMinQuantity = (TextView) v.findViewById(R.id.tv_min_quantity);
                        TextView mTvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);
                        final EditText mTvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                        TextView mTvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                        TextView mTvUnitConversion = (TextView) v.findViewById(R.id.tv_unit_conversion);
                        LinearLayout mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                        PercentLinearLayout mLlAssistCount = (PercentLinearLayout) v.findViewById(R.id.ll_assist_count);
                        PercentLinearLayout mLlUnitConversion = (PercentLinearLayout) v.findViewById(R.id.ll_unit_conversion);

                        final EditText mEtMeteringNum = (EditText) v.findViewById(R.id.et_metering_num);
                        TextView mTvMeteringUnit = (TextView) v.findViewById(R.id.tv_metering_unit);
                        TextView mTvTips = (TextView) v.findViewById(R.id.tv_tips);
                        final EditText mTvInputPrice = (EditText) v.findViewById(R.id.tv_input_price);
                        final TextView mDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                        final TextView mTvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);
                        Button mTvPushBt = (Button)v.findViewById(R.id.tv_push_bt);

                        // The secondary metering-unit section is hidden when metering_unit is 0 or
                        // there is no metering text, leaving only the main-unit quantity to fill
                        // in.
                        if (info.metering_unit == 0||info.metering_text==null||info.metering_text.isEmpty()) {
                            mLlMiddleText.setVisibility(View.GONE);
                            mLlAssistCount.setVisibility(View.GONE);
                            mTvTips.setVisibility(View.GONE);
                            mLlUnitConversion.setVisibility(View.GONE);

                        } else {
                            mLlMiddleText.setVisibility(View.VISIBLE);
                            mTvMeteringUnit.setText(info.metering_text);
                            mLlAssistCount.setVisibility(View.VISIBLE);
                            mTvTips.setVisibility(View.VISIBLE);
                            mLlUnitConversion.setVisibility(View.VISIBLE);
                            // is_change picks the direction of the conversion text, which is built
                            // by plain concatenation: with unit_text box, metering_text piece and
                            // rate 12, value 0 gives 1box≈12piece and any other value gives
                            // 1piece≈12box.
                            if(info.is_change==0){
                                mTvUnitConversion.setText("1"+info.unit_text+"≈"+info.rate+info.metering_text);
                            }else {
                                mTvUnitConversion.setText("1"+info.metering_text+"≈"+info.rate+info.unit_text);
                            }

                        }

                        mTvProduct.setText(info.skuname);
                        mTvPurchaseNum.setText(info.stock_num+info.unit_text);
                        mTvExceptPrice.setText(info.quote+"元/"+info.unit_text);
                        mTvSupplyUnit.setText(""+info.unit_text);
                        mTvRemark.setText(info.desc == null ? "" :info.desc);
                        mTvMinQuantity.setText(info.min_number+info.unit_text);
                        // The unit label starts without a slash; the quantity watchers replace it
                        // with yuan per main unit or yuan per metering unit once a quantity is
                        // typed.
                        mDefaultUnit.setText("元"+info.unit_text);

                        // Only the first image is loaded, with a placeholder while loading and an
                        // error drawable on failure; with no images the header keeps whatever its
                        // layout shows.
                        if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                            requestOptions.error(R.drawable.iv_advice_02);
                            Glide.with(context)
                                    .setDefaultRequestOptions(requestOptions)
                                    .load(info.imgs.get(0))
                                    .into(mIvHeader);
                        }

                        // The two quantity fields exclude each other: text in the main-unit field
                        // locks the metering field, and clearing it unlocks that field again and
                        // resets the amount to 0.
                        mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!mTvSupplyNum.getText().toString().isEmpty()&& s.length()>0 &&!mTvSupplyNum.getText().toString().equals("")) {
                                    mDefaultUnit.setText("元/"+info.unit_text);
                                    mEtMeteringNum.setEnabled(false);
                                    mEtMeteringNum.setFocusableInTouchMode(false);
                                    mEtMeteringNum.setFocusable(false);
                                    // The amount is recomputed only when a price is present;
                                    // without one the previously shown amount stays.
                                    if(!mTvInputPrice.getText().toString().isEmpty()
                                            &&!mTvInputPrice.getText().toString().equals("")){

                                        // Amount is price times quantity, rounded to two places
                                        // with mode 4 (ROUND_HALF_UP): price 3.5 and quantity
                                        // 2.333 give 8.1655, shown as 8.17. Text BigDecimal cannot
                                        // parse, such as a lone dot, shows 0.
                                        try {
                                        BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());

                                        mTvShouldPay.setText(price.multiply(supplyNum).setScale(2, 4).toString());
                                        } catch (NumberFormatException e) {
                                            mTvShouldPay.setText("0");
                                        }
                                    }

                                }else {
                                    mEtMeteringNum.setEnabled(true);
                                    mEtMeteringNum.setFocusableInTouchMode(true);
                                    mEtMeteringNum.setFocusable(true);
                                    mEtMeteringNum.setClickable(true);
                                    mTvShouldPay.setText("0");
                                }

                            }
                        });

                        // Mirror of the main-unit watcher for the metering quantity: it locks the
                        // main field, switches the unit label to the metering text and recomputes
                        // the amount from this field.
                        mEtMeteringNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!mEtMeteringNum.getText().toString().isEmpty()&& s.length()>0 &&!mEtMeteringNum.getText().toString().equals("")) {
                                    mDefaultUnit.setText("元/"+info.metering_text);
                                    mTvSupplyNum.setEnabled(false);
                                    mTvSupplyNum.setFocusableInTouchMode(false);
                                    mTvSupplyNum.setFocusable(false);
                                    if(!mTvInputPrice.getText().toString().isEmpty()
                                            &&!mTvInputPrice.getText().toString().equals("")){

                                        try {
                                        BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                        BigDecimal unit=new BigDecimal("1");
                                        BigDecimal rate = new BigDecimal(info.rate);
                                        unit=unit.divide(rate, 5, 4);
                                        // The amount multiplies price by the metering quantity as
                                        // typed, rounded half up to two places, so price 2 and
                                        // quantity 1.005 give 2.010, shown as 2.01.
                                        BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2,4);

                                        mTvShouldPay.setText(productPriceSum.toString());
                                        } catch (NumberFormatException e) {
                                            mTvShouldPay.setText("0");
                                        }
                                    }

                                }else {
                                    mTvSupplyNum.setEnabled(true);
                                    mTvSupplyNum.setFocusableInTouchMode(true);
                                    mTvSupplyNum.setFocusable(true);
                                    mTvSupplyNum.setClickable(true);
                                    mTvShouldPay.setText("0");
                                }

                            }
                        });

                        // Price changes recompute the amount from whichever quantity field holds
                        // text, checking the main-unit field first; with no quantity the shown
                        // amount is left as is, and an empty price resets it to 0.
                        mTvInputPrice.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if(!mTvInputPrice.getText().toString().isEmpty()
                                        &&!mTvInputPrice.getText().toString().equals("")){
                                    // Every parse call sits inside the try, so an unparsable price
                                    // or quantity shows 0 instead of throwing.
                                    try {
                                    if(!mTvSupplyNum.getText().toString().isEmpty()
                                            &&!mTvSupplyNum.getText().toString().equals("")){
                                        BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                        mTvShouldPay.setText(price.multiply(supplyNum).setScale(2, 4).toString());
                                    }else if(!mEtMeteringNum.getText().toString().isEmpty()
                                            &&!mEtMeteringNum.getText().toString().equals("")){
                                        BigDecimal price = new BigDecimal(mTvInputPrice.getText().toString());
                                        BigDecimal supplyNum = new BigDecimal(mEtMeteringNum.getText().toString());
                                        BigDecimal unit=new BigDecimal("1");
                                        BigDecimal rate = new BigDecimal(info.rate);
                                        unit=unit.divide(rate, 5, 4);
                                        BigDecimal productPriceSum = price.multiply(supplyNum).setScale(2,4);
                                        mTvShouldPay.setText(productPriceSum.toString());
                                    }
                                    } catch (NumberFormatException e) {
                                        mTvShouldPay.setText("0");
                                    }

                                }else {
                                    mTvShouldPay.setText("0");
                                }

                            }
                        });


                        // Submit checks in order: that some quantity is entered, then that a price
                        // is entered, then on the main-unit path the minimum order; each failure
                        // shows a toast and keeps the sheet open.
                        mTvPushBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                                if((mTvSupplyNum.getText().toString()!=null&&!mTvSupplyNum.getText().toString().isEmpty()
                                        &&!mTvSupplyNum.getText().toString().equals(""))
                                        ||(mEtMeteringNum.getText().toString()!=null&&!mEtMeteringNum.getText().toString().isEmpty()
                                        &&!mEtMeteringNum.getText().toString().equals(""))){

                                    if(mTvInputPrice.getText().toString()!=null
                                                    &&!mTvInputPrice.getText().toString().isEmpty()
                                                    &&!mTvInputPrice.getText().toString().equals("")){
                                        // The main-unit path is taken only when the metering field
                                        // is empty; otherwise the metering quantity and unit are
                                        // sent. A main quantity below min_number, for example 3
                                        // against a minimum of 5, stops with a toast.
                                        if(mTvSupplyNum.getText().toString()!=null
                                                &&!mTvSupplyNum.getText().toString().equals("")&&mEtMeteringNum.getText().toString().equals("")){
                                            BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                            BigDecimal mainNum = new BigDecimal(info.min_number);
                                            if(supplyNum.compareTo(mainNum)<0){
                                                AlertHelper.getInstance(context).showCenterToast("购买数量小于最小起订量！");
                                                return;
                                            }
                                            intent.putExtra("mainNum", mTvSupplyNum.getText().toString());
                                            intent.putExtra("mainUnit", info.unit_text);

                                        }else{
                                            intent.putExtra("meteringNum", mEtMeteringNum.getText().toString());
                                            intent.putExtra("meteringUnit", info.metering_text);
                                        }
                                        // sumPrice is the text currently shown in the amount
                                        // field, so it carries whatever the watchers computed
                                        // last.
                                        intent.putExtra("sn", info.sn);
                                        intent.putExtra("skuId", info.skuid);
                                        intent.putExtra("price", mTvInputPrice.getText().toString());
                                        intent.putExtra("sumPrice", mTvShouldPay.getText().toString());
                                        ArtUtils.startActivity(intent);
                                        pvQuoteOptions.dismiss();
                                    }else {
                                            AlertHelper.getInstance(AttentionGoodsActivity.this).showCenterToast("请输入期望价格！");
                                    }
                                }else {
                                    AlertHelper.getInstance(AttentionGoodsActivity.this).showCenterToast("请输入购买数量！");
                                }
                            }
                        });

                        // Closing hides the soft keyboard for this window first, then dismisses
                        // the sheet.
                        mBtnOff.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                pvQuoteOptions.dismiss();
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
     * Sends the unfollow request for one follow id, passing a Message bound to this view for the
     * presenter's reply.
     */
    private void cancelFollow(String id) {
        AddInfoReportData.FollowProductParma parma = new AddInfoReportData.FollowProductParma();
        parma.id = id;
        mPresenter.cancelFollow(context, Message.obtain(this), parma);
    }

    private void createOrder(String sn, String num) {
        AddInfoReportData.CreateOrderParma parma = new AddInfoReportData.CreateOrderParma();
        parma.skusn = sn;
        parma.number = num;
        mPresenter.createOrder(context, Message.obtain(this), parma);
    }

    /**
     * The back arrow finishes the activity through NoDoubleClickListener; refresh restarts from
     * page 1, and load-more advances pageNo before fetching so the request asks for the next page.
     */
    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getFollowProductList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getFollowProductList();
            }
        });
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // Creates the presenter from the application component obtained from this context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    String skuname,skusn;
    /**
     * 获取关注的商品
     */
    public void getFollowProductList() {
        // Requests page pageNo with 10 items per page; the reply comes back through handleMessage
        // to serviceProductSuccess.
        AddInfoReportData.ProductListSearch search = new AddInfoReportData.ProductListSearch();
        search.page = pageNo;
        search.limit = 10;
        mPresenter.getFollowProductListByPage(context, Message.obtain(this), search);
    }
    /**
     * Registers LoadSir on refreshLayout only on the first call; later calls leave the existing
     * wrapper unchanged. Its reload listener shows the loading view and repeats the request for
     * the current pageNo.
     */
    void initLoading() {
        if (loadOrderService == null)

            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFollowProductList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when the empty view is set up: the default text highlights the
                    // followed-goods phrase in orange, and it is replaced by a missing-permission
                    // text when the product-list permission is not granted.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>关注的商品</font> 信息!";

                    if(!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])){
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence charSequence;
                    // Html.fromHtml takes a mode flag from API 24 (N) on; older releases only
                    // offer the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }

                    mTvEmpty.setText(charSequence);
                }
            });
    }
    /**
     * Merges one page into mDatas. A non-empty page shows the content; page 1 replaces the list
     * and redraws everything, while later pages append and notify only the new range, so 10
     * existing rows plus 10 new ones give an insert at index 10 with count 10.
     */
    public void serviceProductSuccess(Object obj) {

        List<AddInfoReportData.FollowProductListResult.FollowProductResult> info=(List<AddInfoReportData.FollowProductListResult.FollowProductResult>)obj;
        if(info!=null&&info.size()>0){

            if(loadOrderService!=null){
                loadOrderService.showSuccess();
            }
            if(pageNo==1){
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);
            if(pageNo==1){
                mAdapter.notifyDataSetChanged();
            }else {
                mAdapter.notifyItemRangeInserted(preEndIndex, info.size());
            }
        }else{
            // An empty page 1 shows the empty view; an empty later page undoes the increment made
            // by load-more, so the next load-more asks for that same page again.
            if(pageNo==1){
                if(loadOrderService!=null){
                    loadOrderService.showCallback(EmptyCallback.class);
                }

            }else if(pageNo>1){
                pageNo--;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }
}
