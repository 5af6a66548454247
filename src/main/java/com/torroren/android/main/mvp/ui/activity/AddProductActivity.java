/*
 * Edits one product and its list of variant rows, then submits it through the presenter as either
 * an add or a save. initData reads intoType and intoKey from the intent extras: mode 1 fetches the
 * product by id, mode 2 takes its rows as JSON, mode 3 only shows the current fields, and the unit
 * list is requested in every mode. Presenter replies reach handleMessage keyed by msg.what, where
 * they fill info, the picker option lists and mDatas before myadapter rebuilds the RecyclerView.
 * Row widgets write each edit straight into the SkuInfo objects held in mDatas, and child screens
 * started for a result replace mDatas as a whole. Submitting copies mDatas into SaveSkuList,
 * validates it and only then calls the presenter.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.ProjectConfig;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.CashierInputFilter;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.CardBean;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.entity.UnitData;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.presenter.SupplierToMemberPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the presenter's view: every request below passes Message.obtain(this), so each reply
 * is delivered back to handleMessage carrying the what code of that request.
 */
public class AddProductActivity extends BaseActivity<SupplierToMemberPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_mark)
    TextView tv_mark;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_alias)
    EditText tv_alias;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_barnd)
    TextView tv_barnd;
    @BindView(R.id.tv_district)
    EditText tv_district;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    @BindView(R.id.add_specification)
    LinearLayout add_specification;
    @BindView(R.id.iv_issue_input)
    LinearLayout iv_issue_input;
    @BindView(R.id.ll_iv_header)
    LinearLayout ll_iv_header;
    @BindView(R.id.ll_tv_mark)
    LinearLayout ll_tv_mark;
    @BindView(R.id.ll_tv_category)
    LinearLayout ll_tv_category;
    @BindView(R.id.ll_tv_barnd)
    LinearLayout ll_tv_barnd;
    @BindView(R.id.tv_push_bt)
    Button tv_push_bt;
    /**
     * Entry mode taken from the extras; 1, 2 and 3 choose how initData fills the screen and which
     * refresh code is posted after a successful submit, while the default 0 matches none of them.
     */
    int intoType =0;
    /**
     * Also chooses the presenter call in SaveOrAddissubtn and the error image in ShowValuse; with
     * any other value a submit that passes validation sends nothing.
     */
    int intoKey =0;//intoKey:1001==新增产品；intoKey:1002==修改产品信息
    int pageNo = 1;
    Context context;
    List<ProductInfoData.ProductBrandResult> Brand;
    /**
     * Submit sends it unchanged when no brand was picked, so the default "0" goes out; it is
     * replaced by the loaded product's brand in mode 1 or by the brand picker.
     */
    private String BarndId="0";//品牌id
    /**
     * One filter array that every row sets on its quote, rate and supply fields.
     */
    InputFilter[] Filter = new InputFilter[]{new CashierInputFilter()};
    /**
     * Rows behind the list. The loaded product, the "skulist" extra and child results replace it
     * as a whole, and the code then calls myadapter so a new adapter is built over the new list.
     */
    private List<ProductInfoData.ProductSpuInfoResult.SkuInfo> mDatas = new ArrayList<>();
    /**
     * Submit-shaped copy of mDatas, rebuilt by getMenySkuList before each submit and cleared
     * whenever validation stops it.
     */
    private List<ProductInfoData.SaveOrAddProductComeback.Skus> SaveSkuList = new ArrayList<>();
    CommonAdapter mSupplierProductAdapter;
    private OptionsPickerView pvCustomOptions;
    /**
     * Also reassigned by initMarkOptionPicker, so it holds whichever of the brand picker or the
     * tag picker was built last.
     */
    private OptionsPickerView pvBarndOptions;
    private OptionsPickerView pvUnitOptions;
    /**
     * Maps a unit id to its unit entry; row binding uses it to turn the sku's unit id string into
     * display text.
     */
    Map<Integer, CardBean> UnitShow = new HashMap<>();
    /**
     * Product id: read from the extras in mode 1, replaced by the 2018 result, and passed as "id"
     * to every InputProductActivity launch.
     */
    int ID;
    /**
     * Must be non-empty at submit; set from the loaded product, the category picker or the
     * REFRESH_PRODUCT_CATEGORY subscriber.
     */
    private String CategoryId;
    /**
     * Request code for the info completion screen; case 2018 in onActivityResult matches it by
     * literal value, so the two must change together.
     */
    private int InputRequestCode = 2018;
    /**
     * Shared option list for the category, brand and tag pickers; each filler clears it first, and
     * every picker's select callback indexes into it at the moment a choice is made.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Unit picker options in reply order; case 7 appends to it without clearing.
     */
    private ArrayList<CardBean> UnitItem = new ArrayList<>();
    /**
     * Local path of the last image picked for upload.
     */
    String IDCardUrl = "";//图片
    int k = 1; //声明一个初始值
    /**
     * Product-level fields. The header TextWatchers write into whichever object this field holds,
     * and case 1 replaces it with the server's copy.
     */
    ProductInfoData.ProductSpuInfoResult info = new ProductInfoData.ProductSpuInfoResult();
    List<ProductInfoData.ProductCategoryResult> category;
    List<UnitData> Unit;//单位

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initData(Bundle savedInstanceState) {
        // Set first because getMyUnit and every toast below pass it on.
        context = this;
        // 获取全部单位
        getMyUnit();
        // Callers must supply extras, since the bundle is read at once; a missing intoKey defaults
        // to 0.
        Bundle bundle = getIntent().getExtras();
        intoKey = bundle.getInt("intoKey",0);
        // Mode 1 edits an existing product: without an "id" extra it toasts and finishes,
        // otherwise the detail request replies as what 1.
        if(bundle.getInt("intoType")==1){
            intoType = bundle.getInt("intoType");
            if (bundle != null&&bundle.containsKey("id")) {
                ID = bundle.getInt("id");
            } else {
                AlertHelper.getInstance(context).showCenterToast("参数错误！");
                finish();
            }
            getProduct();
        }
        // Mode 2 receives rows as JSON; the anonymous TypeToken subclass keeps the generic element
        // type so each entry deserializes as SkuInfo rather than a map.
        if(bundle.getInt("intoType")==2){
            intoType = bundle.getInt("intoType");
            if (bundle!= null) {
                Gson gson = new Gson();
                List<ProductInfoData.ProductSpuInfoResult.SkuInfo> skulist = gson.fromJson(bundle.getString("skulist"),
                        new TypeToken<List<ProductInfoData.ProductSpuInfoResult.SkuInfo>>() {
                        }.getType());
                // The rows are not bound here; myadapter runs for them when the unit list arrives
                // in case 7.
                mDatas = skulist;
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.ic_add_product_picture);
                // info is still the object the field started with, so this loads its initial thumb
                // and falls back to the add-picture drawable on error.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.thumb).into(iv_header);
            } else {
                AlertHelper.getInstance(context).showCenterToast("参数错误！");
                finish();
            }
        }
        // Mode 3 fetches nothing and only shows info's initial values, which also gives tags the
        // default "1".
        if(bundle.getInt("intoType")==3){
            intoType = bundle.getInt("intoType");
            if (bundle!= null) {
                    ShowValuse();
            } else {
                AlertHelper.getInstance(context).showCenterToast("参数错误！");
                finish();
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The base activity inflates this layout; view bindings are usable in initData and
        // initListener.
        return R.layout.activity_product_add;
    }

    @Override
    public SupplierToMemberPresenter obtainPresenter() {
        // Builds the presenter from the app component reached through this context.
        return new SupplierToMemberPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Each case casts msg.obj to the type the matching request returns, so every what code must
     * keep pairing with its request.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                info = (ProductInfoData.ProductSpuInfoResult) msg.obj;
                if (info == null) {
                    AlertHelper.getInstance(context).showCenterToast("参数错误");
                } else {
                    // The header fields are filled in every mode, but only mode 1 adopts the
                    // server's rows, brand and category.
                    ShowValuse();
                    if(intoType==1){
                        mDatas=info.skus_info;
                        BarndId=info.brand_id;//原品牌
                        CategoryId=info.catid;//原品类
                        // Both this case and case 7 call myadapter, so whichever reply arrives
                        // last rebinds the rows with unit names available in UnitShow.
                        myadapter();
                    }
                }
                break;
            case 2:
                UpLoadResult upLoadResult = (UpLoadResult) msg.obj;
                Glide.with(context).load(upLoadResult.url).into(iv_header);
                // The uploaded URL becomes the thumb that submit adds to goods.imgs.
                info.thumb = upLoadResult.url;
                break;
            case 3:
                category = (List<ProductInfoData.ProductCategoryResult>) msg.obj;
                if (category != null && category.size()>0) {
                    cardItem.clear();
                    for (int i = 0; i < category.size(); i++) {
                        // A single null entry ends the fill with a toast, leaving cardItem partly
                        // filled and no picker shown.
                        if (category.get(i) == null) {
                            AlertHelper.getInstance(context).showCenterToast("没品类数据");
                            return;
                        }
                        // Integer.valueOf parses the string id, so a non-numeric id throws
                        // NumberFormatException.
                        cardItem.add(new CardBean(Integer.valueOf(category.get(i).id), category.get(i).name));
                    }
                    // A fresh picker is built on every reply so it shows the list that was just
                    // filled.
                    initCategoryOptionPicker();
                    pvCustomOptions.show();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("没品类数据");
                }
                break;
            case 4:
                if(intoKey==1001){
                    ProductInfoData.addProductComebackResult obj = (ProductInfoData.addProductComebackResult)msg.obj;
                }
                if(intoKey==1002){
                    ProductInfoData.SaveProductComebackResult obj = (ProductInfoData.SaveProductComebackResult)msg.obj;
                }
                // One refresh message is posted on tag REFRESH_DATA_ISSUE_MESSAGE_PRODUCT with
                // what 1005, 1006 or 1007 for intoType 1, 2 or 3; with intoType 0 nothing is
                // posted and no toast appears, but the screen still finishes.
                if(intoType==1){
                    android.os.Message message = new android.os.Message();
                    message.what = 1005;
                    EventBus.getDefault().post(message, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                    AlertHelper.getInstance(context).showToast("发布成功！");
                }
                if(intoType==2){
                    android.os.Message message = new android.os.Message();
                    message.what = 1006;
                    EventBus.getDefault().post(message, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                    AlertHelper.getInstance(context).showToast("发布成功！");
                }
                if(intoType==3){
                    android.os.Message message = new android.os.Message();
                    message.what = 1007;
                    EventBus.getDefault().post(message, "REFRESH_DATA_ISSUE_MESSAGE_PRODUCT");
                    AlertHelper.getInstance(context).showToast("发布成功！");
                }
                finish();
                break;
            case 6:
                Brand = (List<ProductInfoData.ProductBrandResult>) msg.obj;
                // An empty or missing brand list puts placeholder text in the brand field instead
                // of opening the picker.
                if(Brand !=null && Brand.size()>0){
                    cardItem.clear();
                    for(int i=0;i<Brand.size();i++){
                        cardItem.add(new CardBean(Integer.valueOf(Brand.get(i).id), Brand.get(i).name));
                    }
                    initBarndOptionPicker();
                    pvBarndOptions.show();
                }else{
                    AlertHelper.getInstance(context).showCenterToast("暂时无数据");
                    tv_barnd.setText("暂无品牌");
                }
                break;
            case 7:
                Unit = (List<UnitData>) msg.obj;
                // Unlike the category and brand cases, an empty list passes this check and simply
                // rebinds the rows with no units.
                if(Unit == null) {
                    AlertHelper.getInstance(context).showCenterToast("参数错误");
                } else {
                    // Each unit goes into both UnitItem, the ordered picker options, and UnitShow,
                    // the lookup by id; a repeated id appears twice in UnitItem but keeps only its
                    // later entry in UnitShow.
                    for(int i=0;i<Unit.size();i++){
                        UnitItem.add(new CardBean(Integer.valueOf(Unit.get(i).id),Unit.get(i).value,Unit.get(i).rate));
                        UnitShow.put(Integer.valueOf(Unit.get(i).id),new CardBean(Integer.valueOf(Unit.get(i).id),Unit.get(i).value,Unit.get(i).rate));
                    }
                    // Rebinding here lets rows bound earlier swap unit_text for the unit names
                    // just stored.
                    myadapter();
                }
                break;
        }
    }

    /**
     * Builds a new layout manager and adapter on every call instead of notifying the old adapter;
     * it is called after rows are added, removed or replaced and when units arrive. With mDatas
     * null the previous adapter stays in place.
     */
    public void myadapter(){
        if (mDatas != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
            mRvmyProductList.setLayoutManager(mLayoutManager);
            mRvmyProductList.setNestedScrollingEnabled(false);
            // convert binds one row; every listener below closes over this bind's skuinfo and
            // position and writes each change both into skuinfo and back into mDatas at that
            // position.
            mSupplierProductAdapter = new CommonAdapter<ProductInfoData.ProductSpuInfoResult.SkuInfo>(this, R.layout.layout_product_specification_item, mDatas) {
                @Override
                protected void convert(ViewHolder holder, final ProductInfoData.ProductSpuInfoResult.SkuInfo skuinfo, final int position) {
                    //计量单位转化
                    LinearLayout ll_tv_world_unit = (LinearLayout) holder.getView(R.id.ll_tv_world_unit);
                    EditText tv_unit_rate = (EditText) holder.getView(R.id.tv_unit_rate);
                    LinearLayout ll_tv_quote = (LinearLayout) holder.getView(R.id.ll_tv_quote);
                    LinearLayout ll_unit_show = (LinearLayout) holder.getView(R.id.ll_unit_show);
                    View v_view_1 =  holder.getView(R.id.v_view_1);
                    View v_view_2 =  holder.getView(R.id.v_view_2);
                    View v_view_3 =  holder.getView(R.id.v_view_3);
                    // A row with no skuid shows the quote and unit blocks with their dividers; a
                    // row that has one hides them.
                    if(skuinfo.skuid == null||"".equals(skuinfo.skuid)){
                        ll_tv_quote.setVisibility(View.VISIBLE);
                        ll_unit_show.setVisibility(View.VISIBLE);
                        v_view_2.setVisibility(View.VISIBLE);
                        v_view_3.setVisibility(View.VISIBLE);
                    }else{
                        ll_tv_quote.setVisibility(View.GONE);
                        ll_unit_show.setVisibility(View.GONE);
                        v_view_2.setVisibility(View.GONE);
                        v_view_3.setVisibility(View.GONE);
                    }
                    // The label starts from unit_text and is replaced by the UnitShow entry whose
                    // id, as a string, equals skuinfo.unit; for example unit "2" picks the entry
                    // with id 2, and with no match unit_text stays.
                    if(skuinfo.unit != null){
                        String unitText = skuinfo.unit_text != null ? skuinfo.unit_text : "";
                        for (CardBean unitBean : UnitShow.values()) {
                            if ((unitBean.getId() + "").equals(skuinfo.unit)) {
                                unitText = unitBean.getPickerViewText();
                            }
                        }
                        holder.setText(R.id.tv_unit, unitText);
                        if(skuinfo.rate != null){
                            // A rate of "0" is handled as needing input: the field is emptied,
                            // made editable, focused and the keyboard shown, since submit rejects
                            // an empty or "0" rate; any other rate is shown and locked.
                            if(skuinfo.rate == "0"||"0".equals(skuinfo.rate)){
                                tv_unit_rate.setText("");
                                tv_unit_rate.setFocusable(true);
                                tv_unit_rate.setFocusableInTouchMode(true);
                                tv_unit_rate.requestFocus();
                                ComCheckhelper.showKeyboard(AddProductActivity.this, tv_unit_rate);
                            }else{
                                tv_unit_rate.setText(skuinfo.rate);
                                tv_unit_rate.setFocusable(false);
                            }

                        }

                    }else{
                        // With no unit both the unit and rate texts show an error string.
                        holder.setText(R.id.tv_unit,"参数错误");
                        holder.setText(R.id.tv_unit_rate,"参数错误");
                    }

                    //品种名称
                    if(skuinfo.skuname != null){
                        holder.setText(R.id.tv_spec_name,""+skuinfo.skuname);
                    }else{
                        holder.setText(R.id.tv_spec_name, "");
                    }

                    //供应量规模
                    if(skuinfo.stock_num != null){
                        holder.setText(R.id.tv_supply_scale,""+skuinfo.stock_num);
                    }else{
                        holder.setText(R.id.tv_supply_scale, "");
                    }
                    //本地编码
                    if(skuinfo.localsn != null){
                        holder.setText(R.id.tv_local_codes,""+skuinfo.localsn);
                    }else{
                        holder.setText(R.id.tv_local_codes, "");
                    }
                    //规格特性
                    if(skuinfo.spec != null){
                        holder.setText(R.id.tv_spec_character,""+skuinfo.spec);
                    }else{
                        holder.setText(R.id.tv_spec_character, "");
                    }
                    //经销代理
                    CheckBox checkbox_dealer= (CheckBox) holder.getView(R.id.checkbox_dealer);
                    CheckBox checkbox_agency= (CheckBox) holder.getView(R.id.checkbox_agency);
                    CheckBox checkbox_sale= (CheckBox) holder.getView(R.id.checkbox_sale);
                    LinearLayout ll_tv_source = (LinearLayout) holder.getView(R.id.ll_tv_source);
                    TextView tv_source= (TextView) holder.getView(R.id.tv_source);
                    // The type string drives three exclusive checkboxes: "0" clears pid and hides
                    // the source row, while "1" and "2" show the source row with any chosen source
                    // name.
                    if(skuinfo.type !=null ){
                        if(skuinfo.type.equals("0")){
                            checkbox_dealer.setChecked(true);
                            checkbox_agency.setChecked(false);
                            checkbox_sale.setChecked(false);
                            skuinfo.pid="";
                            mDatas.set(position,skuinfo);
                            ll_tv_source.setVisibility(View.GONE);
                            v_view_1.setVisibility(View.GONE);
                        }
                        if(skuinfo.type.equals("1")){
                            checkbox_dealer.setChecked(false);
                            checkbox_agency.setChecked(true);
                            checkbox_sale.setChecked(false);
                            ll_tv_source.setVisibility(View.VISIBLE);
                            v_view_1.setVisibility(View.VISIBLE);
                            //如果已经选择了源品种赋值回展示页面
                            if(mDatas.get(position).parent_info.skuname != null){
                                tv_source.setText(mDatas.get(position).parent_info.skuname);
                            }
                        }
                        if(skuinfo.type.equals("2")){
                            checkbox_dealer.setChecked(false);
                            checkbox_agency.setChecked(false);
                            checkbox_sale.setChecked(true);
                            ll_tv_source.setVisibility(View.VISIBLE);
                            v_view_1.setVisibility(View.VISIBLE);
                            //如果已经选择了源品种赋值回展示页面
                            if(mDatas.get(position).parent_info.skuname != null){
                                tv_source.setText(mDatas.get(position).parent_info.skuname);
                            }
                        }
                    }else{
                        // A row without a type is written back as "0" so the source check at
                        // submit can read it.
                        checkbox_dealer.setChecked(true);
                        checkbox_agency.setChecked(false);
                        checkbox_sale.setChecked(false);
                        ll_tv_source.setVisibility(View.GONE);
                        v_view_1.setVisibility(View.GONE);
                        skuinfo.type="0";
                        mDatas.set(position,skuinfo);
                    }
                   //是否可购买
                    LinearLayout ll_checkbox_yes = (LinearLayout) holder.getView(R.id.ll_checkbox_yes);
                    LinearLayout ll_checkbox_no = (LinearLayout) holder.getView(R.id.ll_checkbox_no);
                    CheckBox checkbox_yes =  (CheckBox) holder.getView(R.id.checkbox_yes);
                    CheckBox checkbox_no = (CheckBox) holder.getView(R.id.checkbox_no);
                    if(skuinfo.show !=null ){
                        if(skuinfo.show.equals("0")){
                            checkbox_yes.setChecked(false);
                            checkbox_no.setChecked(true);
                        }
                        if(skuinfo.show.equals("1")){
                            checkbox_yes.setChecked(true);
                            checkbox_no.setChecked(false);
                        }
                    }else{
                        // A null show is written back as "1", matching the checked state shown.
                        checkbox_yes.setChecked(true);
                        checkbox_no.setChecked(false);
                        skuinfo.show="1";
                        mDatas.set(position,skuinfo);
                    }
                    // Both the label layout and the checkbox get listeners, so a tap on either
                    // updates the pair and skuinfo.show.
                    ll_checkbox_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkbox_yes.setChecked(true);
                            checkbox_no.setChecked(false);
                            skuinfo.show="1";
                            mDatas.set(position,skuinfo);
                        }
                    });
                    ll_checkbox_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkbox_yes.setChecked(false);
                            checkbox_no.setChecked(true);
                            skuinfo.show="0";
                            mDatas.set(position,skuinfo);
                        }
                    });
                    // Re-setting the checked state overrides the toggle a CheckBox performs on its
                    // own click, so tapping a box that is already checked keeps it checked.
                    checkbox_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkbox_yes.setChecked(true);
                        checkbox_no.setChecked(false);
                        skuinfo.show="1";
                        mDatas.set(position,skuinfo);
                    }
                });
                    checkbox_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkbox_yes.setChecked(false);
                            checkbox_no.setChecked(true);
                            skuinfo.show="0";
                            mDatas.set(position,skuinfo);
                        }
                    });
                    //经销代理点击事件
                    LinearLayout ll_checkbox_dealer  = (LinearLayout) holder.getView(R.id.ll_checkbox_dealer);
                    LinearLayout ll_checkbox_agency  = (LinearLayout) holder.getView(R.id.ll_checkbox_agency);
                    LinearLayout ll_checkbox_sale  = (LinearLayout) holder.getView(R.id.ll_checkbox_sale);
                    // Choosing this type clears pid, which lets submit skip the source check for
                    // this row.
                    ll_checkbox_dealer.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            checkbox_dealer.setChecked(true);
                            checkbox_agency.setChecked(false);
                            checkbox_sale.setChecked(false);
                            ll_tv_source.setVisibility(View.GONE);
                            v_view_1.setVisibility(View.GONE);
                            skuinfo.type="0";
                            skuinfo.pid="";
                            mDatas.set(position,skuinfo);
                        }
                    });
                    // Picking this type opens InputProductActivity with request 2019, sending all
                    // rows as JSON and this row's position; the chosen source returns as a
                    // replacement list in onActivityResult.
                    ll_checkbox_agency.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            checkbox_dealer.setChecked(false);
                            checkbox_sale.setChecked(false);
                            checkbox_agency.setChecked(true);
                            ll_tv_source.setVisibility(View.VISIBLE);
                            v_view_1.setVisibility(View.VISIBLE);
                            skuinfo.type="1";
                            // The placeholder is set only when no source name exists yet;
                            // parent_info must be non-null here.
                            if(skuinfo.parent_info.skuname!=null&&!"".equals(skuinfo.parent_info.skuname)){
                            }else{
                                tv_source.setText("请选择源品种（必选）");
                            }
                            mDatas.set(position,skuinfo);
                            // The box was checked just above, so the launch happens on each
                            // handled tap.
                            if(checkbox_agency.isChecked()){
                                Intent intent = new Intent(context, InputProductActivity.class);
                                intent.putExtra("id",ID);
                                intent.putExtra("InputType",3);
                                Gson gson = new Gson();
                                String gsonStr = gson.toJson(mDatas);
                                intent.putExtra("mDatas",gsonStr);
                                intent.putExtra("position",position);
                                ArtUtils.startActivityResult(AddProductActivity.this, intent, 2019);
                            }
                        }
                    });
                    // Same flow as the agency option with type "2", except that the source
                    // placeholder text is not reset.
                    ll_checkbox_sale.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            checkbox_dealer.setChecked(false);
                            checkbox_agency.setChecked(false);
                            checkbox_sale.setChecked(true);
                            ll_tv_source.setVisibility(View.VISIBLE);
                            v_view_1.setVisibility(View.VISIBLE);
                            skuinfo.type="2";
                            mDatas.set(position,skuinfo);
                            if(checkbox_sale.isChecked()){
                                Intent intent = new Intent(context, InputProductActivity.class);
                                intent.putExtra("id",ID);
                                intent.putExtra("InputType",3);
                                Gson gson = new Gson();
                                String gsonStr = gson.toJson(mDatas);
                                intent.putExtra("mDatas",gsonStr);
                                intent.putExtra("position",position);
                                ArtUtils.startActivityResult(AddProductActivity.this, intent, 2019);
                            }
                        }
                    });
                    // The checkbox listeners repeat their label layouts' handlers so both tap
                    // targets behave alike.
                    checkbox_dealer.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            checkbox_dealer.setChecked(true);
                            checkbox_agency.setChecked(false);
                            checkbox_sale.setChecked(false);
                            ll_tv_source.setVisibility(View.GONE);
                            v_view_1.setVisibility(View.GONE);
                            skuinfo.type="0";
                            skuinfo.pid="";
                            mDatas.set(position,skuinfo);
                        }
                    });
                    checkbox_agency.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            checkbox_dealer.setChecked(false);
                            checkbox_sale.setChecked(false);
                            checkbox_agency.setChecked(true);
                            ll_tv_source.setVisibility(View.VISIBLE);
                            v_view_1.setVisibility(View.VISIBLE);
                            skuinfo.type="1";
                            mDatas.set(position,skuinfo);
                            if(checkbox_agency.isChecked()){
                                Intent intent = new Intent(context, InputProductActivity.class);
                                intent.putExtra("id",ID);
                                intent.putExtra("InputType",3);
                                Gson gson = new Gson();
                                String gsonStr = gson.toJson(mDatas);
                                intent.putExtra("mDatas",gsonStr);
                                intent.putExtra("position",position);
                                ArtUtils.startActivityResult(AddProductActivity.this, intent, 2019);
                            }
                        }
                    });
                    checkbox_sale.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            checkbox_dealer.setChecked(false);
                            checkbox_agency.setChecked(false);
                            checkbox_sale.setChecked(true);
                            ll_tv_source.setVisibility(View.VISIBLE);
                            v_view_1.setVisibility(View.VISIBLE);
                            skuinfo.type="2";
                            mDatas.set(position,skuinfo);
                            if(checkbox_sale.isChecked()){
                                Intent intent = new Intent(context, InputProductActivity.class);
                                intent.putExtra("id",ID);
                                intent.putExtra("InputType",3);
                                Gson gson = new Gson();
                                String gsonStr = gson.toJson(mDatas);
                                intent.putExtra("mDatas",gsonStr);
                                intent.putExtra("position",position);
                                ArtUtils.startActivityResult(AddProductActivity.this, intent, 2019);
                            }
                        }
                    });

                    //选择源品种
                    ll_tv_source.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, InputProductActivity.class);
                            intent.putExtra("id",ID);
                            intent.putExtra("InputType",3);
                            Gson gson = new Gson();
                            String gsonStr = gson.toJson(mDatas);
                            intent.putExtra("mDatas",gsonStr);
                            intent.putExtra("position",position);
                            ArtUtils.startActivityResult(AddProductActivity.this, intent, 2019);
                        }
                    });
                    if(skuinfo.quote != null){
                        holder.setText(R.id.tv_quote,""+skuinfo.quote);
                    }else{
                        holder.setText(R.id.tv_quote, "");
                    }
                    //品种名称
                    final EditText tv_spec_name = (EditText) holder.getView(R.id.tv_spec_name);
                    //规格特性
                    final EditText tv_spec_character = (EditText) holder.getView(R.id.tv_spec_character);
                    //默认报价
                    final EditText tv_quote = (EditText) holder.getView(R.id.tv_quote);
                    //本地编码
                    final EditText tv_local_codes = (EditText) holder.getView(R.id.tv_local_codes);
                    //供应数量
                    final EditText tv_supply_scale = (EditText) holder.getView(R.id.tv_supply_scale);
                    //单位
                    final TextView tv_unit = (TextView) holder.getView(R.id.tv_unit);

                    // The shared filter array limits input on these three fields.
                    tv_quote.setFilters(Filter);
                    tv_unit_rate.setFilters(Filter);
                    tv_supply_scale.setFilters(Filter);
                    // The unit picker is rebuilt per tap so its callback targets this row's views
                    // and skuinfo.
                    holder.getView(R.id.ll_tv_unit).setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            initUnitOptionPicker(tv_unit,position,skuinfo,tv_unit_rate,ll_tv_world_unit);
                            pvUnitOptions.show();
                        }
                    });
                    //供应数量
                    tv_supply_scale.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            skuinfo.stock_num = tv_supply_scale.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            skuinfo.stock_num = tv_supply_scale.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                    });
                    //本地编码
                    tv_local_codes.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            skuinfo.localsn = tv_local_codes.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            skuinfo.localsn = tv_local_codes.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                    });
                    //折算系数
                    tv_unit_rate.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            skuinfo.rate = tv_unit_rate.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            skuinfo.rate = tv_unit_rate.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                    });
                    //品种名称
                    tv_spec_name.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            skuinfo.skuname = tv_spec_name.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            skuinfo.skuname = tv_spec_name.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                    });
                    //规格特性
                    tv_spec_character.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            skuinfo.spec = tv_spec_character.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            skuinfo.spec = tv_spec_character.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                    });
                    //默认报价
                    tv_quote.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {
                            skuinfo.quote = tv_quote.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            skuinfo.quote = tv_quote.getText().toString();
                            mDatas.set(position,skuinfo);
                        }
                    });
                    // In this dialog the positive button is labelled as cancel and only dismisses;
                    // removal sits in the negative listener.
                    holder.getView(R.id.ic_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final ColorDialog dialog = new ColorDialog(context);
                            dialog.setTitle("提示");
                            dialog.setContentText("你确定删除该品种信息吗？");
                            dialog.setColor("#65a031");
                            dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                    // Removes by this bind's position, then rebuilds the adapter
                                    // so every row's captured position is renumbered.
                                    mDatas.remove(position);
                                    myadapter();
                                }
                            }).show();
                        }
                    });
                }
            };
            mRvmyProductList.setAdapter(mSupplierProductAdapter);
        }
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加品种
        add_specification.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(CommDateGlobal.getLoginResultInfo(context).custom_info ==null){
                    ArtUtils.startActivity(LoginOldActivity.class);
                }else{
                    ProductInfoData.ProductSpuInfoResult.SkuInfo sku = new ProductInfoData.ProductSpuInfoResult.SkuInfo();
                    sku.unit="2";
                    sku.rate="1";
                    mDatas.add(sku);
                    myadapter();
                }
            }
        });
        //输入信息补全
        iv_issue_input.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(CommDateGlobal.getLoginResultInfo(context).custom_info ==null){
                    ArtUtils.startActivity(LoginOldActivity.class);
                }else{
                    // Sends the id, every row as JSON, InputType 2 and intoKey; the result returns
                    // under InputRequestCode and is applied in case 2018.
                    Intent intent = new Intent(context, InputProductActivity.class);
                    intent.putExtra("id",ID);
                    Gson gson = new Gson();
                    String gsonStr = gson.toJson(mDatas);
                    intent.putExtra("InputType",2);
                    intent.putExtra("mDatas",gsonStr);
                    intent.putExtra("intoKey",intoKey);
                    ArtUtils.startActivityResult(AddProductActivity.this, intent, InputRequestCode);
                }
            }
        });
        //选择品类
        ll_tv_category.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Gated by a named permission. The selection screen starts without a result code,
                // so CategoryId changes here only through the picker callback, case 1 or the
                // REFRESH_PRODUCT_CATEGORY subscriber.
                if(!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsCategoryPermissionArr[1])){
                    AlertHelper.getInstance(context).showToast("没有添加品类列表权限！");
                }else{
                    Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                    intent.putExtra("customId", CommDateGlobal.getLoginResultInfo(context).custom_info.id);
                    intent.putExtra("mark", 1003);
                    ArtUtils.startActivity(intent);
                }
            }
        });
        //选择品牌
        ll_tv_barnd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsBrandPermissionArr[1])) {
                    AlertHelper.getInstance(context).showToast("没有添加品牌列表权限！");
                } else {
                    // The brand reply arrives as what 6, which fills cardItem and opens the brand
                    // picker.
                    getBrand();
                }
            }
        });
        //选择标签
        ll_tv_mark.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Two fixed tags with ids 1 and 2, matching the names ShowValuse shows for tags
                // "1" and "2".
                cardItem.clear();
                cardItem.add(new CardBean(1, "新品上架"));
                cardItem.add(new CardBean(2, "热卖推荐"));
                initMarkOptionPicker();
                // initMarkOptionPicker stores its picker in pvBarndOptions, which is why that
                // field is shown here.
                pvBarndOptions.show();
            }
        });
        //选择产品图片
        iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image and its container both open the gallery with 1101, the request code
                // onActivityResult handles.
                initShowPic(1101);
            }
        });
        ll_iv_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowPic(1101);
            }
        });
        //保存
        tv_push_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the rows into SaveSkuList first, then validates and sends.
                getMenySkuList();
            }
        });
        //原产地
        tv_district.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.district = tv_district.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                info.district = tv_district.getText().toString();
            }
        });
        //品名
        tv_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.name = tv_name.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                info.name = tv_name.getText().toString();
            }
        });
        //别名
        tv_alias.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.alias = tv_alias.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                info.alias = tv_alias.getText().toString();
            }
        });
    }

    //从相册中选取产品图片
    void initShowPic(int resultCode) {
        // The argument goes to forResult as the request code onActivityResult switches on; one
        // image is picked and cropped at 4:3, so the result list holds one entry.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .compressMaxKB(200)//压缩最大值kb
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .compressGrade(4)// 压缩档位
                .withAspectRatio(4, 3)
                .compressMode(1)// 压缩模式
                .forResult(resultCode);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1101: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // With maxSelectNum(1) the first entry is the picked image.
                    LocalMedia localMedia = selectList.get(0);
                    String url = "";
                    // The crop path wins, then a compressed path, then the original file.
                    if (localMedia.isCut()) {
                        url = localMedia.getCutPath();
                    } else {
                        if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                            //压缩
                            url = localMedia.getCompressPath();
                        } else {
                            //原图
                            url = localMedia.getPath();
                        }
                    }
                    IDCardUrl = url;
                    // Upload type 1; the reply arrives as what 2 and sets info.thumb.
                    uploadMultiFile(url, 1);
                }
                break;
                case 2018: {
                    Bundle bundle = data.getExtras();
                    // Only results marked addType 4 are applied; any other result leaves the
                    // screen unchanged, and data must be non-null for getExtras.
                    if (bundle.getInt("addType") == 4) {
                        if (bundle != null) {
                            Gson gson = new Gson();
                            List<ProductInfoData.ProductSpuInfoResult.SkuInfo> skulist = gson.fromJson(bundle.getString("skulist"),
                                    new TypeToken<List<ProductInfoData.ProductSpuInfoResult.SkuInfo>>() {
                                    }.getType());
                            ID = bundle.getInt("id");
                            mDatas = skulist;
                            // Empty header fields are filled from the last row: with three rows,
                            // index 2's skuname fills both name and alias. The list must be
                            // non-empty for size()-1 to be valid, and setText fires the header
                            // watchers so info picks the values up.
                            if (info.name == null || info.name.equals("")) {
                                tv_name.setText(skulist.get(skulist.size()-1).skuname);
                            }
                            if (info.alias == null || info.alias.equals("")) {
                                tv_alias.setText(skulist.get(skulist.size()-1).skuname);
                            }
                            if (info.district == null || info.district.equals("")) {
                                tv_district.setText(skulist.get(skulist.size()-1).district);
                            }
                            // Rebuilt because mDatas now points at the returned list.
                            myadapter();
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("参数错误！");
                            finish();
                        }
                    }
                }
                break;
                case 2019: {
                    Bundle bundle = data.getExtras();
                    if (bundle.getInt("addType") == 4) {
                        if (bundle != null) {
                            Gson gson = new Gson();
                            List<ProductInfoData.ProductSpuInfoResult.SkuInfo> skulist = gson.fromJson(bundle.getString("skulist"),
                                    new TypeToken<List<ProductInfoData.ProductSpuInfoResult.SkuInfo>>() {
                                    }.getType());
                            // Every row is replaced by the returned list, so edits made on this
                            // screen reach the child only through the JSON sent when it was
                            // started.
                            mDatas = skulist;
                            myadapter();
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("参数错误！");
                            finish();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadMultiFile(String filePath, int type) {
        // Packs the path, the "goods" folder and the type into one request; the presenter replies
        // as what 2.
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;//单个图片的路径
        upLoad.folder = "goods";//需要传到的路径
        upLoad.type = type;//类型
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    private void initCategoryOptionPicker() {//条件选择器初始化
        // The select callback maps the wheel position back into cardItem for both the label and
        // the id.
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                tv_category.setText(tx);
                CategoryId=cardItem.get(options1).getId()+"";
            }
        }).setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
            // Holds the latest non-empty query for the search-tap handler, while the query
            // listener keeps its own copy; clearing the box toasts and keeps the previous keyword.
            String Keywrods = "";

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final SearchView tvSearch = (SearchView) v.findViewById(R.id.tv_search);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current wheel position to the select listener
                        // before the picker closes.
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
                tvSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A search closes this picker and re-queries; the reply in case 3 builds
                        // and shows a new one.
                        pvCustomOptions.dismiss();
                        getCategory(Keywrods);
                    }
                });


                tvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    String keywrods = "";

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        pvCustomOptions.dismiss();
                        getCategory(keywrods);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (!TextUtils.isEmpty(newText)) {
                            keywrods = newText;
                            Keywrods = newText;
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("请输入内容");
                        }

                        return false;
                    }
                });


            }
        }).setLineSpacingMultiplier(2.0F).setSelectOptions(2).build();
        // The picker reads cardItem directly, so the list must be filled before show is called.
        pvCustomOptions.setPicker(cardItem);

    }

    private void initBarndOptionPicker() {//条件选择器初始化
        // Same shape as the category picker, but its selection sets BarndId and the brand label.
        pvBarndOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                tv_barnd.setText(tx);
                BarndId = cardItem.get(options1).getId()+"";
            }
        }).setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
            String Keywrods = "";

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                final SearchView tvSearch = (SearchView) v.findViewById(R.id.tv_search);
                // Styles the search view before its listeners are attached.
                ComCheckhelper.SearchViewUI(tvSearch,context);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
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
                tvSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvBarndOptions.dismiss();
                        // The brand search reply comes back as what 6 and rebuilds this picker.
                        getBrand(Keywrods);
                    }
                });


                tvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    String keywrods = "";

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        pvBarndOptions.dismiss();
                        getBrand(keywrods);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        if (!TextUtils.isEmpty(newText)) {
                            keywrods = newText;
                            Keywrods = newText;
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("请输入内容");
                        }

                        return false;
                    }
                });


            }
        }).setLineSpacingMultiplier(2.0F).setSelectOptions(2).build();
        pvBarndOptions.setPicker(cardItem);

    }

    private void initMarkOptionPicker() {//条件选择器初始化
        // Fixed-option picker with no search; it reuses cardItem as filled by the tag click
        // handler.
        pvBarndOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                tv_mark.setText(tx);
                // Stored as the tag id string, "1" or "2", which submit sends as goods.tags.
                info.tags = cardItem.get(options1).getId() + "";
            }
        }).setLayoutRes(R.layout.layout_run_select_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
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
        }).setLineSpacingMultiplier(2.0F).setSelectOptions(2).build();
        pvBarndOptions.setPicker(cardItem);

    }

    private void initUnitOptionPicker(TextView tv_unit , int position, ProductInfoData.ProductSpuInfoResult.SkuInfo skuinfo, EditText tv_unit_rate,LinearLayout ll_tv_world_unit) {//条件选择器初始化
        pvUnitOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = UnitItem.get(options1).getPickerViewText();
                String tr = UnitItem.get(options1).getRateNo();
                tv_unit.setText(tx);
                // For example a unit with rate "1000" sets the field to 1000 and locks it, while a
                // rate of "0" empties the field and asks for input.
                if(tr != "0"&&!"0".equals(tr)){
                    tv_unit_rate.setText(tr);
                    tv_unit_rate.setFocusable(false);
                }else{
                    tv_unit_rate.setText("");
                    tv_unit_rate.setFocusable(true);
                    tv_unit_rate.setFocusableInTouchMode(true);
                    tv_unit_rate.requestFocus();
                    ComCheckhelper.showKeyboard(AddProductActivity.this, tv_unit_rate);
                }
                // setText above fires the row's rate watcher, which writes the field text into
                // skuinfo.rate; this assignment runs after it, so the picker's rate is what stays,
                // "0" included, until the user types.
                skuinfo.unit=UnitItem.get(options1).getId()+"";
                skuinfo.rate=tr;
                mDatas.set(position,skuinfo);
            }
        }).setLayoutRes(R.layout.layout_run_select_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvUnitOptions.returnData();
                        pvUnitOptions.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvUnitOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0F).setSelectOptions(2).build();
        // UnitItem must already hold the units from case 7; an empty list gives an empty wheel.
        pvUnitOptions.setPicker(UnitItem);
    }


    //获取产品
    void getProduct() {
        // The reply arrives as what 1 and fills the header and, in mode 1, the rows.
        ProductInfoData.ProductIdParam search = new ProductInfoData.ProductIdParam();
        search.id = ID;
        mPresenter.getProductSpuInfo(context, Message.obtain(this), search);
    }

    //获取品类
    void getCategory() {
        ProductInfoData.getProductCategory search = new ProductInfoData.getProductCategory();
        // Needs login info with custom_info, which is dereferenced here; the reply arrives as what
        // 3.
        search.custom_id = CommDateGlobal.getLoginResultInfo(context).custom_info.id;
        search.status = CommDateGlobal.getLoginResultInfo(context).status;
        mPresenter.getProductCategoryInfo(context, Message.obtain(this), search);
    }

    //获取品类
    void getCategory(String keywords) {
        ProductInfoData.getProductCategory search = new ProductInfoData.getProductCategory();
        search.custom_id = CommDateGlobal.getLoginResultInfo(context).custom_info.id;
        search.status = CommDateGlobal.getLoginResultInfo(context).status;
        // Same request as above with the search keyword added.
        search.keywords = keywords;
        mPresenter.getProductCategoryInfo(context, Message.obtain(this), search);
    }

    //获取品牌
    void getBrand() {
        ProductInfoData.getProductBrand search = new ProductInfoData.getProductBrand();
        // No filter is set on this request; the reply arrives as what 6.
        mPresenter.getProductBrandInfo(context, Message.obtain(this), search);
    }
    //获取品牌
    void getBrand(String keywords) {
        ProductInfoData.getProductBrand search = new ProductInfoData.getProductBrand();
        search.keywords = keywords;
        mPresenter.getProductBrandInfo(context, Message.obtain(this), search);
    }

    //保存或者添加产品
    void SaveOrAddissubtn(){
        // Checks run in a fixed order, login, name, category, district and then the rows, and the
        // first failure toasts, clears SaveSkuList and stops.
        if(CommDateGlobal.getLoginResultInfo(context).custom_info ==null){
            ArtUtils.startActivity(LoginOldActivity.class);
            SaveSkuList.clear();
        }else{
            ProductInfoData.SaveOrAddProductComeback addinfo = new ProductInfoData.SaveOrAddProductComeback();
            addinfo.goods.id = info.id;
            addinfo.goods.alias = info.alias;
            addinfo.goods.tags = info.tags;
            // The check reads the EditText but the request takes info.name, which the name watcher
            // keeps equal.
            if (ComCheckhelper.isNullOrEmpty(tv_name.getText().toString())) {
                AlertHelper.getInstance(context).showCenterToast("请填写产品名称！");
                SaveSkuList.clear();
            } else {
                addinfo.goods.name = info.name;
                if (ComCheckhelper.isNullOrEmpty(CategoryId)) {
                    AlertHelper.getInstance(context).showCenterToast("请选择品类！");
                    SaveSkuList.clear();
                } else {
                    addinfo.goods.catid = CategoryId;
                    // Brand is not required; "0" goes out when none was picked.
                    addinfo.goods.brand_id = BarndId;
                    if (ComCheckhelper.isNullOrEmpty(tv_district.getText().toString())) {
                        AlertHelper.getInstance(context).showCenterToast("请填写源产地！");
                        SaveSkuList.clear();
                    } else {
                        addinfo.goods.district = info.district;
                        // The thumb is optional and only added when set.
                        if(!ComCheckhelper.isNullOrEmpty(info.thumb)){
                            addinfo.goods.imgs.add(info.thumb);
                        }
                        addinfo.skus = SaveSkuList;
                        int keys=0;
                        // Each row is checked for unit, name, spec, quote, source and rate in that
                        // order; the first failing field of the first failing row sets keys and
                        // stops the loop. Example: row 0 complete and row 1 without spec gives
                        // keys 3, the spec toast, and nothing is sent.
                        if(addinfo.skus != null && !"".equals(addinfo.skus) && addinfo.skus.size() >0){
                            for(int i=0;i<addinfo.skus.size();i++){
                                if(addinfo.skus.get(i).unit == null || "".equals(addinfo.skus.get(i).unit)){
                                    keys=1;
                                    SaveSkuList.clear();
                                    break;
                                }else if(addinfo.skus.get(i).skuname == null || "".equals(addinfo.skus.get(i).skuname)){
                                    keys=2;
                                    SaveSkuList.clear();
                                    break;
                                }else if(addinfo.skus.get(i).spec == null || "".equals(addinfo.skus.get(i).spec)){
                                    keys=3;
                                    SaveSkuList.clear();
                                    break;
                                }else if(addinfo.skus.get(i).quote == null || "".equals(addinfo.skus.get(i).quote)){
                                    keys=4;
                                    SaveSkuList.clear();
                                    break;
                                } else if(!(addinfo.skus.get(i).type == "0" || addinfo.skus.get(i).type.equals("0"))
                                        && (addinfo.skus.get(i).pid == null || "".equals(addinfo.skus.get(i).pid))){
                                    keys=5;
                                    SaveSkuList.clear();
                                    break;
                                }else if(addinfo.skus.get(i).rate == null || addinfo.skus.get(i).rate.equals("") || addinfo.skus.get(i).rate.equals("0")){
                                    keys=6;
                                    SaveSkuList.clear();
                                    break;
                                }
                            }
                        }else{
                            AlertHelper.getInstance(context).showCenterToast("请添加品种！");
                            SaveSkuList.clear();
                            return;
                        }
                        if(keys ==1){
                            AlertHelper.getInstance(context).showCenterToast("请选择单位！");
                        } else if(keys ==2){
                            AlertHelper.getInstance(context).showCenterToast("请填入品种名称！");
                        } else if(keys ==3){
                            AlertHelper.getInstance(context).showCenterToast("请填入规格特性！");
                        } else if(keys ==4){
                            AlertHelper.getInstance(context).showCenterToast("请输入默认报价！");
                        } else if(keys ==5){
                            AlertHelper.getInstance(context).showCenterToast("请选择一个源品种！");
                        } else if (keys ==6){
                            AlertHelper.getInstance(context).showCenterToast("请输入计量单位换算比例！");
                        } else {
                            // Only intoKey 1002 and 1001 reach the presenter; its reply arrives as
                            // what 4.
                            if(intoKey==1002){
                                mPresenter.getProductSaveback(context, Message.obtain(this), addinfo);
                            }
                            if(intoKey==1001){
                                mPresenter.getProductaddback(context, Message.obtain(this), addinfo);
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_specification, menu);
        // The menu resource is inflated for the action bar; no item handler is set here.
        return true;
    }

    //保存产品
    public void getMenySkuList(){
        // Cleared first so each submit starts from the current rows, with the listed fields copied
        // one by one into the submit shape.
        SaveSkuList.clear();
        for(int j=0;j<mDatas.size();j++){
            ProductInfoData.SaveOrAddProductComeback.Skus skus = new ProductInfoData.SaveOrAddProductComeback.Skus();
            skus.quote = mDatas.get(j).quote ;
            skus.skuname = mDatas.get(j).skuname;
            skus.unit = mDatas.get(j).unit;
            skus.spec = mDatas.get(j).spec;
            skus.localsn = mDatas.get(j).localsn;
            skus.rate = mDatas.get(j).rate;
            skus.stock_num = mDatas.get(j).stock_num;
            skus.type = mDatas.get(j).type;
            skus.pid = mDatas.get(j).pid;
            skus.show = mDatas.get(j).show;
            skus.skuid = mDatas.get(j).skuid;
            SaveSkuList.add(skus);
        }
        SaveOrAddissubtn();
    }

    //获取单位
    public void  getMyUnit(){
        // The reply arrives as what 7 and fills UnitItem and UnitShow.
        mPresenter.getProductUnitInfo(context, Message.obtain(this));
    }

    //展示产品信息
    public void ShowValuse(){
        // Reads only info; missing header fields become empty text or a placeholder label.
        if (info.name != null) {
            tv_name.setText(ComCheckhelper.isNullOrEmptyToStr(info.name));
        }else{
            tv_name.setText("");
        }
        if (info.alias != null) {
            tv_alias.setText(ComCheckhelper.isNullOrEmptyToStr(info.alias));
        }
        if (info.tags != null) {
            if(info.tags.equals("1")){
                tv_mark.setText("新品上架");
            } else if(info.tags.equals("2")){
                tv_mark.setText("热卖推荐");
            }
        } else {
            // A missing tag is stored as "1" so submit sends it; a tag other than "1" or "2"
            // leaves the label unchanged.
            info.tags = "1";
            tv_mark.setText("新品上架");
        }
        if (info.category_info != null) {
            tv_category.setText(ComCheckhelper.isNullOrEmptyToStr(info.category_info.name));
        } else {
            tv_category.setText("请选择您的品类（必选）");
        }
        if (info.brand_info != null) {
            tv_barnd.setText(ComCheckhelper.isNullOrEmptyToStr(info.brand_info.name));
        } else {
            tv_barnd.setText("请选择您的品牌");
        }
        if (info.district != null) {
            tv_district.setText(ComCheckhelper.isNullOrEmptyToStr(info.district));
        } else {
            tv_district.setText("");
        }
        RequestOptions requestOptions = new RequestOptions();
        // Only the error drawable differs between adding and editing.
        if(intoKey == 1001){
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.ic_add_product_picture);
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.thumb).into(iv_header);
        }else{
            requestOptions.placeholder(R.drawable.ic_loading_big_gif);
            requestOptions.error(R.drawable.iv_product_default);
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.thumb).into(iv_header);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1007:
                List<String> list = (List<String>) message.obj;
                // obj is a list with the category id at index 0 and its name at index 1; other
                // what codes are ignored.
                CategoryId = list.get(0);
                tv_category.setText(list.get(1));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static category maps in ProjectConfig so a later use starts from null.
        ProjectConfig.tempSelectCategoryMap=null;
        ProjectConfig.tempSaveCategoryMap=null;
    }

}
