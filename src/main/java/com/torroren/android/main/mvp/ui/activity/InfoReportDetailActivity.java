/*
 * Shows one production-information record fetched by the "id" extra, lets the user switch into an
 * edit mode, and saves the edits or posts an approve/reject decision through ProductMenuPresenter.
 * Each presenter request is passed Message.obtain(this), and its result comes back to
 * handleMessage. That method dispatches on message.what to fill the form, load units, open the
 * area picker, append uploaded image URLs, or close with result 100. The form state lives in
 * fields (unit, scaleUnit, categoryId, selectAreaid, strTime, imageUrl) that serviceProductSuccess
 * seeds, that the pickers, image upload and category event overwrite, and that postSaveInfo reads
 * back. Address levels are loaded off the main thread in initData and later grouped by initdata
 * into a three-column picker.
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
import android.view.View;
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
import com.torroren.android.app.CommDateGlobal;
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
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.torroren.networklib.widget.supertextlayout.SuperButton;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class InfoReportDetailActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edit_info_report)
    TextView mEditInfoReport;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_barnd)
    TextView mTvBarnd;
    @BindView(R.id.iv_barnd)
    ImageView mIvBarnd;
    @BindView(R.id.ll_barnd)
    LinearLayout mLlBarnd;
    @BindView(R.id.tv_base_location)
    TextView mTvBaseLocation;
    @BindView(R.id.iv_base)
    ImageView mIvBase;
    @BindView(R.id.ll_base_location)
    LinearLayout mLlBaseLocation;
    @BindView(R.id.product_Img)
    RecyclerView mProductImg;
    @BindView(R.id.ll_iv_header)
    LinearLayout mLlIvHeader;
    @BindView(R.id.tv_catid)
    TextView mTvCatid;
    @BindView(R.id.iv_catid)
    ImageView mIvCatid;
    @BindView(R.id.tv_name)
    EditText mTvName;
    @BindView(R.id.tv_sku_name)
    EditText mTvSkuName;
    @BindView(R.id.tv_input_plant)
    EditText mTvInputPlant;
    @BindView(R.id.tv_scale_unit)
    TextView mTvScaleUnit;
    @BindView(R.id.tv_input_production)
    EditText mTvInputProduction;
    @BindView(R.id.stock_num_unit)
    TextView mStockNumUnit;
    @BindView(R.id.iv_stock_num_unit)
    ImageView mIvStockNumUnit;
    @BindView(R.id.ll_stock_num_unit)
    LinearLayout mLlStockNumUnit;
    @BindView(R.id.tv_category)
    EditText mTvCategory;
    @BindView(R.id.ll_tv_scale_unit)
    LinearLayout mLlTvScaleUnit;
    @BindView(R.id.tv_special)
    EditText mTvSpecial;
    @BindView(R.id.rv_upload_image)
    RecyclerView mRvUploadImage;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_push_bt)
    SuperButton mTvPushBt;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;


    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.ll_review)
    LinearLayout mLlReview;
    @BindView(R.id.et_subsidy_reason)
    EditText mEtSubsidyReason;

    /**
     * Set to this activity at the start of initData; the alert helper, Glide and presenter calls
     * all use it.
     */
    Context context;

    /**
     * Read from the "id" extra and sent as the id of the detail query, the save parameters and the
     * review parameters.
     */
    String id;///生产信息ID
    /**
     * Stays empty unless the detail response carries a report (detail.id > 0); sent as report_id
     * on save.
     */
    String reportId = "";///生产信息上报ID
    /**
     * Read from the "type" extra; when it is non-empty and not "1", bound image cells get tap and
     * long-press handlers.
     */
    String type;
    /**
     * Read from the "ischecked" extra; together with login type 10 it decides whether the review
     * bar and edit button show.
     */
    String ischecked;
    /**
     * Holds the stock unit id as a string: "2" until the detail response or the stock unit picker
     * replaces it.
     */
    String unit = "2";/*库存单位*/
    /**
     * categoryId comes from the detail's catid or from the category event; postSaveInfo parses it
     * with Integer.valueOf, so it must hold a decimal integer by then.
     */
    private String categoryId,categoryName;///分类ID
    /**
     * Scale unit id as a string, replaced by the detail response and by the picker opened with
     * showType "2".
     */
    String scaleUnit = ""; /*种植面积单位*/

    /**
     * Renders imageUrl; every change to that list is followed by notifyDataSetChanged so the grid
     * matches it.
     */
    CommonAdapter mImageAdapter;
    /**
     * Shared backing list of image URLs: detail images and upload results are appended, and a
     * long-press replacement clears it. It is edited in place because the adapter holds this same
     * list object.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Set by a long press on an image and consumed, then reset, in onActivityResult for request
     * 1101.
     */
    private boolean replaceImages = false;

    /**
     * Option and time pickers are rebuilt each time they are opened, so they always reflect the
     * current unitItem, cardItem or date.
     */
    private OptionsPickerView pvBarndOptions, pvCustomOptions;
    private TimePickerView pvCustomTimeOptions;
    private OptionsPickerView pvUnitOptions;

    /**
     * Replaced wholesale by the unit response (case 2), then converted into unitItem.
     */
    private List<AddInfoReportData.UnitResult> Brand = new ArrayList<AddInfoReportData.UnitResult>();
    /**
     * Area entries accumulate across area responses and are never cleared here.
     */
    private List<AddInfoReportData.AreaListResult.AreaList> AreaList = new ArrayList<AddInfoReportData.AreaListResult.AreaList>();
    private ArrayList<CardBean> cardItem = new ArrayList<>();

    /**
     * One CardBean per unit (numeric id, key as label); both unit pickers read from this list and
     * index into it with the selected position.
     */
    private ArrayList<CardBean> unitItem = new ArrayList<CardBean>(); //单位lib;

    @Override
    public void showLoading() {
        // Loading and toast calls go through the shared AlertHelper bound to context.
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
        // Each case matches one presenter request: 1 detail, 2 units, 3 areas, 1012 image upload,
        // 4 save, 5 review.
        switch (message.what) {
            case 1:///详细
                this.serviceProductSuccess(message.obj);
                break;
            case 2:///单位
                // Unchecked cast: the presenter is expected to put a unit list in obj for this
                // case.
                Brand = (List<AddInfoReportData.UnitResult>) message.obj;
                if (Brand != null && Brand.size() > 0) {
                    unitItem.clear();
                    for (int i = 0; i < Brand.size(); i++) {
                        // Integer.valueOf throws NumberFormatException if a unit id is not a
                        // decimal integer.
                        unitItem.add(new CardBean(Integer.valueOf(Brand.get(i).id), Brand.get(i).key));
                    }
                } else {
                    // With an empty or null unit list only a toast is shown; unitItem keeps
                    // whatever it held before.
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 3:///区域地址
                AddInfoReportData.AreaListResult infoData = (AddInfoReportData.AreaListResult) message.obj;
                // infoData.data is dereferenced as soon as infoData is non-null.
                if (infoData != null && !infoData.data.isEmpty()) {
                    for (AddInfoReportData.AreaListResult.AreaList info : infoData.data) {
                        AreaList.add(info);
                    }
                    // When the response added areas, cardItem is cleared and then refilled from
                    // all of AreaList, so areas from earlier responses remain selectable.
                    if (AreaList != null && AreaList.size() > 0) {
                        cardItem.clear();
                    }
                }
                for (int i = 0; i < AreaList.size(); i++) {
                    cardItem.add(new CardBean(Integer.valueOf(AreaList.get(i).id), AreaList.get(i).merger_name));
                }
                // The picker is rebuilt from the refreshed cardItem and shown at once, so the area
                // response itself opens the picker.
                this.initAreaListPicker();
                pvCustomOptions.show();
                break;
            case 1012:///上传返回
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                if (upLoadResult != null) {
                    // Each upload result appends its URL, so images appear in the order their
                    // upload responses arrive.
                    imageUrl.add(upLoadResult.url);
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
            case 4:///上报
                AlertHelper.getInstance(context).showCenterToast("保存成功！");
                // Save and review both hand result code 100 with an empty intent back to the
                // caller and then close this screen.
                Intent intent = new Intent();
                setResult(100, intent);
                finish();
                break;
            case 5:///审核
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                Intent intent1 = new Intent();
                setResult(100, intent1);
                finish();
                break;
        }

    }

    /**
     * Picker columns: options1Items[i] is a first-level area, options2Items[i] its second-level
     * list, and options3Items[i][j] the third-level list under options2Items[i][j].
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();

    /**
     * Volatile because the background load in initData writes these lists while the main thread
     * reads them in initdata.
     */
    volatile List<SysAddress> listTypeLeaveOne = null;/**///所有一级列表
    volatile List<SysAddress> listTypeLeaveTwo = null;/**///所有二级列表
    volatile List<SysAddress> listTypeLeaveThree = null;///所有三级列表
    /**
     * Filled with the level-4 children of the area last chosen in the address picker.
     */
    List<SysAddress> listTypeLeaveFour = null;///所有四级列表
    /**
     * Area id sent as district_id; parsed from the detail's district_id and replaced by the
     * address picker's third-column choice.
     */
    int selectAreaid;/**获取ID*/
    private OptionsPickerView pvAddressOptions;

    /**
     * Text of the last address pick, as "first-second-third", posted to the location label.
     */
    String title;
    /**
     * Market date as yyyy-MM-dd, sent as market_time; set from the detail response and the date
     * picker.
     */
    String strTime = "";
    /**
     * District id as a string, set from the detail response and by the area list picker.
     */
    String baseLocation = "";
    /**
     * Local path of the most recently picked image, handed to uploadMultiFile.
     */
    String IDCardUrl = "";

    //初始化视图
    @Override
    public int initView(Bundle savedInstanceState) {
        // The base activity inflates this layout id.
        return R.layout.activity_info_report_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context has to be assigned first because every helper and presenter call below uses it.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // Category, scale unit and stock unit selectors start disabled; the edit button's first
        // tap enables them.
        mTvCatid.setEnabled(false);
        mTvCatid.setClickable(false);
        mLlTvScaleUnit.setEnabled(false);
        mLlTvScaleUnit.setClickable(false);
        mLlStockNumUnit.setEnabled(false);
        mLlStockNumUnit.setClickable(false);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        ischecked = getIntent().getStringExtra("ischecked");
        // For login type 10, ischecked "0" hides both the review bar and the edit button, and "1"
        // shows both. Any other case shows the edit button and leaves the review bar as the layout
        // sets it.
        if (CommDateGlobal.getLoginResultInfo(context).type == 10 && ischecked != null &&!ischecked.isEmpty()&& ischecked.equals("0") ) {
            mLlReview.setVisibility(View.GONE);
            mEditInfoReport.setVisibility(View.GONE);
        }else if (CommDateGlobal.getLoginResultInfo(context).type == 10 &&ischecked != null &&!ischecked.isEmpty()&& ischecked.equals("1")) {
            mEditInfoReport.setVisibility(View.VISIBLE);
            mLlReview.setVisibility(View.VISIBLE);
        }else {
            mEditInfoReport.setVisibility(View.VISIBLE);
        }
        // The detail response comes back as case 1 and fills the form through
        // serviceProductSuccess.
        this.getDetailInfo();

        // The address levels are loaded on the io scheduler and written into volatile fields.
        // If the location picker opens before the load finishes, initdata sees
        // null or empty lists and returns early.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                /***地区列表*/
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");

            }
        });
        // The unit list (case 2) must arrive before a unit picker is opened, or the picker has no
        // rows.
        this.getUnitList();
        this.initImageAdpater();
    }


    private void initImageAdpater() {
        // Four-column grid of uploaded images, laid out vertically.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 4);//垂直滑动
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        mRvUploadImage.setItemAnimator(new DefaultItemAnimator());
        mRvUploadImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvUploadImage.setLayoutManager(layoutManage);
        // Nested scrolling is off so the grid moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        mRvUploadImage.setNestedScrollingEnabled(false);
        // The adapter keeps a reference to imageUrl itself; adding to or clearing that list and
        // notifying is what updates the grid.
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {

            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // Binding any image hides the add-picture header, so the header shows only while
                // the grid is empty.
                mLlIvHeader.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                // A loading placeholder shows while Glide fetches the URL, and a fallback image is
                // used if the load fails.
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info).into(imageView);
                // Only editable modes get handlers: a tap shows a hint and a long press starts a
                // replacement pick.
                if (type != null && !type.isEmpty()&&!type.equals("1")) {///可编辑
                    imageView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                        }
                    });

                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A long press marks the images for replacement before reopening the
                            // picker, so a new pick replaces the whole set rather than adding to it.
                            replaceImages = true;
                            initShowPic(1101);
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });
                }
            }
        };


        mRvUploadImage.setAdapter(mImageAdapter);
    }

    @Override
    public void initListener() {
        // Back simply finishes, with no result set.
        mIvBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mTvCatid.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the category list with mark 1005; the chosen category comes back through
                // the REFRESH_PRODUCT_CATEGORY event handled in onReceive.
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                intent.putExtra("mark", 1005);
                ArtUtils.startActivity(InfoReportDetailActivity.this, intent);
            }
        });
        mEditInfoReport.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The button label is the mode flag: on the first tap the label is "编辑", which
                // enables the fields and relabels the button; later taps run saveInfo.
                if (mEditInfoReport.getText().toString().equals("编辑")) {
                    mTvTitle.setText("生产信息编辑");
                    setEnable(mTvName, true);
                    setEnable(mTvSkuName, true);
                    setEnable(mTvInputPlant, true);
                    setEnable(mTvInputProduction, true);
                    setEnable(mTvSpecial, true);
                    setEnable(mTvCategory, true);
                    mTvCatid.setEnabled(true);
                    mTvCatid.setClickable(true);
                    mLlTvScaleUnit.setEnabled(true);
                    mLlTvScaleUnit.setClickable(true);
                    mLlStockNumUnit.setEnabled(true);
                    mLlStockNumUnit.setClickable(true);
                    // Focus has to be on the name field before showSoftInput, or the keyboard has
                    // no target.
                    mTvName.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) mTvName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mTvName, 0);
                    mLlBarnd.setClickable(true);
                    mLlBaseLocation.setClickable(true);
                    mIvStockNumUnit.setVisibility(View.VISIBLE);
                    mIvBarnd.setVisibility(View.VISIBLE);
                    mIvBase.setVisibility(View.VISIBLE);
                    mIvCatid.setVisibility(View.VISIBLE);
                    // In edit mode the read-only image view is hidden and the bottom save bar is
                    // shown.
                    mProductImg.setVisibility(View.GONE);
                    mBbBt.setVisibility(View.VISIBLE);
                    // With images present the add-picture header stays hidden; otherwise it is
                    // shown with the add-picture drawable so the first image can be picked.
                    if (!imageUrl.isEmpty() && imageUrl.size() >= 0) {
                        mLlIvHeader.setVisibility(View.GONE);
                    } else {
                        mLlIvHeader.setVisibility(View.VISIBLE);
                        Glide.with(context).load(R.drawable.ic_add_product_picture).into(mIvHeader);
                    }
                    mEditInfoReport.setText("完成");
                } else {
                    saveInfo();
                }
            }
        });
        // The bottom button goes through the same validation as the edit button's second tap.
        mTvPushBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
        mLlStockNumUnit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // showType "1" writes the pick into the stock unit; "2" below writes it into the
                // scale unit. Both pickers read unitItem.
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

        // Opens the market-date picker; the picked date becomes strTime and the label saveInfo
        // checks.
        mLlBarnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowDate();
            }
        });

        mLlBaseLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The address picker is reused once built from loaded address data; until that
                // data has been loaded it is rebuilt on each tap.
                if (pvAddressOptions == null || options1Items.isEmpty()) {
                    initShowCity();
                }
                pvAddressOptions.show();
            }
        });

        // These pick paths leave replaceImages unset, so the picked image is appended to the
        // existing ones.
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

        mBtnAgree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Approve sends status 1 and reject sends -1; only reject requires a reason.
                psotReviewMessage(1);
            }
        });

        mBtnDisagree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                psotReviewMessage(-1);
            }
        });

    }

    void initShowCity() {
        // initdata has to fill the option lists before the picker is built from them.
        initdata();
        /**地址选择器布局*/
        pvAddressOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                // Joins the three chosen column texts with "-", for example first "A", second "B",
                // third "C" gives "A-B-C".
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" +
                        options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" +
                        options3Items.get(options1).get(options2).get(options3).getPickerViewText();

                title = tx;
                // For a synthetic third-column entry this is its parent's area id, because
                // initdata copies the parent's areaid into it.
                selectAreaid = options3Items.get(options1).get(options2).get(options3).getAreaid();
                // Runs the level-4 lookup on the main thread inside the select callback.
                listTypeLeaveFour = SysAddressHelper.getChildAddressList("" + selectAreaid, "4");///根据父类获取地址

                // The label update is posted so it runs after the picker's own callback returns.
                mTvBaseLocation.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvBaseLocation.setText(title);
                        LogHelper.e("选择的区域地址", title);
                    }
                });
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();

        pvAddressOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器

        this.hideLoading();

    }

    void initdata() {

        // All three lists must have been loaded before any of them is dereferenced. The caller
        // still builds a picker from whatever the option lists hold.
        if (listTypeLeaveOne == null || listTypeLeaveTwo == null || listTypeLeaveThree == null || listTypeLeaveOne.size() == 0 || listTypeLeaveTwo.size() == 0) {
            return;
        }
        // The first column uses the loaded level-1 list object directly.
        options1Items = listTypeLeaveOne;
        // options2Items is appended to, never cleared. initShowCity runs again only while
        // options1Items is still empty, so this normally executes once.
        for (SysAddress fType : listTypeLeaveOne) {
            // Second-level entries belong to a first-level area when their pid equals its areaid.
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            // A first-level area without children gets one synthetic second-level copy of itself
            // (same areaid and name, pid set to its own areaid, level + 1), so the second column
            // is never empty. For example, area 11 with no children becomes a second-level entry
            // 11.
            if (newTwoList.size() <= 0) {
                SysAddress address = new SysAddress();/**直辖市将数据添加到二级列表中*/
                address.setAreaid(fType.getAreaid());
                address.setName(fType.getName());
                address.setPid(fType.getAreaid());
                address.setLevel(fType.getLevel() + 1);
                newTwoList.add(address);
            }
            options2Items.add(newTwoList);
        }

        // This pass must mirror the grouping above: options3Items[i][j] has to line up with
        // options2Items[i][j]. For a first level with no real second level, threeList gets a
        // synthetic entry matching the synthetic entry in the second column.
        for (SysAddress fType : listTypeLeaveOne) {
            List<List<SysAddress>> threeList = new ArrayList<>();
            for (SysAddress typeBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeBean.getPid()) {/**二级列表是否属于一级目录*/
                    List<SysAddress> newthreeList = new ArrayList<>();
                    for (SysAddress playChildBean : listTypeLeaveThree) {
                        if (typeBean.getAreaid() == playChildBean.getPid()) {/**三级列表是否属于二级列表,若有将数据添加到三级列表*/
                            newthreeList.add(playChildBean);
                        }
                    }
                    // Likewise, a second-level area without children gets a synthetic third-level
                    // copy of itself so the third column has a row.
                    if (newthreeList.size() <= 0) {/**三级没有数据按照二级列表将数据添加*/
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
            if (threeList.size() <= 0) {
                // options3Items.size() equals the index of fType in this loop, so this fetches the
                // matching second-column list, which holds the single synthetic entry, and uses it
                // as the only third-column list.
                threeList.add(options2Items.get(options3Items.size()));
            }
            options3Items.add(threeList);

        }

    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // The presenter gets its dependencies from the application component reached through this
        // context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void saveInfo() {
        // A field counts as missing only when its text is exactly empty, because both sides of the
        // && must hold; whitespace-only text passes. Checks run in order, and the first failure
        // shows its toast and stops.
        if ("".equals(mTvName.getText().toString()) && mTvName.getText().toString().trim().isEmpty()) {
            AlertHelper.getInstance(context).showToast("请输入产品名称!");
        } else if ("".equals(mTvSkuName.getText().toString()) && mTvSkuName.getText().toString().trim().isEmpty()) {
            AlertHelper.getInstance(context).showToast("请输入品种名称!");
        } else if ("".equals(mTvInputPlant.getText().toString()) && mTvInputPlant.getText().toString().trim().isEmpty()) {
            AlertHelper.getInstance(context).showToast("请输入种植面积或养殖规模!");
        } else if ("".equals(mTvCatid.getText().toString()) && mTvCatid.getText().toString().trim().isEmpty()) {
            AlertHelper.getInstance(context).showToast("请选择品类!");
        } else if ("".equals(mTvInputProduction.getText().toString()) && mTvInputProduction.getText().toString().trim().isEmpty()) {
            AlertHelper.getInstance(context).showToast("请输入预估产量!");
        } else if ("请选择上市时间".equals(mTvBarnd.getText().toString())) {
            AlertHelper.getInstance(context).showToast("请选择上市时间!");
        } else {
            // Reaching here means every check passed, and the request is built from the current
            // field values.
            postSaveInfo();
        }
    }

    private void initBarndOptionPicker(final String showType) {//条件选择器初始化，自定义布局

        // Builds a fresh single-column picker over unitItem each time; the pick stores the
        // selected CardBean's id as a string and shows its label.
        pvBarndOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = unitItem.get(options1).getPickerViewText();
                if (showType != null && showType.equals("1")) {
                    unit = ""+unitItem.get(options1).getId();
                    mStockNumUnit.setText(tx);
                } else {
                    scaleUnit = ""+unitItem.get(options1).getId();
                    mTvScaleUnit.setText(tx);
                }
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        // The shared popup layout's search header is not used by this picker.
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current selection to the select listener
                                // before the popup is dismissed; cancel only dismisses.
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
        pvBarndOptions.setPicker(unitItem);
    }

    private void initAreaListPicker() {//条件选择器初始化，自定义布局

        // Single-column picker over cardItem; a pick sets the location label and stores the area
        // id in baseLocation.
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                mTvBaseLocation.setText(tx);
                baseLocation = ""+cardItem.get(options1).getId();
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    String Keywrods = "";

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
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
                .setSelectOptions(2)
                .build();
        pvCustomOptions.setPicker(cardItem);
    }

    void initShowDate() {

        // The start bound is today, rebuilt from formatted year, month and day strings. Calendar
        // months count from zero, hence month - 1, so "07" becomes 6.
        Calendar tadayDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        Date date = new Date();
        String year = TimeHelper.getDateToString(date.getTime(), "yyyy");
        String month = TimeHelper.getDateToString(date.getTime(), "MM");
        String day = TimeHelper.getDateToString(date.getTime(), "dd");
        startDate.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
        endDate.set(2100, 1, 1);

        // The picked date is stored as yyyy-MM-dd in strTime and shown on the market-date label.
        pvCustomTimeOptions = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(java.util.Date date, View v) {
                String tx = TimeHelper.DateToStr(date, "yyyy-MM-dd");
                strTime = tx;
                mTvBarnd.setText("" + strTime);
            }
        })
                .setTitleText("选择日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)//设置最小时间，最大时间
                .setLabel("年", "月", "日", "时", "分", "秒")//设置空字符串以隐藏单位提示   hide label
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字

                .build();
        // The picker opens on today's date.
        pvCustomTimeOptions.setDate(tadayDate);
        pvCustomTimeOptions.show(); //弹出自定义时间选择器

    }

    /**
     * 弹出图片选择器
     */
    void initShowPic(int resultCode) {
        // Opens the gallery for one image with the camera allowed and no crop or compression. The
        // argument becomes the request code that onActivityResult matches (1101).
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .compressMaxKB(200)//压缩图片大小 kb
                .rotateEnabled(false)//旋转裁剪
                .scaleEnabled(false)//缩放裁剪
                .compressGrade(4)
                .withAspectRatio(4, 3)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compressMode(1)//系统自带 or 鲁班压缩 PictureConfig.SYSTEM_COMPRESS_MODE or LUBAN_COMPRESS_MODE
                .forResult(resultCode);
    }

    /**
     * 上传图片
     *
     * @param filePath 图片路径
     */
    private void uploadMultiFile(String filePath, int type) {
        // Uploads go to the "goods" folder; the resulting URL arrives as case 1012 and is appended
        // to imageUrl there, not here.
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "goods";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    /**
     * 获取详细信息
     */
    private void getDetailInfo() {
        // Asks for the category relation; serviceProductSuccess reads the category name from
        // info.category when it is non-null.
        AddInfoReportData.InfoReportDetailParma pram = new AddInfoReportData.InfoReportDetailParma();
        pram.id = id;
        pram.relations = "category";
        mPresenter.getDetailInfo(context, Message.obtain(this), pram);
    }

    /**
     * 获取上报单位列表
     */
    private void getUnitList() {
        mPresenter.getUnitList(context, Message.obtain(this));
    }

    /**
     * 获取上报地址分页列表
     */
    private void getAreaList() {
        // Sends an empty search; the response arrives as case 3, which fills and opens the area
        // picker.
        AddInfoReportData.AreaListSearch parm = new AddInfoReportData.AreaListSearch();
        mPresenter.getAreaList(context, Message.obtain(this), parm);
    }

    public void serviceProductSuccess(Object obj) {///详情数据
        // Fills the form in two passes: first from the base record, then, when a report detail
        // exists, from the detail, which overwrites most fields.
        AddInfoReportData.InfoReportDetailResult info = (AddInfoReportData.InfoReportDetailResult) obj;
        // market_time is parsed and reformatted, so the label and strTime both end up as
        // yyyy-MM-dd.
        long date = TimeHelper.getStringToDate(info.market_time, "yyyy-MM-dd");
        mTvName.setText(ComCheckhelper.isNullOrEmptyToStr(info.goods_name));
        mTvSkuName.setText(info.sku_name);
        mTvInputPlant.setText(ComCheckhelper.isNullOrEmptyToStr(info.scale));
        mTvInputProduction.setText(ComCheckhelper.isNullOrEmptyToStr(info.stock_num));
        mTvBarnd.setText(TimeHelper.getDateToString(date, "yyyy-MM-dd"));
        mTvBaseLocation.setText(ComCheckhelper.isNullOrEmptyToStr(info.area_text));
        mTvSpecial.setText(ComCheckhelper.isNullOrEmptyToStr(info.content));
        this.mStockNumUnit.setText(ComCheckhelper.isNullOrEmptyToStr(info.unit_text));
        this.baseLocation = ""+info.district_id;
        this.mTvScaleUnit.setText(ComCheckhelper.isNullOrEmptyToStr(info.scale_unit_text));
        this.scaleUnit = ""+info.scale_unit;
        this.unit = info.stock_unit;
        this.categoryId = ""+info.catid;
        this.mTvCatid.setText((info.category == null ? "" : ComCheckhelper.isNullOrEmptyToStr(info.category.name)));
        this.strTime = TimeHelper.getDateToString(date, "yyyy-MM-dd");
        // Integer.valueOf throws NumberFormatException if district_id is not a decimal integer.
        this.selectAreaid = Integer.valueOf(info.district_id);
        if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
            // Images are appended, not replaced, so when both passes have images imageUrl holds
            // the base images followed by the detail images.
            imageUrl.addAll(info.imgs);
            mImageAdapter.notifyDataSetChanged();
        }
        if (info.detail != null && info.detail.id > 0) {///有上报数据 优先获取上报数据加载至视图
            this.reportId = info.detail.report_id;
            // The date, area text, stock unit text and category name shown in this pass still come
            // from the base record; the other fields come from info.detail.
            long date1 = TimeHelper.getStringToDate(info.market_time, "yyyy-MM-dd");
            mTvName.setText(ComCheckhelper.isNullOrEmptyToStr(info.detail.goods_name));
            mTvSkuName.setText(ComCheckhelper.isNullOrEmptyToStr(info.detail.sku_name));
            mTvInputPlant.setText(ComCheckhelper.isNullOrEmptyToStr(info.detail.scale));
            mTvInputProduction.setText(ComCheckhelper.isNullOrEmptyToStr(info.detail.stock_num));
            mTvBarnd.setText(TimeHelper.getDateToString(date1, "yyyy-MM-dd"));
            mTvBaseLocation.setText(ComCheckhelper.isNullOrEmptyToStr(info.area_text));
            mTvSpecial.setText(ComCheckhelper.isNullOrEmptyToStr(info.detail.content));
            this.mStockNumUnit.setText(ComCheckhelper.isNullOrEmptyToStr(info.unit_text));
            this.baseLocation = ""+info.detail.district_id;
            this.mTvScaleUnit.setText(ComCheckhelper.isNullOrEmptyToStr(info.detail.scale_unit_text));
            this.scaleUnit = ""+info.detail.scale_unit;
            this.unit = info.detail.stock_unit;
            this.categoryId = ""+info.detail.catid;
            this.mTvCatid.setText((info.category == null ? "" : ComCheckhelper.isNullOrEmptyToStr(info.category.name)));
            this.strTime = TimeHelper.getDateToString(date1, "yyyy-MM-dd");
            this.selectAreaid = Integer.valueOf(info.detail.district_id);
            if (info.detail.imgs != null && !info.detail.imgs.isEmpty() && info.detail.imgs.size() > 0) {
                imageUrl.addAll(info.detail.imgs);
                mImageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void postSaveInfo() {
        AddInfoReportData.InfoReportParma parm = new AddInfoReportData.InfoReportParma();
        // Collects the current field values; the unit ids, category, area and date come from
        // fields that the detail response and the pickers set.
        parm.id = id;/**详情ID*/
        parm.report_id = this.reportId;/**信息ID*/
        parm.goods_name = mTvName.getText().toString();/**产品名称*/
        parm.sku_name = mTvSkuName.getText().toString();///品种名称
        parm.scale = mTvInputPlant.getText().toString();///种植规模
        parm.stock_unit = unit; /*库存单位*/
        parm.scale_unit = scaleUnit; /*种植面积单位*/
        // Throws NumberFormatException unless categoryId holds a decimal integer.
        parm.catid = Integer.valueOf(categoryId);/**所属分类*/
        parm.stock_num = mTvInputProduction.getText().toString();/**库存*/
        // content is set only when the special-notes text is non-empty; otherwise it stays unset.
        if (mTvSpecial.getText().toString() != "" && !mTvSpecial.getText().toString().isEmpty()) {
            parm.content = mTvSpecial.getText().toString();/**特殊说明*/
        }
        parm.district_id = selectAreaid;/**主区域*/
        parm.market_time = strTime;/**上市时间*/
        // Images are copied in list order into the imgs array; with no images, imgs stays unset.
        if (imageUrl != null && imageUrl.size() > 0 && !imageUrl.isEmpty()) {///商品图片
            parm.imgs = new String[imageUrl.size()];
            for (int i = 0; i < imageUrl.size(); i++) {
                parm.imgs[i] = imageUrl.get(i);
            }
        }
        // Login type 10 sends the same parameters wrapped in RegulatorParma through a separate
        // presenter call.
        if (CommDateGlobal.getLoginResultInfo(context).type == 10){
           AddInfoReportData.RegulatorParma regulatorParma = new AddInfoReportData.RegulatorParma();
            regulatorParma.data = parm;
            mPresenter.postRegulatorSaveInfo(context, Message.obtain(this), regulatorParma);
        } else {
            mPresenter.postSaveInfo(context, Message.obtain(this), parm);
        }

    }

    private void psotReviewMessage(int states) {
       // A reject (-1) with an empty reason only shows a toast. An approve sends the reason text
       // even when it is empty.
       if (states == -1 && mEtSubsidyReason.getText().toString().isEmpty()){
           AlertHelper.getInstance(context).showCenterToast("请填写不通过原因！");
       }else {
           AddInfoReportData.RegulatorReviewParma reviewParma = new AddInfoReportData.RegulatorReviewParma();
           reviewParma.id = id;
           reviewParma.status = states;
           reviewParma.remark = mEtSubsidyReason.getText().toString();
           mPresenter.psotReviewMessage(context, Message.obtain(this), reviewParma);
       }
    }

    private void setEnable(EditText editText, boolean tag) {
        // Toggling all three makes the field fully read-only or lets it take focus and typing on
        // tap again.
        editText.setEnabled(tag);
        editText.setFocusable(tag);
        editText.setFocusableInTouchMode(tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; the request code is checked inside that case.
        switch (resultCode) {
            case RESULT_OK:
                String url = "";
                switch (requestCode) {
                    case 1101:
                        // A long press asked for replacement, so the old images are cleared before
                        // the new pick is uploaded.
                        if (replaceImages) {
                            replaceImages = false;
                            imageUrl.clear();
                            mImageAdapter.notifyDataSetChanged();
                        }
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The path used is the cropped one if the image was cut, else the
                        // compressed one, else the original.
                        for (LocalMedia media : selectList) {
                            if (media.isCut()) { ///裁剪
                                url = media.getCutPath();
                            } else if (media.isCompressed() || media.isCut()) {///裁剪||压缩
                                url = media.getCompressPath();
                            } else {///原图
                                url = media.getPath();
                            }
                            IDCardUrl = url;

                            // Every picked image is uploaded with type 1; its URL is added only
                            // when the upload response arrives.
                            uploadMultiFile(IDCardUrl, 1);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Delivered on the main thread for the REFRESH_PRODUCT_CATEGORY tag; the list holds the
     * category id at index 0 and the name at index 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1009:
                List<String> list = (List<String>) message.obj;
                // categoryId is updated here, so a later save sends this category.
                categoryId = list.get(0);
                categoryName = list.get(1);
                ///更新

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
    public void onResume() {
        super.onResume();
        // Sizes the top spacer to the status bar height on KitKat and later, and to zero on older
        // versions, so content starts below the status bar.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }
        // Any soft keyboard left open is closed whenever the screen resumes.
        ComCheckhelper.closeKeyboard(this);
    }
}
