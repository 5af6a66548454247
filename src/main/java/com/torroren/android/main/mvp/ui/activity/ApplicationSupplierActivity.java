/*
 * Collects a merchant application: ID card photos read by the OCR SDK, a logo photo, business
 * licence images, a category, an individual type, contact data, a three-level area and, for areas
 * whose name contains 黔江, a town, a village and a map position. Images go out through the
 * presenter's uploadMultiFile and come back in handleMessage, which stores each returned URL on
 * the shared applyIndividual object by upload type 1 to 4. Area rows are loaded from the local
 * address tables on a background thread in initData. initdata turns them into picker columns the
 * first time the area picker opens. The register button checks the form in a fixed order, copies
 * the typed fields into applyIndividual and hands it to the presenter. On success the activity
 * posts a refresh event and closes.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.WebConstant;
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.FileUtil;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.RecognizeService;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.entity.UserData;
import com.torroren.android.main.mvp.presenter.UserPresenter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 申请商家注册
 */
public class ApplicationSupplierActivity extends BaseActivity<UserPresenter> implements IView{

    /**
     * Set to this activity in initData; toasts, adapters and presenter calls all read it, so it is
     * null until initData has run.
     */
    Context context;
    /**
     * 营业执照提交
     */
    @BindView(R.id.iv_license_scan)
    ImageView ivLicenseScan;
    /**
     * 头像提交
     */
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * 身份证正面
     */
    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    /**
     * 身份证背面
     */
    @BindView(R.id.iv_id_background)
    ImageView ivIdBackground;
    /**
     * 真实姓名
     */
    @BindView(R.id.et_true_name)
    EditText etTrueName;
    /**
     * 身份证号
     */
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    /**
     * 选择品类
     */
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    /**
     * Shows how many categories were picked; onReceive fills it from the category selection event.
     */
    @BindView(R.id.tv_category)
    TextView tvCategory;
    /**
     * 个体类型
     */
    @BindView(R.id.ll_individual_type)
    LinearLayout llIndividualType;

    /**
     * 联系电话
     */
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    /**
     * 经营地址
     */
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * 经营地址
     */
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    /**
     * 选择乡镇
     */
    @BindView(R.id.ll_township)
    LinearLayout llTownship;

    /**
     * 提交申请
     */
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Top navigation bar; its left image closes the screen.
     */
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;

    //选择地区弹窗
    private OptionsPickerView pvCustomOptions;
    /**
     * Town and village picker. It is built on first open and set back to null whenever a new area
     * containing 黔江 is chosen, so that its custom layout binds the newly created adapters.
     */
    private OptionsPickerView pvTownshipOptions;

    /**
     * 申请信息
     */
    UserData.ApplyIndividual applyIndividual;
    /**
     * Grid of uploaded business licence images; its adapter reads imageUrl directly.
     */
    @BindView(R.id.rv_special_image)
    RecyclerView rvSpecialImage;
    //上传图片适配器
    CommonAdapter mImageAdapter;
    //乡镇适配器
    CommonAdapter townAdapter;
    //村委适配器
    CommonAdapter countryAdapter;
    //乡镇集合
    private List<UserData.AreaListOfQianJiang> townList = new ArrayList<>();
    //村委集合
    private List<UserData.AreaListOfQianJiang> countryList = new ArrayList<>();

    /**
     * Spacer at the top whose height onResume sets to the status bar height.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    //一级地区
    List<SysAddress> listTypeLeaveOne = null;
    //二级地区
    List<SysAddress> listTypeLeaveTwo = null;
    //三级地区
    List<SysAddress> listTypeLeaveThree = null;
    /**
     * Level-four children of the chosen level-three area, loaded synchronously in the area
     * picker's select callback.
     */
    List<SysAddress> listTypeLeaveFour = null;

    /**
     * Position from the map screen (request 1029). Submit only checks that it is not empty.
     * Picking a village clears it together with longitude, locName and adCode, so the map position
     * must be chosen again.
     */
    String latitude;
    String longitude;
    String locName;
    /**
     * Area code returned by the map screen; it is cleared with the position when a village is
     * chosen and is not copied into applyIndividual.
     */
    String adCode;
    //地区id
    private String areaId;
    /**
     * Joined text of the chosen three-level area, such as level1-level2-level3; a village click
     * extends it with town and village to form district_text.
     */
    private String areaName;
    //乡镇
    private String townName;
    //村委
    private String countryName;
    //个体类型
    @BindView(R.id.tv_individual_type)
    TextView tvIndividualType;
    /**
     * Placeholder row for licence images; the image adapter hides it as soon as it binds any
     * image.
     */
    @BindView(R.id.ll_special)
    PercentLinearLayout llSpecial;
    /**
     * Town and village row, made visible only when an area containing 黔江 is chosen; while it is
     * visible, submit requires tvTownship to have text.
     */
    @BindView(R.id.ll_parent_township)
    PercentLinearLayout llParentTownship;
    /**
     * Map position row with the same visibility rule; while it is visible, submit requires
     * latitude.
     */
    @BindView(R.id.ll_parent_position)
    PercentLinearLayout llParentPosition;
    /**
     * 精确位置
     */
    @BindView(R.id.ll_precise_position)
    LinearLayout llPrecisePosition;
    /**
     * Filled only by a village click, as the town name followed by the village name. Choosing a
     * town alone leaves it empty, and submit then rejects the form.
     */
    @BindView(R.id.tv_township)
    TextView tvTownship;
    @BindView(R.id.tv_precise_position)
    TextView tvPrecisePosition;
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * 协议勾选
     */
    @BindView(R.id.iv_agree_p)
    ImageView ivAgreeP;
    @BindView(R.id.tv_agreement_p)
    TextView tvAgreementP;
    @BindView(R.id.ll_agree_p)
    LinearLayout llAgreeP;
    @BindView(R.id.iv_agree_r)
    ImageView ivAgreeR;
    @BindView(R.id.tv_agreement_r)
    TextView tvAgreementR;
    @BindView(R.id.ll_agree_r)
    LinearLayout llAgreeR;

    /**
     * URLs of uploaded licence images, in the order their uploads returned. The list is cleared
     * when a new gallery selection comes back and is joined into special_business_license after
     * each upload.
     */
    private List<String> imageUrl = new ArrayList<>();

    /**
     * Level-one areas for the area picker; initdata replaces this with listTypeLeaveOne.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    /**
     * For each level-one index, its level-two areas, built by initdata.
     */
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    /**
     * For each level-one and level-two index, the level-three areas; initShowCity reads the chosen
     * district id from here.
     */
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    //证件扫描
    private boolean hasGotToken = false;
    /**
     * Request code for a gallery pick of the ID front; onActivityResult resolves the returned URI
     * to a file path and runs front-side recognition.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    /**
     * Same as the front code, but for the back side.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * Shared by both ID sides; the contentType extra returned by the camera screen tells which
     * side was captured.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    //头像拍照识别
    private static final int REQUEST_CODE_ACCURATE_BASIC=107;
    /**
     * Platform rules agreement state; llAgreeP toggles it and submit requires it to be true.
     */
    private boolean isAgreeP = false;
    /**
     * Supplier agreement state; llAgreeR toggles it and submit requires it to be true.
     */
    private boolean isAgreeR = false;
    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource that the base activity inflates.
        return R.layout.activity_application_supplier;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come first, because the OCR callbacks, the adapters and every listener use context.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // A fresh application object. It gathers values from OCR, uploads, pickers and event
        // callbacks until submit; initData restores nothing from savedInstanceState.
        applyIndividual = new UserData.ApplyIndividual();
        // Requests the OCR access token with key and secret. On success hasGotToken becomes true;
        // on failure the only effect is a toast with the SDK message.
        initAccessTokenWithAkSk();
        // Loads address levels one to three from the local table on an io thread and writes the
        // three fields from that thread; level four is fetched later for each chosen area.
        Observable.just(0).observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>(){
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                        listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                        listTypeLeaveThree = SysAddressHelper.getAddressList("3");
                    }
                });
        // Binds the licence grid here, so its adapter exists before handleMessage can call
        // notifyDataSetChanged on it after an upload.
        initImageAdpater();
    }
    @Override
    public void initListener() {
        // The back arrow closes the screen and keeps nothing that was entered.
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        /**
         * 证件扫描
         */
        ivIdFront.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the OCR camera screen, which writes to the shared save file. The
                // contentType extra marks the ID front and comes back in the result, so
                // onActivityResult can pick the side.
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });
        ivIdBackground.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Uses the same file and request code as the front; only contentType differs.
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "IDCardBack");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });

        /**
         * 选择品类
         */
        llCategory.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Category selection screen, started with mark 1006. onReceive handles its
                // selection event with what 13110; nothing comes back through onActivityResult.
                Intent intent = new Intent(context,SelectRegistCategotyListActivity.class);
                intent.putExtra("mark",1006);
                ArtUtils.startActivity(intent);
            }
        });

        /**
         * 选择个体类型
         */
         llIndividualType.setOnClickListener(new NoDoubleClickListener() {
             @Override
             protected void onNoDoubleClick(View v) {
                 // Each sheet item sets the shown label, personal_type_text (which submit checks)
                 // and personal_type, a code string from 1 to 5 in list order.
                 ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(ApplicationSupplierActivity.this)
                         .builder()
                         .setTitle("选择类型");
                         mActionSheetDialog.addSheetItem("一般个体户", null,
                             new ActionSheetDialog.OnSheetItemClickListener() {
                                 @Override
                                 public void onClick(int which) {
                                     tvIndividualType.setText("一般个体户");
                                     applyIndividual.personal_type_text = "一般个体户";
                                     applyIndividual.personal_type = "1";
                                 }
                             });
                         mActionSheetDialog.addSheetItem("个体生产贫困户",null,
                                 new ActionSheetDialog.OnSheetItemClickListener() {
                                     @Override
                                     public void onClick(int which) {
                                         tvIndividualType.setText("个体生产贫困户");
                                         applyIndividual.personal_type_text = "个体生产贫困户";
                                         applyIndividual.personal_type = "2";
                                     }
                                 });
                     mActionSheetDialog.addSheetItem("个体生产大户", null,
                             new ActionSheetDialog.OnSheetItemClickListener() {
                                 @Override
                                 public void onClick(int which) {
                                     tvIndividualType.setText("个体生产大户");
                                     applyIndividual.personal_type_text = "个体生产大户";
                                     applyIndividual.personal_type = "3";
                                 }
                             });
                     mActionSheetDialog.addSheetItem("商业个体户", null,
                             new ActionSheetDialog.OnSheetItemClickListener() {
                                 @Override
                                 public void onClick(int which) {
                                     tvIndividualType.setText("商业个体户");
                                     applyIndividual.personal_type_text = "商业个体户";
                                     applyIndividual.personal_type = "4";
                                 }
                             });
                     mActionSheetDialog.addSheetItem("其他", null,
                             new ActionSheetDialog.OnSheetItemClickListener() {
                                 @Override
                                 public void onClick(int which) {
                                     tvIndividualType.setText("其他");
                                     applyIndividual.personal_type_text = "其他";
                                     applyIndividual.personal_type = "5";
                                 }
                             });
                     mActionSheetDialog.show();
             }
         }
                 );

        /**
         * 营业执照上传
         */
       ivLicenseScan.setOnClickListener(new NoDoubleClickListener() {
           @Override
           protected void onNoDoubleClick(View v) {
                // 1101 is the request code that onActivityResult treats as licence images.
                initShowPic(1101);
           }
       });

        ivLogo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The logo photo goes to the same save file as the ID photos, with contentType
                // general and request code 107. It is passed through recognition before it is
                // uploaded as type 4.
                Intent intent = new Intent(ApplicationSupplierActivity.this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra("contentType", "general");
                startActivityForResult(intent, REQUEST_CODE_ACCURATE_BASIC);
            }
        });
        //选择地区
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built once, on the first tap; later taps reuse it, so its columns
                // keep whatever initdata built at that moment.
                if (pvCustomOptions == null) {
                    initShowCity();
                }
                pvCustomOptions.show();
            }
        });

        llTownship.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Built on first tap; initShowCity sets it back to null after creating new
                // adapters, so the next tap rebuilds it around them.
                if(pvTownshipOptions==null){
                    initTownshipOptionPicker();
                }
                pvTownshipOptions.show();
            }
        });

        //精准定位
        llPrecisePosition.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Map screen for a precise position; onActivityResult accepts its data only when
                // both the request code and the result code are 1029.
                Intent intent = new Intent(context , AMapActivity.class);
                startActivityForResult(intent, 1029);
            }
        });

        /**
         * 协议勾选
         */
        llAgreeP.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Flips the flag and swaps the checkbox image; submit reads only the flag.
                if(!isAgreeP){
                    isAgreeP = true;
                    ivAgreeP.setImageResource(R.drawable.checkbox_pressed);
                }else {
                    isAgreeP = false;
                    ivAgreeP.setImageResource(R.drawable.checkbox_normal);
                }
            }
        });
        llAgreeR.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The same toggle for the supplier agreement.
                if(!isAgreeR){
                    isAgreeR = true;
                    ivAgreeR.setImageResource(R.drawable.checkbox_pressed);
                }else {
                    isAgreeR = false;
                    ivAgreeR.setImageResource(R.drawable.checkbox_normal);
                }
            }
        });

        //平台注册规则
        tvAgreementP.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the platform rules page in WebActivity with its title; tapping the text
                // does not tick the box.
                Intent intent = new Intent(context,WebActivity.class);
                intent.putExtra("url",WebConstant.agreementsReg);
                intent.putExtra("titleName","平台运营管理规则");
                ArtUtils.startActivity(intent);
            }
        });

        //供应商注册规则
        tvAgreementR.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the supplier registration agreement page in the same way.
                Intent intent = new Intent(context,WebActivity.class);
                intent.putExtra("url",WebConstant.agreementsSellerReg);
                intent.putExtra("titleName","供应商注册协议");
                ArtUtils.startActivity(intent);
            }
        });


        /**
         * 提交申请
         */
        btnRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in this order and stop at the first failure with a toast. ID photo
                // URLs are set only by successful uploads in handleMessage; an OCR result alone
                // does not set them.
                if (applyIndividual.id_card_positive == null || applyIndividual.id_card_positive.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请上传身份证正面照");
                    return;
                }
                if (applyIndividual.id_card_reverse == null || applyIndividual.id_card_reverse.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请上传身份证反面照");
                    return;
                }
                // catid is the comma-joined category id string set in onReceive.
                if (applyIndividual.catid == null || applyIndividual.catid.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择经营品类");
                    return;
                }
                if (applyIndividual.personal_type_text == null || applyIndividual.personal_type_text.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择个体类型");
                    return;
                }
                // Name and ID number may already hold OCR results from the front photo. They are
                // still read from the fields here, so the user's edits take effect.
                if (etTrueName.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请填写真实姓名");
                    return;
                }
                if (etIdNumber.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请填写身份证号码");
                    return;
                }
                // The format check runs only after the empty check, so an empty field gets the
                // fill-in message rather than the format message.
                if (!ComCheckhelper.isIDNumberCheck(etIdNumber.getText().toString().trim())) {
                    AlertHelper.getInstance(context).showCenterToast("身份证号码有误");
                    return;
                }
                if (etContactNumber.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请填写联系电话");
                    return;
                }
                if (!ComCheckhelper.isChinaPhoneLegal(etContactNumber.getText().toString().trim())) {
                    AlertHelper.getInstance(context).showCenterToast("联系电话格式错误");
                    return;
                }
                // district_id is set only by the area picker's select callback.
                if (applyIndividual.district_id == null || applyIndividual.district_id.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择地区");
                    return;
                }
                // Town and position are required only while their rows are visible; initShowCity
                // sets that visibility from the area name.
                if (llParentTownship.getVisibility() == View.VISIBLE) {
                    if (ComCheckhelper.isNullOrEmpty(tvTownship.getText().toString())) {
                        AlertHelper.getInstance(context).showCenterToast("请选择乡镇");
                        return;
                    }
                }
                if (llParentPosition.getVisibility() == View.VISIBLE) {
                    if (ComCheckhelper.isNullOrEmpty(latitude)) {
                        AlertHelper.getInstance(context).showCenterToast("请选择定位");
                        return;
                    }
                }
                if (etAddress.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请输入详细地址");
                    return;
                }
                // Typed values are copied after validation but before the agreement checks. They
                // overwrite any OCR values in applyIndividual, and realname and fullname both take
                // the same name. If an agreement check then fails, the values stay copied but
                // nothing is sent.
                applyIndividual.realname = etTrueName.getText().toString().trim();
                applyIndividual.fullname = etTrueName.getText().toString().trim();
                applyIndividual.id_card = etIdNumber.getText().toString().trim();
                applyIndividual.cust_phone = etContactNumber.getText().toString().trim();
                applyIndividual.cust_address_detail = etAddress.getText().toString().trim();
                if(!isAgreeP){
                    AlertHelper.getInstance(context).showCenterToast("请先阅读并同意《平台运营管理规则》");
                    return;
                }
                if(!isAgreeR){
                    AlertHelper.getInstance(context).showCenterToast("请先阅读并同意《供应商注册协议》");
                    return;
                }
                // The coordinates are copied even when the position row is hidden; then they may
                // be null or left over from an earlier pick.
                applyIndividual.lat = latitude;
                applyIndividual.lng = longitude;

                //提交申请
                submitApplication();
            }
        });
    }

    //营业执照上传
    private void initImageAdpater() {
        // Three-column grid; nested scrolling is off, so the grid scrolls with its parent page.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpecialImage.setItemAnimator(new DefaultItemAnimator());
        // Reuses the spacing decoration from PublishingPolicyActivity with spacing 2.
        rvSpecialImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        rvSpecialImage.setLayoutManager(layoutManage);
        rvSpecialImage.setNestedScrollingEnabled(false);
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // Runs on every bind, so the empty-state row disappears as soon as the first
                // uploaded image is shown.
                llSpecial.setVisibility(View.GONE);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                // Glide loads the uploaded URL, showing the loading image meanwhile and the head
                // image if loading fails.
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(info).into(imageView);

                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });
                // A long press reopens the gallery. The returned selection clears imageUrl and
                // uploads the new set, so it replaces all images instead of adding one. Returning
                // false leaves the event unconsumed.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        initShowPic(1101);
                        return false;
                    }
                });
            }
        };
        rvSpecialImage.setAdapter(mImageAdapter);
    }

    /**
     * The parameter is used as the request code that onActivityResult receives. The gallery allows
     * up to six images, offers the camera, does no crop and compresses each image to at most 200
     * KB.
     */
    void initShowPic(int resultCode) {
        PictureSelector.create(ApplicationSupplierActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6)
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

    @Override
    public UserPresenter obtainPresenter() {
        // Builds the presenter from the app component; every mPresenter call below answers through
        // handleMessage.
        return new UserPresenter( ArtUtils.obtainAppComponentFromContext(this));
    }
    /**
     * Returns true when read-storage permission is held. Otherwise it requests the permission with
     * code 1000 and returns false at once, without waiting for the answer.
     */
    private boolean checkGalleryPermission() {
        int ret = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            return false;
        }
        return true;
    }

    @Override
    public void showLoading() {
        // Called around presenter requests; shows the shared AlertHelper loading dialog.
        AlertHelper.getInstance(context).showLoading(this,"请稍后...");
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
        // Dispatches presenter replies on message.what: 1 is an upload result, 2 is a town or
        // village list, and 131101 means the application was accepted.
        switch (message.what){
            /**
             * 上传图片
             */
            case 1:
                // arg1 1000 marks a finished upload; any other arg1 is ignored without a toast,
                // while a null result with 1000 shows the retry toast.
                if(message.arg1 == 1000){
                    UpLoadResult upLoadResult = (UpLoadResult)message.obj;
                    if(upLoadResult!=null){
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                        requestOptions.error(R.drawable.iv_head);
                        // The upload type chooses where the URL goes: 1 is the ID front, 2 the ID
                        // back, 3 a licence image added to the list, 4 the logo. These are the
                        // numbers passed to uploadMultiFile.
                        if(upLoadResult.type==1){
                            applyIndividual.id_card_positive = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions)
                                    .load(upLoadResult.url).into(ivIdFront);
                        }else if(upLoadResult.type==2){
                            applyIndividual.id_card_reverse = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions)
                                    .load(upLoadResult.url).into(ivIdBackground);
                        }else if(upLoadResult.type==3){
                            // Adds the URL and refreshes the grid first, then rebuilds the whole
                            // joined string from empty, so the string mirrors imageUrl.
                            imageUrl.add(upLoadResult.url);
                            mImageAdapter.notifyDataSetChanged();

                            // 按当前图片列表重新拼接，逗号分隔
                            applyIndividual.special_business_license = "";
                            // The counter i marks the last element so it gets no trailing comma;
                            // for images a, b, c the result is a,b,c.
                            int i = 1;
                            for(String image:imageUrl){
                                if(i == imageUrl.size()){
                                    applyIndividual.special_business_license = applyIndividual.special_business_license+image;
                                }else {
                                    applyIndividual.special_business_license = applyIndividual.special_business_license+image+",";
                                }
                                i++;
                            }
                        }else if(upLoadResult.type==4){
                            applyIndividual.logo = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions)
                                    .load(upLoadResult.url).into(ivLogo);
                        }
                    }else {
                        AlertHelper.getInstance(context).showCenterToast("图片上传失败，请重新上传");
                    }
                }
                break;
            case 2:
                // arg1 0 means a town list; any other value is treated as a village list. A null
                // or empty list leaves the previous contents in place.
                List<UserData.AreaListOfQianJiang> areaList = (List<UserData.AreaListOfQianJiang>) message.obj;
                if (message.arg1 == 0) {
                    if (areaList != null && !areaList.isEmpty()) {
                        // Replaces the contents in place, because townAdapter holds this same list
                        // object.
                        townList.clear();
                        townList.addAll(areaList);
                        // townAdapter exists only after initAdapter, which initShowCity runs just
                        // before it first requests the towns.
                        townAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (areaList != null && !areaList.isEmpty()) {
                        // Replaced in place for the same reason, since countryAdapter wraps
                        // countryList.
                        countryList.clear();
                        countryList.addAll(areaList);
                        countryAdapter.notifyDataSetChanged();
                    }
                }
                break;
             //提交申请成功
            case 131101:
                AlertHelper.getInstance(context).showCenterToast("提交成功，请等待审核");
                // Broadcasts what 1887 on the PAGE_REFRESH tag. This activity's onReceive has no
                // case for 1887, and finish then closes the screen.
                android.os.Message messages = new android.os.Message();
                messages.what = 1887;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                finish();
                break;
            default:
                break;
        }
    }

    //证件识别
    private void initAccessToken() {
        // Licence-based token request. It sets hasGotToken on success and shows the SDK error in a
        // toast on failure.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplicationSupplierActivity.this)
                        .showCenterToast("licence方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext());
    }

    private void initAccessTokenWithAkSk() {
        // Key-and-secret token request; this is the variant initData calls.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplicationSupplierActivity.this).showCenterToast("AK，SK方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");

    }

    /**
     * Licence token request that reads the named licence file aip.license.
     */
    private void initAccessTokenLicenseFile() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplicationSupplierActivity.this)
                        .showCenterToast("自定义文件路径licence方式获取token失败" + error.getMessage());
            }
        }, "aip.license", getApplicationContext());
    }

    /**
     * Each branch tests its own request code, so at most one of them applies per result; super
     * runs first so base-class handling still happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            // A gallery pick returns a content URI; it is resolved to a file path because
            // recIDCard builds a File from it.
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard("front", filePath);

        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard("back", filePath);
        }
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Both ID sides share request 102. The returned contentType picks front or back,
                // and the image is read from the same save file the camera was told to write.
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }
        /**
         * 头像识别后上传
         */
        if(requestCode == REQUEST_CODE_ACCURATE_BASIC && resultCode==Activity.RESULT_OK){
            // The logo photo is first passed to RecognizeService.recAccurate; the type 4 upload
            // starts only from its onResult callback, and the text it returns is not used.
            RecognizeService.recAccurate(this,FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath()
                    , new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            uploadMultiFile(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),4);
                        }
                    });
        }

        // The map screen reports success with result code 1029, not RESULT_OK.
        if (requestCode == 1029 && resultCode == 1029) {
            // Reads the picked coordinates, place name and area code as strings; the place name is
            // shown in the position row.
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
            locName =  data.getExtras().getString("locName");
            adCode = data.getExtras().getString("adCode");
            tvPrecisePosition.setText(locName);
        }

        /**
         * 营业执照
         */
        if( requestCode == 1101){
            // A new selection replaces the earlier licence images: the list is cleared before the
            // uploads, and handleMessage adds each URL back as its upload returns.
            imageUrl.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String url ="";
            // Takes the cropped path first, then the compressed path, then the original path.
            for(LocalMedia media :selectList){
                if (media.isCut()) {
                    url = media.getCutPath();
                } else if (media.isCompressed() || (media.isCompressed() && media.isCut())) {
                    url = media.getCompressPath();
                } else {
                    url = media.getPath();
                }
                // Each image is uploaded separately as type 3, and the grid grows by one image for
                // each successful reply.
                uploadMultiFile(url,3);
            }

        }
    }

    /**
     * Runs OCR on one ID side with direction detection and quality 20. The front fills the name
     * and ID number and uploads the photo as type 1. The back only checks that an issuing
     * authority was read, then uploads as type 2. If the key field is missing, the user gets a
     * retry toast and nothing is uploaded.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if (idCardSide.equals("front")) {
                        // A name that is empty or reads NULL, Null or null counts as not
                        // recognised.
                        if(result.getName() == null || result.getName().toString().equals("") ||
                                result.getName().toString().equals("NULL") ||
                                result.getName().toString().equals("Null")||
                                result.getName().toString().equals("null")){
                            AlertHelper.getInstance(context).showCenterToast("身份证正面图片识别失败，请重新上传");
                        }else {
                            etTrueName.setText(result.getName().toString());
                            // A missing ID number becomes an empty field, which submit will reject
                            // until the user types one.
                            String idNumber = result.getIdNumber() == null ? "" : result.getIdNumber().toString();
                            etIdNumber.setText(idNumber);
                            applyIndividual.realname = result.getName().toString();
                            applyIndividual.fullname = result.getName().toString();
                            applyIndividual.id_card = idNumber;
                            // The front photo is uploaded only after a name was read;
                            // handleMessage stores its URL as id_card_positive.
                            uploadMultiFile(filePath,1);
                        }

                    } else if (idCardSide.equals("back")) {
                        if(result.getIssueAuthority() == null || result.getIssueAuthority().toString().equals("") ||
                                result.getIssueAuthority().toString().equals("NULL") ||
                                result.getIssueAuthority().toString().equals("Null") ||
                                result.getIssueAuthority().toString().equals("null")){
                            AlertHelper.getInstance(context).showCenterToast("身份证反面图片识别失败，请重新上传");
                        }else {
                             // The back photo is uploaded only when an issuing authority was read;
                             // handleMessage stores its URL as id_card_reverse.
                             uploadMultiFile(filePath,2);
                        }
                    }
                    Log.i("369","图片地址1 "+result.toString());
                }
            }

            @Override
            public void onError(OCRError error) {
                // An OCR error shows the SDK message, and nothing is uploaded.
                AlertHelper.getInstance(context).showCenterToast(""+error.getMessage());
            }
        });
    }

    /**
     * Returns the DATA column of the first row for a content URI, or the URI's own path when the
     * resolver gives no cursor.
     */
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        String result;
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            // Reads the first row without checking the moveToFirst result; the URI must resolve to
            // a media row that has a DATA column.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    private void initTownshipOptionPicker(){
        // The select listener is empty because choices are made by tapping rows inside the custom
        // layout: a town tap loads its villages, and a village tap stores the result and closes
        // the picker.
        pvTownshipOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2,
                                                int options3, View v) {

                    }
                })
                .setLayoutRes(R.layout.select_town_pop, new CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        // Binds whichever townAdapter and countryAdapter exist at build time.
                        // Because they are captured then, the picker has to be rebuilt after
                        // initAdapter replaces them.
                        RecyclerView rvTown = (RecyclerView) view.findViewById(R.id.rv_town);
                        RecyclerView rvCountry =(RecyclerView) view.findViewById(R.id.rv_country);
                        CustomNavigatorBar ll_barMenu = (CustomNavigatorBar) view.findViewById(R.id.ll_barMenu);
                        LinearLayoutManager townLm = new LinearLayoutManager(context);
                        townLm.setOrientation(LinearLayoutManager.VERTICAL);
                        rvTown.setItemAnimator(new DefaultItemAnimator());
                        rvTown.setLayoutManager(townLm);
                        rvTown.setNestedScrollingEnabled(false);
                        rvTown.setAdapter(townAdapter);

                        LinearLayoutManager countryLm = new LinearLayoutManager(context);
                        countryLm.setOrientation(LinearLayoutManager.VERTICAL);
                        rvCountry.setItemAnimator(new DefaultItemAnimator());
                        rvCountry.setLayoutManager(countryLm);
                        rvCountry.setNestedScrollingEnabled(false);
                        rvCountry.setAdapter(countryAdapter);
                        // The right text of the picker's bar closes it without changing any chosen
                        // value.
                        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                pvTownshipOptions.dismiss();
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
     * 单文件上传
     *
     * @param filePath
     * @param type
     */
    private void uploadMultiFile(String filePath, int type) {
        // The folder is fixed to custom; type is the routing code that handleMessage reads back
        // from the upload result.
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "custom";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    //提交申请
    private void submitApplication() {
        // Sends the whole applyIndividual object; the success reply, what 131101, is handled in
        // handleMessage.
        mPresenter.submitApplication(context, Message.obtain(this), applyIndividual);
    }


    /**
     * 获取客户信息
     */
    private void getCustomInfo() {
        // Uses the area list type to carry the logged-in user's id, taken from the stored login
        // result.
        UserData.AreaListOfQianJiang search = new UserData.AreaListOfQianJiang();
        search.id = "" +  CommDateGlobal.getLoginResultInfo(context).custom_info.user_id;
        mPresenter.getCustomInfo(context, Message.obtain(this), search);
    }


    /**
     * 查询乡镇列表
     */
    private void getTownList() {
        // Lists the towns under the chosen level-three area. The final argument is 0 here and 1
        // for villages, and handleMessage sorts the replies by arg1.
        UserData.AreaListSearch search = new UserData.AreaListSearch();
        search.parent_id = areaId;
        search.tree = "false";
        mPresenter.getTownShipList(context, Message.obtain(this), search,0);
    }

    /**
     * 查询村委列表
     */
    private void getCounterList(String townId) {
        UserData.AreaListSearch search = new UserData.AreaListSearch();
        search.parent_id = townId;
        search.tree = "false";
        mPresenter.getTownShipList(context, Message.obtain(this), search,1);
    }


    void initShowCity() {

        // Fills the option lists before the picker is built, since setPicker below takes them as
        // its columns.
        initdata();
        pvCustomOptions = new OptionsPickerView.Builder(ApplicationSupplierActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker indices index straight into the three option lists. For example,
                // indices 0, 1, 2 read options1Items[0], options2Items[0][1] and
                // options3Items[0][1][2], and the three names are joined as A-B-C.
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                areaName = tx;
                // The level-three id becomes district_id and the parent for town lookups; its
                // level-four children are read right here, on the callback's thread.
                areaId = "" + options3Items.get(options1).get(options2).get(options3).getAreaid();
                listTypeLeaveFour = SysAddressHelper.getChildAddressList("" + areaId, "4");
                applyIndividual.district_text = areaName;
                applyIndividual.district_id = areaId;
                // UI changes are posted to tvArea's message queue, so they run after the select
                // callback has returned.
                tvArea.post(new Runnable() {
                    @Override
                    public void run() {
                        tvArea.setText(areaName);
                        // Only areas whose joined name contains 黔江 require a town, a village and a
                        // map position; other areas hide those rows.
                        if (areaName.contains("黔江")) {
                            llParentTownship.setVisibility(View.VISIBLE);
                            llParentPosition.setVisibility(View.VISIBLE);
                            //初始化乡镇适配器
                            initAdapter();
                            // Dropping the old picker forces a rebuild around the new adapters on
                            // the next township tap; the town request below then fills townList.
                            pvTownshipOptions = null;
                            //请求乡镇列表
                            getTownList();
                        } else {
                            llParentTownship.setVisibility(View.GONE);
                            llParentPosition.setVisibility(View.GONE);
                        }
                    }
                });
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();

        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Builds fresh town and village adapters over the shared townList and countryList each time a
     * "黔江" area is chosen. The township picker is then rebuilt on its next opening so that it uses
     * the current adapters.
     */
    void initAdapter() {

        // Both adapters wrap townList and countryList directly, so handleMessage refreshes them by
        // changing those lists in place.
        townAdapter = new CommonAdapter<UserData.AreaListOfQianJiang>(this, R.layout.layout_towns_item, townList) {
            @Override
            protected void convert(ViewHolder holder, UserData.AreaListOfQianJiang info, int position) {
                // Selection is kept on each item as isSelect, so a rebind after
                // notifyDataSetChanged highlights only the current town.
                if (info.isSelect) {
                    holder.getView(R.id.view_left).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_town_name).setBackgroundResource(R.color.cf7f7f7);
                } else {
                    holder.getView(R.id.view_left).setVisibility(View.GONE);
                    holder.getView(R.id.tv_town_name).setBackgroundResource(R.color.white);
                }
                holder.setText(R.id.tv_town_name, info.name);
                holder.getView(R.id.tv_town_name).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Clears every town's flag before setting this one, so at most one town is
                        // highlighted. The tapped row is styled at once, and the refresh redraws
                        // the rest.
                        for (UserData.AreaListOfQianJiang newInfo : townList) {
                            newInfo.isSelect = false;
                        }
                        info.isSelect = true;
                        // townName is kept for the village step, which combines it into
                        // district_text and tvTownship.
                        townName = info.name;
                        holder.getView(R.id.view_left).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_town_name).setBackgroundResource(R.color.cf7f7f7);
                        //请求村委列表
                        getCounterList(info.id);
                        townAdapter.notifyDataSetChanged();

                    }
                });
            }
        };


        countryAdapter = new CommonAdapter<UserData.AreaListOfQianJiang>(this, R.layout.layout_towns_item, countryList) {
            @Override
            protected void convert(ViewHolder holder, UserData.AreaListOfQianJiang info, int position) {
                // Village rows show only the name, without the highlight that town rows get.
                holder.setText(R.id.tv_town_name, info.name);
                holder.getView(R.id.tv_town_name).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // A village choice completes the area. It sets low_district_id, extends
                        // district_text to area-town-village, shows town plus village, and clears
                        // any map position so a location must be picked again for the new place.
                        countryName = info.name;
                        applyIndividual.low_district_id = info.id;
                        applyIndividual.district_text = areaName+"-"+townName+"-"+countryName;
                        tvTownship.setText(townName+countryName);
                        adCode = "";
                        locName  = "";
                        latitude ="";
                        longitude = "";
                        tvPrecisePosition.setText("");
                        pvTownshipOptions.dismiss();

                    }
                });
            }
        };

    }

    /**
     * Turns the flat address lists into the nested column lists the picker expects, matching each
     * child's pid to its parent's areaid.
     */
    void initdata() {

        // Returns without building anything when an address list is not loaded yet or the
        // level-one or level-two list is still empty, for example because the background load
        // started in initData has not finished yet. The picker is then built over empty lists.
        if (listTypeLeaveOne == null || listTypeLeaveOne.size() == 0 || listTypeLeaveTwo == null
                || listTypeLeaveTwo.size() == 0 || listTypeLeaveThree == null)
            return;
        // The level-one list is used as it is; it also fixes the order of the outer index in both
        // nested lists.
        options1Items = listTypeLeaveOne;
        for (SysAddress fType : listTypeLeaveOne) {
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                // Children are found by scanning the whole level-two list for each parent, so the
                // work grows with the level-one count times the level-two count.
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            // A level-one area with no level-two children gets one made-up child copying its id
            // and name, with level one higher, so that entry's second column has a row. For
            // example, area 10 named X yields a child with id 10, pid 10 and name X.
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
        // The second pass walks the level-one and level-two lists in the same order as the first.
        // So for each level-one entry with real level-two children, index j in options3Items
        // matches index j in options2Items.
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
                    // The same fallback one level down: a level-two area with no level-three
                    // children gets a copy of itself, so its id can still serve as district_id.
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
            options3Items.add(threeList);
        }
    }

    /**
     * Runs on the main thread for PAGE_REFRESH events; only what 13110 is handled, and other codes
     * fall through.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PAGE_REFRESH")
    public void onReceive(android.os.Message message) {

        switch (message.what) {
            /**
             * 选择品类
             */
            case 13110: //选中完成
                try {
                    // Unchecked cast of the selected category ids; a payload of the wrong type
                    // fails inside the try and is only logged.
                    List<String> list = (List<String>) message.obj;
                    if(list!=null&&!list.isEmpty()){
                        StringBuilder catid = new StringBuilder("");
                        for( String key : list ){
                            catid.append(key+",");
                        }
                        // Removes the trailing comma: ids 3 and 7 give 3,7, which becomes 3,7
                        // after the cut.
                        String subCatid = catid.toString().substring(0,catid.toString().length()-1).toString();
                        applyIndividual.catid = subCatid;
                        // The label shows the count, so two ids give 已选择2个品类.
                        tvCategory.setText("已选择"+list.size()+"个品类");
                    }else {
                        // An empty selection clears the label but leaves any earlier catid in
                        // applyIndividual.
                        tvCategory.setText("");
                        AlertHelper.getInstance(context).showCenterToast("未选择品类");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: the top spacer is made to fit the system windows and is resized
        // below.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Before KitKat the spacer collapses to zero height; from KitKat on it takes the status
        // bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        // Closes the soft keyboard each time the screen resumes, for example on return from the
        // map or category screens.
        ComCheckhelper.closeKeyboard(this);
    }
}
