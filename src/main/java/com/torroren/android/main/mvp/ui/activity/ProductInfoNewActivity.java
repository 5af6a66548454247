/*
 * Shows one product's detail screen. It reads identifiers from the launching intent and asks the
 * presenter for the product detail. When handleMessage receives code 6, it fills the price, stock,
 * description, follow state and image banner. The field info holds that detail and is shared by
 * the click handlers, the shelf switch and the quote picker, so those actions depend on the detail
 * having arrived. A "from" extra of "purchase" or "supplier" changes which views are shown and
 * whether the shelf switch follows the product status. Follow, unfollow and shelf changes go
 * through the presenter and come back as other message codes that update the views or reload the
 * detail.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.kyleduo.switchbutton.SwitchButton;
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
import com.zzhoujay.richtext.RichText;

import io.rong.imkit.RongIM;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 商品详情页
 */

public class ProductInfoNewActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    LinearLayout mLlMiddleText;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.iv_isFollow)
    ImageView ivIsFollow;
    @BindView(R.id.t_focus_text)
    TextView tFocusText;
    @BindView(R.id.tv_scale_sort)
    TextView mTvScaleSort;
    @BindView(R.id.tv_base_loc)
    TextView mTvBaseLoc;
    @BindView(R.id.tv_scale_num)
    TextView mTvScaleNum;
    @BindView(R.id.tv_yields)
    TextView mTvYields;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.ll_bottom_function)
    PercentLinearLayout llBottomFunction;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    /**
     * Built again on every quote tap by initQuoteOptionPicker; the popup's order and close buttons
     * dismiss it through this field.
     */
    private OptionsPickerView pvQuoteOptions;
    @BindView(R.id.btn_quote)
    Button btnQuote;
    //供应商信息
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_id_text)
    TextView tvIdText;
    @BindView(R.id.ll_right_view)
    LinearLayout llRightView;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.ll_text_view)
    PercentLinearLayout llTextView;
    //开关
    @BindView(R.id.sb_state)
    SwitchButton mSbState;
    @BindView(R.id.tv_ding)
    TextView mTvDing;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Set to this in initData; every toast, presenter call and intent below uses it.
     */
    Context context;
    /**
     * Comes from the "SkuId" extra and is sent as both id and sku_id in the detail request.
     */
    String skuId;
    /**
     * The product detail that setData assigns. It stays null until code 6 reaches handleMessage,
     * and becomes null again if a null result arrives.
     */
    AddInfoReportData.ProductDetailResult info;

    private String skuname;
    private String skusn;
    /**
     * banner图片资源
     */
    private List<String> picRes = new ArrayList<>();
    RoundImageView ivProduct;
    private String categoryId;
    private String categoryName;
    private String areaId;
    private String areaName;
    /**
     * Comes from the "Skusn" extra; it goes into the detail request and is passed on to
     * AddProductNewActivity under the same key.
     */
    String sn;
    AddInfoReportData.ProductListResult.ProductList productData;
    TextView tvDefaultUnit;
    EditText mEtMeteringNum;
    TextView mTvMeteringUnit;
    PercentLinearLayout mLlAssistCount;
    TextView tvSelectProduct;
    String number = "";
    String metering = "";
    private String searchText = "";
    private LevelListDrawable mDrawable = new LevelListDrawable();
    /**
     * Comes from the "from" extra. The value "purchase" switches on the supplier section and the
     * enterprise link, and "supplier" lets setData drive the shelf switch.
     */
    String intoPage;

    TextView tvSupplyUnit;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_product_info_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before any handler fires, because the toasts and intents in initListener rely
        // on context.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // Prepares RichText's cache for the description rendering in setData; onDestroy clears it.
        RichText.initCacheDir(this);
        mLlBarMenu.getRightText().setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        // SkuId and from are read only when Skusn is present. Without Skusn, sn, skuId and
        // intoPage all stay null and the detail request carries null identifiers.
        if (bundle != null && bundle.containsKey("Skusn")) {
            sn = bundle.getString("Skusn");
            skuId = bundle.getString("SkuId");

            intoPage = bundle.getString("from");
        }
        // The purchase entry shows the supplier name row, the right arrow and the bottom action
        // bar, and hides the right-hand view group.
        if (intoPage != null && intoPage.equals("purchase")) {//采购来的
            tvIdText.setText("供应商信息:");
            ivRight.setVisibility(View.VISIBLE);
            llRightView.setVisibility(View.GONE);
            llBottomFunction.setVisibility(View.VISIBLE);
            tvSupplierName.setVisibility(View.VISIBLE);
            tvSupplierName.setText("经营商家:");
        }

        // Plays a 700 ms zoom-in on the banner while the detail is still loading.
        YoYo.with(Techniques.ZoomIn).duration(700).playOn(mMZBanner);
        // Sends the detail request; the views are filled later when handleMessage hands code 6 to
        // setData.
        getProductDetail();
    }

    @Override
    public void initListener() {
        // Most taps here go through NoDoubleClickListener, whose onNoDoubleClick carries the
        // handler body.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mLlBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the edit screen and passes sn under the same "Skusn" key that this screen
                // reads in initData.
                Intent intent = new Intent(context, AddProductNewActivity.class);
                intent.putExtra("Skusn", sn);
                ArtUtils.startActivity(intent);
            }
        });
        //商品 上下架
        mSbState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    handleUpSku("1");
                } else if (!isChecked) {
                    handleUpSku("0");
                }
            }
        });

        /**
         * 商品详情默认跳转
         * */
        llTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only the purchase entry reacts. It opens the enterprise page with the product's
                // custom_id and the logged-in user's id; other entries ignore the tap.
                if (intoPage != null && intoPage.equals("purchase")) {//采购来的
                    Intent intent = new Intent(ProductInfoNewActivity.this, EnterpriseInformationActivity.class);
                    intent.putExtra("customId", info.custom_id);
                    // The user id is turned into a string. An empty string is used when the login
                    // result has no custom_info.
                    intent.putExtra("userId", ComCheckhelper.isNullOrEmptyToStr(CommDateGlobal.getLoginResultInfo(context).custom_info == null ? "" : "" + CommDateGlobal.getLoginResultInfo(context).custom_info.user_id));
                    ArtUtils.startActivity(intent);
                }
            }
        });
        /**
         * 立即询价
         * */
        btnQuote.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Quoting needs a logged-in custom_info and a seller or buyer status of 1. Every
                // other case shows the same register-and-verify toast.
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        // The picker is rebuilt on each tap, so its texts and watchers always use
                        // the info from the latest detail.
                        initQuoteOptionPicker();
                        pvQuoteOptions.show();
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }
        });
        /**
         * 关注商品
         * */
        llFocus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        // Chooses follow or unfollow from info.is_follow, which handleMessage
                        // updates on success; a tap before the detail has loaded is ignored.
                        if (info == null) {
                            return;
                        }
                        if (info.is_follow == 0) {
                            followProduct();
                        } else {
                            cancelfollowRequir();
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }

                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }
        });
        /**
         * 联系商品方
         * */
        llPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unlike the other actions, this checks only the seller or buyer status and not
                // custom_info. It dials the product owner's cust_tel directly with ACTION_CALL,
                // which Android only allows with the call-phone permission.
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    if (info.custom != null && info.custom.cust_tel != null && !info.custom.cust_tel.isEmpty()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + info.custom.cust_tel));
                        startActivity(intent);
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("暂无联系信息...");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }
        });
        /**
         * 与商品方在线聊天
         * */
        llChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                    if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                        // Nothing happens and no toast is shown when the chat client instance is
                        // null.
                        if (RongIM.getInstance() != null) {
                            if (CommDateGlobal.getLoginResultInfo(context).custom_info != null) {
                                // Compares the product owner's user_id with the logged-in user's,
                                // so a user cannot open a chat with themselves.
                                if (info.custom.user_id == CommDateGlobal.getLoginResultInfo(context).custom_info.user_id) {
                                    AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                                } else {
                                    // Starts a private chat keyed by the owner's user_id as a
                                    // string, with the owner's name as the title.
                                    RongIM.getInstance().startPrivateChat(context, "" + info.custom.user_id, info.custom.name);
                                }
                            } else {
                                AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                            }
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("请先注册并审核身份");
                }
            }
        });
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // Builds the presenter from the application component, which is taken from this activity's
        // context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        // Shows a blocking "please wait" dialog through the shared AlertHelper; hideLoading closes
        // the same dialog.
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
        // Codes this screen handles: 2 shows a success toast and reloads the detail, 3 and 11005
        // switch the follow state to followed and unfollowed, and 6 passes the detail to setData.
        // Any other code is ignored.
        switch (message.what) {
            case 2:
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                // Reloading the detail resets every view from the fresh copy, including the shelf
                // switch through setData.
                getProductDetail();
                break;
            case 3:
                // Follow requests can only be sent once info is non-null, so this assumes the
                // follow result comes back after the detail has loaded.
                this.info.is_follow = 1;
                tFocusText.setText("已关注");
                ivIsFollow.setImageResource(R.drawable.followed);
                AlertHelper.getInstance(this).showCenterToast("关注成功！");
                break;
            case 11005:
                // Resetting is_follow to 0 makes the next tap on the follow row send a follow
                // request again instead of an unfollow.
                this.info.is_follow = 0;
                tFocusText.setText("关注");
                ivIsFollow.setImageResource(R.drawable.guanzhu);
                AlertHelper.getInstance(this).showCenterToast("取消关注成功！");
                break;
            case 6:
                setData(message.obj);
                break;
        }
    }

    private void setData(Object obj) {
        // A null result still replaces info, leaving the views with their earlier values and
        // making later taps see null.
        info = (AddInfoReportData.ProductDetailResult) obj;
        if (info != null) {
            // An empty quote is shown as "0.00", so the price line is never blank.
            mTvPrice.setText(ComCheckhelper.isNullOrEmpty(info.quote) ? "0.00" : info.quote);
            // Adds the unit after a slash only when one exists; for example, unit_text "kg" gives
            // "元/kg", and an empty unit gives just "元".
            mTvUnit.setText("元" + (ComCheckhelper.isNullOrEmpty(info.unit_text) ? "" : ("/" + info.unit_text)));
            Spanned spanned;
            // For example, min_number "10" and unit_text "kg" give "(10kg起购)品质优 ", with the part
            // inside the brackets shown in the font colour.
            String valueHtml = "(<font color='#fe4b22'>" + ComCheckhelper.isNullOrEmptyToStr(info.min_number) + ComCheckhelper.isNullOrEmptyToStr(info.unit_text) + "起购</font>)品质优 ";
            // Android N and later take the flags overload of fromHtml; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(valueHtml, 0);
            } else {
                spanned = Html.fromHtml(valueHtml);
            }
            mTvDing.setText(spanned);
            mTvContent.setText(info.skuname);
            mTvStock.setText((ComCheckhelper.isNullOrEmpty(info.stock_num) ? "0" : info.stock_num) + info.unit_text);

            // i is held at 0 while the switch is set, so the resulting change event does not post
            // a shelf request. Only the supplier entry sets the switch, and status "1" means on
            // the shelf.
            i = 0;
            if (intoPage != null && intoPage.equals("supplier")) {
                if (!ComCheckhelper.isNullOrEmpty(info.status) && "1".equals(info.status)) {
                    this.mTvState.setText("已上架");
                    this.mSbState.setChecked(true);
                } else {
                    this.mTvState.setText("上架此商品");
                    this.mSbState.setChecked(false);
                }
            }
            // Once the switch is set, i is raised to 1 so that the next user toggle is sent.
            i = 1;
            // is_follow equal to 1 means followed; any other value shows the unfollowed icon and
            // text.
            if (info.is_follow == 1) {
                ivIsFollow.setImageResource(R.drawable.followed);
                tFocusText.setText("已关注");
            } else {
                ivIsFollow.setImageResource(R.drawable.guanzhu);
                tFocusText.setText("关注");
            }
            // Shows the scope category through its toString, or an empty text when it is null.
            mTvScaleSort.setText(ComCheckhelper.isNullOrEmptyToStr(info.scope_category == null ? "" : info.scope_category.toString()));
            mTvBaseLoc.setText(ComCheckhelper.isNullOrEmptyToStr(info.area_text));
            mTvScaleNum.setText((ComCheckhelper.isNullOrEmpty(info.scale) ? "0" : info.scale) + ComCheckhelper.isNullOrEmptyToStr(info.scale_unit_text));
            mTvYields.setText((ComCheckhelper.isNullOrEmpty(info.stock_num) ? "0" : info.stock_num) + ComCheckhelper.isNullOrEmptyToStr(info.unit_text));
            tvSupplierName.setText("经营商家:" + ComCheckhelper.isNullOrEmptyToStr(info.custom_name));
            // Renders the description markup into mTvDesc through RichText, with borders turned
            // off.
            RichText.from(ComCheckhelper.isNullOrEmptyToStr(info.desc))
                    .showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                    .into(mTvDesc);
            // When there are no images, the banner gets one page: the default product drawable as
            // a Base64 PNG string, which is handed to the image loader like any other entry.
            if (info.imgs == null || info.imgs.isEmpty()) {
                info.imgs = new ArrayList<>();
                info.imgs.add(ComCheckhelper.isNullOrEmptyToStr(drawableToByte(getResources().getDrawable(R.drawable.iv_product_default))));
            }
            //图片轮播器
            mMZBanner.setPages(info.imgs, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
        }
    }

    private void getProductDetail() {
        // Asks for the custom and goods relations; info.custom later supplies the phone number and
        // chat partner for the contact buttons.
        AddInfoReportData.ProductDetailParma parmas = new AddInfoReportData.ProductDetailParma();
        parmas.sn = sn;
        parmas.id = skuId;
        parmas.sku_id = skuId;
        parmas.relations = new String[]{"custom", "goods"};
        mPresenter.getProductDetail(context, Message.obtain(this), parmas);
    }

    /**
     * Counter shared by setData and handleUpSku that tells switch changes made by code apart from
     * user toggles.
     */
    int i = 0;

    /**
     * Uses info.goods_id, so it depends on a loaded detail; states is "1" to put the product on
     * the shelf and "0" to take it off.
     */
    private void handleUpSku(String states) {
        AddInfoReportData.ShelvesParma parmas = new AddInfoReportData.ShelvesParma();
        parmas.goods_id = info.goods_id;
        parmas.status = states;
        // setData holds i at 0 while it calls setChecked, so a change that it triggers sends
        // nothing; once the detail is loaded i is non-zero and every user toggle posts a shelves
        // request.
        if (i != 0) {
            mPresenter.doShelves(context, Message.obtain(this), parmas);
        }
        // For example, setData sets i to 0 and setChecked(true) changes the switch: the listener
        // sends nothing and raises i to 1. Each later user toggle then sends a request.
        i++;
    }

    /**
     * Parses text typed in the quote popup, which is never null. Text that is not a number, such
     * as "." or "-", becomes zero, so the total shows 0.00.
     */
    private static BigDecimal toDecimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Replaces the banner's layout params with full width and the given height; each image load
     * calls this, so the banner takes the height of the latest image loaded.
     */
    public void setBannerHeight(int height) {
        mMZBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * 关注该商品
     */
    private void followProduct() {
        // Follows by the product's skuid; the success result is handled as code 3 in
        // handleMessage.
        AddInfoReportData.FollowProductParma parmas = new AddInfoReportData.FollowProductParma();
        parmas.id = info.skuid;
        mPresenter.followProduct(context, Message.obtain(this), parmas);
    }

    private void cancelfollowRequir() {
        // Unfollows by the same skuid; the success result is handled as code 11005 in
        // handleMessage.
        AddInfoReportData.FollowRequirParma parmas = new AddInfoReportData.FollowRequirParma();
        parmas.id = info.skuid;
        mPresenter.cancelfollowRequir(context, Message.obtain(this), parmas);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic scrolling while the screen is hidden; onResume starts it
        // again.
        mMZBanner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMZBanner.start();
        // The top spacer takes the status bar's height from KitKat on and zero height before it,
        // so the content is not drawn under the translucent status bar set up in initData.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else { //19版本以上
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        // Closes any soft keyboard left open, for example after returning from the quote popup.
        ComCheckhelper.closeKeyboard(this);
    }

    /**
     * banner图轮播
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner library attaches the returned view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item_image_view, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_view_item_image);
            // FIT_XY stretches the bitmap over the view, and onResourceReady sizes the view to
            // keep the image's aspect ratio.
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Skips loading for a missing or restricted context, leaving the page empty.
            if (context != null && !context.isRestricted()) {
                RequestOptions requestOptions = new RequestOptions();
                // The placeholder shows while loading, and the error drawable shows for any page
                // that fails, including an unreadable image string.
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);//加载中
                requestOptions.error(R.drawable.iv_product_default);//加载失败
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .asBitmap()
                        .listener(new RequestListener<Bitmap>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide go on with its default failure
                                // handling, which shows the error drawable.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                //计算适配高度
                                int height = (int) (((float) mImageView.getWidth() / (float) resource.getWidth()) * (float) resource.getHeight());
                                mImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                                setBannerHeight(height);
                                // Returning false lets Glide place the bitmap into mImageView as
                                // usual.
                                return false;
                            }
                        }).load(data)
                        .into(mImageView);
            }
        }
    }

    /**
     * 询价
     */
    private void initQuoteOptionPicker() {
        pvQuoteOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.product_buy_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final EditText mTvSupplyNum;//购买数量
                TextView mTvShouldPay;
                ImageView mBtnOff;
                RoundImageView mIvHeader;
                TextView mTvProduct;
                TextView mTvRemark;
                TextView mTvPurchaseNum;
                TextView mTvMinQuantity;
                TextView mTvExceptPrice;
                TextView mTvSupplyUnit;
                LinearLayout mLlMiddleText;
                PercentLinearLayout mLlAssistCount;
                EditText mEtMeteringNum;//辅计量数量
                TextView mTvUnitConversion;//单位换算
                TextView mTvTips;//提示内容
                TextView mTvMeteringUnit;
                EditText mEtPrice;//期望价格
                TextView defaultUnit;//单位

                Button mTvPushBt;

                // The views are looked up in the popup's own layout v; the locals shadow the
                // activity fields that have the same names.
                mBtnOff = (ImageView) v.findViewById(R.id.btn_off);
                mIvHeader = (RoundImageView) v.findViewById(R.id.iv_header);
                mTvProduct = (TextView) v.findViewById(R.id.tv_product);
                mTvRemark = (TextView) v.findViewById(R.id.tv_remark);
                mTvPurchaseNum = (TextView) v.findViewById(R.id.tv_purchase_num);
                mTvMinQuantity = (TextView) v.findViewById(R.id.tv_min_quantity);
                mTvExceptPrice = (TextView) v.findViewById(R.id.tv_except_price);
                mTvSupplyNum = (EditText) v.findViewById(R.id.tv_supply_num);
                mTvSupplyUnit = (TextView) v.findViewById(R.id.tv_supply_unit);
                mTvUnitConversion = (TextView) v.findViewById(R.id.tv_unit_conversion);
                mLlMiddleText = (LinearLayout) v.findViewById(R.id.ll_middle_text);
                mLlAssistCount = (PercentLinearLayout) v.findViewById(R.id.ll_assist_count);
                PercentLinearLayout llUnitConversion = (PercentLinearLayout) v.findViewById(R.id.ll_unit_conversion);
                mEtMeteringNum = (EditText) v.findViewById(R.id.et_metering_num);
                mTvMeteringUnit = (TextView) v.findViewById(R.id.tv_metering_unit);
                mTvTips = (TextView) v.findViewById(R.id.tv_tips);
                mEtPrice = (EditText) v.findViewById(R.id.tv_input_price);

                defaultUnit = (TextView) v.findViewById(R.id.default_unit);
                mTvShouldPay = (TextView) v.findViewById(R.id.tv_should_pay);
                mTvPushBt = (Button) v.findViewById(R.id.tv_push_bt);

                // The auxiliary unit rows are hidden when metering_unit is "0" or there is no
                // metering text. Only the main quantity field can then be filled in.
                if ("0".equals(info.metering_unit) || info.metering_text == null || info.metering_text.isEmpty()) {
                    mLlMiddleText.setVisibility(View.GONE);
                    mLlAssistCount.setVisibility(View.GONE);
                    mTvTips.setVisibility(View.GONE);
                    llUnitConversion.setVisibility(View.GONE);
                } else {
                    mLlMiddleText.setVisibility(View.VISIBLE);
                    mTvMeteringUnit.setText(info.metering_text);
                    mLlAssistCount.setVisibility(View.VISIBLE);
                    mTvTips.setVisibility(View.VISIBLE);
                    llUnitConversion.setVisibility(View.VISIBLE);
                    // For example, unit_text "kg", rate "2" and metering_text "box" show
                    // "1kg≈2box" when is_change is 0, and "1box≈2kg" for any other value.
                    if (info.is_change == 0) {//1主计量单位换算成辅计量单位
                        mTvUnitConversion.setText("1" + info.unit_text + "≈" + info.rate + info.metering_text);
                    } else {
                        mTvUnitConversion.setText("1" + info.metering_text + "≈" + info.rate + info.unit_text);
                    }
                }
                mTvProduct.setText(info.skuname);
                // These lines join the fields as they are, with no empty checks, unlike setData.
                mTvPurchaseNum.setText(info.stock_num + info.unit_text);
                mTvExceptPrice.setText(info.quote + "元/" + info.unit_text);
                mTvSupplyUnit.setText(info.unit_text + "");
                mTvRemark.setText(info.desc == null ? "" : info.desc);
                mTvMinQuantity.setText(info.min_number + info.unit_text);

                // The popup header shows only the first image, if there is one.
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);//加载中
                    requestOptions.error(R.drawable.iv_advice_02);//加载失败
                    Glide.with(context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(info.imgs.get(0))
                            .into(mIvHeader);
                }

                /**
                 * 判断 辅计量 和 主计量输入数量
                 */
                mTvSupplyNum.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Typing a main quantity locks the auxiliary field, so only one quantity
                        // drives the total. For example, price 2.5 and quantity 4 give 10.00.
                        // Clearing the field unlocks the auxiliary field and sets the total to
                        // "0".
                        if (!mTvSupplyNum.getText().toString().isEmpty() && s.length() > 0 && !mTvSupplyNum.getText().toString().equals("")) {
                            defaultUnit.setText("元/" + info.unit_text);
                            // The unit label next to the price switches to the main unit while the
                            // main quantity is in use.
                            mEtMeteringNum.setEnabled(false);
                            mEtMeteringNum.setFocusableInTouchMode(false);
                            mEtMeteringNum.setFocusable(false);
                            if (!mEtPrice.getText().toString().isEmpty() && !mEtPrice.getText().toString().equals("")) {
                                BigDecimal price = toDecimal(mEtPrice.getText().toString());
                                BigDecimal quantity = toDecimal(mTvSupplyNum.getText().toString());
                                mTvShouldPay.setText(price.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                            }
                        } else {
                            // Clickable is set back only here, since the branch above never turns
                            // it off.
                            mEtMeteringNum.setEnabled(true);
                            mEtMeteringNum.setFocusableInTouchMode(true);
                            mEtMeteringNum.setFocusable(true);
                            mEtMeteringNum.setClickable(true);
                            mTvShouldPay.setText("0");
                        }
                    }
                });
                mEtMeteringNum.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The mirror of the main watcher: an auxiliary quantity locks the main
                        // field and switches the price label to the metering unit.
                        if (!mEtMeteringNum.getText().toString().isEmpty() && s.length() > 0 && !mEtMeteringNum.getText().toString().equals("")) {
                            defaultUnit.setText("元/" + info.metering_text);
                            mTvSupplyNum.setEnabled(false);
                            mTvSupplyNum.setFocusableInTouchMode(false);
                            mTvSupplyNum.setFocusable(false);
                            if (!mEtPrice.getText().toString().isEmpty() && !mEtPrice.getText().toString().equals("")) {
                                BigDecimal price = toDecimal(mEtPrice.getText().toString());
                                BigDecimal quantity = toDecimal(mEtMeteringNum.getText().toString());
                                BigDecimal one = new BigDecimal("1");
                                // The rate is parsed without the fallback that toDecimal gives, so
                                // info.rate must be numeric for this path to run.
                                BigDecimal rate = new BigDecimal(info.rate);
                                // scale (1 / rate, five decimals, half up) is worked out but not
                                // used: the total is price times the typed auxiliary quantity,
                                // e.g. price 2.5 × 3 = 7.50, with no unit conversion applied.
                                BigDecimal scale = one.divide(rate, 5, BigDecimal.ROUND_HALF_UP);
                                BigDecimal amount = price.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP);
                                mTvShouldPay.setText(amount.toString());
                            }
                        } else {
                            // Clearing the auxiliary quantity unlocks the main field and sets the
                            // total to "0".
                            mTvSupplyNum.setEnabled(true);
                            mTvSupplyNum.setFocusableInTouchMode(true);
                            mTvSupplyNum.setFocusable(true);
                            mTvSupplyNum.setClickable(true);
                            mTvShouldPay.setText("0");
                        }
                    }
                });

                mEtPrice.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Recomputes the total when the price changes; the main quantity wins when
                        // both fields hold text, otherwise the auxiliary quantity is used. A price
                        // of just "." or "-" counts as zero.
                        if (!mEtPrice.getText().toString().isEmpty() && !mEtPrice.getText().toString().equals("")) {
                            if (!mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals("")) {
                                BigDecimal price = toDecimal(mEtPrice.getText().toString());
                                BigDecimal quantity = toDecimal(mTvSupplyNum.getText().toString());
                                mTvShouldPay.setText(price.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                            } else {
                                if (!mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals("")) {
                                    BigDecimal price = toDecimal(mEtPrice.getText().toString());
                                    BigDecimal quantity = toDecimal(mEtMeteringNum.getText().toString());
                                    BigDecimal one = new BigDecimal("1");
                                    BigDecimal rate = new BigDecimal(info.rate);
                                    // Same as the auxiliary watcher: scale is unused and the
                                    // total is price × auxiliary quantity rounded to two places.
                                    BigDecimal scale = one.divide(rate, 5, BigDecimal.ROUND_HALF_UP);
                                    BigDecimal amount = price.multiply(quantity).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    mTvShouldPay.setText(amount.toString());
                                }
                            }

                        } else {
                            // An empty price always sets the total to "0", whichever quantity has
                            // been typed.
                            mTvShouldPay.setText("0");
                        }
                    }
                });
                //确认下单
                mTvPushBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order needs a quantity and a price. The main path is taken only when
                        // the auxiliary field is empty; otherwise the auxiliary quantity and unit
                        // are sent.
                        Intent intent = new Intent(context, ConfirmOrderActivity.class);
                        if (mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().isEmpty() && !mTvSupplyNum.getText().toString().equals("") ||
                                mEtMeteringNum.getText().toString() != null && !mEtMeteringNum.getText().toString().isEmpty() && !mEtMeteringNum.getText().toString().equals("")) {
                            if (mEtPrice.getText().toString() != null && !mEtPrice.getText().toString().isEmpty() && !mEtPrice.getText().toString().equals("")) {
                                if (mTvSupplyNum.getText().toString() != null && !mTvSupplyNum.getText().toString().equals("") && mEtMeteringNum.getText().toString().equals("")) {
                                    BigDecimal supplyNum = new BigDecimal(mTvSupplyNum.getText().toString());
                                    BigDecimal minNum = new BigDecimal(info.min_number);
                                    // Only the main quantity is checked against min_number. For
                                    // example, a minimum of 10 and a typed 8 show a toast and keep
                                    // the popup open.
                                    if (supplyNum.compareTo(minNum) < 0) {
                                        AlertHelper.getInstance(context).showCenterToast("购买数量小于最小起订量！");
                                        return;
                                    }
                                    intent.putExtra("mainNum", mTvSupplyNum.getText().toString());
                                    intent.putExtra("mainUnit", info.unit_text);
                                } else {
                                    intent.putExtra("meteringNum", mEtMeteringNum.getText().toString());
                                    intent.putExtra("meteringUnit", info.metering_text);
                                }
                                // Identifiers, the typed price and the displayed total all go to
                                // the order screen as strings; the total is the text the watchers
                                // last wrote.
                                intent.putExtra("sn", info.sn);
                                intent.putExtra("skuId", info.skuid);
                                intent.putExtra("price", mEtPrice.getText().toString());
                                intent.putExtra("sumPrice", mTvShouldPay.getText().toString());
                                ArtUtils.startActivity(intent);
                                // The popup is dismissed only after the order screen has been
                                // started.
                                pvQuoteOptions.dismiss();
                            } else {
                                AlertHelper.getInstance(ProductInfoNewActivity.this).showCenterToast("请输入期望价格！");
                            }
                        } else {
                            AlertHelper.getInstance(ProductInfoNewActivity.this).showCenterToast("请输入购买数量！");
                        }


                    }
                });

                //取消
                mBtnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard from this window before closing, because the
                        // popup cannot be cancelled by tapping outside.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
                        pvQuoteOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2).setOutSideCancelable(false).setSelectOptions(2).build();
    }

    /**
     * Draws the drawable at its own size into a new bitmap and returns the PNG bytes as Base64
     * text. It returns null for a null drawable.
     */
    public synchronized String drawableToByte(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing, or the drawable would not cover the bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        // Four bytes per pixel only sets the stream's starting capacity; the stream grows if the
        // PNG turns out larger.
        int size = bitmap.getWidth() * bitmap.getHeight() * 4;
        // 创建一个字节数组输出流,流的大小为size
        ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
        // 设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // 将字节数组输出流转化为字节数组byte[]
        byte[] imagedata = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, and the returned string keeps them.
        String icon = Base64.encodeToString(imagedata, Base64.DEFAULT);
        return icon;
    }

    /**
     * Listens on the main thread for events tagged REFRESH_MAINMMENU_MESSAGE. Code 10105 closes
     * this screen unless it is already destroyed; other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_MAINMMENU_MESSAGE")
    public void onReceive(android.os.Message msg) {
        switch (msg.what) {
            case 10105:
                if (!ArtUtils.isDestroy(this)) {
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what RichText holds for this activity after it rendered the description in
        // setData.
        RichText.clear(this);
    }

}
