/*
 * Screen for creating or editing a product listing. It collects name, origin area, category,
 * label, type, units, price, quantities, images and quality certificates, checks them when the
 * submit button is pressed, and sends one goods record with one SKU through ProductMenuPresenter.
 * Presenter results come back through handleMessage, keyed by message.what. Depending on the code,
 * they fill a picker's option list, append an uploaded image URL, load detail into the form, or
 * finish the screen after a save. Edit mode starts when the launching intent carries Skusn, and
 * the detail response seeds the same fields that addProduct later reads. Results from the gallery,
 * map, contact and certificate screens arrive in onActivityResult, and category picks arrive as an
 * EventBus message.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroren.android.R;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.CardBean;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 发布产品页面
 */
@Route(path = "/suplier/add/product")
public class AddProductNewActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    @BindView(R.id.tv_alias_name)
    EditText mTvAliasName;
    @BindView(R.id.rv_upload_image)
    RecyclerView mRvUploadImage;
    /**
     * Grid adapter over imageUrl, created in initImageAdpater. handleMessage and
     * serviceProductDetailSuccess call notifyDataSetChanged on it, so it must exist before any
     * presenter reply arrives.
     */
    CommonAdapter mImageAdapter;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    @BindView(R.id.ll_iv_header)
    LinearLayout mLlIvHeader;
    @BindView(R.id.tv_sku_name)
    EditText mTvSkuName;
    @BindView(R.id.ll_tv_type)
    LinearLayout mLlTvType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ll_tv_category)
    LinearLayout mLlTvCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.ll_tv_units)
    LinearLayout mLlTvUnits;
    @BindView(R.id.tv_units)
    TextView mTvUnits;
    @BindView(R.id.ll_tv_quality)
    LinearLayout mLlTvQuality;
    @BindView(R.id.tv_quality)
    TextView mTvQuality;
    @BindView(R.id.ll_tv_mark)
    LinearLayout mLlTvMark;
    @BindView(R.id.tv_mark)
    TextView mTvMark;
    @BindView(R.id.ll_tv_double_count)
    PercentLinearLayout mLlTvDoubleCount;
    @BindView(R.id.tv_double_count)
    TextView mTvDoubleCount;
    @BindView(R.id.ll_tv_min_quantity_count)
    PercentLinearLayout mLlTvMinQuantityCount;
    @BindView(R.id.tv_min_quantity_count)
    TextView mTvMinQuantityCount;
    @BindView(R.id.tv_input_plant)
    EditText mTvInputPlant;
    @BindView(R.id.tv_input_price)
    EditText mTvInputPrice;
    @BindView(R.id.tv_base_location)
    TextView mTvBaseLocation;
    @BindView(R.id.iv_map_location)
    ImageView mIvMapLocation;
    @BindView(R.id.tv_special)
    EditText mTvSpecial;
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;
    @BindView(R.id.ll_product_type)
    LinearLayout mLlProductType;
    @BindView(R.id.tv_output_count)
    TextView mTvOutputCount;
    @BindView(R.id.ll_tv_output_count)
    PercentLinearLayout mLlTvOutputCount;
    @BindView(R.id.tv_push_bt)
    Button mTvPushBt;
    @BindView(R.id.tv_select_contact)
    TextView mTvSelectContact;
    @BindView(R.id.ll_select_contact)
    LinearLayout mLlSelectContact;
    @BindView(R.id.ll_settlement_unit)
    LinearLayout mLlSettlementUnit;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.rv_upload_quality)
    RecyclerView mRvUploadQuality;
    @BindView(R.id.tv_input_production)
    EditText mTvInputProduction;
    @BindView(R.id.tv_minimum_scale)
    EditText mTvMinimumScale;
    @BindView(R.id.ll_tv_scale_unit)
    LinearLayout mLlTvScaleUnit;
    @BindView(R.id.tv_scale_unit)
    TextView mTvScaleUnit;
    @BindView(R.id.default_unit)
    TextView mDefaultUnit;
    @BindView(R.id.settlement_unit)
    TextView mSettlementUnit;
    @BindView(R.id.tv_assist_unit)
    TextView mTvAssistUnit;
    @BindView(R.id.tv_input_rate)
    EditText mTvInputRate;
    @BindView(R.id.minimum_scale_unit)
    TextView mMinimumScaleUnit;
    @BindView(R.id.stock_num_unit)
    TextView mStockNumUnit;
    @BindView(R.id.add_specification)
    PercentLinearLayout mAddSpecification;
    @BindView(R.id.tv_account_unit)
    TextView mTvAccountUnit;
    @BindView(R.id.iv_unit_exchange)
    ImageView mIvUnitExchange;
    @BindView(R.id.ll_unit_exchange)
    PercentLinearLayout mLlUnitExchange;
    @BindView(R.id.ll_base_location)
    LinearLayout mLlBaseLocation;
    @BindView(R.id.iv_account_unit_explain)
    ImageView mIvAccountUnitExplain;
    @BindView(R.id.iv_assist_unit_explain)
    ImageView mIvAssistUnitExplain;
    @BindView(R.id.iv_issue_input)
    PercentLinearLayout mIvIssueInput;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    private OptionsPickerView pvAddressOptions;//省市区选择器
    private OptionsPickerView pvCustomOptions;//地址选择器
    private OptionsPickerView pvBarndOptions;//单位选择器
    private OptionsPickerView pvLabelOptions;//标签
    private OptionsPickerView pvTypeOptions;//产品类型
    private OptionsPickerView pvCategoryOptions;//品类选择器

    /**
     * Set to this activity as the first step of initData. Every AlertHelper and presenter call
     * reads it, so none of them may run before initData.
     */
    Context context;

    /**
     * Adapter over qualityImgList, created in initQualityImgAdpater. It is refreshed after detail
     * loading and after the certificate screen returns.
     */
    CommonAdapter mQualityImageAdapter;
    /**
     * Holds the joined province-city-district text from the city picker, so the Runnable posted to
     * the origin label reads the value just stored.
     */
    String title;
    /**
     * Product type id as text, set from the type picker (ids 0, 1 or 2) or from detail, and sent
     * as Sku.type.
     */
    String Type;
    /**
     * Id of the accounting unit as text. An empty value means none is chosen, which the submit
     * check rejects. The unit picker resets it to empty when it would equal meteringUnit.
     */
    String Unit = "";
    /**
     * Filled from detail and copied into the rate input. addProduct reads the rate from that
     * input, so later edits to the text are what gets sent.
     */
    String Rate = "";
    /**
     * Category id as text. It is set by the category picker, by the EventBus category message in
     * onReceive, or by detail, and is sent as Goods.catid.
     */
    String Catid = "";
    /**
     * A non-empty value marks edit mode, and addProduct then calls editProduct instead of
     * addProduct. It stays "" when the intent has no Skusn extra.
     */
    String Skusn = "";
    /**
     * The SkuId extra in edit mode. getProductDetail sends it as both id and sku_id.
     */
    String productId = "";
    /**
     * Label id from the label picker, 1 or 2. It stays 0 until a label is picked and is sent as
     * Goods.tags.
     */
    int Tags;
    String addType;//产品类型ID
    String selectAreaid;//地区ID
    /**
     * Id of the assistant unit as text, or "" when none is set. It is sent as Sku.metering_unit,
     * and the unit picker clears it when it equals Unit.
     */
    String meteringUnit = "";

    String scaleUnitId = "";//规模单位ID
    String baseLocation = "";
    /**
     * Overwritten for each image in a gallery result, so it ends up holding the path of the last
     * image selected.
     */
    String IDCardUrl = "";
    /**
     * Either 0 or 1. The swap icon flips it each time it exchanges the two unit labels, and it is
     * sent as Sku.is_change. The unit picker sets it back to 0 after it re-applies the labels.
     */
    int isChange;

    /**
     * Remote URLs of the product images. Upload replies append to it, detail appends the existing
     * images, and a long press on any image clears it. addProduct copies it into Sku.imgs in this
     * order.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Option list shared by the area, category, label and both type pickers. Each of them clears
     * and refills it before building its picker, and the picker reads it by index when a choice is
     * confirmed. Opening one picker therefore replaces the options of another.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Option list for the unit picker only. It is rebuilt from Brand on each unit reply, so unit
     * choices never disturb cardItem.
     */
    private ArrayList<CardBean> unitItem = new ArrayList<>();
    /**
     * Last unit list received in handleMessage case 2. A null or empty list leaves unitItem as it
     * was and only shows a toast.
     */
    private List<AddInfoReportData.UnitResult> Brand = new ArrayList<>();
    /**
     * Last category list received in handleMessage case 5. Each entry becomes a CardBean of its id
     * and name in cardItem.
     */
    private List<AddInfoReportData.CategoryResult> Category = new ArrayList<>();
    /**
     * Appended to on each area list reply and never cleared in this class, so cardItem is rebuilt
     * from every entry received so far.
     */
    private List<AddInfoReportData.AreaListResult.AreaList> AreaList = new ArrayList<>();

    /**
     * Besides filling the form, it seeds the certificate screen with its quality_config when no
     * locally returned config exists yet.
     */
    AddInfoReportData.ProductDetailResult detailInfo;//信息详情

    /**
     * A single SKU object that every submit reuses. addProduct overwrites most fields and adds it
     * to a fresh parameter object. desc and imgs are assigned only when there is input, so values
     * from an earlier submit in this screen remain.
     */
    private AddInfoReportData.AddProductParma.SkusBean Sku = new AddInfoReportData.AddProductParma.SkusBean();

    /**
     * Goods record reused across submits in the same way as Sku. content is assigned only when the
     * description is non-blank.
     */
    private AddInfoReportData.AddProductParma.GoodsBean Goods = new AddInfoReportData.AddProductParma.GoodsBean();


    //地区
    private List<SysAddress> options1Items = new ArrayList<>();
    /**
     * Per-province city lists, index-aligned with options1Items: entry p holds the cities of
     * province p. initdata fills it once, and the click listener calls initdata again only while
     * options1Items is still empty, so these lists are never appended twice.
     */
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    /**
     * Districts per province and per city: entry [p][c] holds the districts of city c of province
     * p, matching the wheel positions the city picker reports.
     */
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    /**
     * The map result writes latitude, longitude and locName here. Its adCode extra goes straight
     * into selectAreaid, and only locName is shown.
     */
    String latitude, longitude, adCode, locName;
    /**
     * Province, city and district rows for levels "1", "2" and "3", loaded on an io thread started
     * in initData. initdata reads them on the first tap of the origin label, so a tap before the
     * load finishes sees nulls.
     */
    List<SysAddress> listTypeLeaveOne = null;
    List<SysAddress> listTypeLeaveTwo = null;
    List<SysAddress> listTypeLeaveThree = null;
    /**
     * Level-4 children of the chosen district, loaded when a city-picker choice is confirmed.
     */
    List<SysAddress> listTypeLeaveFour = null;
    /**
     * Set from detail in edit mode. When it is non-null, addProduct puts it in Goods.id; otherwise
     * the goods id is left as it was.
     */
    String goodsId = null;

    /**
     * Set from detail.skuid in edit mode. When it is non-null, addProduct copies it to Sku.id.
     */
    String skuId = null;

    /**
     * Contact ids returned by the contact screen under selectId and sent as parma.user_ids. It is
     * null when no contact has been picked.
     */
    String[] selectId;

    /**
     * Also set from detail.skuid. When it is non-null, addProduct copies it to Sku.skuid, so in
     * edit mode Sku.id and Sku.skuid carry the same value.
     */
    String editSkuId = null;


    /**
     * Shows the modal loading indicator. The submit button calls it just before addProduct, and
     * handleMessage case 4 hides it after a successful add.
     */
    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "请稍等...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Dispatches presenter replies by message.what. Cases 2, 3 and 5 fill a picker list, rebuild
     * the matching picker and show it. Cases 4 and 7 post a refresh event and close the screen,
     * case 6 loads detail into the form, and case 1012 appends an uploaded image URL. Any other
     * value is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2://单位数据
                // message.arg1 becomes the picker role as text: "1" fills the accounting unit, "2"
                // the assistant unit, and any other value the scale unit. For example, arg1 3
                // gives "3" and targets the scale unit.
                Brand = (List<AddInfoReportData.UnitResult>) message.obj;
                if (Brand != null && Brand.size() > 0) {
                    unitItem.clear();
                    for (int i = 0; i < Brand.size(); i++) {
                        // Each unit becomes a CardBean of its id and key. The picker shows the
                        // key, and the confirm handler stores the id.
                        unitItem.add(new CardBean(Integer.valueOf(Brand.get(i).id), Brand.get(i).key));
                    }
                    initBarndOptionPicker("" + message.arg1);
                    pvBarndOptions.show(); //弹出条件选择器
                } else {
                    // With no units, no picker is built, so pvBarndOptions keeps whatever instance
                    // an earlier reply created.
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 3://地区列表
                AddInfoReportData.AreaListResult infoData = (AddInfoReportData.AreaListResult) message.obj;
                // When infoData is null or its data is empty, this block is skipped and cardItem
                // is not cleared. The loop below then appends the AreaList entries to the current
                // cardItem contents.
                if (infoData != null && !infoData.data.isEmpty()) {
                    for (AddInfoReportData.AreaListResult.AreaList info : infoData.data) {
                        AreaList.add(info);
                    }
                    if (AreaList != null && AreaList.size() > 0) {
                        cardItem.clear();
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                        break;
                    }
                }
                for (int i = 0; i < AreaList.size(); i++) {
                    // Area ids are shown by their merger_name. The picker built next stores the
                    // chosen id in baseLocation.
                    cardItem.add(new CardBean(Integer.valueOf(AreaList.get(i).id), AreaList.get(i).merger_name));
                }
                initAreaListPicker();
                pvCustomOptions.show(); //弹出条件选择器
                break;
            case 4://添加产品成功
                AlertHelper.getInstance(context).showCenterToast("产品添加成功！");
                hideLoading();
                // After a successful add, a message with what 1060 is posted under tag
                // REFRESH_DATA_ISSUE_MESSAGE_PRODUCT to any subscriber on that tag, and then the
                // screen closes.
                android.os.Message messages = new android.os.Message();
                messages.what = 1060;
                EventBus.getDefault().post(messages, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                AlertHelper.getInstance(context).showToast("发布成功！");
                finish();
                break;
            case 5://品类数据
                Category = (List<AddInfoReportData.CategoryResult>) message.obj;
                if (Category != null && Category.size() > 0) {
                    cardItem.clear();
                    for (int i = 0; i < Category.size(); i++) {
                        cardItem.add(new CardBean(Integer.valueOf(Category.get(i).id), Category.get(i).name));
                    }
                    initCategoryOptionPicker();
                    pvCategoryOptions.show(); //弹出条件选择器
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 6:
                // Detail reply for edit mode, cast and applied in serviceProductDetailSuccess.
                serviceProductDetailSuccess(message.obj);
                break;
            case 7:
                AlertHelper.getInstance(context).showCenterToast("操作成功");
                // Uses the same refresh tag as case 4 but with what 1007, then closes the screen.
                android.os.Message messages1 = new android.os.Message();
                messages1.what = 1007;
                EventBus.getDefault().post(messages1, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                finish();
                break;
            case 1012:
                // One reply arrives per uploaded file, because onActivityResult uploads each
                // picked image separately. URLs are therefore appended in the order the replies
                // arrive, and a null result adds nothing.
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                if (upLoadResult != null) {
                    imageUrl.add(upLoadResult.url);
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Copies a product detail into the form widgets and into the id fields that addProduct sends,
     * so an edit submitted without changes resends the same values. Existing images are appended
     * to imageUrl and certificate images to qualityImgList. The quality label is built by
     * concatenation, and a null detail leaves everything untouched.
     */
    private void serviceProductDetailSuccess(Object obj) {
        detailInfo = (AddInfoReportData.ProductDetailResult) obj;
        if (detailInfo != null) {
            editSkuId = detailInfo.skuid;
            mTvSkuName.setText(detailInfo.skuname);
            mTvBaseLocation.setText(detailInfo.area_text);
            // category is read from the relation that getProductDetail requests by listing
            // "category" in relations.
            mTvCategory.setText(detailInfo.category.name);
            mTvSpecial.setText(detailInfo.desc != null ? detailInfo.desc : "");
            mTvType.setText(detailInfo.type_text);
            // The price suffix is the unit text after a fixed prefix, for example unit_text "kg"
            // gives "元/kg". The same text also labels the minimum order and stock inputs.
            mDefaultUnit.setText("元/" + detailInfo.unit_text);
            mMinimumScaleUnit.setText(detailInfo.unit_text);
            mStockNumUnit.setText(detailInfo.unit_text);
            mTvUnits.setText(detailInfo.unit_text);

            mTvInputPrice.setText(detailInfo.quote);
            mTvMinimumScale.setText("" + detailInfo.min_number);
            mTvInputPlant.setText(detailInfo.scale);
            mTvInputProduction.setText(detailInfo.stock_num);

            // Ids are kept as text because addProduct assigns them straight into Goods and Sku.
            selectAreaid = detailInfo.district_id;
            Catid = "" + detailInfo.category.id;

            goodsId = detailInfo.goods_id;
            skuId = detailInfo.skuid;

            Type = detailInfo.type;
            Rate = detailInfo.rate;
            mTvInputRate.setText(Rate);
            // Filling Unit here lets the submit check pass in edit mode without reopening the unit
            // picker.
            Unit = "" + detailInfo.unit;

            mTvAccountUnit.setText(ComCheckhelper.isNullOrEmptyToStr(detailInfo.unit_text));
            mTvAssistUnit.setText(ComCheckhelper.isNullOrEmptyToStr(detailInfo.metering_text));

            // A null metering_unit maps to "", so the assistant unit counts as unset. Otherwise a
            // value such as 5 becomes "5".
            meteringUnit = detailInfo.metering_unit == null ? "" : "" + detailInfo.metering_unit;


            mSettlementUnit.setText(detailInfo.metering_text);
            // The existing images are appended after any already in imageUrl, so an upload that
            // finished before the detail arrived stays first.
            if (detailInfo.imgs != null && !detailInfo.imgs.isEmpty() && detailInfo.imgs.size() > 0) {
                imageUrl.addAll(detailInfo.imgs);
                mImageAdapter.notifyDataSetChanged();
            }

            // Certificates are checked in a fixed order, and each one with an image adds its label
            // text plus a comma. For example, green_food plus other named X gives the green-food
            // label, a comma, then X. qualityImgList then holds the green-food image followed by
            // all of other's images.
            if (detailInfo.quality_config != null) {
                String name = "";
                if (detailInfo.quality_config.green_food != null && detailInfo.quality_config.green_food.img != null && !detailInfo.quality_config.green_food.img.isEmpty()) {
                    qualityImgList.add(detailInfo.quality_config.green_food.img);
                    name = name + "绿色食品,";
                }
                if (detailInfo.quality_config.organic_food != null && detailInfo.quality_config.organic_food.img != null && !detailInfo.quality_config.organic_food.img.isEmpty()) {
                    qualityImgList.add(detailInfo.quality_config.organic_food.img);
                    name = name + "有机食品,";
                }
                if (detailInfo.quality_config.geographical != null && detailInfo.quality_config.geographical.img != null && !detailInfo.quality_config.geographical.img.isEmpty()) {
                    qualityImgList.add(detailInfo.quality_config.geographical.img);
                    name = name + "地理标志产品,";
                }
                if (detailInfo.quality_config.EU_Standards != null && detailInfo.quality_config.EU_Standards.img != null && !detailInfo.quality_config.EU_Standards.img.isEmpty()) {
                    qualityImgList.add(detailInfo.quality_config.EU_Standards.img);
                    name = name + "欧盟标准,";
                }
                if (detailInfo.quality_config.other != null && detailInfo.quality_config.other.img != null && !detailInfo.quality_config.other.img.isEmpty()) {
                    // other.img is a list, so all of its images are added, unlike the single image
                    // of each fixed certificate above.
                    qualityImgList.addAll(detailInfo.quality_config.other.img);
                    name = name + detailInfo.quality_config.other.name;
                }
                mTvQuality.setText(name);
            }
            mTvScaleUnit.setText(detailInfo.scale_unit_text);
            // The scale unit id is turned into text, for example 3 becomes "3". This satisfies
            // addProduct without a new scale-unit pick.
            scaleUnitId = "" + detailInfo.scale_unit;
            mQualityImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_add_product_new;
    }

    /**
     * Setup runs in a fixed order. context comes first because every helper and presenter call
     * reads it. The address load starts next, then the product image adapter, which must exist
     * before the detail reply refreshes it, and finally the edit-mode check.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = AddProductNewActivity.this;
        ConfigSystemBarUtils.statuInScreen(this);
        mTvQuality.setSelected(true);
        mTvBaseLocation.setSelected(true);

        // Loads the three address levels on an io thread with nothing waiting for the result.
        // Opening the origin picker before it finishes leaves the lists empty, and the click
        // listener then rebuilds the picker on a later tap.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });

        //初始化图片
        initImageAdpater();
        //判断产品编辑
        Bundle bundle = this.getIntent().getExtras();
        // Edit mode depends only on the Skusn extra. The title changes and the detail request
        // starts here, and SkuId is read alongside it.
        if (bundle != null && bundle.containsKey("Skusn")) {
            mLlBarMenu.setMidText("编辑产品");
            Skusn = bundle.getString("Skusn");//产品编号
            productId = bundle.getString("SkuId");//SKU ID
            getProductDetail();
        }
        // Created after the detail request is sent. The detail reply calls notifyDataSetChanged on
        // this adapter, so it must be in place before that reply is handled.
        initQualityImgAdpater();
    }

    /**
     * Wires every tap target. Picker fields refill cardItem or request a list and build a fresh
     * picker on each tap. Screen-based fields start an activity with a request code that
     * onActivityResult matches. The submit button runs a chain of checks and calls addProduct only
     * when all of them pass.
     */
    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before finishing. The focus and window-token checks skip
                // the hide call when no view has focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(AddProductNewActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                finish();
            }
        });
        // Both the placeholder image and its container open the gallery with request code 1101.
        mIvHeader.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                initShowPic(1101);
            }
        });
        mLlIvHeader.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                initShowPic(1101);
            }
        });
        mTvBaseLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The city picker is built on first tap and reused afterwards. It is built again
                // while initdata has not yet produced any options.
                if (pvAddressOptions == null || options1Items.isEmpty()) {
                    initShowCity();
                }
                // If the first build ran before the address data loaded, the picker opens with
                // empty lists, and a confirm returns early in its listener.
                pvAddressOptions.show();
            }

        });

        //质量证明
        mLlTvQuality.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(AddProductNewActivity.this, QualityCertificateActivity.class);
                // A config returned locally is passed to QualityCertificateActivity ahead of the
                // server's quality_config, so reopening shows the latest edits.
                if (qualityConfig != null && !qualityConfig.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("qualityConfig", qualityConfig);
                    intent.putExtras(bundle);
                } else if (detailInfo != null && detailInfo.quality_config != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("qualityConfig", ComCheckhelper.getObjectToJson((detailInfo.quality_config)));
                    intent.putExtras(bundle);
                }
                // The certificate screen must reply with result code 9102 as well, because
                // onActivityResult reads qualityConfig only for that pair.
                startActivityForResult(intent, 9102);
            }
        });
        mIvMapLocation.setOnClickListener(new View.OnClickListener() {//地图定位
            @Override
            public void onClick(View v) {
                // AMapActivity must reply with result code 1029, because its coordinates and
                // adCode extras are read only for that pair.
                Intent intent = new Intent(AddProductNewActivity.this, AMapActivity.class);
                startActivityForResult(intent, 1029);
            }
        });

        mTvAccountUnit.setOnClickListener(new NoDoubleClickListener() {//核算单位
            @Override
            protected void onNoDoubleClick(View v) {
                // The second argument goes to the presenter with the request. The picker built in
                // handleMessage case 2 reads its role back from message.arg1, where 1 is the
                // accounting unit, 2 the assistant unit and 3 the scale unit.
                getUnitList(true, 1);
            }
        });
        mTvAssistUnit.setOnClickListener(new NoDoubleClickListener() {//辅助单位
            @Override
            protected void onNoDoubleClick(View v) {
                getUnitList(false, 2);
            }
        });
        // Re-evaluates the swap control whenever the assistant unit label changes. A change to the
        // accounting unit alone does not trigger this listener.
        mTvAssistUnit.addTextChangedListener(new MyTextChangedListener());
        mLlTvScaleUnit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getUnitList(false, 3);
            }
        });

        //选择品类
        mLlTvCategory.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Started without a request code, so a category chosen there can reach this screen
                // only through the EventBus handler onReceive.
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                intent.putExtra("mark", 1004);
                ArtUtils.startActivity(AddProductNewActivity.this, intent);
            }
        });
        mIvAccountUnitExplain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // "1" shows the accounting-unit explanation and "2" the assistant-unit
                // explanation.
                showDialog("1");
            }
        });
        mIvAssistUnitExplain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showDialog("2");
            }
        });
        mLlTvMark.setOnClickListener(new NoDoubleClickListener() {//标签
            @Override
            protected void onNoDoubleClick(View v) {
                // The label options are the fixed ids 1 and 2, and the chosen id becomes Tags.
                cardItem.clear();
                cardItem.add(new CardBean(1, "新品上架"));
                cardItem.add(new CardBean(2, "热卖推荐"));
                initLabelOptionPicker();
                pvLabelOptions.show();
            }
        });

        mLlTvType.setOnClickListener(new NoDoubleClickListener() {//选择产品类型
            @Override
            protected void onNoDoubleClick(View v) {
                // Product type ids 0 to 2. initTypeOptionPicker(1) writes the choice to the type
                // label and to Type.
                cardItem.clear();
                cardItem.add(new CardBean(0, "自营"));
                cardItem.add(new CardBean(1, "代理"));
                cardItem.add(new CardBean(2, "代销"));
                initTypeOptionPicker(1);
                pvTypeOptions.show();
            }
        });
        mLlProductType.setOnClickListener(new NoDoubleClickListener() {//选择种养类型
            @Override
            protected void onNoDoubleClick(View v) {
                // Planting or breeding ids 0 and 1. The picker built with 2 writes to addType,
                // which is sent as production_type on both Goods and Sku.
                cardItem.clear();
                cardItem.add(new CardBean(0, "种植"));
                cardItem.add(new CardBean(1, "养殖"));
                initTypeOptionPicker(2);
                pvTypeOptions.show();
            }
        });
        mLlSelectContact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(AddProductNewActivity.this, SelectContactActivity.class);
                intent.putExtra("selectType", "1");
                // 11005 serves as both request and result code, and onActivityResult reads
                // selectId and selectName only for that pair.
                startActivityForResult(intent, 11005);
            }
        });
        mIvUnitExchange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Swaps only when both the main unit label and the settlement label have text.
                if (mTvUnits.getText().toString() != null && !mTvUnits.getText().toString().isEmpty() &&
                        mSettlementUnit.getText().toString() != null && !mSettlementUnit.getText().toString().isEmpty()) {
                    String mainUnit = mTvUnits.getText().toString();
                    String assistUnit = mSettlementUnit.getText().toString();
                    mTvUnits.setText(assistUnit);
                    mSettlementUnit.setText(mainUnit);
                    // isChange flips on each swap, so two swaps restore the labels and return it
                    // to 0. Only the display labels move; Unit and meteringUnit keep their ids.
                    if (isChange == 0) {
                        isChange = 1;
                    } else {
                        isChange = 0;
                    }
                }

            }
        });


        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in a fixed order and stop at the first failure with a toast. Several
                // fields count as unset when their text still equals a literal prompt string.
                if ("".equals(mTvSkuName.getText().toString()) || mTvSkuName.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入品种名称!");
                } else if ("请选择原产地".equals(mTvBaseLocation.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择原产地!");
                } else if ("请选择您的品类".equals(mTvCategory.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择您的品类!");
                } else if ("（新品上架/热卖推荐）".equals(mTvMark.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择产品标签!");
                } else if ("".equals(mTvType.getText().toString()) || mTvType.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请选择产品类型!");
                } else if ("请选择计量单位".equals(mTvUnits.getText().toString()) || Unit.equals("")) {
                    AlertHelper.getInstance(context).showToast("请选择计量单位!");
                } else if ("".equals(mTvInputPrice.getText().toString()) || mTvInputPrice.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入报价!");
                } else if ("".equals(mTvMinimumScale.getText().toString()) || mTvMinimumScale.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入起订量!");
                } else if ("".equals(mTvInputPlant.getText().toString()) || mTvInputPlant.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入生产规模!");
                } else if ("".equals(mTvInputProduction.getText().toString()) || mTvInputProduction.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入预估产量!");
                } else if ("".equals(mTvScaleUnit.getText().toString()) || mTvScaleUnit.getText().toString().trim().isEmpty() || mTvScaleUnit.getText().toString().equals("--")) {
                    AlertHelper.getInstance(context).showToast("请选择生产规模单位!");
                } else if (mTvAssistUnit.getText().toString() != null && !mTvAssistUnit.getText().toString().trim().isEmpty() && ("".equals(mTvInputRate.getText().toString()) || mTvInputRate.getText().toString().trim().isEmpty() || mTvInputRate.getText().toString().equals("0"))) {
                    AlertHelper.getInstance(context).showToast("请输入折算比例!");
                } else {
                    // The loading indicator stays up until handleMessage case 4 hides it.
                    showLoading();
                    addProduct();
                }
            }
        });
    }

    /**
     * Builds an explanation dialog for the unit fields. A type other than "1" or "2" shows the
     * title with no content text, and the single button only dismisses the dialog.
     */
    private void showDialog(String type) {
        ColorDialog dialog = new ColorDialog(context);
        dialog.setTitle("提示");
        if (type != null && type.equals("1")) {
            dialog.setContentText("用此单位当作结算单位（例如：Kg）");
        } else if (type != null && type.equals("2")) {
            dialog.setContentText("选填,配合核算单位使用（例如：件）");
        }
        dialog.setColor(getResources().getColor(R.color.green_light));
        dialog.setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
            @Override
            public void onClick(ColorDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    private void getAreaList() {
        AddInfoReportData.AreaListSearch parm = new AddInfoReportData.AreaListSearch();
        mPresenter.getAreaList(context, Message.obtain(this), parm);
    }

    /**
     * 地址选择器
     */
    void initShowCity() {

        // initdata must run before the builder, because it reassigns options1Items and fills the
        // nested lists that setPicker below takes.
        initdata();

        // On confirm, it builds "province-city-district" text from the three wheel positions,
        // stores the district's areaid as selectAreaid, and loads that district's level-4
        // children.
        pvAddressOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                title = tx;
                // selectAreaid is later sent as Goods.district_id. The map result also writes it,
                // so whichever choice came last is sent.
                selectAreaid = "" + options3Items.get(options1).get(options2).get(options3).getAreaid();
                listTypeLeaveFour = SysAddressHelper.getChildAddressList("" + selectAreaid, "4");
                // The label update is posted to the view's queue. title is a field, so the
                // Runnable reads the value stored just above.
                mTvBaseLocation.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvBaseLocation.setText(title);
                        LogHelper.e("选择的区域地址", title);
                    }
                });
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvAddressOptions.setPicker(options1Items, options2Items, options3Items);
        hideLoading();
    }

    /**
     * Groups the flat level lists into the nested shape the city picker needs. A province with no
     * cities gets a copy of itself, one level deeper, as its only city. The district pass walks
     * only real cities, so such a province ends with an empty district list.
     */
    void initdata() {
        // The level lists are filled on an io thread started in initData. If any level is still
        // null or empty, the option lists stay empty.
        if (listTypeLeaveOne != null && listTypeLeaveOne.size() != 0 && listTypeLeaveTwo != null && listTypeLeaveTwo.size() != 0 && listTypeLeaveThree != null) {
            options1Items = listTypeLeaveOne;

            //市分组
            for (SysAddress fType : listTypeLeaveOne) {
                List<SysAddress> newTwoList = new ArrayList<>();
                for (SysAddress typeChildBean : listTypeLeaveTwo) {
                    if (fType.getAreaid() == typeChildBean.getPid()) {
                        newTwoList.add(typeChildBean);
                    }
                }
                //当省下面没有市数据时,用省本身占位
                if (newTwoList.size() <= 0) {
                    SysAddress address = new SysAddress();
                    address.setAreaid(fType.getAreaid());
                    address.setName(fType.getName());
                    address.setPid(fType.getAreaid());
                    address.setLevel(fType.getLevel() + 1);
                    newTwoList.add(address);
                }
                options2Items.add(newTwoList);
            }

            //县区分组
            for (SysAddress fType : listTypeLeaveOne) {
                List<List<SysAddress>> threeList = new ArrayList<>();
                for (SysAddress typeBean : listTypeLeaveTwo) {
                    if (fType.getAreaid() == typeBean.getPid()) {
                        List<SysAddress> newthreeList = new ArrayList<>();
                        for (SysAddress playChildBean : listTypeLeaveThree) {
                            if (typeBean.getAreaid() == playChildBean.getPid()) {
                                newthreeList.add(playChildBean);
                            }
                        }
                        //当市下面没有县区数据时,用市本身占位
                        if (newthreeList.size() <= 0) {
                            // Choosing this placeholder district makes selectAreaid the city's own
                            // areaid, because the copy keeps the city's id.
                            SysAddress address = new SysAddress();
                            address.setAreaid(typeBean.getAreaid());
                            address.setName(typeBean.getName());
                            address.setPid(typeBean.getAreaid());
                            address.setLevel(typeBean.getLevel() + 1);
                            newthreeList.add(address);
                        }
                        threeList.add(newthreeList);
                    }
                }
                options3Items.add(threeList);
            }
        }
    }

    private void initAreaListPicker() {
        // Builds a one-wheel picker over cardItem with the shared custom layout. A confirmed pick
        // writes the merged area name into the origin label and its id into baseLocation, leaving
        // selectAreaid unchanged.
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                mTvBaseLocation.setText(tx);
                baseLocation = "" + cardItem.get(options1).getId();
            }
        })

                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    String Keywrods = "";

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);

                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        // The shared picker layout hides its search header, and its finish and
                        // cancel views drive the picker.
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData calls the OnOptionsSelectListener above with the
                                // current wheel position, and dismiss then closes the dialog.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(0)
                .build();
        pvCustomOptions.setPicker(cardItem);
    }

    /**
     * 单位选择器
     */
    private void initBarndOptionPicker(final String type) {
        // The role argument picks the target: "1" sets Unit and the accounting labels, "2" sets
        // meteringUnit and the assistant labels, and anything else sets the scale unit. For "1"
        // and "2", the new id is compared with the other unit's id, and an equal id shows a toast
        // and clears the id just set.
        pvBarndOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = unitItem.get(options1).getPickerViewText();
                if (type != null && type.equals("1")) {
                    Unit = "" + unitItem.get(options1).getId();
                    // For example, with meteringUnit "3", choosing accounting unit 3 shows the
                    // toast and leaves Unit as "". When isChange is 1, the branch below also puts
                    // the assistant text back into the settlement label and resets isChange to 0.
                    if (Unit == "" && meteringUnit == "" || !Unit.equals(meteringUnit)) {
                        if (isChange == 0) {
                            mTvUnits.setText(tx);
                            mTvAccountUnit.setText(tx);
                            mDefaultUnit.setText("元/" + tx);                                           //计量单位
                            mMinimumScaleUnit.setText(tx);                                          //起购量
                            mStockNumUnit.setText(tx);                                              //预估产量
                        } else {
                            mTvUnits.setText(tx);
                            mTvAccountUnit.setText(tx);                                           //计量单位
                            mSettlementUnit.setText(mTvAssistUnit.getText().toString());
                            isChange = 0;
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("核算单位与辅助单位不能相同！");
                        Unit = "";
                    }
                } else if (type != null && type.equals("2")) {
                    meteringUnit = "" + unitItem.get(options1).getId();
                    // Mirrors the accounting case. Choosing an assistant unit whose id equals Unit
                    // shows the toast and clears meteringUnit.
                    if (Unit == "" && meteringUnit == "" || !Unit.equals(meteringUnit)) {
                        if (isChange == 0) {
                            mTvAssistUnit.setText(tx);
                            mSettlementUnit.setText(tx);                                            //结算单位
                        } else {
                            mTvAssistUnit.setText(tx);
                            mSettlementUnit.setText(tx);
                            // Restores the main label from the accounting unit text, which undoes
                            // an earlier swap.
                            mTvUnits.setText(mTvAccountUnit.getText().toString());
                            isChange = 0;
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("核算单位与辅助单位不能相同！");
                        meteringUnit = "";
                    }
                } else {
                    // The scale unit is not compared with either of the other two units.
                    mTvScaleUnit.setText(tx);
                    scaleUnitId = "" + unitItem.get(options1).getId();
                }
            }
        })

                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);

                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvBarndOptions.returnData();
                                pvBarndOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvBarndOptions.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(0)
                .build();
        pvBarndOptions.setPicker(unitItem);
    }

    /**
     * 品类选择器
     */

    private void initCategoryOptionPicker() {
        // Same shared picker layout as the others. A confirmed pick stores the CardBean id as text
        // in Catid (id 12 gives "12") and shows its name.
        pvCategoryOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                Catid = "" + cardItem.get(options1).getId();
                mTvCategory.setText(tx);
            }
        })

                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);

                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCategoryOptions.returnData();
                                pvCategoryOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCategoryOptions.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(0)
                .build();
        pvCategoryOptions.setPicker(cardItem);
    }

    /**
     * 产品标签选
     */

    private void initLabelOptionPicker() {
        // Tags takes the raw int id of the chosen label.
        pvLabelOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                Tags = cardItem.get(options1).getId();
                mTvMark.setText(tx);
            }
        })

                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);

                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLabelOptions.returnData();
                                pvLabelOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvLabelOptions.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(0)
                .build();
        pvLabelOptions.setPicker(cardItem);
    }

    /**
     * 产品类型选择器
     */

    private void initTypeOptionPicker(final int type) {
        // A type of 1 targets the product type label and Type, and any other value targets the
        // planting or breeding label and addType. cardItem must be refilled with the matching
        // options before this call, because the listener reads it by index at confirm time.
        pvTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                if (type == 1) {
                    mTvType.setText(tx);
                    Type = "" + cardItem.get(options1).getId();
                } else {
                    mTvProductType.setText(tx);
                    addType = "" + cardItem.get(options1).getId();
                }

            }
        })

                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);

                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTypeOptions.returnData();
                                pvTypeOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTypeOptions.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(0)
                .build();
        pvTypeOptions.setPicker(cardItem);
    }

    /**
     * JSON text returned by the certificate screen. It is sent as Sku.quality_config and passed
     * back when that screen is reopened, and it stays null until the screen returns, including in
     * edit mode.
     */
    String qualityConfig;

    //初始化产品图片列表
    private void initImageAdpater() {
        // A three-column grid with nested scrolling turned off, so the images scroll together with
        // the outer NestedScrollView.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);//设置3列
        layoutManage.setOrientation(OrientationHelper.VERTICAL);
        mRvUploadImage.setItemAnimator(new DefaultItemAnimator());//添加默认动画
        mRvUploadImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvUploadImage.setLayoutManager(layoutManage);
        mRvUploadImage.setNestedScrollingEnabled(false);
        // The grid is updated by changing imageUrl and then calling notifyDataSetChanged, which is
        // what handleMessage and serviceProductDetailSuccess do.
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(ViewHolder holder, final String info, int position) {
                // The placeholder add-image view hides as soon as any image is bound, and shows
                // again when a long press clears the images.
                mLlIvHeader.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                // Glide shows the loading drawable while it fetches and the head drawable if
                // loading fails.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info).into(imageView);
                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");

                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press discards every image, not just the pressed one, shows the
                        // placeholder again and reopens the gallery. Returning false leaves the
                        // event unconsumed.
                        imageUrl.clear();
                        mImageAdapter.notifyDataSetChanged();
                        mLlIvHeader.setVisibility(View.VISIBLE);
                        initShowPic(1101);
                        return false;
                    }
                });
            }
        };
        mRvUploadImage.setAdapter(mImageAdapter);
    }

    /**
     * Certificate image URLs shown read-only in the second grid. They are appended from detail, or
     * replaced when the certificate screen returns a non-empty allImageUrl.
     */
    ArrayList<String> qualityImgList = new ArrayList<>();

    /**
     * Same grid setup as the product images, but the cells have no tap or long-press handlers.
     */
    private void initQualityImgAdpater() {
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);//设置3列
        layoutManage.setOrientation(OrientationHelper.VERTICAL);
        mRvUploadQuality.setItemAnimator(new DefaultItemAnimator());//添加默认动画
        mRvUploadQuality.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvUploadQuality.setLayoutManager(layoutManage);
        mRvUploadQuality.setNestedScrollingEnabled(false);
        mQualityImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, qualityImgList) {
            @Override
            protected void convert(ViewHolder holder, final String info, int position) {
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info).into(imageView);
            }
        };
        mRvUploadQuality.setAdapter(mQualityImageAdapter);
    }

    /**
     * Contact names returned with selectId, shown in the contact row.
     */
    String selectName = "";
    /**
     * Certificate names returned by the certificate screen and shown in the quality row.
     */
    String qualityName = "";

    /**
     * 图片选择
     */
    void initShowPic(int resultCode) {
        // The parameter is the request code given to forResult, and every caller passes 1101,
        // which onActivityResult matches. Up to 6 images can be picked, with a camera option,
        // free-style 16:9 cropping and compression capped near 200 KB.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6)// 最大图片选择数量 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .compressMaxKB(200)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .compressGrade(4)// 压缩档次
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义 int
                .compressMode(1)// 压缩模式
                .forResult(resultCode);//结果回调onActivityResult code

    }


    //选择计量
    private void getUnitList(boolean isParameter, int type) {
        // With isParameter true, a UnitParma with type 1 is sent; otherwise the presenter overload
        // without parameters is called. Either way, the role number is forwarded.
        if (isParameter) {
            AddInfoReportData.UnitParma param = new AddInfoReportData.UnitParma();
            param.type = 1;
            mPresenter.getUnitList(context, Message.obtain(this), param, type);
        } else {
            mPresenter.getUnitList(context, Message.obtain(this), type);
        }

    }

    //品类列表
    private void getCategoryList() {
        AddInfoReportData.CategoryParma parma = new AddInfoReportData.CategoryParma();
        mPresenter.getCategoryList(context, Message.obtain(this), parma);
    }

    //添加产品
    private void addProduct() {
        // Builds one goods record and one SKU from the form and the id fields. Goods.id, Sku.id
        // and Sku.skuid are set only when detail supplied them, so a new product leaves them at
        // their defaults.
        AddInfoReportData.AddProductParma parma = new AddInfoReportData.AddProductParma();
        //邀请人员信息

        parma.user_ids = selectId;
        //SPU skus 属性
        Goods.name = mTvSkuName.getText().toString();
        if (goodsId != null) {
            Goods.id = goodsId;
        }
        Goods.tags = Tags;                           //标签
        Goods.catid = Catid;                           //品类ID
        Goods.production_type = addType;                     //种养类型ID
        Goods.district_id = selectAreaid;                    //原产地区ID
        if (!mTvSpecial.getText().toString().equals("") && !mTvSpecial.getText().toString().isEmpty()) {
            // URLEncoder.encode(String) uses the platform default charset. The same encoded
            // description goes to Goods.content and Sku.desc.
            Goods.content = URLEncoder.encode(mTvSpecial.getText().toString());
            Sku.desc = URLEncoder.encode(mTvSpecial.getText().toString());
        }


        //SKU 属性
        Sku.pid = 0;
        Sku.type = Type;
        Sku.unit = Unit;
        Sku.is_change = isChange;
        Sku.scale_unit = scaleUnitId;
        Sku.production_type = addType;
        Sku.metering_unit = meteringUnit;                       //辅助单位
        Sku.quality_config = qualityConfig;
        // The rate is read from the input rather than from Rate, so edits made after detail
        // loading are sent.
        Sku.rate = mTvInputRate.getText().toString();                  //折算比例
        Sku.skuname = mTvSkuName.getText().toString();            //SKU商品名称
        Sku.quote = mTvInputPrice.getText().toString();
        Sku.scale = mTvInputPlant.getText().toString();                //生产规模
        Sku.stock_num = mTvInputProduction.getText().toString();       //预估产量
        Sku.min_number = mTvMinimumScale.getText().toString();


        if (skuId != null) {
            Sku.id = skuId;
        }
        if (editSkuId != null) {
            Sku.skuid = editSkuId;
        }

        // imgs keeps the upload order. With no images, the array from any earlier submit is left
        // in place.
        if (imageUrl != null && imageUrl.size() > 0 && !imageUrl.isEmpty()) {
            Sku.imgs = new String[imageUrl.size()];
            for (int i = 0; i < imageUrl.size(); i++) {
                Sku.imgs[i] = imageUrl.get(i);
            }
        }
        parma.goods = Goods;
        parma.skus.add(Sku);
        // Skusn starts as "" and is replaced only in edit mode, so an empty or null value takes
        // the add branch.
        if (Skusn != null && Skusn != "" && !Skusn.equals("") && !Skusn.isEmpty()) {
            mPresenter.editProduct(context, Message.obtain(this), parma);
        } else {
            mPresenter.addProduct(context, Message.obtain(this), parma);
        }

    }

    //产品详情
    private void getProductDetail() {
        AddInfoReportData.ProductDetailParma parma = new AddInfoReportData.ProductDetailParma();
        // Sends Skusn as sn and the SkuId extra as both id and sku_id. It also asks for the
        // category relation that serviceProductDetailSuccess reads.
        parma.sn = Skusn;
        parma.id = productId;
        parma.sku_id = productId;
        parma.relations = new String[]{"category"};
        mPresenter.getProductDetail(context, Message.obtain(this), parma);
    }

    //多文件上传
    private void uploadMultiFile(String filePath, int type) {
        // The folder is fixed to "goods", and every caller passes type 1. Each file goes in its
        // own request, and its URL comes back in handleMessage case 1012.
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "goods";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results need RESULT_OK with request 1101. The contact, map and certificate
        // screens are matched only when the result code equals the request code: 11005, 1029 or
        // 9102.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        String url = "";
                        // The cropped file is preferred, then the compressed file, then the
                        // original. Because isCut() is already false at the second test, that
                        // branch depends only on isCompressed().
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else if (media.isCompressed() || media.isCut()) {
                            url = media.getCompressPath();
                        } else {
                            url = media.getPath();
                        }
                        IDCardUrl = url;
                        // Each image is uploaded on its own, and the remote URLs reach imageUrl
                        // one at a time through handleMessage case 1012.
                        uploadMultiFile(url, 1);
                    }
                    break;
            }
        }
        if (requestCode == 11005 && resultCode == 11005) {
            selectId = data.getExtras().getStringArray("selectId");
            selectName = data.getExtras().getString("selectName");
            mTvSelectContact.setText(selectName);
        }
        if (requestCode == 1029 && resultCode == 1029) {
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
            locName = data.getExtras().getString("locName");
            // The map's adCode replaces selectAreaid, so it is sent as Goods.district_id just like
            // a city-picker choice.
            selectAreaid = data.getExtras().getString("adCode");
            mTvBaseLocation.setText(locName);
        }
        if (requestCode == 9102 && resultCode == 9102) {
            Bundle bundle = data.getExtras();
            // qualityConfig is replaced even when the returned value is null. The certificate grid
            // is replaced only when allImageUrl is non-empty, so an empty return keeps the
            // previous images.
            qualityConfig = bundle.getString("qualityConfig");
            if (bundle.getStringArrayList("allImageUrl") != null && !bundle.getStringArrayList("allImageUrl").isEmpty()) {
                qualityImgList.clear();
                qualityImgList.addAll(bundle.getStringArrayList("allImageUrl"));
            }
            qualityName = bundle.getString("selectName");
            mTvQuality.setText(qualityName);
            mQualityImageAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1008:
                final List<String> list = (List<String>) message.obj;
                Catid = "" + list.get(0);
                mTvCategory.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCategory.setText(ComCheckhelper.isNullOrEmptyToStr(list.get(1)));
                    }
                });

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }

    //辅助单位内容改变时决定是否显示单位互换
    private class MyTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mTvAccountUnit.getText() != null && !mTvAccountUnit.getText().toString().isEmpty() && !mTvAccountUnit.getText().toString().equals("") &&
                    mTvAssistUnit.getText() != null && !mTvAssistUnit.getText().toString().isEmpty() && !mTvAssistUnit.getText().toString().equals("")) {
                if (!mTvAccountUnit.getText().toString().equals(mTvAssistUnit.getText().toString())) {
                    mLlUnitExchange.setVisibility(View.VISIBLE);
                } else {
                    mLlUnitExchange.setVisibility(View.GONE);
                }
            } else {
                mLlUnitExchange.setVisibility(View.GONE);
            }
        }
    }

}
