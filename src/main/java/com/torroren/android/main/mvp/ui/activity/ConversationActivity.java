/*
 * Shows a chat screen whose top card depends on an integer "type" extra: type 1 shows a purchase
 * demand that the user can follow, call or quote on, and type 2 shows a product that the user can
 * follow, call or buy. The card data arrives as a JSON string in the "info" extra and is parsed
 * into demandInfo or productInfo, which every click handler then reads. The quote and buy buttons
 * each rebuild the shared pvQuoteOptions bottom picker. Follow, unfollow and quote requests go
 * through the presenter, and its replies come back through handleMessage, which updates the
 * is_follow flags, the like icon and the picker. onActivityResult fills skusn and skuname once a
 * product has been chosen for a quote.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaren.lib.view.LikeView;
import com.torroren.android.R;
import com.torroren.android.app.SgyApplication;
import com.torroren.android.app.WebConstant;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.BaseJson;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import java.math.BigDecimal;

import org.simple.eventbus.EventBus;

/**
 * Uses R.layout.conversation as its view; initData fills the card and wires its handlers, and
 * initListener wires only the back button.
 */
public class ConversationActivity extends BaseActivity<CommPresenter> implements IView {


    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_header)
    RoundImageView iv_header;
    @BindView(R.id.tv_product)
    TextView tv_product;

    @BindView(R.id.tv_purchase_num)
    TextView tv_purchase_num;
    @BindView(R.id.ll_focus)
    LinearLayout ll_focus;
    @BindView(R.id.lv_icon)
    LikeView lv_icon;



    @BindView(R.id.btn_quote)
    Button btn_quote;
    /**
     * Looked up inside the quote picker's custom layout instead of being bound, so it is null
     * until initQuoteOptionPicker has run; onActivityResult writes the chosen product name into
     * it.
     */
    TextView tvSelectProduct;

    /**
     * Set by onActivityResult from the product chosen in the selection screen and sent as the
     * quote's product in postSupplyPrice. The quote button clears it, so each quote needs a fresh
     * choice.
     */
    String skusn;
    String skuname;

    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;


    @BindView(R.id.cv_layout)
    CardView cv_layout;

    @BindView(R.id.tv_product_place)
    TextView tv_product_place;
    @BindView(R.id.tv_quality)
    TextView tv_quality;
    @BindView(R.id.tv_price_title)
    TextView tv_price_title;
    @BindView(R.id.tv_ding_title)
    TextView tv_ding_title;





    /**
     * Parsed from the "info" extra only when type is 1; it stays null for type 2.
     */
    AddInfoReportData.SuperMarketListResult demandInfo;
    /**
     * Parsed from the "info" extra only when type is 2; it stays null for type 1.
     */
    AddInfoReportData.ProductListResult.ProductList productInfo;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_title)
    RelativeLayout rv_title;
    public int type;

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.conversation;
    }

    /**
     * Holds the type read from the extras (0 when the key is absent). handleMessage uses it to
     * decide which parsed object to update when a follow is cancelled.
     */
    int typeOfChat;
    /**
     * Assigned first in initData because every listener, the pickers and AlertHelper use it
     * afterwards.
     */
    Context context;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Every later step reaches the activity through this field, so the assignment has to come
        // before any handler is created.
        context=this;
        ConfigSystemBarUtils.statuInScreen(this);

        getIntent().getData().getQueryParameter("targetId");

        // The intent must carry a data Uri, because getData() is dereferenced here with no null
        // check; the title query parameter fills tv_name further down.
        String title = getIntent().getData().getQueryParameter("title");
        Bundle bundle=getIntent().getExtras();
          // Without extras neither card branch runs, so the buttons get no handlers and only the
          // title is applied.
          if (null!=bundle) {
              typeOfChat=bundle.getInt("type");
              if (typeOfChat==1){//供应商类型  跳转会话类型
                  cv_layout.setVisibility(View.VISIBLE);
                  // The "info" extra holds JSON, and the parsed object is later read by the phone,
                  // detail, follow and quote handlers.
                  demandInfo=ComCheckhelper.getJsonToObject(bundle.getString("info"),AddInfoReportData.SuperMarketListResult.class);
                  RequestOptions requestOptions = new RequestOptions();      //new一个图片加载的选项
                  requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                  requestOptions.error(R.drawable.iv_product_default);
                  // Only the first image is loaded. With no images, the header keeps whatever the
                  // layout gives it, and the placeholder and error drawables apply only once a
                  // load starts.
                  if (demandInfo.images!=null&&!demandInfo.images.isEmpty()&&demandInfo.images.size()>0){
                      Glide.with(SgyApplication.getInstance().getContext()).setDefaultRequestOptions(requestOptions).load(demandInfo.images.get(0)).into(iv_header);
                  }
                  tv_product.setText(demandInfo.skuname);
                  tv_product_place.setText(demandInfo.address_detail);
                  tv_quality.setText(demandInfo.quality);

                tv_purchase_num.setText(demandInfo.number+demandInfo.unit);
                // Resets the icon without animation, then sets it from is_follow, where 1 means
                // followed and any other value means not followed.
                lv_icon.setCheckedWithoutAnimator(false);
                if (demandInfo.is_follow==1){
                    lv_icon.setChecked(true);
                }else {
                    lv_icon.setChecked(false);
                }
                // ACTION_CALL dials the demand owner's mobile at once; when user_info is missing,
                // a toast is shown instead.
                ll_phone.setOnClickListener(new NoDoubleClickListener() {

                    @Override
                    protected void onNoDoubleClick(View v) {
                        if (demandInfo.user_info!=null) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);

                            intent.setData(Uri.parse("tel:" + demandInfo.user_info.mobile));

                            startActivity(intent);
                        }else {
                            AlertHelper.getInstance(context).showCenterToast("暂无联系信息...");
                        }
                    }
                });

                // Opens the purchase detail screen, keyed by the demand id.
                ll_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(ConversationActivity.this,PurchaseDetailActivity.class);
                        intent.putExtra("purchaseId",demandInfo.id);
                        ArtUtils.startActivity(intent);
                    }
                });
                // Both the follow row and the icon pick the request from the current is_follow.
                // That flag changes only in handleMessage after the presenter reports back, so a
                // tap before the reply sends the same request again.
                ll_focus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (demandInfo.is_follow==0){
                            followRequir(demandInfo.id);
                        }else {
                            cancelfollowRequir(demandInfo.id);
                        }

                    }
                });

                lv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (demandInfo.is_follow==0){
                            followRequir(demandInfo.id);
                        }else {
                            cancelfollowRequir(demandInfo.id);
                        }
                    }
                });

                // Clears the previous product choice and rebuilds the picker, so the popup opens
                // with empty fields and submission needs a new selection.
                btn_quote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skuname=null;
                        skusn=null;
                        initQuoteOptionPicker(demandInfo);
                        pvQuoteOptions.show();
                    }
                });
            }else if (typeOfChat==2){//求购商 聊天界面
                // Product card: the same views are relabelled as price and minimum order, and the
                // button becomes a direct-buy button.
                cv_layout.setVisibility(View.VISIBLE);
                btn_quote.setText("直接购买");
                btn_quote.setBackgroundResource(R.drawable.btn_quote_red_selector);
                productInfo=ComCheckhelper.getJsonToObject(bundle.getString("info"),AddInfoReportData.ProductListResult.ProductList.class);
                RequestOptions requestOptions = new RequestOptions();      //new一个图片加载的选项
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_product_default);
                if (productInfo.imgs!=null&&!productInfo.imgs.isEmpty()&&productInfo.imgs.size()>0){
                    Glide.with(SgyApplication.getInstance().getContext()).setDefaultRequestOptions(requestOptions).load(productInfo.imgs.get(0)).into(iv_header);
                }
                tv_product.setText(productInfo.skuname);
                tv_product_place.setText(productInfo.area_text);
                tv_price_title.setText("售价：");
                // Shows the price per unit; for example, quote 12 with unit text kg shows
                // "12元/kg".
                tv_quality.setText(productInfo.quote+"元/"+productInfo.unit_text);
                tv_ding_title.setText("起订量：");
                tv_purchase_num.setText(productInfo.min_number+productInfo.unit_text);
                lv_icon.setCheckedWithoutAnimator(false);
                // Here 0 means not followed and any other value means followed.
                if (productInfo.is_follow==0){
                    lv_icon.setChecked(false);
                }else {
                    lv_icon.setChecked(true);
                }
                ll_phone.setOnClickListener(new NoDoubleClickListener() {

                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Calls only when the product's custom contact exists and has a non-empty
                        // phone number; otherwise a toast is shown.
                        if (productInfo.custom!=null&&productInfo.custom.cust_tel!=null&&!productInfo.custom.cust_tel.isEmpty()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);

                            intent.setData(Uri.parse("tel:" + productInfo.custom.cust_tel));

                            startActivity(intent);
                        }else {
                            AlertHelper.getInstance(context).showCenterToast("暂无联系信息...");
                        }
                    }
                });

                ll_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, WebActivity.class);
                        // Opens the product detail page in WebActivity, with the product sn
                        // appended to the base URL as an extra query parameter.
                        intent.putExtra("url", WebConstant.buyergoodsdetailUrl+"&sn="+ productInfo.sn);
                        intent.putExtra("titleName",productInfo.skuname);

                        ArtUtils.startActivity(intent);
                    }
                });

                // Following goes through followProduct and unfollowing through cancelfollowRequir,
                // and both use the product's skuid.
                ll_focus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (productInfo.is_follow==0){
                            followProduct(productInfo.skuid);
                        }else {
                            cancelfollowRequir(productInfo.skuid);
                        }

                    }
                });

                lv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (productInfo.is_follow==0){
                            followProduct(productInfo.skuid);
                        }else {
                            cancelfollowRequir(productInfo.skuid);
                        }
                    }
                });

                // Like the quote button, this rebuilds the buy picker from productInfo each time,
                // so earlier entries are not kept.
                btn_quote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skuname=null;
                        skusn=null;

                        initBuyOptionPicker(productInfo);
                        pvQuoteOptions.show();
                    }
                });
            }
        }
        // The title is applied last, whatever the type, and only when it is non-empty.
        if (!TextUtils.isEmpty(title)) {
            tv_name.setText(ComCheckhelper.isNullOrEmptyToStr(title));
        }

    }

    /**
     * Builds the buy popup into pvQuoteOptions. The user enters a quantity in either the main unit
     * or the auxiliary metering unit, plus a price. Three text watchers keep the total (price ×
     * quantity) current, and submitting opens the order confirmation with these values. The
     * picker's wheel callback does nothing, because the custom layout holds all the interaction.
     */
    private void initBuyOptionPicker(final AddInfoReportData.ProductListResult.ProductList info) {

        //条件选择器
        pvQuoteOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }

        })
                .setLayoutRes(R.layout.product_buy_pop, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {


                        ImageView mBtnOff = (ImageView) v.findViewById(R.id.btn_off);
                        RoundImageView mIvHeader = (RoundImageView) v.findViewById(R.id.iv_header);
                        TextView mTvProduct = (TextView) v.findViewById(R.id.tv_product);
                        TextView mTvRemark = (TextView) v.findViewById(R.id.tv_remark);

                        TextView mTvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                        TextView mTvMinQuantity = (TextView) v.findViewById(R.id.tv_min_quantity);
                        TextView mTvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);


                        final EditText mTvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                        TextView mTvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                        LinearLayout mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                        final PercentLinearLayout mLlAssistCount = (PercentLinearLayout) v.findViewById(R.id.ll_assist_count);

                        final EditText mEt = (EditText) v.findViewById(R.id.et_metering_num);
                        TextView mTvMeteringUnit = (TextView) v.findViewById(R.id.tv_metering_unit);

                        TextView mTvTips = (TextView) v.findViewById(R.id.tv_tips);
                        final EditText mTvInputPrice = (EditText) v.findViewById(R.id.tv_input_price);
                        TextView mDefaultUnit = (TextView) v.findViewById(R.id.default_unit);

                        final TextView mTvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);

                        final Button mTvPushBt = (Button) v.findViewById(R.id.tv_push_bt);

                        // The auxiliary quantity row and the tip appear only when metering_unit is
                        // non-zero and metering_text is non-empty; otherwise only the main-unit
                        // quantity can be entered.
                        if (info.metering_unit!=0&&info.metering_text!=null&&!info.metering_text.isEmpty()){
                            mLlMiddleText.setVisibility(View.VISIBLE);
                            mTvMeteringUnit.setText(info.metering_text);
                            mLlAssistCount.setVisibility(View.VISIBLE);
                            mTvTips.setVisibility(View.VISIBLE);
                        }else {
                            mLlMiddleText.setVisibility(View.GONE);
                            mLlAssistCount.setVisibility(View.GONE);
                            mTvTips.setVisibility(View.GONE);
                        }



                        mTvProduct. setText(info.skuname);


                        // Shows the stock in the main unit next to the minimum order quantity,
                        // which the submit handler checks against.
                        mTvPurchaseNum.setText(info.stock_num+info.unit_text);
                        mTvExceptPrice.setText(info.quote+"元/"+info.unit_text);



                        mTvSupplyUnit.setText(""+info.unit_text);
                        mTvRemark.setText(info.desc==null?"":info.desc);
                        mTvMinQuantity.setText(info.min_number+info.unit_text);
                        mDefaultUnit.setText("元");

                        if (info.imgs!=null&&!info.imgs.isEmpty()&&info.imgs.size()>0){
                            RequestOptions requestOptions = new RequestOptions();      //new一个图片加载的选项

                            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                            requestOptions.error(R.drawable.iv_advice_02);
                            Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgs.get(0)).into(mIvHeader);
                        }
                        // Filling the main quantity locks the auxiliary field, so only one
                        // quantity drives the total. If a price is present, the total is price ×
                        // quantity rounded half up to 2 places; for example, 3.5 and 3 give 10.50,
                        // and 1.005 and 1 give 1.01. Clearing the field unlocks the auxiliary
                        // field and resets the total to "0".
                        mTvSupplyNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if(!(mTvSupplyNum.getText().toString().isEmpty() ||s.length()<=0 || mTvSupplyNum.getText().toString().equals(""))){
                                    mEt.setEnabled(false);
                                    mEt.setFocusableInTouchMode(false);
                                    mEt.setFocusable(false);
                                    if (mTvInputPrice.getText().toString().isEmpty()||mTvInputPrice.getText().toString().equals("")){

                                    }else {
                                        BigDecimal Price = new BigDecimal(mTvInputPrice.getText().toString());
                                        BigDecimal SupplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                        mTvShouldPay.setText(Price.multiply(SupplyNum).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                                    }

                                } else {
                                    mEt.setEnabled(true);
                                    mEt.setFocusableInTouchMode(true);
                                    mEt.setFocusable(true);
                                    mEt.setClickable(true);
                                    mTvShouldPay.setText("0");

                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Mirrors the main-quantity watcher: text here locks the main quantity
                        // field and computes the total from this value, and clearing it unlocks
                        // the main field and shows "0".
                        mEt.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if(!(mEt.getText().toString().isEmpty() ||s.length()<=0 || mEt.getText().toString().equals(""))){
                                    mTvSupplyNum.setEnabled(false);
                                    mTvSupplyNum.setFocusableInTouchMode(false);
                                    mTvSupplyNum.setFocusable(false);
                                    if (mTvInputPrice.getText().toString().isEmpty()||mTvInputPrice.getText().toString().equals("")){

                                    }else {
                                        BigDecimal Price = new BigDecimal(mTvInputPrice.getText().toString());
                                        BigDecimal SupplyNum = new BigDecimal(mEt.getText().toString());
                                        mTvShouldPay.setText(Price.multiply(SupplyNum).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                                    }

                                } else {
                                    mTvSupplyNum.setEnabled(true);
                                    mTvSupplyNum.setFocusableInTouchMode(true);
                                    mTvSupplyNum.setFocusable(true);
                                    mTvSupplyNum.setClickable(true);

                                    mTvShouldPay.setText("0");
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        mTvInputPrice.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // An empty price resets the total to "0". Otherwise the total is
                                // recalculated, including after a deletion. For example, deleting
                                // one digit of "12" leaves "1" and the total follows that price.
                                if (mTvInputPrice.getText().toString().isEmpty()||mTvInputPrice.getText().toString().equals("")){
                                    mTvShouldPay.setText("0");
                                }else {
                                    // The main quantity takes priority and the auxiliary quantity
                                    // is the fallback; when both are empty, the total keeps its
                                    // previous text.
                                    if (mTvSupplyNum.getText().toString().isEmpty()||mTvSupplyNum.getText().toString().equals("")){
                                        if (mEt.getText().toString().isEmpty()||mEt.getText().toString().equals("")){

                                        }else {
                                            BigDecimal Price = new BigDecimal(mTvInputPrice.getText().toString());
                                            BigDecimal SupplyNum = new BigDecimal(mEt.getText().toString());
                                            mTvShouldPay.setText(Price.multiply(SupplyNum).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                                        }
                                    }else {
                                        BigDecimal Price = new BigDecimal(mTvInputPrice.getText().toString());
                                        BigDecimal SupplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                        mTvShouldPay.setText(Price.multiply(SupplyNum).setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Submitting needs a quantity in either field and a non-empty price,
                        // checked in that order, with a toast for whichever is missing.
                        mTvPushBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context, ConfirmOrderActivity.class);
                                if ((mTvSupplyNum.getText().toString()!=null&& !mTvSupplyNum.getText().toString().isEmpty()&& !mTvSupplyNum.getText().toString().equals(""))||(mEt.getText().toString()!=null&& !mEt.getText().toString().isEmpty()&& !mEt.getText().toString().equals(""))){
                                    if (mTvInputPrice.getText().toString()!=null&&!mTvInputPrice.getText().toString().isEmpty()&& !mTvInputPrice.getText().toString().equals("")){
                                        // The main-unit branch is used only when the auxiliary
                                        // field is empty; otherwise the auxiliary quantity and
                                        // unit are sent.
                                        if (mTvSupplyNum.getText().toString()!=null&&! mTvSupplyNum.getText().toString().equals("")&& mEt.getText().toString().equals("")) {
                                            BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                            BigDecimal mainNum = new BigDecimal(info.min_number);
                                            // Rejects a quantity below the minimum order; for
                                            // example, minimum 10 and entry 8 give compareTo -1,
                                            // so a toast is shown and nothing is sent.
                                            // Auxiliary-unit quantities are not checked here.
                                            int result = supplyNum.compareTo(mainNum);
                                            if (result<0){
                                                AlertHelper.getInstance(context).showCenterToast("购买数量小于最小起订量！");
                                                return;
                                            }
                                            intent.putExtra("mainNum",mTvSupplyNum.getText().toString());//主单位计量数量
                                            intent.putExtra("mainUnit",info.unit_text);//主单位计量单位
                                        }else{
                                            intent.putExtra("meteringNum",mEt.getText().toString());//辅单位计量数量
                                            intent.putExtra("meteringUnit",info.metering_text);//辅单位计量单位
                                        }
                                        // These extras are sent in both branches; sumPrice is
                                        // copied from the total shown on screen, not recomputed
                                        // here.
                                        intent.putExtra("sn",info.sn);

                                        intent.putExtra("skuId",info.skuid);
                                        intent.putExtra("price",mTvInputPrice.getText().toString());//期望售价
                                        intent.putExtra("sumPrice",mTvShouldPay.getText().toString());//应付总价
                                        ArtUtils.startActivity(intent);
                                        pvQuoteOptions.dismiss();
                                    }else {
                                        AlertHelper.getInstance(context).showCenterToast("请输入期望价格！");
                                    }

                                }else {
                                    AlertHelper.getInstance(context).showCenterToast("请输入购买数量！");
                                }
                            }
                        });
                        // Hides the soft keyboard before dismissing, because the popup's edit
                        // fields may still hold focus.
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
     * Sends a follow request for a product; its result comes back to handleMessage through the
     * Message obtained for this view.
     */
    private void followProduct(String goods_id) {
        AddInfoReportData.FollowProductParma parma=new AddInfoReportData.FollowProductParma();
        parma.id=goods_id;
        mPresenter.followProduct(context, Message.obtain(this),parma);
    }

    /**
     * Sends a follow request for a demand id; handleMessage receives the outcome.
     */
    private void followRequir(String id) {
        AddInfoReportData.FollowRequirParma parma=new AddInfoReportData.FollowRequirParma();
        parma.id=id;
        mPresenter.followRequir(context, Message.obtain(this),parma);
    }
    /**
     * Sends an unfollow request. Both card types use it with either a demand id or a product
     * skuid, and handleMessage uses typeOfChat to decide which object to update.
     */
    private void cancelfollowRequir(String id) {
        AddInfoReportData.FollowRequirParma parma=new AddInfoReportData.FollowRequirParma();
        parma.id=id;
        mPresenter.cancelfollowRequir(context, Message.obtain(this),parma);
    }


    /**
     * Only the back button is wired here; it finishes the activity, and all other handlers are set
     * in initData.
     */
    @Override
    public void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    /**
     * Shared by the quote and buy popups; whichever was built last is the one shown, and the one
     * that handleMessage and the close buttons dismiss.
     */
    private OptionsPickerView pvQuoteOptions;
    /**
     * Builds the quote popup for a demand. The user selects one of their own products, enters a
     * supply quantity and a unit price, and submits through postSupplyPrice. The total shown is an
     * integer product of the two inputs.
     */
    private void initQuoteOptionPicker(final AddInfoReportData.SuperMarketListResult info) {

        //条件选择器
        pvQuoteOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }

        })
                .setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {


                        Button tvSubmit = (Button) v.findViewById(R.id.tv_push_bt);
                        ImageView btnOff = (ImageView) v.findViewById(R.id.btn_off);
                        TextView tvProduct = (TextView) v.findViewById(R.id.tv_product);
                        TextView tvRemark = (TextView) v.findViewById(R.id.tv_remark);
                        TextView tvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                        TextView tvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);
                        final EditText tvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                        final EditText tvInputPrice = (EditText) v.findViewById(R.id.tv_input_price);
                        TextView tvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                        TextView tvDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                        final TextView tvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);



                        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_select_product);
                        // Kept in a field, because the chosen product's name arrives later in
                        // onActivityResult, after this method has returned.
                        tvSelectProduct = (TextView) v.findViewById(R.id.tv_select_product);



                        tvProduct. setText(info.skuname);
                        tvRemark.setText(info.content);

                        tvPurchaseNum.setText(info.number+ info.unit);

                        tvExceptPrice.setText(info.price+"元/"+info.unit);


                        tvSupplyUnit.setText(""+info.unit);
                        tvDefaultUnit.setText("元/"+info.unit);



                        // Opens the product selector with request code 800, the code that
                        // onActivityResult checks for.
                        tvSelectProduct.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                Intent intent=new Intent(context,SelectProductPopActivity.class);
                                intent.putExtra("Type","1");
                                startActivityForResult(intent,800);
                            }
                        });
                        tvInputPrice.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Recomputes only when both fields are non-empty and characters
                                // were inserted; for example, price 12 and quantity 5 give 60. A
                                // deletion has count 0, so the total keeps its last value.
                                if(!(tvInputPrice.getText().toString().equals("")||count<=0 || tvSupplyNum.getText().toString().equals(""))){
                                    int Price =  Integer.valueOf(tvInputPrice.getText().toString());
                                    int SupplyNum = Integer.valueOf(tvSupplyNum.getText().toString());
                                    int Total = Price * SupplyNum;
                                    tvShouldPay.setText(""+Total);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        tvSupplyNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Same rule as the price watcher, triggered from the quantity
                                // side.
                                if(!(tvInputPrice.getText().toString().equals("")||count<=0 || tvSupplyNum.getText().toString().equals(""))){
                                    int Price =  Integer.valueOf(tvInputPrice.getText().toString());
                                    int SupplyNum = Integer.valueOf(tvSupplyNum.getText().toString());
                                    int Total = Price * SupplyNum;
                                    tvShouldPay.setText(""+Total);
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // Checks in order: a product chosen, then a quantity, then a price. The
                        // first one missing produces its toast, and only a complete entry is
                        // posted.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                 if (skusn==null||skusn.isEmpty()|| skusn.equals("")){
                                     AlertHelper.getInstance(context).showCenterToast("请选择报价产品！");
                                 }else {
                                     if (tvSupplyNum.getText().toString()!=null&& !tvSupplyNum.getText().toString().isEmpty()&& !tvSupplyNum.getText().toString().equals("")){
                                         if (tvInputPrice.getText().toString()!=null&&!tvInputPrice.getText().toString().isEmpty()&&!tvInputPrice.getText().toString().equals("")){
                                             postSupplyPrice(info.id,tvSupplyNum.getText().toString(),tvInputPrice.getText().toString());
                                         }else {
                                             AlertHelper.getInstance(context).showCenterToast("请输入报价！");
                                         }

                                     }else {
                                         AlertHelper.getInstance(context).showCenterToast("请输入供应数量！");
                                     }
                                 }


                            }
                        });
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
                .setLineSpacingMultiplier(2.0f)

                .setOutSideCancelable(false)
                .setSelectOptions(2)
                .build();

    }


    /**
     * Combines the demand id and the entered quantity and price with the skusn field set by
     * onActivityResult; the reply reaches handleMessage.
     */
    private void postSupplyPrice(String id, String number, String price) {
        AddInfoReportData.PostSupplyPriceParma parma=new AddInfoReportData.PostSupplyPriceParma();
        parma.demand_id=id;
        parma.number=number;
        parma.price=price;
        parma.skusn=skusn;
        mPresenter.postSupplyPrice(context, Message.obtain(this),parma);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only a result whose request code and result code are both 800. The product sn
        // and name are then stored and the name is shown in the popup's selector text.
        if (requestCode ==800 && resultCode ==800) {
            //接收回传的值
            skusn = data.getExtras().getString("sn");
            skuname=data.getExtras().getString("name");
            tvSelectProduct.setText(skuname);

        }


    }

    @Override
    public CommPresenter obtainPresenter() {
        // The presenter is built from the app component obtained through this activity's context.
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    /**
     * Hides any AlertHelper loading indicator; showLoading shows nothing.
     */
    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Hides the loading indicator first, so that a message shown after a request does not sit
     * beside a spinner.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Reacts to presenter replies, chosen by message.what, and updates local flags, the like icon
     * and the popup to match.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            // After a quote reply, closes the popup and shows a success toast.
            case 3:
                pvQuoteOptions.dismiss();
                AlertHelper.getInstance(context).showCenterToast("报价成功！");
                break;
            // When arg1 is 1, the state stays unchanged. Otherwise the demand is marked followed,
            // the icon is checked, and an android Message with what 100001 and obj 1 is posted on
            // the REFRESH_PRODUCT_CATEGORY tag.
            case 4:
                if (message.arg1==1){
                    BaseJson bj=(BaseJson)message.obj;
                }else {
                    demandInfo.is_follow=1;
                    AlertHelper.getInstance(context).showCenterToast("关注成功！");
                    lv_icon.setChecked(true);

                    android.os.Message messages = new android.os.Message();
                    messages.what = 100001;
                    messages.obj = 1;
                    EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");


                }
                break;
            // When arg1 is not 1, the unfollow is applied to whichever object the chat type uses.
            // A demand posts what 100001 and a product posts what 1005, both with obj 0, before
            // the icon is unchecked.
            case 5:
                if (message.arg1==1){
                    BaseJson bj=(BaseJson)message.obj;
                }else {
                    if (typeOfChat==1){
                        demandInfo.is_follow=0;
                        android.os.Message messages = new android.os.Message();
                        messages.what = 100001;
                        messages.obj = 0;
                        EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");
                    }else {
                        productInfo.is_follow=0;

                        android.os.Message messages = new android.os.Message();
                        messages.what =1005;
                        messages.obj = 0;
                        EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");
                    }

                    AlertHelper.getInstance(context).showCenterToast("取消关注成功！");
                    lv_icon.setChecked(false);
                }
                break;
            // Only closes the popup, with no toast.
            case 7:
                pvQuoteOptions.dismiss();
                break;

            // Marks the product followed and checks the icon; unlike code 4, it posts no EventBus
            // event.
            case 101:
                productInfo.is_follow=1;
                AlertHelper.getInstance(context).showCenterToast("关注成功");
                lv_icon.setChecked(true);
                break;
        }
    }



    /**
     * Sizes the top spacer to the status bar height; below KitKat the spacer collapses to 0. It
     * also closes the keyboard each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        //设置状态栏高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }

}
