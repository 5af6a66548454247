/*
 * Runs the screen for publishing a new purchase requirement or editing an existing one. initData
 * reads the launch extras, fetches the saved requirement when an id is given, loads the region
 * tables on an io thread and sets up the image grid. initListener connects each row to a picker, a
 * child activity or a presenter request. Presenter replies come back through handleMessage, keyed
 * on message.what: they fill the form, feed the shared cardItem list to a one-column picker,
 * append an uploaded image URL, or close the screen after a save. Child activity results and one
 * EventBus tag fill the location, contact and category fields, and the publish button checks the
 * form before calling publishRequirement or editRequirement.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 发布求购
 */
@Route(path = "/purchase/add/requirement")
public class PublishRequirementActivity extends BaseActivity<ProductMenuPresenter> implements IView {


    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    //状态栏占位布局
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    //自定义标题栏
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    //需求名称
    @BindView(R.id.tv_name)
    EditText mTvName;
    //需求描述
    @BindView(R.id.tv_special)
    EditText mTvSpecial;
    //选择原产地
    @BindView(R.id.ll_base_location)
    LinearLayout mLlBaseLocation;
    //基本属性 - 基地地址
    @BindView(R.id.tv_base_location)
    TextView mTvBaseLocation;
    //选择原产地 - 地图位置
    @BindView(R.id.iv_map_location)
    ImageView mIvMapLocation;
    //请选择您的品类
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    //请选择您的品类 - 图片
    @BindView(R.id.ll_tv_category)
    LinearLayout mLlTvCategory;
    //请选择计量单位
    @BindView(R.id.tv_units)
    TextView mTvUnits;
    //请选择计量单位 - 图片
    @BindView(R.id.ll_tv_units)
    LinearLayout mLlTvUnits;
    //价格单位(元 / 千克)
    @BindView(R.id.default_unit)
    TextView mDefaultUnit;
    //最小计量单位
    @BindView(R.id.minimum_scale_unit)
    TextView mMinimumScaleUnit;
    //最小计量数目
    @BindView(R.id.tv_minimum_scale)
    EditText mTvMinimumScale;
    //报价
    @BindView(R.id.tv_input_price)
    EditText mTvInputPrice;
    //请选择品质要求
    @BindView(R.id.tv_quality)
    TextView mTvQuality;
    //请选择品质要求 - 图片
    @BindView(R.id.ll_tv_quality)
    LinearLayout mLlTvQuality;
    //收货地址
    @BindView(R.id.tv_received_address)
    TextView mTvReceivedAddress;
    //收货地址 - 图片
    @BindView(R.id.ll_received_address)
    LinearLayout mLlReceivedAddress;
    //添加规格
    @BindView(R.id.add_specification)
    PercentLinearLayout mAddSpecification;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
//-----------------------------------------------------------------------联系方式 start

    //请选择联系方式
    @BindView(R.id.tv_select_contact)
    TextView mTvSelectContact;
    //请选择联系方式 - 私有(默认)
    @BindView(R.id.ll_select_contact)
    LinearLayout mLlSelectContact;

//-----------------------------------------------------------------------联系方式 end
    //上传发布的图片
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    //上传发布的图片 - 总布局图片
    @BindView(R.id.ll_iv_header)
    LinearLayout mLlIvHeader;
    //上传发布的图片列表
    @BindView(R.id.rv_upload_image)
    RecyclerView mRvUploadImage;

    //发布按钮
    @BindView(R.id.tv_push_bt)
    Button mTvPushBt;
    @BindView(R.id.iv_issue_input)
    PercentLinearLayout mIvIssueInput;

    /**
     * Each of these pickers is built again every time its row is used, except pvAddressOptions,
     * which is kept once the region data has loaded.
     */
    private OptionsPickerView pvQualityOptions;//品质要求选择器
    private OptionsPickerView pvAddressOptions;//原产地选择器
    private OptionsPickerView pvCategoryOptions;//品类选择器
    private OptionsPickerView pvBarndOptions;//计量单位选择
    private OptionsPickerView pvUserAddressOptions;//收货地址选择

    /**
     * Holds the last chosen province-district text so that the Runnable posted to mTvBaseLocation
     * can read it after the select callback returns.
     */
    String title;
    /**
     * Set to this activity at the start of initData; every AlertHelper and presenter call goes
     * through it, so none of them may run before initData.
     */
    Context context;
    /**
     * Written from three places: the loaded detail, the region picker (district id) and the map
     * result (adCode). Whichever ran last is what gets sent as area_id.
     */
    int selectAreaid;
    /**
     * Contact ids returned by the contact chooser and sent as user_ids; this stays null if no
     * contact was picked.
     */
    String[] selectId;

    /**
     * Starts at the default id and changes only in the units picker callback; the publish check
     * fails only when it is empty.
     */
    String Unit = "7";//单位
    /**
     * Category id as text, set by the loaded detail, the category picker or the category event;
     * sent as category_id.
     */
    String Catid = "";//品类选择Id
    /**
     * Present only when the launch intent carries an "id" key; editRequirement sends it back as
     * the record id.
     */
    String demandId;//需求id
    /**
     * Overwritten with the path of each picked image as it is uploaded, so after a pick it holds
     * the last path.
     */
    String IDCardUrl = "";


    /**
     * Stays "" unless the launch extras contain "id", in which case it takes the "typeValue"
     * extra; the publish button uses it to choose between publish and edit.
     */
    String typeValue = "";//非空时为编辑需求

    /**
     * The adapter is built on this exact list object, so it is only ever cleared and refilled in
     * place; assigning a new list would disconnect it from the grid.
     */
    private List<String> imageUrl = new ArrayList<>();

    /**
     * Bound to imageUrl in initImageAdpater; every change to imageUrl is followed by
     * notifyDataSetChanged on this adapter.
     */
    CommonAdapter mImageAdapter;

    /**
     * The three columns of the region picker, indexed as [province], [province][city] and
     * [province][city][district], and filled by initdata.
     */
    private List<SysAddress> options1Items = new ArrayList<>();//省级数据源
    private List<List<SysAddress>> options2Items = new ArrayList<>();//市级数据源
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();//区级数据源
    /**
     * Written by the io thread in initData and read on the main thread in initdata; volatile makes
     * the finished list references visible across those threads.
     */
    volatile List<SysAddress> listTypeLeaveOne = null;//省 集合
    volatile List<SysAddress> listTypeLeaveTwo = null;//市 集合
    volatile List<SysAddress> listTypeLeaveThree = null;//区 集合
    /**
     * Reloaded for the chosen district each time a region is picked.
     */
    List<SysAddress> listTypeLeaveFour = null;//镇 集合

    /**
     * One list shared by the quality, category, unit and address pickers. Each opener clears and
     * refills it just before building its picker, and every select callback indexes into it, so it
     * always holds the options of the picker built last.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();//选择器数据源
    /**
     * Each of these three lists is replaced as a whole by the matching presenter reply in
     * handleMessage.
     */
    private List<AddInfoReportData.UnitResult> Brand = new ArrayList<>();//计量类型实体
    private List<AddInfoReportData.AddressListResult> Address = new ArrayList<>();//用户地址列表
    private List<AddInfoReportData.CategoryResult> Category = new ArrayList<>();//品类类型

    /**
     * Address id as text, set by the loaded detail or the address picker and sent as address_id.
     */
    String ReceivedAddressID;//选择地址id

    /**
     * Display names returned by the contact chooser, shown in mTvSelectContact.
     */
    String selectName = "";

    /**
     * Filled only by the map result together with locName; locName is also shown as the base
     * location text.
     */
    String latitude = "";
    String longitude = "";
    String locName = "";


    /**
     * AlertHelper is fetched through context, which initData sets, so this and the two methods
     * below assume initData has run.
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
     * Dispatches presenter replies on message.what; the code in message.what decides how
     * message.obj is cast, and for code 4 arg1 then tells a detail reply apart from an address
     * list.
     */
    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1012://上传图片
                // A null result is ignored; otherwise the URL is appended, so a pick of N images
                // grows the grid by N cells as the uploads finish one by one.
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                if (upLoadResult != null) {
                    imageUrl.add(upLoadResult.url);
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
            case 3://发布/编辑需求成功
                // Posts an android.os.Message with what 1008 on the tag
                // REFRESH_DATA_ISSUE_MESSAGE_REQUIREMENT so that subscribers on that tag can
                // refresh, then shows a toast and closes this screen.
                android.os.Message messages = new android.os.Message();
                messages.what = 1008;
                EventBus.getDefault().post(messages,"REFRESH_DATA_ISSUE_MESSAGE_REQUIREMENT");
                AlertHelper.getInstance(context).showToast("操作成功！");
                finish();
                break;

            case 2://计量单位
                // Each id is parsed with Integer.valueOf into the CardBean. The select callback
                // turns it back into text, so "12" becomes 12 and then "12" again.
                Brand = (List<AddInfoReportData.UnitResult>) message.obj;
                if (Brand != null && Brand.size() > 0) {
                    cardItem.clear();
                    for (int i = 0; i < Brand.size(); i++) {
                        // A null or empty list shows the toast and opens no picker; otherwise
                        // cardItem is rebuilt, the units picker is built on it and shown.
                        cardItem.add(new CardBean(Integer.valueOf(Brand.get(i).id), Brand.get(i).key));
                    }
                    initBarndOptionPicker();
                    pvBarndOptions.show();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }

                break;
            case 5://品类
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
            case 4:
                // Detail reply: fills every field from the saved requirement and restores the ids
                // that publish and edit send, so an unchanged form resaves the same values.
                if (message.arg1 == 1026) {//需求详情
                    AddInfoReportData.RequireDetailResult info = (AddInfoReportData.RequireDetailResult) message.obj;
                    if (info != null) {
                        mTvSpecial.setText(ComCheckhelper.isNullOrEmptyToStr(info.content));//描述
                        mTvName.setText(ComCheckhelper.isNullOrEmptyToStr(info.skuname));//名称
                        mTvInputPrice.setText(ComCheckhelper.isNullOrEmptyToStr(info.price));//价格
                        mTvReceivedAddress.setText(ComCheckhelper.isNullOrEmptyToStr(info.address_detail));//收货地址
                        mTvMinimumScale.setText(ComCheckhelper.isNullOrEmptyToStr(info.number));//最小计量
                        // Reads category_info.name and, below, area_info.merger_name; getDetail
                        // asks for both nested objects through its attrs.
                        mTvCategory.setText(ComCheckhelper.isNullOrEmptyToStr(info.category_info.name));//品类

                        if (info.quality != null && !info.quality.isEmpty()) {//品质
                            mTvQuality.setText(info.quality);
                        } else {
                            mTvQuality.setText("请选择品质要求");
                        }
                        if (info.area_info.merger_name != null && !info.area_info.merger_name.isEmpty()) {//原产地
                            mTvBaseLocation.setText(info.area_info.merger_name);
                        } else {
                            mTvBaseLocation.setText("请选择原产地");
                        }

                        Catid = info.category_id;//品类id
                        // area_id arrives as text and is parsed to the int that selectAreaid
                        // holds.
                        selectAreaid = Integer.parseInt(info.area_id);//位置id
                        ReceivedAddressID = info.address_id;//收货地址id

                        // The server image list replaces the local one only when it is non-empty,
                        // and the upload prompt is hidden because images are now shown.
                        if (info.images != null && !info.images.isEmpty()) {//图片列表
                            imageUrl.clear();
                            imageUrl.addAll(info.images);
                            mImageAdapter.notifyDataSetChanged();
                            mLlIvHeader.setVisibility(View.GONE);
                        }

                    }

                } else {
                    // Any other code-4 reply is the user's address list. Each label is the merged
                    // area name followed by the street address, and the id goes into the CardBean
                    // for the address picker.
                    Address = (List<AddInfoReportData.AddressListResult>) message.obj;
                    if (Address != null && Address.size() > 0) {
                        cardItem.clear();
                        for (int i = 0; i < Address.size(); i++) {
                            cardItem.add(new CardBean(Integer.valueOf(Address.get(i).id), Address.get(i).area_info.merger_name + Address.get(i).address));
                        }
                        initAddressOptionPicker();
                        pvUserAddressOptions.show();
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                    }
                }
                break;
        }
    }

    /**
     * Runs on every return to the screen, so the status bar spacer and the closed keyboard are set
     * again after child activities such as the map or pickers.
     */
    @Override
    public void onResume() {
        super.onResume();
        //设置statusBarView高度
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Below KitKat the spacer gets height 0; from KitKat on it takes the status bar height, so
        // the custom title bar sits under the system bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);//收起键盘
    }

    /**
     * Supplies the layout id that the base activity inflates before initData.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_publish_requirement;
    }

    /**
     * Sets the default unit labels, locks the units row, starts the detail request in edit mode,
     * begins loading the region tables and builds the image grid.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        context = this;

        ConfigSystemBarUtils.statuInScreen(this);
        mTvBaseLocation.setSelected(true);//走马灯

        // The three unit labels start at the default, matching the initial value of Unit.
        mTvUnits.setText("千克");//默认千克
        mDefaultUnit.setText("元/千克");
        mMinimumScaleUnit.setText("千克");

        // Turning off click, enable and focus on the units row means its click listener in
        // initListener cannot fire, so the unit stays at the default.
        mLlTvUnits.setClickable(false);
        mLlTvUnits.setEnabled(false);
        mLlTvUnits.setFocusable(false);
        mLlTvUnits.setFocusableInTouchMode(false);

        // getExtras can be null when the intent has no extras at all, hence the check before
        // containsKey.
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            if (bundle.containsKey("id")) {
                // getDetail is called only for a non-empty id; with an empty id the form opens
                // blank.
                demandId = this.getIntent().getStringExtra("id");
                typeValue = this.getIntent().getStringExtra("typeValue");
                if (!ComCheckhelper.isNullOrEmpty(demandId)) {
                    getDetail();
                }
            }

        }

        // Loads the province, city and district tables on an io thread, after the screen has been
        // built. The three lists stay null until this finishes, and initdata checks all three
        // for null.
        Observable.just(0).
                observeOn(Schedulers.io()).
                subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        listTypeLeaveOne = SysAddressHelper.getAddressList("1");//查询省的list
                        listTypeLeaveTwo = SysAddressHelper.getAddressList("2");//查询市的list
                        listTypeLeaveThree = SysAddressHelper.getAddressList("3");//查询区的list
                    }
                });

        // The image adapter is set up last; it is independent of the region loading that may still
        // be running.
        initImageAdpater();//初始化上传图片

    }

    //初始化上传图片
    private void initImageAdpater() {

        // Three-column vertical grid of image cells.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);//3列布局
        layoutManage.setOrientation(OrientationHelper.VERTICAL);
        mRvUploadImage.setItemAnimator(new DefaultItemAnimator());
        // Spacing comes from the item decoration nested in PublishingPolicyActivity, with 2 as its
        // argument.
        mRvUploadImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvUploadImage.setLayoutManager(layoutManage);
        // Nested scrolling is turned off so the grid scrolls with the surrounding NestedScrollView
        // instead of scrolling on its own.
        mRvUploadImage.setNestedScrollingEnabled(false);

        // Each cell shows one URL from imageUrl, loaded with Glide.
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(final ViewHolder holder, final String info, int position) {

                // Binding any cell hides the upload prompt, so the prompt is visible only while
                // the list is empty.
                mLlIvHeader.setVisibility(View.GONE);
                final ImageView imageView = holder.getView(R.id.iv_show_image);
                //Glide加载图片
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                // The placeholder shows while the image loads and iv_head shows if loading fails.
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(info)
                        .into(imageView);

                // A short tap only shows a hint; replacing images needs a long press.
                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });

                // Returning false leaves the long press unconsumed, so the view may still deliver
                // its tap handling after it.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        // A long press clears every image, not only the pressed one, and reopens
                        // the picker.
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
     * Sets up every clickable row; most use NoDoubleClickListener, while the two image-prompt
     * views and the map icon use plain click listeners.
     */
    @Override
    public void initListener() {
        //返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Hides the soft keyboard before finishing, using the focused view's window token
                // when there is one.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                finish();
            }
        });

        //基本属性 - 选择原产地
        mLlBaseLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //弹出视图
                if (pvAddressOptions == null || options1Items.isEmpty()) {
                    // The picker is rebuilt while the region lists are still empty, so a tap made
                    // before the io load finishes builds an empty picker, and the next tap tries
                    // again.
                    initShowCity();//初始化地址选择器
                }
                // After initShowCity, pvAddressOptions is non-null, though it may hold no options
                // yet.
                pvAddressOptions.show();//弹出地址选择器
            }
        });

        //请选择您的品类
        mLlTvCategory.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the category list with mark 1008; the chosen category comes back through
                // onReceive, not onActivityResult.
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                intent.putExtra("mark", 1008);
                ArtUtils.startActivity(PublishRequirementActivity.this, intent);
            }
        });

        // Both the prompt image and its container open the same gallery picker with request code
        // 1101.
        mIvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowPic(1101);
            }
        });

        mLlIvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowPic(1101);
            }
        });


        //请选择计量单位
        mLlTvUnits.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //单位（弹出视图）
                getUnitList();
            }
        });

        //点击地图
        mIvMapLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2019 is paired in onActivityResult with result code 1029.
                Intent intent = new Intent(PublishRequirementActivity.this, AMapActivity.class);
                startActivityForResult(intent, 2019);
            }
        });


        //请选择联系方式 - 弹出视图
        mLlSelectContact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // selectType "1" is passed to the contact chooser; onActivityResult expects both
                // request and result code to be 11005.
                Intent intent = new Intent(PublishRequirementActivity.this, SelectContactActivity.class);
                intent.putExtra("selectType", "1");
                startActivityForResult(intent, 11005);
            }
        });

        //品质要求
        mLlTvQuality.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The quality options are a fixed list of five, loaded into the shared cardItem
                // just before the picker is built on it.
                cardItem.clear();
                cardItem.add(new CardBean(1, "绿色食品"));
                cardItem.add(new CardBean(2, "有机食品"));
                cardItem.add(new CardBean(3, "地理标志食品"));
                cardItem.add(new CardBean(4, "欧盟标准"));
                cardItem.add(new CardBean(5, "其它"));
                // Building the picker after filling cardItem matters, because setPicker takes the
                // list as it stands at that moment.
                initLabelOptionPicker();//初始化品质要求
                pvQualityOptions.show();//调取出视图
            }
        });

        //收货地址
        mLlReceivedAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getAddressList();//收货地址列表
            }
        });


        //发布需求
        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The checks run in order and the first failure shows its toast and stops; the
                // selection rows compare against their placeholder text, so an untouched row
                // counts as empty.
                if ("".equals(mTvName.getText().toString()) || ComCheckhelper.isNullOrEmpty(mTvName.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请输入产品名称!");
                } else if ("".equals(mTvSpecial.getText().toString()) || ComCheckhelper.isNullOrEmpty(mTvSpecial.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请输入需求描述!");
                } else if ("请选择原产地".equals(mTvBaseLocation.getText().toString()) || ComCheckhelper.isNullOrEmpty(mTvBaseLocation.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择原产地!");
                } else if ("请选择您的品类".equals(mTvCategory.getText().toString()) || ComCheckhelper.isNullOrEmpty(mTvCategory.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择您的品类!");
                } else if ("请选择品质要求".equals(mTvQuality.getText().toString()) || ComCheckhelper.isNullOrEmpty(mTvQuality.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择品质要求!");
                } else if ("请选择计量单位".equals(mTvUnits.getText().toString()) || Unit.equals("")) {
                    AlertHelper.getInstance(context).showToast("请选择计量单位!");
                } else if ("".equals(mTvInputPrice.getText().toString()) || ComCheckhelper.isNullOrEmpty(mTvInputPrice.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请输入报价!");
                } else if ("".equals(mTvMinimumScale.getText().toString()) || ComCheckhelper.isNullOrEmpty(mTvMinimumScale.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请输入采购数量!");
                } else if ("".equals(mTvReceivedAddress.getText().toString()) || ComCheckhelper.isNullOrEmpty(mTvReceivedAddress.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择收货地址!");
                } else {
                    // The loading dialog is shown before the request and is expected to be
                    // dismissed through hideLoading by the request flow.
                    showLoading();
                    // An empty typeValue means a new requirement; any other value means the loaded
                    // record is edited.
                    if (typeValue.isEmpty()) {//发布需求
                        publishRequirement();
                    } else {//编辑需求
                        editRequirement();
                    }
                }
            }
        });

    }

    //收货地址
    private void getAddressList() {
        // Requests the user's addresses; the reply comes back as code 4 with an arg1 other than
        // 1026.
        AddInfoReportData.AddressListParma parma = new AddInfoReportData.AddressListParma();
        mPresenter.getAddressList(context, Message.obtain(this), parma);
    }

    //初始化品质要求
    private void initLabelOptionPicker() {//条件选择器初始化，自定义布局
        // One-column picker over cardItem that writes only the chosen text into mTvQuality; no id
        // is kept for quality.
        pvQualityOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                mTvQuality.setText(tx);
            }
        }).setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                v.findViewById(R.id.rl_search_header).setVisibility(View.GONE);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                // returnData fires onOptionsSelect with the current wheel position, and the dialog
                // is then closed; cancel only closes it.
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvQualityOptions.returnData();
                        pvQualityOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvQualityOptions.dismiss();
                    }
                });
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2)
                .build();
        // setSelectOptions(2) above preselects the third row, which here is the third of the five
        // quality options.
        pvQualityOptions.setPicker(cardItem);
    }


    //收货地址选择
    private void initAddressOptionPicker() {//收货地址选择器初始化，自定义布局
        // One-column picker over the address list now in cardItem; a selection sets both the shown
        // address and ReceivedAddressID.
        pvUserAddressOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                // The int id is turned back into text by appending "" to it.
                ReceivedAddressID = cardItem.get(options1).getId() + "";//getId = ID
                mTvReceivedAddress.setText(tx);
            }
        }).setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                v.findViewById(R.id.rl_search_header).setVisibility(View.GONE);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvUserAddressOptions.returnData();
                        pvUserAddressOptions.dismiss();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvUserAddressOptions.dismiss();
                    }
                });
            }
        })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2)
                .build();
        pvUserAddressOptions.setPicker(cardItem);
    }


    /**
     * The presenter is built from the app component that ArtUtils gets from this context.
     */
    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    //基本属性 - 地址
    void initShowCity() {

        // initdata returns without change if the region lists are not ready, leaving all three
        // option lists empty.
        initdata();//基地地址初始化

        // Three-column picker over province, city and district; unlike the other pickers it uses
        // the library's default layout with custom button text.
        pvAddressOptions = new OptionsPickerView.Builder(this,//基本属性 - 选择原产地
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Guards against a picker built before the data arrived, where any index
                        // would be out of range.
                        if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1).getPickerViewText()
                                + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                                + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                        title = tx;
                        // Only the district-level id is kept, so the area id always refers to the
                        // third column's entry, including the placeholder entries that initdata
                        // copies from a city or province.
                        selectAreaid = options3Items.get(options1).get(options2).get(options3).getAreaid();//区级ID
                        // The town list for the chosen district is queried on the calling thread.
                        listTypeLeaveFour = SysAddressHelper.getChildAddressList(selectAreaid + "", "4");//重新加载镇的数据

                        // The text is set through post, so it is applied on the view's message
                        // queue after the callback returns.
                        mTvBaseLocation.post(new Runnable() {
                            @Override
                            public void run() {
                                mTvBaseLocation.setText(title);
                                LogHelper.e("选择的区域地址", title);
                            }
                        });

                    }
                })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();
        // The three lists must line up index for index: options2Items.get(i) holds the cities of
        // options1Items.get(i), and so on.
        pvAddressOptions.setPicker(options1Items, options2Items, options3Items);


        // Dismisses any loading dialog once the picker is built.
        hideLoading();
    }

    //基地地址初始化
    void initdata() {
        //没有数据直接推出
        if (listTypeLeaveOne == null || listTypeLeaveTwo == null || listTypeLeaveThree == null || listTypeLeaveOne.size() == 0 || listTypeLeaveTwo.size() == 0) {
            // Returns early when any level list is null, or the province or city list is empty; an
            // empty district list still passes, and every city then gets a copy of itself as its
            // only district.
            return;
        }
        //省
        options1Items = listTypeLeaveOne;
        //市
        for (SysAddress fType : listTypeLeaveOne) {
            // Cities are matched to a province by pid equal to the province's areaid.
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            // A province with no cities gets one placeholder city copying its id and name, with
            // pid set to that id and level one deeper. For example, province areaid 11 with no
            // city of pid 11 yields the city [11, same name, pid 11].
            if (newTwoList.size() <= 0) {
                SysAddress address = new SysAddress();
                address.setAreaid(fType.getAreaid());
                address.setName(fType.getName());
                address.setPid(fType.getAreaid());
                address.setLevel(fType.getLevel() + 1);
                newTwoList.add(address);
            }
            // options2Items is appended in the same order as listTypeLeaveOne, so its index
            // matches the province index.
            options2Items.add(newTwoList);
        }

        //区级
        for (SysAddress fType : listTypeLeaveOne) {
            // One list of district lists per province, built by walking the same cities as above
            // in the same order, so city indexes match options2Items.
            List<List<SysAddress>> threeList = new ArrayList<>();
            for (SysAddress typeBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeBean.getPid()) {
                    List<SysAddress> newthreeList = new ArrayList<>();
                    for (SysAddress playChildBean : listTypeLeaveThree) {
                        if (typeBean.getAreaid() == playChildBean.getPid()) {
                            newthreeList.add(playChildBean);
                        }
                    }
                    // A city with no districts gets one placeholder district copying the city, in
                    // the same way as the province placeholder.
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
            if (threeList.size() <= 0) {//没有市时，区用市的补位
                // options3Items.size() equals the current province index, because options3Items
                // grows by one per province. A province with no cities therefore gets its one
                // placeholder city list as its single district list, and picking it shows the
                // province name in all three columns.
                threeList.add(options2Items.get(options3Items.size()));
            }
            options3Items.add(threeList);
        }

    }

    /**
     * The parameter is passed on as the request code. The gallery allows up to 9 images,
     * multi-select, camera, free-style 4:3 crop and compression to 200 KB; results arrive in
     * onActivityResult under that code.
     */
    void initShowPic(int resultCode) {
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片PictureMimeType.ofImage()、视频.PictureMimeType.ofVideo()、音频.PictureMimeType.ofAudio()
                .maxSelectNum(9)// 最大图片选择数量 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .compressMaxKB(200)//压缩图片大小 int
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .compressGrade(4)// luban压缩档次
                .withAspectRatio(4, 3)// 图片裁剪比例 int aspect_ratio_x, int aspect_ratio_y
                .compressMode(1)// 系统/鲁班压缩
                .forResult(resultCode);//结果回调onActivityResult code
    }

    /**
     * Sends one file per call with folder "goods"; handleMessage treats code 1012 as the upload
     * result and appends its url to the grid.
     */
    private void uploadMultiFile(String filePath, int type) {
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "goods";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }


    /**
     * One-column picker over the category list in cardItem; a selection sets Catid and the
     * category text.
     */
    private void initCategoryOptionPicker() {//品类选择器初始化，自定义布局
        pvCategoryOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                // The CardBean int id is turned back into the text form that Catid holds.
                Catid = cardItem.get(options1).getId() + "";//ID
                mTvCategory.setText(tx);
            }
        }).setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                v.findViewById(R.id.rl_search_header).setVisibility(View.GONE);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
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
                .setSelectOptions(2)
                .build();
        pvCategoryOptions.setPicker(cardItem);
    }

    /**
     * One-column picker over the unit list in cardItem; it changes Unit and all three unit labels
     * together.
     */
    private void initBarndOptionPicker() {//计量单位选择器初始化，自定义布局
        pvBarndOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                // Unit takes the chosen id as text and the labels take its name. For a unit named
                // "吨", the price label becomes "元/吨".
                Unit = cardItem.get(options1).getId() + "";//Id值
                mTvUnits.setText(tx);//单位
                mDefaultUnit.setText("元/" + tx);//单位（价格）
                mMinimumScaleUnit.setText(tx);//计量单位
            }
        }).setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                v.findViewById(R.id.rl_search_header).setVisibility(View.GONE);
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
        })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2)
                .build();
        pvBarndOptions.setPicker(cardItem);
    }


    //计量单位选择
    private void getUnitList() {
        // The reply comes back to handleMessage as code 2.
        AddInfoReportData.UnitParma parma = new AddInfoReportData.UnitParma();
        mPresenter.getUnitList(context, Message.obtain(this), parma);
    }


    //品类列表
    private void getCategoryList() {
        // The reply is handled as code 5 in handleMessage, which builds and shows the category
        // picker.
        AddInfoReportData.CategoryParma parma = new AddInfoReportData.CategoryParma();
        mPresenter.getCategoryList(context, Message.obtain(this), parma);
    }


    //获取详情
    private void getDetail() {
        // Requests the saved requirement by demandId; the detail reply comes back as code 4 with
        // arg1 1026.
        AddInfoReportData.RequireDetailParma parma = new AddInfoReportData.RequireDetailParma();
        parma.id = demandId;
        // Asks for the category_info and area_info nested objects, which the detail branch reads
        // for the category name and the merged area name.
        parma.attrs = new String[]{"category_info", "area_info"};
        mPresenter.getDetail(context, Message.obtain(this), parma);
    }

    //发布需求
    private void publishRequirement() {
        // Builds the new-requirement request from the current form values and the ids kept in the
        // fields; the order of the images matches the grid.
        AddInfoReportData.PublishRequirementParma parma = new AddInfoReportData.PublishRequirementParma();
        // selectId is null when no contact has been chosen.
        parma.user_ids = selectId;
        parma.skuname = mTvName.getText().toString();
        parma.content = mTvSpecial.getText().toString();
        parma.category_id = Catid;
        parma.unit_id = "7";//默认千克
        // Whichever of the loaded detail, the region picker or the map result last set
        // selectAreaid.
        parma.area_id = selectAreaid;
        parma.price = mTvInputPrice.getText().toString();
        parma.number = mTvMinimumScale.getText().toString();
        parma.quality = mTvQuality.getText().toString();
        parma.address_id = ReceivedAddressID;

        // With no images the images field is left unset rather than sent as an empty array.
        if (imageUrl != null && imageUrl.size() > 0 && !imageUrl.isEmpty()) {
            parma.images = new String[imageUrl.size()];
            for (int i = 0; i < imageUrl.size(); i++) {
                parma.images[i] = imageUrl.get(i);
            }
        }

        mPresenter.publishRequirement(context, Message.obtain(this), parma);
    }

    //编辑需求
    private void editRequirement() {
        // Same request as publishRequirement plus the record id, sent through the edit call.
        AddInfoReportData.PublishRequirementParma parma = new AddInfoReportData.PublishRequirementParma();
        parma.user_ids = selectId;
        // demandId came from the launch intent, which is also what made typeValue non-empty.
        parma.id = demandId;//需求id
        parma.skuname = mTvName.getText().toString();
        parma.content = mTvSpecial.getText().toString();
        parma.category_id = Catid;
        parma.unit_id = "7";//默认千克
        parma.area_id = selectAreaid;
        parma.price = mTvInputPrice.getText().toString();
        parma.number = mTvMinimumScale.getText().toString();
        parma.quality = mTvQuality.getText().toString();
        parma.address_id = ReceivedAddressID;

        if (imageUrl != null && imageUrl.size() > 0 && !imageUrl.isEmpty()) {
            parma.images = new String[imageUrl.size()];
            for (int i = 0; i < imageUrl.size(); i++) {
                parma.images[i] = imageUrl.get(i);
            }
        }
        mPresenter.editRequirement(context, Message.obtain(this), parma);
    }

    /**
     * Handles the image picker (1101), the contact chooser (11005) and the map (2019); each later
     * block checks its own request and result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker branch needs RESULT_OK; the contact and map blocks below match
        // their own custom result codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected image is uploaded separately, so N selections produce N upload
                    // requests and N grid cells as they complete.
                    for (LocalMedia media : selectList) {
                        String url;
                        // A cropped path takes priority, then a compressed path, then the original
                        // path.
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            url = media.getCompressPath();
                        } else {
                            url = media.getPath();
                        }
                        // Left holding the path of the last image in the loop.
                        IDCardUrl = url;
                        uploadMultiFile(url, 1);
                    }
                    break;
            }
        }

        // Requires both the request and the result code to be 11005; the returned ids and names
        // replace any earlier choice.
        if (requestCode == 11005 && resultCode == 11005) {//选择联系方式
            selectId = data.getExtras().getStringArray("selectId");
            selectName = data.getExtras().getString("selectName");
            mTvSelectContact.setText(selectName);
        }

        // The map returns coordinates, a place name and an adCode; the adCode is parsed as an int
        // and used as the area id.
        if (requestCode == 2019 && resultCode == 1029) {//选择位置
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
            locName = data.getExtras().getString("locName");
            selectAreaid = Integer.valueOf(data.getExtras().getString("adCode"));

            // Shows the place name in the base location row, which also makes the origin check in
            // the publish handler pass.
            mTvBaseLocation.setText(locName);

        }
    }

    /**
     * Receives EventBus posts on the tag REFRESH_PRODUCT_CATEGORY on the main thread; only what
     * 10012 is handled.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(final android.os.Message message) {


        switch (message.what) {

            case 10012://获取选择品类数据
                final List<String> list;
                list = (List<String>) message.obj;
                // The list is read by position: element 0 becomes Catid and element 1 the shown
                // category name.
                Catid = list.get(0)+"";
                // The text update is posted to the view's queue; list is final so the Runnable can
                // read it.
                mTvCategory.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCategory.setText(ComCheckhelper.isNullOrEmptyToStr(list.get(1)));
                    }
                });
                break;
        }
    }


}
