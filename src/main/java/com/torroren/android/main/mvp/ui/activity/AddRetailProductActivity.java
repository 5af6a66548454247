/*
 * Runs a form that creates a retail product, or edits one when the launching Intent carries a
 * "Skusn" extra. Field values arrive from several sources: presenter responses routed into
 * handleMessage by message.what, single-wheel pickers built over the shared cardItem or unitItem
 * lists, child activities whose results land in onActivityResult, and an EventBus subscription for
 * the category. Chosen ids live in activity fields such as Unit, meteringUnit, Catid, Type and
 * selectAreaid, and in the reused Goods and Sku beans. On submit the listener checks the visible
 * text in a fixed order, then addProduct copies everything into parma and calls either the add or
 * the edit presenter method. Pictures are picked with PictureSelector and uploaded one file at a
 * time, and each returned URL replaces the list behind the matching RecyclerView adapter.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.hb.dialog.myDialog.ActionSheetDialog;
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
import com.torroren.android.main.mvp.entity.HelpPoorData;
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
 * 新增零售商产品
 */
@Route(path = "/suplier/add/retail/product")
public class AddRetailProductActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    /**
     * ButterKnife injects each of these fields from the view id in its annotation; the layout they
     * come from is the one returned by initView.
     */
    @BindView(R.id.tv_alias_name)
    EditText tvAliasName;
    @BindView(R.id.tv_choose_title)
    TextView tvChooseTitle;
    @BindView(R.id.tv_select_contact)
    TextView tvSelectContact;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.ll_tv_category)
    LinearLayout llTvCategory;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.ll_tv_mark)
    LinearLayout llTvMark;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_tv_type)
    LinearLayout llTvType;
    @BindView(R.id.ll_tv_units)
    LinearLayout llTvUnits;

    @BindView(R.id.tv_input_price)
    EditText tvInputPrice;
    @BindView(R.id.default_unit)
    TextView defaultUnit;
    @BindView(R.id.tv_min_quantity_count)
    TextView tvMinQuantityCount;
    @BindView(R.id.ll_tv_min_quantity_count)
    PercentLinearLayout llTvMinQuantityCount;
    @BindView(R.id.tv_minimum_scale)
    EditText tvMinimumScale;
    @BindView(R.id.minimum_scale_unit)
    TextView minimumScaleUnit;
    @BindView(R.id.tv_output_count)
    TextView tvOutputCount;
    @BindView(R.id.ll_tv_output_count)
    PercentLinearLayout llTvOutputCount;
    @BindView(R.id.tv_special)
    EditText tvSpecial;
    @BindView(R.id.tv_units)
    TextView tvUnits;
    @BindView(R.id.tv_input_rate)
    EditText tvInputRate;
    @BindView(R.id.bb_bt)
    PercentLinearLayout bbBt;
    @BindView(R.id.tv_input_plant)
    EditText tvInputPlant;
    @BindView(R.id.tv_scale_unit)
    TextView tvScaleUnit;
    @BindView(R.id.ll_tv_scale_unit)
    LinearLayout llTvScaleUnit;
    @BindView(R.id.tv_input_production)
    EditText tvInputProduction;
    @BindView(R.id.stock_num_unit)
    TextView stockNumUnit;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.ll_tv_quality)
    LinearLayout llTvQuality;
    @BindView(R.id.tv_poor_type)
    TextView tvPoorType;
    @BindView(R.id.ll_poor_type)
    LinearLayout llPoorType;
    @BindView(R.id.ll_poor_type_parent)
    PercentLinearLayout llPoorTypeParent;
    @BindView(R.id.tv_poor_people)
    TextView tvPoorPeople;
    @BindView(R.id.ll_poor_people)
    LinearLayout llPoorPeople;
    @BindView(R.id.ll_poor_people_parent)
    PercentLinearLayout llPoorPeopleParent;
    @BindView(R.id.ll_poor_yes)
    LinearLayout llPoorYes;
    @BindView(R.id.iv_poor_yes)
    ImageView ivPoorYes;
    @BindView(R.id.ll_poor_no)
    LinearLayout llPoorNo;
    @BindView(R.id.iv_poor_no)
    ImageView ivPoorNo;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.tv_sku_name)
    EditText tvSkuName;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    @BindView(R.id.ll_product_type)
    LinearLayout llProductType;
    @BindView(R.id.tv_double_count)
    TextView tvDoubleCount;
    @BindView(R.id.ll_tv_double_count)
    PercentLinearLayout llTvDoubleCount;
    @BindView(R.id.settlement_unit)
    TextView settlementUnit;
    @BindView(R.id.ll_settlement_unit)
    LinearLayout llSettlementUnit;
    @BindView(R.id.tv_account_unit)
    TextView tvAccountUnit;
    @BindView(R.id.iv_account_unit_explain)
    ImageView ivAccountUnitExplain;
    @BindView(R.id.tv_assist_unit)
    TextView tvAssistUnit;
    @BindView(R.id.iv_assist_unit_explain)
    ImageView ivAssistUnitExplain;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_prove)
    ImageView ivProve;
    @BindView(R.id.rv_prove_image)
    RecyclerView rvProveImage;
    @BindView(R.id.ll_iv_header)
    LinearLayout llIvHeader;
    @BindView(R.id.iv_issue_input)
    PercentLinearLayout ivIssueInput;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_base_location)
    TextView tvBaseLocation;
    @BindView(R.id.ll_base_location)
    LinearLayout llBaseLocation;
    @BindView(R.id.iv_unit_exchange)
    ImageView ivUnitExchange;
    @BindView(R.id.ll_unit_exchange)
    PercentLinearLayout llUnitExchange;
    @BindView(R.id.iv_map_location)
    ImageView ivMapLocation;
    @BindView(R.id.rv_upload_image)
    RecyclerView rvUploadImage;
    @BindView(R.id.ll_food_license)
    LinearLayout llFoodLicense;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line_top;
    @BindView(R.id.add_specification)
    PercentLinearLayout addSpecification;
    @BindView(R.id.tv_push_bt)
    Button tvPushBt;
    @BindView(R.id.rv_upload_quality)
    RecyclerView rvUploadQuality;
    @BindView(R.id.ll_select_contact)
    LinearLayout llSelectContact;
    @BindView(R.id.iv_food_license)
    ImageView ivFoodLicense;
    @BindView(R.id.rv_food_license)
    RecyclerView rvFoodLicense;


    /**
     * Selected ids are kept as strings, and "" means nothing is chosen yet. Unit is the accounting
     * unit id and meteringUnit the assist unit id; the unit picker refuses to let the two be
     * equal. A non-empty Skusn switches addProduct to the edit call. baseLocation is written only
     * by the area list picker.
     */
    String Unit = "", Rate = "", Catid = "", Skusn = "", productId = "", meteringUnit = "", scaleUnitId = "",
            baseLocation = "";
    /**
     * Tags is the label id picked from the label picker (1 or 2). isChange flips between 0 and 1
     * each time the unit exchange button swaps the two unit labels. It is sent as Sku.is_change,
     * and it is reset to 0 when a unit is picked while swapped.
     */
    int Tags, isChange;
    /**
     * Type is the id from the first type picker (0, 1 or 2), or the value from the detail
     * response. IDCardUrl ends up holding the local path of the last main image picked.
     */
    String Type, IDCardUrl = "";
    Context context;

    /**
     * Each adapter shows one URL list: mImageAdapter shows imageUrl, mProveImageAdpater shows
     * proveImageUrl and mFoodImageAdpater shows foodImageUrl. Each is notified after its list
     * changes.
     */
    CommonAdapter mImageAdapter;
    CommonAdapter mProveImageAdpater;
    CommonAdapter mFoodImageAdpater;

    /**
     * Brand holds the last unit list delivered to handleMessage. unitItem is rebuilt from it
     * before each unit picker is built.
     */
    private List<AddInfoReportData.UnitResult> Brand = new ArrayList();
    private List<AddInfoReportData.CategoryResult> Category = new ArrayList();
    private List<AddInfoReportData.AreaListResult.AreaList> AreaList = new ArrayList();
    /**
     * cardItem backs the area, category, label and both type pickers. Every picker callback
     * indexes cardItem when a choice is confirmed, so the list must be refilled for a picker right
     * before that picker is built and shown.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private ArrayList<CardBean> unitItem = new ArrayList<>();
    /**
     * One Sku and one Goods instance serve the whole screen. A field set on them by an earlier
     * step or submit keeps its value until it is overwritten.
     */
    private AddInfoReportData.AddProductParma.SkusBean Sku = new AddInfoReportData.AddProductParma.SkusBean();
    private AddInfoReportData.AddProductParma.GoodsBean Goods = new AddInfoReportData.AddProductParma.GoodsBean();
    /**
     * Upload URLs for the main images, the proof images and the food license. An upload result
     * clears its list first, so each list holds at most the newest upload, plus whatever a detail
     * response added.
     */
    private List<String> imageUrl = new ArrayList<>();
    private List<String> proveImageUrl = new ArrayList<>();
    private List<String> foodImageUrl = new ArrayList<>();
    /**
     * goodsId and skuId are null until a detail response fills them. addProduct copies them into
     * Goods.id and Sku.id only when they are non-null.
     */
    String goodsId = null;
    String skuId = null;
    /**
     * parma is the request body that addProduct fills. addProduct appends Sku to parma.skus on
     * each call.
     */
    AddInfoReportData.AddProductParma parma = new AddInfoReportData.AddProductParma();
    /**
     * selectAreaid is the district id. It can come from the detail response, from the region
     * picker in mode "1", or from the map result's adCode, and whichever is set last is the one
     * sent. selectPoorAreaid is set only by the region picker in poor-area mode.
     */
    String selectAreaid, latitude, longitude, title, selectPoorAreaid, adCode, locName, qualityConfig;
    /**
     * The three-level region picker reads options1Items to options3Items. initdata shapes these so
     * that options2Items.get(i) and options3Items.get(i) belong to province i.
     */
    private OptionsPickerView pvAddressOptions;
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();


    /**
     * Each picker is rebuilt every time its row is tapped, so these fields only keep the latest
     * instance, which the custom layout's buttons refer to.
     */
    private OptionsPickerView pvCustomOptions;
    private OptionsPickerView pvBarndOptions;
    private OptionsPickerView pvCategoryOptions;
    private OptionsPickerView pvLabelOptions;
    private OptionsPickerView pvTypeOptions;
    /**
     * These are volatile because they are written from the io-thread consumer in initData and read
     * on the main thread by initdata. They stay null until that load completes.
     */
    volatile List<SysAddress> listTypeLeaveOne = null;
    volatile List<SysAddress> listTypeLeaveTwo = null;
    volatile List<SysAddress> listTypeLeaveThree = null;
    /**
     * Level-four regions loaded in the region picker callback for the current selectAreaid.
     */
    List<SysAddress> listTypeLeaveFour = null;
    /**
     * selectId is the id array returned by the contact screen, and addProduct sends it as
     * parma.user_ids.
     */
    String[] selectId;
    String editSkuId = null;
    /**
     * detailInfo is kept so the quality screen can be opened with the product's existing quality
     * config.
     */
    AddInfoReportData.ProductDetailResult detailInfo;
    String selectName = "";
    String qualityName = "";
    /**
     * qualityImgList backs mQualityImageAdapter. It is filled from the detail response or replaced
     * by the quality screen's result.
     */
    ArrayList<String> qualityImgList = new ArrayList<>();
    CommonAdapter mQualityImageAdapter;

    /**
     * addType is the production type id (0 or 1) from the second type picker. It is sent as both
     * Goods.production_type and Sku.production_type.
     */
    String addType;

    /**
     * The IView callbacks delegate to the AlertHelper instance obtained for context, which
     * initData sets to this activity.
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

    @Override
    public void handleMessage(Message message) {
        // Each presenter request carries a Message obtained for this view, and what selects how
        // obj is read: unit list, area list, add success, category list, product detail, edit
        // success, or upload result.
        switch (message.what) {
            case 2:
                // arg1 is turned into the unit picker's mode string. "1" sets the accounting unit,
                // "2" sets the assist unit, and any other value sets the scale unit.
                Brand = (List<AddInfoReportData.UnitResult>) message.obj;
                if (Brand != null && Brand.size() > 0) {
                    unitItem.clear();
                    for (int i = 0; i < Brand.size(); i++) {
                        // Each id is parsed with Integer.valueOf, so a non-numeric id throws
                        // NumberFormatException here.
                        unitItem.add(new CardBean(Integer.valueOf(Brand.get(i).id), Brand.get(i).key));
                    }
                    initBarndOptionPicker(message.arg1 + "");
                    pvBarndOptions.show();
                } else {
                    // An empty or null list shows a toast and builds no picker.
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 3:
                // New areas are appended to AreaList without clearing it. If the response is null
                // or empty, the block is skipped and cardItem is extended from whatever AreaList
                // already holds, without being cleared first.
                AddInfoReportData.AreaListResult infoData = (AddInfoReportData.AreaListResult) message.obj;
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
                // Each area becomes a CardBean of its numeric id and merger_name for the
                // single-wheel area picker.
                for (int i = 0; i < AreaList.size(); i++) {
                    cardItem.add(new CardBean(Integer.valueOf(AreaList.get(i).id), AreaList.get(i).merger_name));
                }
                initAreaListPicker();
                pvCustomOptions.show();
                break;
            case 4:
                // After a successful add, the loading dialog shown by the submit button is hidden
                // and the screen closes.
                AlertHelper.getInstance(context).showCenterToast("产品添加成功！");
                hideLoading();
                finish();
                break;
            case 5:
                Category = (List<AddInfoReportData.CategoryResult>) message.obj;
                if (Category != null && Category.size() > 0) {
                    cardItem.clear();
                    for (int i = 0; i < Category.size(); i++) {
                        cardItem.add(new CardBean(Integer.valueOf(Category.get(i).id), Category.get(i).name));
                    }
                    initCategoryOptionPicker();
                    pvCategoryOptions.show();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 6:
                serviceProductDetailSuccess(message.obj);
                break;
            case 7:
                AlertHelper.getInstance(context).showCenterToast("操作成功");
                // After a successful edit, a message with what 1007 is posted under the same
                // EventBus tag that onReceive listens on. onReceive handles only 100159, so this
                // activity itself ignores it.
                android.os.Message messages = new android.os.Message();
                messages.what = 1007;
                EventBus.getDefault().post(messages, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                finish();
                break;
            case 1012:
                // Type 2 results go to the proof list and type 3 to the food license list; any
                // other type, including 1, goes to the main image list. Each list is cleared
                // before the URL is added, so when several files are picked, only the last upload
                // handled remains.
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                if (upLoadResult != null) {
                    if (upLoadResult.type == 2) {
                        proveImageUrl.clear();
                        proveImageUrl.add(upLoadResult.url);
                        mProveImageAdpater.notifyDataSetChanged();
                    } else if (upLoadResult.type == 3) {
                        foodImageUrl.clear();
                        foodImageUrl.add(upLoadResult.url);
                        mFoodImageAdpater.notifyDataSetChanged();
                    } else {
                        imageUrl.clear();
                        imageUrl.add(upLoadResult.url);
                        mImageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the form for edit mode from the detail response. Query and detailInfo are the same
     * object. Query.category and Query.is_help_poor are dereferenced without null checks, so the
     * response must carry both; getProductDetail asks for the category relation for this reason.
     */
    private void serviceProductDetailSuccess(Object result) {
        AddInfoReportData.ProductDetailResult Query = (AddInfoReportData.ProductDetailResult) result;
        detailInfo = (AddInfoReportData.ProductDetailResult) result;
        if (Query != null) {
            // editSkuId is sent back as Sku.skuid by addProduct.
            editSkuId = detailInfo.skuid;
            tvSkuName.setText(detailInfo.skuname);
            tvBaseLocation.setText(detailInfo.area_text);
            tvCategory.setText(Query.category.name);
            this.tvSpecial.setText(detailInfo.desc != null ? detailInfo.desc : "");
            tvType.setText(Query.type_text);
            // The accounting unit text is copied into every unit label: the price suffix "元/" +
            // unit, the minimum quantity, the stock and the unit row.
            defaultUnit.setText("元/" + Query.unit_text);
            minimumScaleUnit.setText(Query.unit_text);
            stockNumUnit.setText(Query.unit_text);
            tvUnits.setText(Query.unit_text);
            tvInputPrice.setText(Query.quote);
            tvMinimumScale.setText(Query.min_number + "");
            tvInputPlant.setText(Query.scale);
            tvInputProduction.setText(Query.stock_num);
            // Ids are copied into the fields that addProduct reads. This way an edit that does not
            // reopen a picker resubmits the stored values.
            selectAreaid = Query.district_id;
            Catid = Query.category.id + "";
            goodsId = Query.goods_id;
            skuId = Query.skuid;
            Type = Query.type;
            Rate = Query.rate;
            tvInputRate.setText(Rate);
            Unit = Query.unit + "";
            tvAccountUnit.setText(ComCheckhelper.isNullOrEmptyToStr(Query.unit_text));
            tvAssistUnit.setText(ComCheckhelper.isNullOrEmptyToStr(Query.metering_text));

            // A null metering_unit becomes "". The unit picker's equality check then does not
            // match a real id against the text "null".
            if (Query.metering_unit == null) {
                meteringUnit = "";
            } else {
                meteringUnit = Query.metering_unit + "";
            }
            settlementUnit.setText(Query.metering_text);
            // Detail images are appended to imageUrl. The list is empty at this point because the
            // detail is requested once in initData.
            if (Query.imgs != null && !Query.imgs.isEmpty() && Query.imgs.size() > 0) {
                imageUrl.addAll(Query.imgs);
                mImageAdapter.notifyDataSetChanged();
            }

            if (!ComCheckhelper.isNullOrEmpty(Query.food_license)) {
                foodImageUrl.clear();
                foodImageUrl.add(Query.food_license);
                mFoodImageAdpater.notifyDataSetChanged();
            }

            // Names are joined with trailing commas in a fixed order: green, organic,
            // geographical, EU standard, then other. For example, green and organic images present
            // gives "绿色食品,有机食品,". The other entry's name is appended without a comma, and its
            // images are added as a whole list.
            if (Query.quality_config != null) {
                String name = "";
                if (Query.quality_config.green_food != null && Query.quality_config.green_food.img != null && !Query.quality_config.green_food.img.isEmpty()) {
                    qualityImgList.add(Query.quality_config.green_food.img);
                    name = name + "绿色食品,";
                }
                if (Query.quality_config.organic_food != null && Query.quality_config.organic_food.img != null && !Query.quality_config.organic_food.img.isEmpty()) {
                    qualityImgList.add(Query.quality_config.organic_food.img);
                    name = name + "有机食品,";
                }
                if (Query.quality_config.geographical != null && Query.quality_config.geographical.img != null && !Query.quality_config.geographical.img.isEmpty()) {
                    qualityImgList.add(Query.quality_config.geographical.img);
                    name = name + "地理标志产品,";
                }
                if (Query.quality_config.EU_Standards != null && Query.quality_config.EU_Standards.img != null && !Query.quality_config.EU_Standards.img.isEmpty()) {
                    qualityImgList.add(Query.quality_config.EU_Standards.img);
                    name = name + "欧盟标准,";
                }
                if (Query.quality_config.other != null && Query.quality_config.other.img != null && !Query.quality_config.other.img.isEmpty()) {
                    qualityImgList.addAll(Query.quality_config.other.img);
                    name = name + Query.quality_config.other.name;
                }
                tvQuality.setText(name);
            }
            tvScaleUnit.setText(Query.scale_unit_text);
            scaleUnitId = Query.scale_unit + "";
            // The checkbox images mirror the yes/no handlers: "1" marks yes, and any other value
            // marks no.
            if (Query.is_help_poor.equals("1")) {
                ivPoorNo.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_normal));
                ivPoorYes.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));
            } else {
                ivPoorNo.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));
                ivPoorYes.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_normal));
            }
            // Copying is_help_poor into Goods lets the submit check for a help-poor choice pass
            // without the user touching the checkboxes.
            Goods.is_help_poor = Query.is_help_poor;
            // Quality images were added to qualityImgList above, so its adapter is refreshed last.
            mQualityImageAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout resource this activity inflates.
        return R.layout.activity_add_retail_product;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context must be set first, because AlertHelper calls and every adapter use it.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        tvQuality.setSelected(true);
        tvBaseLocation.setSelected(true);
        //请求区域结果放入子线程中操作
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });
        Bundle bundle = getIntent().getExtras();
        // The "Skusn" extra selects edit mode. The "SkuId" extra is used by getProductDetail as
        // both the id and the sku_id.
        if (bundle != null && bundle.containsKey("Skusn")) {
            Skusn = bundle.getString("Skusn");
            productId = bundle.getString("SkuId");
            llBarMenu.setMidText("编辑产品");
            getProductDetail();
        }
        // The detail handler calls notifyDataSetChanged on these adapters, so they must exist
        // before the detail response is handled.
        initQualityImgAdpater();
        initProveImageAdpater();
        initFoodImageAdpater();
        initImageAdpater();
    }

    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden through the focused view's window token before the
                // screen finishes. The token is checked first because getCurrentFocus can return
                // null.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                finish();
            }
        });

        // Tapping the main image or its container opens the gallery with request code 1101 and up
        // to 6 pictures.
        ivHeader.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                initShowPic(1101, 6);
            }
        });

        llIvHeader.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                initShowPic(1101, 6);
            }
        });

        // Proof images use request code 1102 with up to 6 pictures.
        ivProve.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                initShowPic(1102, 6);
            }
        });

        // The food license uses request code 1103 and allows a single picture.
        ivFoodLicense.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                initShowPic(1103, 1);
            }
        });
        tvBaseLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // initShowCity builds the region picker and hides this loading dialog itself
                // before showing the picker.
                showLoading();
                initShowCity("1");
            }
        });
        llTvQuality.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The quality screen is preloaded with a config. While detailInfo carries one,
                // that config is sent as JSON even if a newer qualityConfig came back from that
                // screen. The result returns with request and result code 9102.
                Intent intent = new Intent(AddRetailProductActivity.this, QualityCertificateActivity.class);
                if (detailInfo != null && detailInfo.quality_config != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("qualityConfig", ComCheckhelper.getObjectToJson(detailInfo.quality_config));
                    intent.putExtras(bundle);
                } else if (qualityConfig != null && !qualityConfig.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("qualityConfig", qualityConfig);
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, 9102);
            }
        });

        ivMapLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen's result is read in onActivityResult only when both request and
                // result code are 1029.
                Intent intent = new Intent(AddRetailProductActivity.this, AMapActivity.class);
                startActivityForResult(intent, 1029);
            }
        });
        tvAccountUnit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The boolean picks which presenter overload is used: only the accounting unit
                // sends a UnitParma with type 1. The int becomes the picker mode.
                getUnitList(true, 1);
            }
        });

        tvAssistUnit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getUnitList(false, 2);
            }
        });
        // Only assist unit text changes re-evaluate the exchange button. Changing the accounting
        // unit alone does not show or hide it.
        tvAssistUnit.addTextChangedListener(new MyTextChangedListener());
        llTvScaleUnit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getUnitList(false, 3);
            }
        });

        llTvCategory.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The category screen is started with a plain startActivity, not for result. The
                // chosen category comes back through onReceive's 100159 branch.
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                intent.putExtra("mark", 10134);
                ArtUtils.startActivity(AddRetailProductActivity.this, intent);
            }
        });

        ivAccountUnitExplain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showDialog("1");
            }
        });

        ivAssistUnitExplain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showDialog("2");
            }
        });


        llTvMark.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The label options are built locally with ids 1 and 2, which end up in Tags.
                cardItem.clear();
                cardItem.add(new CardBean(1, "新品上架"));
                cardItem.add(new CardBean(2, "热卖推荐"));
                initLabelOptionPicker();
                pvLabelOptions.show();
            }
        });
        llTvType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Mode 1 of the type picker writes Type from ids 0 to 2. Mode 2 below writes
                // addType from ids 0 and 1, and both modes share pvTypeOptions and cardItem.
                cardItem.clear();
                cardItem.add(new CardBean(0, "自营"));
                cardItem.add(new CardBean(1, "代理"));
                cardItem.add(new CardBean(2, "代销"));
                initTypeOptionPicker(1);
                pvTypeOptions.show();
            }
        });
        llProductType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                cardItem.clear();
                cardItem.add(new CardBean(0, "种植"));
                cardItem.add(new CardBean(1, "养殖"));
                initTypeOptionPicker(2);
                pvTypeOptions.show();
            }
        });

        llPoorYes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // "1" and "0" are the values that the submit check and the detail response use for
                // is_help_poor.
                Goods.is_help_poor = "1";
                ivPoorNo.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_normal));
                ivPoorYes.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));
            }
        });

        llPoorNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Choosing "no" also clears poor_type, so the poor-target row then asks for a poor
                // type first.
                Goods.poor_type = "";
                Goods.is_help_poor = "0";
                ivPoorNo.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_pressed));
                ivPoorYes.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_normal));
            }
        });

        llPoorTypeParent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each sheet item stores its poor_type code ("1", "2" or "3") and relabels the
                // target row to match. The target row's click handler switches on that code.
                ActionSheetDialog dialog = new ActionSheetDialog(AddRetailProductActivity.this).builder()
                        .setTitle("添加到分组");
                dialog.addSheetItem("贫困户", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Goods.poor_type = "1";
                                tvPoorType.setText("贫困户");
                                tvChooseTitle.setText("选择贫困户");
                                tvPoorPeople.setHint("请选择贫困户");
                            }
                        });
                dialog.addSheetItem("贫困企业", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Goods.poor_type = "2";
                                tvPoorType.setText("贫困企业");
                                tvChooseTitle.setText("选择贫困企业");
                                tvPoorPeople.setHint("请选择贫困企业");
                            }
                        });
                dialog.addSheetItem("贫困地区", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Goods.poor_type = "3";
                                tvPoorType.setText("贫困地区");
                                tvChooseTitle.setText("选择贫贫困地区");
                                tvPoorPeople.setHint("请选择贫困地区");
                            }
                        });

                dialog.show();
            }
        });
        llPoorPeopleParent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A switch on a String throws NullPointerException when the value is null, so
                // Goods.poor_type must be non-null before this row is tapped. Codes "1" and "2"
                // open the selection screen with request codes 1 and 2, and the result is matched
                // by result code 1007.
                switch (Goods.poor_type) {
                    case "1":
                        Intent intent = new Intent(AddRetailProductActivity.this, SelectPoorActivity.class);
                        intent.putExtra("Type", "1");
                        startActivityForResult(intent, 1);
                        break;
                    case "2":
                        Intent intent1 = new Intent(AddRetailProductActivity.this, SelectPoorActivity.class);
                        intent1.putExtra("Type", "2");
                        startActivityForResult(intent1, 2);
                        break;
                    case "3":
                        // Poor-area targets reuse the region picker in a mode other than "1",
                        // which writes selectPoorAreaid instead of the origin.
                        initShowCity("3");
                        break;
                    case "":
                        AlertHelper.getInstance(context).showCenterToast("请先选择贫困类型");
                        break;
                }
            }
        });
        llSelectContact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The contact result is read only when both request and result code are 11005.
                Intent intent = new Intent(AddRetailProductActivity.this, SelectContactActivity.class);
                intent.putExtra("selectType", "1");
                startActivityForResult(intent, 11005);
            }
        });

        ivUnitExchange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The swap only happens when both the main unit label and the settlement unit
                // label have text. Each swap exchanges the two texts and flips isChange, so two
                // presses restore the original order.
                if (tvUnits.getText().toString() != null && !tvUnits.getText().toString().isEmpty()) {
                    if (settlementUnit.getText().toString() != null && !settlementUnit.getText().toString().isEmpty()) {
                        String mainUnit, assistUnit;
                        mainUnit = tvUnits.getText().toString();
                        assistUnit = settlementUnit.getText().toString();
                        tvUnits.setText(assistUnit);
                        settlementUnit.setText(mainUnit);
                        if (isChange == 0) {
                            isChange = 1;
                        } else {
                            isChange = 0;
                        }

                    }
                }
            }
        });
        tvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in order and only the first failure shows a toast. Several checks
                // compare label text against its exact placeholder text, so they only detect an
                // empty choice while the label still shows that text.
                if ("".equals(tvSkuName.getText().toString()) || tvSkuName.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入品种名称!");
                } else if ("请选择原产地".equals(tvBaseLocation.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择原产地!");
                } else if ("请选择您的品类".equals(tvCategory.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择您的品类!");
                } else if ("（新品上架/热卖推荐）".equals(tvMark.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择产品标签!");
                } else if ("".equals(tvType.getText().toString()) || tvType.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请选择产品类型!");
                } else if ("请选择计量单位".equals(tvUnits.getText().toString()) || Unit.equals("")) {
                    AlertHelper.getInstance(context).showToast("请选择计量单位!");
                } else if ("".equals(tvInputPrice.getText().toString()) || tvInputPrice.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入报价!");
                } else if ("".equals(tvMinimumScale.getText().toString()) || tvMinimumScale.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入起订量!");
                } else if ("".equals(tvInputPlant.getText().toString()) || tvInputPlant.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入生产规模!");
                } else if ("".equals(tvInputProduction.getText().toString()) || tvInputProduction.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入预估产量!");
                } else if ("".equals(tvScaleUnit.getText().toString()) || tvScaleUnit.getText().toString().trim().isEmpty() || tvScaleUnit.getText().toString().equals("--")) {
                    AlertHelper.getInstance(context).showToast("请选择生产规模单位!");
                } else if (ComCheckhelper.isNullOrEmpty(tvInputProduction.getText().toString()) || tvScaleUnit.getText().toString().equals("--")) {
                    AlertHelper.getInstance(context).showToast("请输入库存量!");
                } else if (!(tvAssistUnit.getText().toString() == null || tvAssistUnit.getText().toString().trim().isEmpty()) && ("".equals(tvInputRate.getText().toString()) || tvInputRate.getText().toString().trim().isEmpty() || tvInputRate.getText().toString().equals("0"))) {
                    AlertHelper.getInstance(context).showToast("请输入折算比例!");
                } else if (ComCheckhelper.isNullOrEmpty(Goods.is_help_poor)) {
                    AlertHelper.getInstance(context).showToast("请选择是否扶贫产品!");
                } else {
                    // The loading dialog shown here is hidden by the add-success branch of
                    // handleMessage.
                    showLoading();
                    addProduct();
                }
            }
        });
    }


    /**
     * Type "1" explains the accounting unit and type "2" the assist unit. Any other value shows a
     * dialog with only the title.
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
            public void onClick(ColorDialog colorDialog) {
                colorDialog.dismiss();
            }

        }).show();
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // The presenter is created with the app component taken from this context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Sends an empty area search. The reply comes back through handleMessage on the Message
     * obtained for this view.
     */
    private void getAreaList() {
        AddInfoReportData.AreaListSearch parm = new AddInfoReportData.AreaListSearch();
        mPresenter.getAreaList(context, Message.obtain(this), parm);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar spacer is resized on every resume. Its height is 0 below KitKat, and the
        // status bar height otherwise, to go with the system bar setup done in initData.
        ll_line_top.setFitsSystemWindows(true);
        ll_line_top.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //顶部状态栏占位高度
            ll_line_top.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line_top.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }

    /**
     * Builds and shows the three-level region picker. Type "1" writes the product origin
     * (selectAreaid and tvBaseLocation), and any other type writes the poor area (selectPoorAreaid
     * and tvPoorPeople).
     */
    void initShowCity(final String type) {
        initdata();
        pvAddressOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                // The title joins the three wheel texts with "-". A placeholder entry from
                // initdata repeats its parent's name, so a province without cities shows that name
                // more than once.
                title = tx;
                listTypeLeaveFour = SysAddressHelper.getChildAddressList(selectAreaid + "", "4");
                if ("1".equals(type)) {
                    // The id is taken from the third-level entry. Placeholders copy their parent's
                    // areaid, so a province without real children yields the province's own id.
                    selectAreaid = options3Items.get(options1).get(options2).get(options3).getAreaid() + "";
                    // The text update is posted to the view's queue, so it runs on the main thread
                    // after the callback returns.
                    tvBaseLocation.post(new Runnable() {
                        public void run() {
                            tvBaseLocation.setText(title);
                            LogHelper.e("选择的区域地址", title);
                        }
                    });
                } else {
                    selectPoorAreaid = options3Items.get(options1).get(options2).get(options3).getAreaid() + "";
                    tvPoorPeople.post(new Runnable() {
                        public void run() {
                            tvPoorPeople.setText(title);
                        }
                    });
                }
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        // setPicker needs nested lists whose sizes match options1Items, which initdata guarantees
        // by adding exactly one entry per province to each of the two nested lists.
        pvAddressOptions.setPicker(options1Items, options2Items, options3Items);
        hideLoading();
        pvAddressOptions.show();
    }

    /**
     * Turns the flat level lists into the nested shape the picker needs. Each child is matched to
     * its parent by pid equal to the parent's areaid, and placeholders fill any empty level so
     * that no wheel is empty. Level three may be empty, in which case every city gets a
     * placeholder district.
     */
    void initdata() {
        // All three lists must have been loaded before any of them is used.
        if ((listTypeLeaveOne != null && listTypeLeaveTwo != null && listTypeLeaveThree != null && listTypeLeaveOne.size() != 0) && listTypeLeaveTwo.size() != 0) {
            options1Items = listTypeLeaveOne;
            for (SysAddress fType : listTypeLeaveOne) {
                List<SysAddress> newTwoList = new ArrayList<>();
                for (SysAddress typeChildBean : listTypeLeaveTwo) {
                    if (fType.getAreaid() == typeChildBean.getPid()) {
                        newTwoList.add(typeChildBean);
                    }
                }
                // A province with no cities gets one placeholder city that copies its id and name,
                // uses its own id as pid, and sits one level lower. For example, a province with
                // id 11 and no level-two rows gets the city list [{areaid 11, name same, pid 11}].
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
            for (SysAddress fType : listTypeLeaveOne) {
                List<List<SysAddress>> threeList = new ArrayList<>();
                for (SysAddress typeBean : listTypeLeaveTwo) {
                    // A province with no real second level gets no entry here; it gets a copy of
                    // its options2Items placeholder after this loop.
                    if (fType.getAreaid() == typeBean.getPid()) {
                        List<SysAddress> newthreeList = new ArrayList<>();
                        for (SysAddress playChildBean : listTypeLeaveThree) {
                            if (typeBean.getAreaid() == playChildBean.getPid()) {
                                newthreeList.add(playChildBean);
                            }
                        }

                        // A city with no districts likewise gets one placeholder district copied
                        // from the city.
                        if (newthreeList.size() <= 0) {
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
                // options3Items.size() equals the index of the current province, because exactly
                // one list is added per province in order. For example, while the third province
                // is processed the size is 2, so options2Items.get(2), that province's placeholder
                // city list, is used.
                if (threeList.size() <= 0) {
                    threeList.add(options2Items.get(options3Items.size()));
                }
                options3Items.add(threeList);
            }
        }
    }

    /**
     * Single-wheel picker over cardItem whose choice sets the origin label and baseLocation. In
     * the custom layout, finish calls returnData, which fires onOptionsSelect, then dismisses,
     * while cancel only dismisses, so no field changes.
     */
    private void initAreaListPicker() {
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                tvBaseLocation.setText(tx);
                baseLocation = cardItem.get(options1).getId() + "";
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {

                    String Keywrods = "";

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        // The pop-up layout's search header is hidden, leaving only the wheel and
                        // the two buttons.
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0)
                .build();

        pvCustomOptions.setPicker(cardItem);
    }

    /**
     * Unit picker over unitItem. Mode "1" sets the accounting unit, mode "2" sets the assist unit,
     * and any other mode sets the scale unit.
     */
    private void initBarndOptionPicker(final String type) {
        pvBarndOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = unitItem.get(options1).getPickerViewText();
                if (type != null && type.equals("1")) {
                    Unit = unitItem.get(options1).getId() + "";
                    // && binds tighter than ||, and Unit has just been set to a picked id, so the
                    // pick is rejected only when it equals meteringUnit. For example, with
                    // meteringUnit "5", picking id 5 makes Unit "5", shows the toast and resets
                    // Unit to "".
                    if (Unit == "" && meteringUnit == "" || !Unit.equals(meteringUnit)) {
                        // When the labels are not swapped, the accounting unit text goes to every
                        // unit label. When they are swapped, the labels are set back to the
                        // unswapped order with the new unit and isChange returns to 0.
                        if (isChange == 0) {
                            tvUnits.setText(tx);
                            tvAccountUnit.setText(tx);
                            defaultUnit.setText("元/" + tx);
                            minimumScaleUnit.setText(tx);
                            stockNumUnit.setText(tx);
                        } else {
                            tvUnits.setText(tx);
                            tvAccountUnit.setText(tx);
                            settlementUnit.setText(tvAssistUnit.getText().toString());
                            isChange = 0;
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("核算单位与辅助单位不能相同！");
                        Unit = "";
                    }
                } else if (type != null && type.equals("2")) {
                    meteringUnit = unitItem.get(options1).getId() + "";
                    // The same equality rule holds from the assist side, and a clash resets
                    // meteringUnit to "".
                    if (Unit == "" && meteringUnit == "" || !Unit.equals(meteringUnit)) {
                        if (isChange == 0) {
                            tvAssistUnit.setText(tx);
                            settlementUnit.setText(tx);
                        } else {
                            tvAssistUnit.setText(tx);
                            settlementUnit.setText(tx);
                            tvUnits.setText(tvAccountUnit.getText().toString());
                            isChange = 0;
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("核算单位与辅助单位不能相同！");
                        meteringUnit = "";
                    }
                } else {
                    // Scale units are not checked against the other two units.
                    tvScaleUnit.setText(tx);
                    scaleUnitId = unitItem.get(options1).getId() + "";
                }
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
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
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0)
                .build();

        // The picker keeps a reference to unitItem, so its wheel shows whatever unitItem holds
        // when it is displayed.
        pvBarndOptions.setPicker(unitItem);
    }

    /**
     * Category picker over cardItem, filled by the category list branch of handleMessage. A
     * confirmed choice writes Catid and the category label.
     */
    private void initCategoryOptionPicker() {
        pvCategoryOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                Catid = cardItem.get(options1).getId() + "";
                tvCategory.setText(tx);
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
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
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0)
                .build();

        pvCategoryOptions.setPicker(cardItem);
    }

    /**
     * Label picker over the two local entries. The chosen id goes to Tags, which addProduct sends
     * as Goods.tags.
     */
    private void initLabelOptionPicker() {
        pvLabelOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                Tags = cardItem.get(options1).getId();
                tvMark.setText(tx);
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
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
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0)
                .build();

        pvLabelOptions.setPicker(cardItem);
    }

    /**
     * The mode argument decides the target: 1 writes tvType and Type, and any other value writes
     * tvProductType and addType.
     */
    private void initTypeOptionPicker(final int type) {
        pvTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();

                if (type == 1) {
                    tvType.setText(tx);
                    Type = cardItem.get(options1).getId() + "";
                } else {
                    tvProductType.setText(tx);
                    addType = cardItem.get(options1).getId() + "";
                }
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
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
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0)
                .build();

        pvTypeOptions.setPicker(cardItem);
    }

    /**
     * Main image grid with three columns. Nested scrolling is off so the grid scrolls with the
     * surrounding NestedScrollView instead of on its own.
     */
    private void initImageAdpater() {
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        rvUploadImage.setItemAnimator(new DefaultItemAnimator());
        rvUploadImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        rvUploadImage.setLayoutManager(layoutManage);
        rvUploadImage.setNestedScrollingEnabled(false);
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // Binding any item hides the add-image container, so the container stays hidden
                // once the list has shown an image.
                llIvHeader.setVisibility(View.GONE);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info).into(imageView);
                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });
                // A long press reopens the gallery with request code 1101. The upload result then
                // replaces the shown image.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        initShowPic(1101, 6);
                        return false;
                    }
                });
            }
        };
        rvUploadImage.setAdapter(mImageAdapter);
    }

    /**
     * Proof image grid built the same way as the main grid. It hides ivProve once an item binds,
     * and a long press reopens request code 1102.
     */
    private void initProveImageAdpater() {
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        rvProveImage.setItemAnimator(new DefaultItemAnimator());
        rvProveImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        rvProveImage.setLayoutManager(layoutManage);
        rvProveImage.setNestedScrollingEnabled(false);
        mProveImageAdpater = new CommonAdapter<String>(context, R.layout.upload_image_item, proveImageUrl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                ivProve.setVisibility(View.GONE);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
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
                        initShowPic(1102, 6);
                        return false;
                    }
                });
            }
        };
        rvProveImage.setAdapter(mProveImageAdpater);
    }


    /**
     * Food license grid. Binding hides the license add row, and a long press reopens the gallery
     * with request code 1103 and a single picture.
     */
    private void initFoodImageAdpater() {
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        rvFoodLicense.setItemAnimator(new DefaultItemAnimator());
        rvFoodLicense.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        rvFoodLicense.setLayoutManager(layoutManage);
        rvFoodLicense.setNestedScrollingEnabled(false);
        mFoodImageAdpater = new CommonAdapter<String>(context, R.layout.upload_image_item, foodImageUrl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                llFoodLicense.setVisibility(View.GONE);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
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
                        initShowPic(1103, 1);
                        return false;
                    }
                });
            }
        };
        rvFoodLicense.setAdapter(mFoodImageAdpater);
    }


    /**
     * Display-only grid for quality certificate images; its items have no click handlers. The list
     * changes only through the detail response or the quality screen result.
     */
    private void initQualityImgAdpater() {
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        rvUploadQuality.setItemAnimator(new DefaultItemAnimator());
        rvUploadQuality.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        rvUploadQuality.setLayoutManager(layoutManage);
        rvUploadQuality.setNestedScrollingEnabled(false);
        mQualityImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, qualityImgList) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info).into(imageView);
            }
        };
        rvUploadQuality.setAdapter(mQualityImageAdapter);
    }

    /**
     * 初始化图片选择控件
     */
    void initShowPic(final int resultCode, int number) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(number)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .compressMaxKB(200)
                .rotateEnabled(false)
                .scaleEnabled(false)
                .compressGrade(4)
                .withAspectRatio(4, 3)
                .compressMode(1)
                .forResult(resultCode);
    }

    /**
     * isParameter chooses the presenter overload. Only the accounting unit request sends a
     * UnitParma with type 1, and type is passed through for the reply.
     */
    private void getUnitList(boolean isParameter, int type) {
        if (isParameter) {
            AddInfoReportData.UnitParma parma = new AddInfoReportData.UnitParma();
            parma.type = 1;
            mPresenter.getUnitList(context, Message.obtain(this), parma, type);
        } else {
            mPresenter.getUnitList(context, Message.obtain(this), type);
        }
    }

    /**
     * Requests the category list with empty parameters. The reply is read by the category branch
     * of handleMessage.
     */
    private void getCategoryList() {
        AddInfoReportData.CategoryParma parma = new AddInfoReportData.CategoryParma();
        mPresenter.getCategoryList(context, Message.obtain(this), parma);
    }

    private void addProduct() {
        parma.user_ids = selectId;
        // Goods.id is set only when a detail response supplied goodsId, so a new product goes out
        // without it.
        Goods.name = tvSkuName.getText().toString();
        if (goodsId != null) {
            Goods.id = goodsId;
        }
        Goods.tags = Tags;
        Goods.catid = Catid;
        Goods.production_type = addType;
        Goods.district_id = selectAreaid;
        // Only the first food license URL is sent, and the list never holds more than one after an
        // upload.
        if (!foodImageUrl.isEmpty()) {
            Goods.food_license = foodImageUrl.get(0);
        }


        // The description is URL-encoded with the one-argument URLEncoder.encode, which uses the
        // platform default charset. It is written to both Goods.content and Sku.desc only when
        // non-empty, so a blank description leaves the beans' earlier values.
        if (!(tvSpecial.getText().toString().equals("")) && !(tvSpecial.getText().toString().isEmpty())) {
            Goods.content = URLEncoder.encode(tvSpecial.getText().toString());
            Sku.desc = URLEncoder.encode(tvSpecial.getText().toString());
        }

        Sku.type = Type;
        if (skuId != null) {
            Sku.id = skuId;
        }
        if (editSkuId != null) {
            Sku.skuid = editSkuId;
        }
        // pid is always 0 and the price text fills both quote and shop_price.
        Sku.pid = 0;
        Sku.unit = Unit;
        Sku.is_change = isChange;
        Sku.production_type = addType;
        Sku.scale_unit = scaleUnitId;

        Sku.metering_unit = meteringUnit;
        // qualityConfig is set only by the quality screen result. In edit mode without a visit to
        // that screen it is still null here.
        Sku.quality_config = qualityConfig;
        Sku.rate = tvInputRate.getText().toString();
        Sku.skuname = tvSkuName.getText().toString();
        Sku.scale = tvInputPlant.getText().toString();
        Sku.quote = tvInputPrice.getText().toString();
        Sku.shop_price = tvInputPrice.getText().toString();
        Sku.min_number = tvMinimumScale.getText().toString();
        Sku.stock_num = tvInputProduction.getText().toString();

        // Images are copied into new arrays for both beans in list order. An empty list leaves
        // whatever arrays the beans already hold.
        if (imageUrl != null && imageUrl.size() > 0 && !imageUrl.isEmpty()) {
            Sku.imgs = new String[imageUrl.size()];
            Goods.imgs = new String[imageUrl.size()];
            for (int i = 0; i < imageUrl.size(); i++) {
                Sku.imgs[i] = imageUrl.get(i);
                Goods.imgs[i] = imageUrl.get(i);
            }
        }

        parma.goods = Goods;
        parma.skus.add(Sku);
        // An empty or null Skusn means add, and anything else means edit of the product loaded in
        // initData.
        if (Skusn == null || Skusn == "" || Skusn.equals("") || Skusn.isEmpty()) {
            mPresenter.addRetailProduct(context, Message.obtain(this), parma);
        } else {
            mPresenter.editRetailProduct(context, Message.obtain(this), parma);
        }
    }

    /**
     * productId fills both id and sku_id, with sn taken from Skusn. Requesting the category
     * relation provides the category object that the detail handler reads.
     */
    private void getProductDetail() {
        AddInfoReportData.ProductDetailParma parma = new AddInfoReportData.ProductDetailParma();
        parma.sn = Skusn;
        parma.id = productId;
        parma.sku_id = productId;
        parma.relations = new String[]{"category"};
        mPresenter.getProductDetail(context, Message.obtain(this), parma);
    }

    /**
     * Every upload goes to the "goods" folder. type decides which image list the upload result
     * branch of handleMessage updates.
     */
    private void uploadMultiFile(String filePath, int type) {
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "goods";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker requests are handled only for RESULT_OK. The other screens return their own
        // result codes and are matched below regardless of RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        String url;
                        // A cropped path is preferred. An item neither compressed nor cropped uses
                        // its original path, and a compressed one uses the compressed path.
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else if (!media.isCompressed() && !media.isCut()) {
                            url = media.getPath();
                        } else {
                            url = media.getCompressPath();
                        }
                        IDCardUrl = url;
                        // Each picked file is uploaded separately with type 1 for main images.
                        uploadMultiFile(url, 1);
                    }
                    break;
                case 1102:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList2) {
                        String url;
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else if (!media.isCompressed() && !media.isCut()) {
                            url = media.getPath();
                        } else {
                            url = media.getCompressPath();
                        }

                        uploadMultiFile(url, 2);
                    }
                    break;
                case 1103:
                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList3) {
                        String url;
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else if (!media.isCompressed() && !media.isCut()) {
                            url = media.getPath();
                        } else {
                            url = media.getCompressPath();
                        }

                        uploadMultiFile(url, 3);
                    }
                    break;
            }

        }
        // Both codes must be 11005. data is read without a null check, so the contact screen must
        // return extras.
        if (requestCode == 11005 && resultCode == 11005) {
            selectId = data.getExtras().getStringArray("selectId");
            selectName = data.getExtras().getString("selectName");
            tvSelectContact.setText(selectName);
        }
        //选择定位
        if (requestCode == 1029 && resultCode == 1029) {
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
            locName = data.getExtras().getString("locName");
            // The map's adCode overwrites selectAreaid, so the map choice replaces any region
            // picked earlier for the origin.
            selectAreaid = data.getExtras().getString("adCode");
            tvBaseLocation.setText(locName);
        }
        if (requestCode == 9102 && resultCode == 9102) {
            Bundle bundle = data.getExtras();
            qualityConfig = bundle.getString("qualityConfig");
            // Quality images are replaced only when the result carries a non-empty list. The
            // config and name are overwritten unconditionally and may become null.
            if (bundle.getStringArrayList("allImageUrl") != null && !bundle.getStringArrayList("allImageUrl").isEmpty()) {
                qualityImgList.clear();
                qualityImgList.addAll(bundle.getStringArrayList("allImageUrl"));
            }
            qualityName = bundle.getString("selectName");
            tvQuality.setText(qualityName);
            mQualityImageAdapter.notifyDataSetChanged();
        }
        // Any child screen finishing with result code 1007 is read as a poor household or
        // enterprise choice: its "info" JSON is parsed, and the id goes to Goods.poor_custom_id.
        if (resultCode == 1007) {
            String info = data.getExtras().getString("info");
            HelpPoorData.PoorListData poorData = ComCheckhelper.getJsonToObject(info, HelpPoorData.PoorListData.class);
            Goods.poor_custom_id = poorData.id + "";
            tvPoorPeople.setText(ComCheckhelper.isNullOrEmptyToStr(poorData.name));
        }
    }


    /**
     * EventBus delivers messages with this tag on the main thread, including the one this activity
     * posts after an edit.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 100159://选择品类
                // A category choice carries a two-element list: the id at index 0 and the display
                // name at index 1.
                List<String> list = (List<String>) message.obj;
                this.Catid = list.get(0) + "";
                tvCategory.post(new Runnable() {
                    public void run() {
                        tvCategory.setText(ComCheckhelper.isNullOrEmptyToStr(list.get(1)));
                    }
                });
                break;
        }
    }

    /**
     * Shows the unit exchange button only when both accounting and assist units have text and the
     * texts differ. For example, "kg" and "box" show it, while "kg" and "kg" or an empty assist
     * unit hide it.
     */
    private class MyTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (tvAccountUnit.getText() != null && !tvAccountUnit.getText().toString().isEmpty() && !tvAccountUnit.getText().toString().equals("")) {
                if (tvAssistUnit.getText() != null && !tvAssistUnit.getText().toString().isEmpty() && !tvAssistUnit.getText().toString().equals("")) {
                    if (!tvAccountUnit.getText().toString().equals(tvAssistUnit.getText().toString())) {
                        llUnitExchange.setVisibility(View.VISIBLE);
                    } else {
                        llUnitExchange.setVisibility(View.GONE);
                    }
                } else {
                    llUnitExchange.setVisibility(View.GONE);
                }
            } else {
                llUnitExchange.setVisibility(View.GONE);
            }
        }
    }
}
