/*
 * Shows one purchase requirement fetched by id and lets a verified user follow or unfollow it,
 * phone or chat with its poster, and send a quote from a bottom popup. initData reads the
 * "purchaseId" extra and asks the presenter for the detail. Presenter replies come back through
 * handleMessage: what 4 without arg1 10010 fills the views via serviceProductSuccess, and copyData
 * then mirrors the result into demandInfo for the chat bundle. The quote popup needs info to be
 * loaded and a product picked in SelectProductPopActivity (request 800), which sets skusn and
 * productData. Its text watchers keep the amount due current, and submit goes through
 * postSupplyPrice, whose success reply (what 2) opens the quote list and closes this screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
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
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class PurchaseDetailActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    /**
     * Requirement id taken from the "purchaseId" extra in initData and sent by getPurchaseDetail;
     * it stays null if the extra is missing, in which case the screen finishes at once.
     */
    String purchaseId;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.scrollView_container)
    NestedScrollView scrollView;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_base_loc)
    TextView tvBaseLoc;
    @BindView(R.id.tv_ding)
    TextView tvDing;
    @BindView(R.id.tv_receiving_address)
    TextView tvReceivingAddress;
    @BindView(R.id.iv_isFollow)
    ImageView ivIsFollow;
    @BindView(R.id.ll_bottom_function)
    PercentLinearLayout llBottomFunction;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.btn_quote)
    Button btnQuote;
    /**
     * Assigned to this activity at the start of initData and passed to AlertHelper, Glide, the
     * presenter and the login lookups used by the click handlers.
     */
    Context context;
    @BindView(R.id.ll_text_view)
    PercentLinearLayout llTextView;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.t_focus_text)
    TextView tFocusText;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    /**
     * Detail result set by serviceProductSuccess. It is null until the first detail reply arrives,
     * which is why the quote, follow and chat handlers return early while it is null.
     */
    AddInfoReportData.RequireDetailResult info;
    @BindView(R.id.tv_id_text)
    TextView tvIdText;
    /**
     * Product picked in SelectProductPopActivity and set in onActivityResult. While it is null,
     * every popup watcher shows the "select a product" toast and computes nothing.
     */
    AddInfoReportData.ProductListResult.ProductList productData;
    /**
     * Payload for the chat screen. initData creates it with an empty image list and empty user and
     * custom beans, copyData fills it from info, and the chat handler serializes it to JSON.
     */
    AddInfoReportData.SuperMarketListResult demandInfo;
    /**
     * Views from the quote popup layout, looked up in customLayout. They stay null until
     * initQuoteOptionPicker has built the popup once, and they are replaced each time it is
     * rebuilt.
     */
    EditText mEtMeteringNum;
    TextView tvDefaultUnit;
    TextView tvSupplyUnit;
    TextView mTvMeteringUnit;
    RoundImageView ivProduct;
    TextView tvSelectProduct;
    LinearLayout mLlMiddleText;
    PercentLinearLayout mLlAssistCount;
    private String areaId;
    private String areaName;
    private String categoryId;
    private String categoryName;
    private OptionsPickerView pvCustomOptions;
    private String searchText = "";

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Dismisses the loading indicator held by the shared AlertHelper for this context.
        // showLoading above does nothing, so presenter calls never show it from this screen.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Quantities handed to postSupplyPrice. The submit handler fills one of them just before each
     * call: number for the main unit, or metering for the assist unit.
     */
    String number = "";
    String metering = "";

    /**
     * Dispatches presenter replies by message.what. The follow reply and the detail reply share
     * what 4 and are told apart by arg1.
     */
    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 4:
                // arg1 10010 marks the follow reply. Any other arg1 under what 4 is treated as the
                // detail payload and rendered.
                if (message.arg1 == 10010) {
                    // Updating the cached flag sends the next tap on llFocus to the unfollow
                    // branch without a reload.
                    info.is_follow = 1;
                    tFocusText.setText("已关注");
                    ivIsFollow.setImageResource(R.drawable.followed);
                    AlertHelper.getInstance(this).showCenterToast("关注成功！");
                } else {
                    serviceProductSuccess(message.obj);
                }
                break;
            case 11005:
                // Resetting is_follow to 0 sends the next tap on llFocus to the follow branch
                // again.
                info.is_follow = 0;
                tFocusText.setText("关注");
                ivIsFollow.setImageResource(R.drawable.guanzhu);
                AlertHelper.getInstance(this).showCenterToast("取消关注成功！");
                break;
            case 2:
                // pvQuoteOptions is set here, because a quote can only be posted from the popup
                // that initQuoteOptionPicker built.
                pvQuoteOptions.dismiss();
                AlertHelper.getInstance(this).showCenterToast("报价成功！");
                Intent intent = new Intent(this, MyQuoteListActivity.class);
                // Passes the tab index as the string "0", not an int. This screen then finishes,
                // so going back from the list skips the requirement detail.
                intent.putExtra("index", "0");
                ArtUtils.startActivity(intent);
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_purchase_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first, because the helpers and the error toast below use context.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // demandInfo starts with an empty image list and empty user and custom beans, so it can be
        // serialized even before copyData has run.
        demandInfo = new AddInfoReportData.SuperMarketListResult();
        demandInfo.images = new ArrayList<>();
        demandInfo.user_info = new AddInfoReportData.UserInfoBean();
        demandInfo.custom_info = new AddInfoReportData.CustomInfoBean();
        Bundle bundle = getIntent().getExtras();
        // Without a purchaseId the screen shows a parameter-error toast and finishes without
        // requesting anything.
        if (bundle == null || !bundle.containsKey("purchaseId")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误!");
            finish();
        } else {
            if (bundle != null && bundle.containsKey("purchaseId")) {
                purchaseId = bundle.getString("purchaseId");
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the shared-element enter transition is held back until the
                // layout is about to draw.
                postponeEnterTransition();
            }
            getPurchaseDetail();
            // The listener removes itself on its first call, so startPostponedEnterTransition runs
            // only once, just before btnQuote is first drawn.
            btnQuote.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            btnQuote.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                startPostponedEnterTransition();
                            }
                            // Returning true lets that first frame go ahead.
                            return true;
                        }
                    });
        }

    }

    @Override
    public void initListener() {
        // The toolbar back arrow posts an android.os.Message with what 1212 under the
        // "REFRESH_PRODUCT_CATEGORY" tag before finishing, the same event that onBackPressed
        // sends.
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                android.os.Message messages = new android.os.Message();
                messages.what = 1212;
                EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");
                finish();
            }
        });
        btnQuote.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Quoting needs a login result with custom_info and either seller or buyer status
                // equal to 1. Both failures show the same register-and-verify toast.
                if (null == CommDateGlobal.getLoginResultInfo(context).custom_info) {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                } else {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        if (info == null) return;
                        // The popup is rebuilt on every tap, so its fields start empty and the
                        // popup view fields are bound again.
                        initQuoteOptionPicker();
                        pvQuoteOptions.show();
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }
                }
            }
        });
        llFocus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null == CommDateGlobal.getLoginResultInfo(context).custom_info) {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                } else {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        if (info == null) return;
                        // is_follow 0 sends a follow request, and any other value sends an
                        // unfollow request. The flag then changes only when the reply arrives in
                        // handleMessage.
                        if (info.is_follow == 0) {
                            followRequir(info.id);
                        } else {
                            cancelfollowRequir(info.id);
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }
                }

            }
        });
        llPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unlike the other actions, calling checks only the seller and buyer status, not
                // custom_info.
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    if (info != null && info.user_info != null && info.user_info.mobile != null && !info.user_info.mobile.isEmpty()) {
                        Intent intent = new Intent();
                        // ACTION_CALL places the call directly instead of opening the dialer, so
                        // the app needs the CALL_PHONE permission at run time.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + info.user_info.mobile));
                        startActivity(intent);
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("暂无联系信息...");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }

            }
        });
        llChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null == CommDateGlobal.getLoginResultInfo(context).custom_info) {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                } else {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        // If RongIM has no instance or the detail has not loaded yet, the tap does
                        // nothing.
                        if (RongIM.getInstance() != null && info != null) {
                            // When the poster's custom_id matches the logged-in user's custom id,
                            // the chat is refused with a toast.
                            if (info.custom_id == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                                AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                            } else {
                                Bundle bundle = new Bundle();
                                // The conversation receives type 1 and the JSON form of
                                // demandInfo, so it depends on copyData having run after the
                                // detail loaded.
                                bundle.putInt("type", 1);
                                bundle.putString("info", ComCheckhelper.getObjectToJson(demandInfo));
                                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, info.user_id + "",
                                        info.user_info.username, bundle);
                                // This screen finishes once the conversation is opened.
                                finish();
                            }
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }
                }
            }
        });
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // Builds the presenter from the app component held by the application context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Requests the detail for purchaseId, with category, area and user info attributes and the
     * custom relation. The reply arrives in handleMessage as what 4.
     */
    private void getPurchaseDetail() {
        AddInfoReportData.RequireDetailParma parmas = new AddInfoReportData.RequireDetailParma();
        parmas.id = purchaseId;
        parmas.attrs = new String[]{"category_info", "area_info", "user_info"};
        parmas.relations = new String[]{"custom"};
        mPresenter.getDetail(context, Message.obtain(this), parmas);
    }


    /**
     * 获取数据成功
     *
     * @param obj
     */
    private void serviceProductSuccess(Object obj) {
        // The payload is cast directly, and a null payload leaves every view unchanged.
        info = (AddInfoReportData.RequireDetailResult) obj;
        if (info != null) {
            tvPrice.setText(ComCheckhelper.isNullOrEmptyToStr(info.price));
            // The unit label is "元" plus "/unit" when a unit exists. For example, unit "kg" gives
            // "元/kg", and an empty unit gives "元".
            tvUnit.setText("元" + (ComCheckhelper.isNullOrEmpty(info.unit) ? "" : ("/" + info.unit)));
            tvDesc.setText(ComCheckhelper.isNullOrEmptyToStr(info.content));
            tvContent.setText(ComCheckhelper.isNullOrEmptyToStr(info.skuname));
            tvQuality.setText(ComCheckhelper.isNullOrEmptyToStr(info.quality));
            CharSequence sourceType;

            // Quantity and unit are joined inside a coloured font tag and rendered as HTML. For
            // example, number "50" and unit "kg" show "采购数量:" followed by 50kg in colour.
            String ss = "采购数量:<font color='#fe4b22'>" + ComCheckhelper.isNullOrEmptyToStr(info.number) + ComCheckhelper.isNullOrEmptyToStr(info.unit) + "</font> ";
            // The flag-taking Html.fromHtml exists from API 24. Older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sourceType = Html.fromHtml(ss, Html.FROM_HTML_MODE_LEGACY);
            } else {
                sourceType = Html.fromHtml(ss);
            }
            tvDing.setText(sourceType);
            tvBaseLoc.setText(info.area_info == null ? "" : info.area_info.merger_name);
            tvReceivingAddress.setText(ComCheckhelper.isNullOrEmptyToStr(info.address_detail));
            if (info.is_follow == 1) {
                ivIsFollow.setImageResource(R.drawable.followed);
                tFocusText.setText("已关注");
            } else {
                ivIsFollow.setImageResource(R.drawable.guanzhu);
                tFocusText.setText("关注");
            }
            // With no images, the list on info is replaced by one Base64 PNG string of the default
            // drawable, so the banner always has at least one page to show.
            if (info.images == null || info.images.isEmpty()) {
                info.images = new ArrayList<>();
                info.images.add(ComCheckhelper.isNullOrEmptyToStr(drawableToByte(getResources().getDrawable(R.drawable.iv_product_default))));
            }

            // Every page of the banner is rendered by a new BannerViewHolder.
            banner.setPages(info.images, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // copyData runs after the image fallback, so demandInfo receives the filled list.
            copyData();
        }

    }

    /**
     * 需要转换的数据
     */
    private void copyData() {
        // Most fields are assigned directly, so demandInfo shares the image list and the user and
        // custom beans with info instead of holding copies.
        demandInfo.id = info.id;
        demandInfo.unit = info.unit;
        demandInfo.price = info.price;
        demandInfo.number = info.number;
        demandInfo.images = info.images;
        demandInfo.skuname = info.skuname;
        demandInfo.content = info.content;
        demandInfo.quality = info.quality;
        demandInfo.user_id = info.user_id;
        demandInfo.custom_id = info.custom_id;
        demandInfo.is_follow = info.is_follow;
        demandInfo.user_info = info.user_info;
        demandInfo.custom_info = info.custom_info;
        demandInfo.category_id = info.category_id;
        demandInfo.delete_time = info.delete_time;
        demandInfo.create_time = info.create_time;
        demandInfo.update_time = info.update_time;
        demandInfo.address_name = info.address_name;
        // count, status, area_id and address_id are strings on info and are read with
        // Integer.parseInt, so each must hold a plain decimal integer such as "3".
        demandInfo.count = Integer.parseInt(info.count);
        demandInfo.address_mobile = info.address_mobile;
        demandInfo.address_detail = info.address_detail;
        demandInfo.status = Integer.parseInt(info.status);
        demandInfo.area_id = Integer.parseInt(info.area_id);
        demandInfo.address_id = Integer.parseInt(info.address_id);
        demandInfo.address_district_ids = info.address_district_ids;
    }

    /**
     * One banner page: it inflates an image view and loads the page string into it with Glide.
     * That string is either an image URL or the Base64 fallback from serviceProductSuccess.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item_image_view, null);
            // The holder keeps its image view so that onBind and the Glide listener can resize it
            // once the bitmap loads.
            mImageView = (ImageView) view.findViewById(R.id.banner_view_item_image);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Loading is skipped when there is no context or the context is restricted.
            if (context != null && !context.isRestricted()) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_loading_big_gif);
                options.error(R.drawable.iv_product_default);
                Glide.with(context).setDefaultRequestOptions(options).asBitmap()
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                // Returning false lets Glide go on and show the error drawable.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                // The height scales the bitmap to the view's width and keeps its
                                // aspect ratio. For example, a view 1080 wide and a bitmap of
                                // 540x300 give (1080/540)*300 = 600 px.
                                int height = (int) (((float) mImageView.getWidth() / resource.getWidth()) * resource.getHeight());
                                mImageView.setLayoutParams(new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, height));
                                // Every page that finishes loading resizes the whole banner, so
                                // the last page to load sets the banner's height.
                                setBannerHeight(height);
                                // Returning false lets Glide still place the bitmap into
                                // mImageView.
                                return false;
                            }
                        })
                        .load(data).into(mImageView);
            }
        }
    }

    public void setBannerHeight(int height) {
        // The banner is given full width and the height computed from a page image.
        banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Parses user-typed text for the amount calculation. Any NumberFormatException gives zero, so
     * for example "abc" makes the amount 0.00.
     */
    private BigDecimal toDecimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private OptionsPickerView pvQuoteOptions;

    /**
     * Builds the quote popup inside an OptionsPickerView. Its option-select callback is empty, so
     * the picker only hosts the custom layout in which all the quoting work is wired.
     */
    private void initQuoteOptionPicker() {

        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        })
                .setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        Button tvSubmit = (Button) v.findViewById(R.id.tv_push_bt);
                        ImageView btn_off = (ImageView) v.findViewById(R.id.btn_off);
                        RoundImageView iv_header = (RoundImageView) v.findViewById(R.id.iv_header);
                        TextView tv_product = (TextView) v.findViewById(R.id.tv_product);
                        TextView tv_remark = (TextView) v.findViewById(R.id.tv_remark);
                        TextView tv_purchase_num = (TextView) v.findViewById(R.id.tv_purchase_num);
                        TextView tv_except_price = (TextView) v.findViewById(R.id.tv_except_price);
                        EditText tv_supply_num = (EditText) v.findViewById(R.id.tv_supply_num);
                        EditText tv_input_price = (EditText) v.findViewById(R.id.tv_input_price);
                        mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                        mLlAssistCount = (PercentLinearLayout) v.findViewById(R.id.ll_assist_count);
                        mEtMeteringNum = (EditText) v.findViewById(R.id.et_metering_num);
                        mTvMeteringUnit = (TextView) v.findViewById(R.id.tv_metering_unit);
                        tvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                        ivProduct = (RoundImageView) v.findViewById(R.id.iv_product);
                        tvDefaultUnit = (TextView) v.findViewById(R.id.default_unit);
                        TextView tv_should_pay = (TextView) v.findViewById(R.id.tv_should_pay);
                        LinearLayout ll_select_product = (LinearLayout) v.findViewById(R.id.ll_select_product);
                        tvSelectProduct = (TextView) v.findViewById(R.id.tv_select_product);
                        // Fills the summary from info. The quote button handler returns early when
                        // info is null, so info is present here.
                        tv_product.setText(info.skuname);
                        tv_remark.setText(info.content);
                        tv_purchase_num.setText(info.number);
                        tv_except_price.setText(info.price);
                        // The header shows the requirement's first image, which may be the Base64
                        // default placed there by serviceProductSuccess.
                        if (info.images != null && !info.images.isEmpty() && info.images.size() > 0) {
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.ic_loading_big_gif);
                            options.error(R.drawable.iv_product_default);
                            Glide.with(context).setDefaultRequestOptions(options).load(info.images.get(0)).into(iv_header);
                        }
                        tvSelectProduct.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                Intent intent = new Intent(PurchaseDetailActivity.this, SelectProductPopActivity.class);
                                intent.putExtra("Type", "1");
                                // Request code 800. onActivityResult accepts the reply only when
                                // both the request code and the result code are 800.
                                startActivityForResult(intent, 800);
                            }
                        });
                        // The supply-quantity watcher: typing a main-unit quantity locks the
                        // metering field and switches the price label to per main unit.
                        tv_supply_num.addTextChangedListener(new TextWatcher() {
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
                                    // With text present, the metering field is disabled, so only
                                    // one quantity kind can be entered at a time. Clearing the
                                    // text re-enables it and resets the amount to "0".
                                    if (!tv_supply_num.getText().toString().isEmpty() && s.length() > 0 && !tv_supply_num.getText().toString().equals("")) {
                                        tvDefaultUnit.setText("元/" + productData.unit_text);
                                        mEtMeteringNum.setEnabled(false);
                                        mEtMeteringNum.setFocusableInTouchMode(false);
                                        mEtMeteringNum.setFocusable(false);
                                        // The amount is recomputed only when a price has already
                                        // been typed. Otherwise the amount shown is left as it
                                        // was.
                                        if (!tv_input_price.getText().toString().isEmpty() && !tv_input_price.getText().toString().equals("")) {
                                            BigDecimal price = toDecimal(tv_input_price.getText().toString());
                                            BigDecimal quantity = toDecimal(tv_supply_num.getText().toString());
                                            // Amount due = price x quantity, rounded half up to
                                            // two decimals. For example, 3.456 x 2 = 6.912 gives
                                            // 6.91, and 1.005 x 1 gives 1.01. Text that is not a
                                            // number, such as a lone ".", is read as zero.
                                            BigDecimal amount = price.multiply(quantity).setScale(2,
                                                    BigDecimal.ROUND_HALF_UP);//含义时保留两位小数，四舍五入
                                            tv_should_pay.setText(amount.toString());
                                        }
                                    } else {
                                        mEtMeteringNum.setEnabled(true);
                                        mEtMeteringNum.setFocusableInTouchMode(true);
                                        mEtMeteringNum.setFocusable(true);
                                        mEtMeteringNum.setClickable(true);
                                        tv_should_pay.setText("0");
                                    }
                                }
                            }
                        });
                        // The metering-quantity watcher mirrors the supply one: typing locks the
                        // supply field and labels the price per metering unit.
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
                                    if (!mEtMeteringNum.getText().toString().isEmpty() && s.length() > 0 && !mEtMeteringNum.getText().toString().equals("")) {
                                        tvDefaultUnit.setText("元/" + productData.metering_text);
                                        tv_supply_num.setEnabled(false);
                                        tv_supply_num.setFocusableInTouchMode(false);
                                        tv_supply_num.setFocusable(false);
                                        if (!tv_input_price.getText().toString().isEmpty() && !tv_input_price.getText().toString().equals("")) {
                                            BigDecimal price = toDecimal(tv_input_price.getText().toString());
                                            BigDecimal quantity = toDecimal(mEtMeteringNum.getText().toString());
                                            BigDecimal one = new BigDecimal("1");
                                            BigDecimal rate = new BigDecimal(productData.rate);
                                            BigDecimal scale = one.divide(rate, 5, BigDecimal.ROUND_HALF_UP);
                                            // The amount is the price times the metering quantity,
                                            // rounded half up to two places. For example, price
                                            // 2.5 and quantity 3 give 7.50.
                                            BigDecimal amount = price.multiply(quantity).setScale(2,
                                                    BigDecimal.ROUND_HALF_UP);//含义时保留两位小数，四舍五入
                                            tv_should_pay.setText(amount.toString());
                                        }
                                    } else {
                                        tv_supply_num.setEnabled(true);
                                        tv_supply_num.setFocusableInTouchMode(true);
                                        tv_supply_num.setFocusable(true);
                                        tv_supply_num.setClickable(true);
                                        tv_should_pay.setText("0");
                                    }
                                }
                            }
                        });
                        // The price watcher prefers the supply quantity and falls back to the
                        // metering quantity. An empty price resets the amount to "0".
                        tv_input_price.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                                // Because this check runs on every change, each keystroke shows
                                // the toast again until a product is picked.
                                if (productData == null) {
                                    AlertHelper.getInstance(context).showCenterToast("请先选择产品！");
                                } else {
                                    if (!tv_input_price.getText().toString().isEmpty() && !tv_input_price.getText().toString().equals("")) {
                                        if (!tv_supply_num.getText().toString().isEmpty() && !tv_supply_num.getText().toString().equals("")) {
                                            BigDecimal price = toDecimal(tv_input_price.getText().toString());
                                            BigDecimal quantity = toDecimal(tv_supply_num.getText().toString());
                                            BigDecimal amount = price.multiply(quantity).setScale(2,
                                                    BigDecimal.ROUND_HALF_UP);//含义时保留两位小数，四舍五入
                                            tv_should_pay.setText(amount.toString());
                                        } else {
                                            if (!mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals("")) {
                                                BigDecimal price = toDecimal(tv_input_price.getText().toString());
                                                BigDecimal quantity = toDecimal(mEtMeteringNum.getText().toString());
                                                BigDecimal one = new BigDecimal("1");
                                                BigDecimal rate = new BigDecimal(productData.rate);
                                                BigDecimal scale = one.divide(rate, 5, BigDecimal.ROUND_HALF_UP);
                                                BigDecimal amount = price.multiply(quantity).setScale(2,
                                                        BigDecimal.ROUND_HALF_UP);//含义时保留两位小数，四舍五入
                                                tv_should_pay.setText(amount.toString());
                                            }
                                        }
                                    } else {
                                        tv_should_pay.setText("0");
                                    }
                                }
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in order: a picked product (skusn), then a quantity
                                // in either field, then a price. The first one that fails shows
                                // its toast and stops the submit.
                                if (skusn != null && !skusn.isEmpty() && !skusn.equals("")) {
                                    if (tv_supply_num.getText().toString() != null && !tv_supply_num.getText().toString().isEmpty() && !tv_supply_num.getText().toString().equals("") || mEtMeteringNum.getText().toString() != null && !mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals("")) {
                                        if (tv_input_price.getText().toString() != null && !tv_input_price.getText().toString().isEmpty() && !tv_input_price.getText().toString().equals("")) {
                                            // A supply quantity is sent only when the metering
                                            // field is empty. Otherwise number is cleared and the
                                            // metering text is sent instead.
                                            if (tv_supply_num.getText().toString() != null && !tv_supply_num.getText().toString().equals("") && mEtMeteringNum.getText().toString().equals("")) {
                                                number = tv_supply_num.getText().toString();
                                                postSupplyPrice(info.id, tv_input_price.getText().toString());
                                            } else {
                                                number = "";
                                                metering = mEtMeteringNum.getText().toString();
                                                postSupplyPrice(info.id, tv_input_price.getText().toString());
                                            }
                                        } else {
                                            AlertHelper.getInstance(PurchaseDetailActivity.this).showCenterToast("请输入报价！");
                                        }
                                    } else {
                                        AlertHelper.getInstance(PurchaseDetailActivity.this).showCenterToast("请输入供应数量！");
                                    }
                                } else {
                                    AlertHelper.getInstance(PurchaseDetailActivity.this).showCenterToast("请选择报价产品！");
                                }
                            }
                        });
                        btn_off.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The soft keyboard is hidden before the popup closes, because one
                                // of the popup's EditTexts may still hold focus.
                                InputMethodManager imm = (InputMethodManager)
                                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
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
     * Sends the quote for requirement id at the given price. handleMessage takes the success reply
     * as what 2.
     */
    private void postSupplyPrice(String id, String price) {
        AddInfoReportData.PostSupplyPriceParma parmas = new AddInfoReportData.PostSupplyPriceParma();
        parmas.demand_id = id;
        // number wins over metering when both fields hold text, so the request carries exactly one
        // of them. A metering submission clears number first, so an earlier supply quantity is not
        // sent with it.
        if (!number.isEmpty() && !number.equals("")) {
            parmas.number = number;
        } else if (!metering.isEmpty() && !metering.equals("")) {
            parmas.metering = metering;
        }
        parmas.price = price;
        // skusn comes from onActivityResult, and the submit handler has already checked that it is
        // non-empty.
        parmas.skusn = skusn;

        mPresenter.postSupplyPrice(context, Message.obtain(this), parmas);
    }

    /**
     * Sends a follow request. handleMessage treats a what 4 reply with arg1 10010 as its success.
     */
    public void followRequir(String id) {
        AddInfoReportData.FollowRequirParma parmas = new AddInfoReportData.FollowRequirParma();
        parmas.id = id;
        mPresenter.followRequir(context, Message.obtain(this), parmas);
    }

    /**
     * Sends an unfollow request. handleMessage treats a what 11005 reply as its success.
     */
    public void cancelfollowRequir(String id) {
        AddInfoReportData.FollowRequirParma parmas = new AddInfoReportData.FollowRequirParma();
        parmas.id = id;
        mPresenter.cancelfollowRequir(context, Message.obtain(this), parmas);

    }

    /**
     * Serial number and name of the picked product, set in onActivityResult. Submit refuses to
     * post while skusn is null or empty.
     */
    private String skusn;
    private String skuname;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must carry extras named "sn", "name" and "info". The "info" extra holds the
        // JSON of the picked product.
        if (requestCode == 800 && resultCode == 800) {
            skusn = data.getExtras().getString("sn");
            skuname = data.getExtras().getString("name");
            productData = ComCheckhelper.getJsonToObject(data.getExtras().getString("info"), AddInfoReportData.ProductListResult.ProductList.class);
            // The product's first image is shown in the popup. Without images, the image view is
            // hidden.
            if (productData.imgs != null && !productData.imgs.isEmpty() && productData.imgs.size() > 0) {
                ivProduct.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_loading_big_gif);
                options.error(R.drawable.iv_advice_02);
                Glide.with(context).setDefaultRequestOptions(options).load(productData.imgs.get(0)).into(ivProduct);
            } else {
                ivProduct.setVisibility(View.GONE);
            }
            // Picking a product resets the unit labels to the main unit.
            tvSupplyUnit.setText(productData.unit_text);
            tvDefaultUnit.setText("元/" + productData.unit_text);
            // The metering row appears only when metering_unit is non-zero and metering_text is
            // non-empty. Otherwise only the main-unit quantity can be entered.
            if (productData.metering_unit != 0 && productData.metering_text != null && !productData.metering_text.isEmpty()) {
                mLlMiddleText.setVisibility(View.VISIBLE);
                mTvMeteringUnit.setText(productData.metering_text);
                mLlAssistCount.setVisibility(View.VISIBLE);
            } else {
                mLlMiddleText.setVisibility(View.GONE);
                mLlAssistCount.setVisibility(View.GONE);
            }
            // The product name replaces the prompt in the popup's select field.
            tvSelectProduct.setText(skuname);
        }
    }

    /**
     * Renders the drawable at its intrinsic size into a bitmap, using ARGB_8888 unless the
     * drawable is opaque, then RGB_565. It then encodes the bitmap as PNG and returns the bytes as
     * Base64 with default flags, which include line breaks. A null drawable gives null.
     */
    public synchronized String drawableToByte(Drawable drawable) {
        if (drawable != null) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            // The initial buffer capacity is width times height times 4 bytes. For example, a
            // 200x200 drawable starts with 160000 bytes, and the stream grows if the PNG needs
            // more.
            int size = bitmap.getWidth() * bitmap.getHeight() * 4;
            ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            return android.util.Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        }
        return null;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-play is paused here and restarted in onResume, following the activity's
        // lifecycle.
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
        // ll_line acts as a spacer at the top. It gets the status-bar height on KitKat and later
        // and zero height before KitKat.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same what 1212 "REFRESH_PRODUCT_CATEGORY" event as the toolbar back arrow, so
        // both ways of leaving refresh the listener.
        android.os.Message messages = new android.os.Message();
        messages.what = 1212;
        EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");
        finish();
    }
}
