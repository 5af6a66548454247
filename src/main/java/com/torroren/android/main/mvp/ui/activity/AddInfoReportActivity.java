/*
 * Runs a form screen for reporting a new product with text fields, option pickers (units, product
 * type, listing date, base address) and an image grid, and sends the report through
 * ProductMenuPresenter. Address rows are read from the local database on an io thread in initData,
 * then turned into a three-level picker the first time the address row is tapped. Chosen images
 * are uploaded one file at a time, and each returned URL is appended to imageUrl, which backs the
 * grid and later fills the report's image array. Presenter replies come back through
 * handleMessage, switched on message.what, while the category choice arrives through an event-bus
 * subscriber. Submitting checks the required fields in a fixed order before addInfoReport builds
 * the request.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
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
import com.torroren.android.main.helper.TimeHelper;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

//新增产品信息上报
public class AddInfoReportActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    /**
     * Set to the activity itself in initData and used by AlertHelper, Glide and the adapter, so it
     * stays null until initData has run.
     */
    private Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.tv_name)
    EditText mTvName;
    @BindView(R.id.tv_sku_name)
    EditText mTvSkuName;
    @BindView(R.id.tv_catid)
    TextView mTvCatid;
    @BindView(R.id.ll_tv_catid)
    LinearLayout mLlTvCatid;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.ll_tv_category)
    LinearLayout mLlTvCategory;
    @BindView(R.id.ll_stock_num_unit)
    LinearLayout mLlStockNumUnit;
    @BindView(R.id.stock_num_unit)
    TextView mStockNumUnit;
    @BindView(R.id.tv_scale_unit)
    TextView mTvScaleUnit;

    @BindView(R.id.ll_tv_scale_unit)
    LinearLayout mLlTvScaleUnit;
    @BindView(R.id.tv_barnd)
    TextView mTvBarnd;
    @BindView(R.id.ll_tv_barnd)
    LinearLayout mLlTvBarnd;
    @BindView(R.id.tv_base_location)
    TextView mTvBaseLocation;
    @BindView(R.id.ll_base_location)
    LinearLayout mLlBaseLocation;
    @BindView(R.id.tv_product_type)
    TextView mTvProductType;
    @BindView(R.id.ll_product_type)
    LinearLayout mLlProductType;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.ll_iv_header)
    LinearLayout mLlIvHeader;
    @BindView(R.id.rv_upload_image)
    RecyclerView mRvUploadImage;
    @BindView(R.id.tv_special)
    EditText mTvSpecial;
    @BindView(R.id.tv_push_bt)
    Button mTvPushBt;
    @BindView(R.id.tv_input_plant)
    EditText mTvInputPlant;
    @BindView(R.id.tv_input_production)
    EditText mTvInputProduction;

    /**
     * Holds imageUrl itself rather than a copy, so every change to imageUrl must be followed by
     * notifyDataSetChanged.
     */
    CommonAdapter mImageAdapter;
    /**
     * Built once, on the first tap of the base-address row, and reused after that; the other
     * pickers are rebuilt on every tap.
     */
    private OptionsPickerView pvAddressOptions;
    /**
     * Serves both unit rows; each tap rebuilds it with a type argument that decides which field
     * the choice fills.
     */
    private OptionsPickerView pvBarndOptions;
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvCustomTimeOptions;
    private OptionsPickerView pvTypeOptions;
    /**
     * Area id of the chosen third-level address, sent as district_id; it stays 0 until an address
     * is picked in pvAddressOptions.
     */
    int selectAreaid;
    /**
     * Sent as stock_unit unless the stock-unit picker replaces it with the chosen CardBean id as a
     * string.
     */
    String unit = "2";
    String baseLocation = "";
    /**
     * Product type id ("0" or "1") set by pvTypeOptions; it stays null if that picker is never
     * used, and submit does not check it.
     */
    String addType;
    /**
     * Last address text built in pvAddressOptions; it is a field because a posted Runnable reads
     * it afterwards.
     */
    String title;
    /**
     * Server URLs of uploaded images, in the order the upload replies arrive.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Picker columns built by initdata: options2Items.get(i) holds the children of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the children of
     * options2Items.get(i).get(j).
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    /**
     * Raw address levels read on an io thread in initData; level four is looked up only after a
     * district is chosen.
     */
    List<SysAddress> listTypeLeaveOne = null;
    List<SysAddress> listTypeLeaveTwo = null;
    List<SysAddress> listTypeLeaveThree = null;
    List<SysAddress> listTypeLeaveFour = null;
    /**
     * Market date as yyyy-MM-dd, set by the date picker and sent as market_time.
     */
    String strTime = "";
    String IDCardUrl = "";
    /**
     * Id of the chosen scale unit, sent as scale_unit; empty until chosen.
     */
    String scaleUnitId = "";
    /**
     * Category name and id come only from onReceive; categoryId is later parsed to an int for
     * catid.
     */
    private String categoryName;
    private String categoryId;
    @Override
    public void showLoading() {
        // Shows a shared loading dialog with a "please wait" text through the AlertHelper
        // singleton.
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
        // The presenter sets what and obj; each case casts obj to the type it expects for that
        // code.
        switch (message.what) {
            case 1012://获取图片地址
                // One reply comes per uploaded file, so the grid grows by one image per reply; a
                // null result is ignored.
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                if (upLoadResult != null) {
                    imageUrl.add(upLoadResult.url);
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
            case 2://获取单位下拉选数据
                //规格单位
               Brand = (List<AddInfoReportData.UnitResult>) message.obj;
                if (Brand!=null&&Brand.size()>0){
                    unitItem.clear();
                    for (int i = 0; i < Brand.size(); i++) {
                        unitItem.add(new CardBean(Integer.valueOf(Brand.get(i).id), Brand.get(i).key));
                    }
                }else {
                    // On an empty or null reply, unitItem keeps whatever it held before and only a
                    // toast is shown.
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 1:
                // The report was accepted: the caller receives result code 1300 with an empty
                // Intent, then this screen closes.
                AlertHelper.getInstance(context).showToast("新增成功!");
                Intent intent  = new Intent();
                setResult(1300,intent);
                finish();
                break;
            case 3:
                // Area entries are appended to AreaList, so entries from earlier replies stay in
                // the list; the picker is then built from cardItem and shown.
                AddInfoReportData.AreaListResult infoData = (AddInfoReportData.AreaListResult) message.obj;
                if (infoData != null && !infoData.data.isEmpty()) {
                    for (AddInfoReportData.AreaListResult.AreaList info : infoData.data) {
                        AreaList.add(info);
                    }
                    if (AreaList==null||AreaList.size()<=0){
                        AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                        break;
                    }
                    // cardItem is shared with the product-type picker, so it is cleared before it
                    // is refilled with areas.
                    cardItem.clear();
                }
                for (int i = 0; i < AreaList.size(); i++) {
                    cardItem.add(new CardBean(Integer.valueOf(AreaList.get(i).id), AreaList.get(i).merger_name));
                }
                initAreaListPicker();
                pvCustomOptions.show();
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the top line view to the status-bar height on KitKat and later and to zero height
        // below it; this runs on every resume, not only on creation.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        // Closes the soft keyboard each time the screen returns to the foreground.
        ComCheckhelper.closeKeyboard(this);
    }

    /**
     * Receives events posted with this tag on the main thread; for what 1006, obj is a list with
     * the category id at index 0 and its name at index 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {

        switch (message.what) {
            case 1006:
                List<String> list = (List<String>) message.obj;
                categoryId = list.get(0);
                categoryName = list.get(1);
                // The text update is queued on the view's message queue rather than applied
                // directly.
                mTvCatid.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCatid.setText(categoryName);
                    }
                });
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_add_info_report;
    }

    private List<AddInfoReportData.UnitResult> Brand = new ArrayList<>();
    private List<AddInfoReportData.AreaListResult.AreaList> AreaList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first, since the adapter, the alerts and the presenter calls below all read
        // context.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // observeOn(Schedulers.io()) makes the consumer run on an io thread, so the database reads
        // stay off the main thread; until they finish, the level lists are still null.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });

        // The adapter is set up before the unit request, so an image reply that arrives later
        // always finds mImageAdapter set.
        initImageAdpater();
        getUnitList();
    }

    private void initImageAdpater() {
        // Four-column vertical grid for the uploaded images.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 4);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUploadImage.setItemAnimator(new DefaultItemAnimator());
        mRvUploadImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvUploadImage.setLayoutManager(layoutManage);
        // Nested scrolling is off so the grid scrolls with the enclosing NestedScrollView instead
        // of on its own.
        mRvUploadImage.setNestedScrollingEnabled(false);
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // Binding any image hides the add-image header, so the header only shows while the
                // list is empty or after a long press.
                mLlIvHeader.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_show_image);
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
                // A long press discards every uploaded URL, not only the one pressed, shows the
                // header again and reopens the selector with request code 1101; returning false
                // leaves the long press unconsumed.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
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


    @Override
    public void initListener() {
        // Back button: hides the soft keyboard for the focused window, if there is one, before
        // closing the screen.
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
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

        // Opens the category list with mark 1002; the chosen category comes back through
        // onReceive, not through onActivityResult.
        mLlTvCatid.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                intent.putExtra("mark",1002);
                ArtUtils.startActivity(AddInfoReportActivity.this, intent);

            }
        });

        mLlStockNumUnit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Type "1" makes the picker fill the stock unit and unit; type "2" fills the scale
                // unit and scaleUnitId.
                initBarndOptionPicker("1");
                pvBarndOptions.show();
            }
        });
        mLlTvScaleUnit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initBarndOptionPicker("2");
                pvBarndOptions.show();
            }
        });

        // This row sets the market date: initShowDate opens a date picker that writes into
        // mTvBarnd.
        mLlTvBarnd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                initShowDate();

            }
        });
        mLlBaseLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The address tree is flattened only once; later taps reuse the same picker and
                // its data.
                if (pvAddressOptions == null) {
                    initShowCity();
                }
                pvAddressOptions.show();
            }
        });
        mLlProductType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // cardItem is replaced with two fixed choices, id 0 and id 1, before the type
                // picker is rebuilt on it.
                cardItem.clear();
                cardItem.add(new CardBean(0, "种植"));
                cardItem.add(new CardBean(1, "养殖"));
                initTypeOptionPicker();
                pvTypeOptions.show();
            }
        });

        // Both the image view and its header row open the selector with request code 1101, which
        // onActivityResult handles.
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

        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Fields are checked in order and only the first failure is shown; text fields
                // fail when empty or whitespace only, so "  " fails the trim check.
                if ("".equals(mTvName.getText().toString()) || mTvName.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入产品名称!");
                } else if ("".equals(mTvSkuName.getText().toString()) || mTvSkuName.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入品种名称!");
                } else if ("请选择品类".equals(mTvCatid.getText().toString()) || mTvCatid.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请选择品类!");
                } else if ("".equals(mTvInputPlant.getText().toString()) || mTvInputPlant.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入种植面积或养殖规模!");
                } else if ("".equals(mTvInputProduction.getText().toString()) || mTvInputProduction.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入预估产量!");
                } else if ("请选择上市时间".equals(mTvBarnd.getText().toString())) {
                    AlertHelper.getInstance(context).showToast("请选择上市时间!");
                } else if ("请选择生产基地地址".equals(mTvBaseLocation.getText().toString()) || mTvBaseLocation.getText().toString().equals("")) {
                    AlertHelper.getInstance(context).showToast("请选择生产基地地址!");
                } else {
                    // Reached only when every check above has passed.
                    addInfoReport();
                }

            }
        });


    }

    //基地地址
    void initShowCity() {
        //获取数据放到列表中
        initdata();
        // A selection joins the three column names with "-", so picks at (0, 1, 2) give the first
        // province, its second city and that city's third district.
        pvAddressOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();

                // Saved to the field because the posted Runnable below reads title when it runs.
                AddInfoReportActivity.this.title = tx;
                // The district id comes from the third column; the fourth-level list is then
                // queried with that id as the parent.
                selectAreaid = options3Items.get(options1).get(options2).get(options3).getAreaid();
                listTypeLeaveFour = SysAddressHelper.getChildAddressList(selectAreaid + "", "4");

                mTvBaseLocation.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvBaseLocation.setText(title);
                        LogHelper.e("选择的区域地址", title);
                    }
                });
            }

        }).setSubmitText("确定")
                .setCancelText("取消").build();
        // The three lists must keep the same nesting as built in initdata, or the picker indexes
        // past them.
        pvAddressOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    /**
     * Does nothing unless levels one and two are loaded and non-empty; it appends to the option
     * lists without clearing them, which is why initShowCity runs it only once.
     */
    void initdata() {
        if (listTypeLeaveOne != null && listTypeLeaveOne.size() != 0 && listTypeLeaveTwo.size() != 0) {
            // The picker's first column is the level-one list itself.
            options1Items = listTypeLeaveOne;
            for (SysAddress fType : listTypeLeaveOne) {
                List<SysAddress> newTwoList = new ArrayList<>();
                for (SysAddress typeChildBean : listTypeLeaveTwo) {
                    // A level-two row belongs to a level-one row when its pid equals the parent's
                    // areaid.
                    if (fType.getAreaid() == typeChildBean.getPid()) {
                        newTwoList.add(typeChildBean);
                    }
                }
                // A parent with no children gets one synthetic child with the parent's id and
                // name, its pid set to the parent's id and its level one higher. This way the
                // second column is never empty, for example areaid 11 gives a child with areaid 11
                // and pid 11.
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
            // Second pass: for each real level-two child of each level-one row, collects its
            // level-three rows with the same synthetic fallback.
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
                // A level-one row without real level-two children gets no third-column lists here.
                // options3Items.size() equals this row's index at that point, so it reuses the
                // synthetic second-column list, and the third column repeats the parent's name.
                if (threeList.size() <= 0) {
                    threeList.add(options2Items.get(options3Items.size()));
                }
                options3Items.add(threeList);
            }
        }

    }

    //规格单位下拉选
    private void initBarndOptionPicker(String type) {//条件选择器初始化
        // The type argument is captured by the listener, so one builder serves both unit rows;
        // types other than "1" or "2" change nothing.
        pvBarndOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = unitItem.get(options1).getPickerViewText();

                if (type != null && type.equals("1")) {
                    unit = unitItem.get(options1).getId() + "";
                    mStockNumUnit.setText(tx);
                } else if (type != null && type.equals("2")) {
                    mTvScaleUnit.setText(tx);
                    scaleUnitId = unitItem.get(options1).getId() + "";
                }
            }
        }).setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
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
        }).setLineSpacingMultiplier(2f)//设置间距
                .setSelectOptions(0).build();
        // Shows unitItem as it stands; before the unit reply arrives it is empty.
        pvBarndOptions.setPicker(unitItem);//添加数据


    }

    //产品类型下拉选
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private ArrayList<CardBean> unitItem = new ArrayList<>();

    /**
     * Built on cardItem just after the click handler filled it with the two type choices; the
     * chosen id is stored as the string addType.
     */
    private void initTypeOptionPicker() {//条件选择器初始化
        pvTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                addType = cardItem.get(options1).getId() + "";
                mTvProductType.setText(tx);
            }
        }).setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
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
        }).setLineSpacingMultiplier(2f)//设置间距
                .setSelectOptions(0).build();
        pvTypeOptions.setPicker(cardItem);//添加数据


    }

    /*地区*/
    private void initAreaListPicker() {//条件选择器初始化
        // Built on cardItem after an area reply; a choice sets mTvBaseLocation and baseLocation
        // but leaves selectAreaid unchanged.
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                mTvBaseLocation.setText(tx);
                baseLocation = cardItem.get(options1).getId() + "";
            }
        }).setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
            String Keywrods = "";

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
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
        }).setLineSpacingMultiplier(2f)//设置间距
                .setSelectOptions(0).build();
        pvCustomOptions.setPicker(cardItem);//添加数据


    }

    //上市日期下拉选
    void initShowDate() {
        // The range starts today and the picker opens on today.
        Calendar tadayDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        Date date = new Date();
        String year = TimeHelper.getDateToString(date.getTime(), "yyyy");
        String month = TimeHelper.getDateToString(date.getTime(), "MM");
        String day = TimeHelper.getDateToString(date.getTime(), "dd");
        // Today's year, month and day are parsed from formatted strings; the month is reduced by 1
        // because Calendar months start at 0, so "03" becomes index 2.
        startDate.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
        // Month index 1 here is the second month, again because Calendar months start at 0.
        endDate.set(2100, 1, 1);
        pvCustomTimeOptions = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String tx = TimeHelper.DateToStr(date, "yyyy-MM-dd");
                strTime = tx;
                mTvBarnd.setText(strTime);
            }
        }).setTitleText("选择日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitText("确定")
                .setCancelText("取消").build();
        pvCustomTimeOptions.setDate(tadayDate);

        pvCustomTimeOptions.show();
    }

    void initShowPic(int resultCode) {
        // Opens the gallery for images only, up to 6 in multi-select mode with a camera button and
        // compression to at most 200 KB. The argument is passed to forResult as the request code
        // that onActivityResult switches on.
        PictureSelector.create(AddInfoReportActivity.this).openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(6)// 最大图片选择数量 int
                .selectionMode(2)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .compressMaxKB(200)//压缩最大值kb
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .compressGrade(4)// luban压缩档次
                .withAspectRatio(4, 3)
                .compressMode(1)//压缩方式
                .forResult(resultCode);//结果回调onActivityResult code
    }

    /**
     * Uploads one file into the "goods" folder; the reply arrives in handleMessage, which appends
     * the returned URL.
     */
    private void uploadMultiFile(String filePath, int type) {
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "goods";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);

    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Requested once from initData; the reply fills unitItem in handleMessage.
     */
    private void getUnitList() {
        mPresenter.getUnitList(context, Message.obtain(this));
    }
    private void getAreaList() {
        AddInfoReportData.AreaListSearch parm = new AddInfoReportData.AreaListSearch();
        mPresenter.getAreaList(context, Message.obtain(this), parm);
    }

    /*提交产品上报产品信息*/
    private void addInfoReport() {

        // Builds the request from the stored picker values and the text fields; no check here, so
        // unpicked values go out as their defaults.
        AddInfoReportData.InfoReportParma parm = new AddInfoReportData.InfoReportParma();
        parm.type = addType;
        parm.stock_unit = unit;
        parm.market_time = strTime;
        parm.scale_unit = scaleUnitId;
        parm.district_id = selectAreaid;
        parm.goods_name = mTvName.getText().toString();
        parm.sku_name = mTvSkuName.getText().toString();
        parm.scale = mTvInputPlant.getText().toString();
        // Integer.valueOf throws NumberFormatException when no category event has set categoryId,
        // since it is then null.
        parm.catid = Integer.valueOf(categoryId);
        parm.stock_num = mTvInputProduction.getText().toString();
        // The special note is URL-encoded only when non-empty, with the platform default charset,
        // so for example a space becomes "+".
        if (mTvSpecial.getText().toString() != "" && !mTvSpecial.getText().toString().isEmpty()) {
            parm.content = URLEncoder.encode(mTvSpecial.getText().toString());
        }

        // The image URLs are copied into an array in upload order; with no images, imgs is left
        // unset.
        if (imageUrl != null && imageUrl.size() > 0 && !imageUrl.isEmpty()) {
            parm.imgs = new String[imageUrl.size()];
            for (int i = 0; i < imageUrl.size(); i++) {
                parm.imgs[i] = imageUrl.get(i);
            }
        }
        mPresenter.addInfoReport(context, Message.obtain(this), parm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 1101 are handled; other codes and cancelled
        // selections are ignored.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1101:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected file is uploaded on its own, using the cropped path if
                    // cropped, otherwise the compressed path if compressed, otherwise the original
                    // path.
                    for (LocalMedia media : selectList) {
                        String url = null;
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else {
                            if (media.isCompressed()||media.isCut()) {
                                url = media.getCompressPath();
                            }else {
                                url = media.getPath();
                            }
                        }
                        // Overwritten on every pass, so after the loop it holds the path of the
                        // last selected file.
                        IDCardUrl = url;
                        uploadMultiFile(url, 1);
                    }
                    break;
            }

        }
    }
}
