/*
 * Runs a form screen for applying as an enterprise user. It gathers license, identity, contact and
 * address data into one UserData.ApplyIndividual and sends it through UserPresenter. Photos come
 * back through onActivityResult; ID-card shots are first read by the OCR SDK to fill name and
 * number. Each photo is uploaded by uploadMultiFile with a type number, and handleMessage uses
 * that number to pick the field and view that receive the returned URL. Address choice has two
 * stages: a three-level picker built from local database lists loaded on an io thread, and, for
 * one named area only, a town and village popup filled by presenter requests.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroren.android.R;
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

/**
 * Implements IView so the presenter reports back through handleMessage, where Message.what tells
 * upload results, the submit result and area lists apart.
 */
public class ApplyEnterpriseActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    /**
     * Spacer at the top whose height onResume sets to the status bar height.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_license_type)
    LinearLayout llLicenseType;
    @BindView(R.id.tv_license_type)
    TextView tvLicenseType;
    @BindView(R.id.ll_personal_type)
    LinearLayout llPersonalType;
    @BindView(R.id.tv_personal_type)
    TextView tvPersonalType;
    @BindView(R.id.ll_company_type)
    LinearLayout llCompanyType;
    @BindView(R.id.tv_company_type)
    TextView tvCompanyType;
    /**
     * Tapping this opens the gallery with request code 1101. Its container llSpecial is hidden as
     * soon as the image grid binds its first item.
     */
    @BindView(R.id.iv_special_license)
    ImageView ivSpecialLicense;
    /**
     * Shows the uploaded business license photo, which is upload type 5, and starts the camera for
     * it.
     */
    @BindView(R.id.iv_license_scan)
    ImageView ivLicenseScan;
    /**
     * Shows the uploaded ID front photo (upload type 1). Both ID views start the same camera
     * request and differ only in the content type they pass.
     */
    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    /**
     * Shows the uploaded ID back photo (upload type 2).
     */
    @BindView(R.id.iv_id_background)
    ImageView ivIdBackground;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_township)
    LinearLayout llTownship;
    @BindView(R.id.tv_township)
    TextView tvTownship;
    /**
     * Row that opens the map screen with request code 1029. It is inside llParentPosition, so it
     * is visible only for the special area.
     */
    @BindView(R.id.ll_precise_position)
    LinearLayout llPrecisePosition;
    @BindView(R.id.tv_precise_position)
    TextView tvPrecisePosition;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_agree_p)
    LinearLayout llAgreeP;
    @BindView(R.id.ll_agree_r)
    LinearLayout llAgreeR;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_agreement_p)
    TextView tvAgreementP;
    @BindView(R.id.tv_agreement_r)
    TextView tvAgreementR;
    @BindView(R.id.iv_agree_p)
    ImageView ivAgreeP;
    @BindView(R.id.iv_agree_r)
    ImageView ivAgreeR;
    /**
     * Shows the uploaded logo (upload type 4) and starts the camera for it.
     */
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Three-column grid of the uploaded special-license image URLs, backed by imageUrl.
     */
    @BindView(R.id.rv_special_image)
    RecyclerView rvSpecialImage;
    @BindView(R.id.ll_special)
    PercentLinearLayout llSpecial;
    /**
     * The personal-subtype and company-subtype rows switch visibility when the license type is
     * chosen. The register check reads that visibility to decide which subtype is required.
     */
    @BindView(R.id.ll_p_personal_type)
    LinearLayout llPPersonalType;
    @BindView(R.id.ll_p_company_type)
    LinearLayout llPCompanyType;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_social_code)
    EditText etSocialCode;
    @BindView(R.id.et_contact_user)
    EditText etContactUser;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    /**
     * Township and position containers are shown only when the picked area name contains the fixed
     * district name. Their visibility also decides whether the register check asks for a township
     * and a location.
     */
    @BindView(R.id.ll_parent_township)
    PercentLinearLayout llParentTownship;
    @BindView(R.id.ll_parent_position)
    PercentLinearLayout llParentPosition;
    @BindView(R.id.et_true_name)
    EditText etTrueName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;

    /**
     * Set to the activity in initData and used as the Context for dialogs, Glide, intents, toasts
     * and presenter calls.
     */
    Context context;
    CommonAdapter mImageAdapter;
    /**
     * The single request object that every handler writes into. submitApplyEnterprise sends it,
     * and it is created in initData.
     */
    UserData.ApplyIndividual applyIndividual;

    /**
     * Shared by both ID sides. The camera result carries KEY_CONTENT_TYPE back, and that value
     * tells front from back.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Request code for the logo photo. Its result is uploaded as type 4.
     */
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;
    /**
     * Request code for the business license photo. Its result is uploaded as type 5.
     */
    private static final int REQUEST_CODE_ACCURATE_COM = 109;
    /**
     * Gallery request codes for the ID sides. onActivityResult turns the returned Uri into a file
     * path before recognition.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    //协议是否同意
    private boolean isAgreeP = false;
    /**
     * Both agreement flags must be true before the register button submits. Each one is flipped by
     * its checkbox row.
     */
    private boolean isAgreeR = false;
    //经纬度
    String latitude = "", longitude = "", locName = "", adCode = "";
    /**
     * Id of the third-level area picked, as a string. It becomes district_id and is also the
     * parent id for the township request.
     */
    private String areaId;
    /**
     * Names of the three picked levels joined with dashes, for example "P-C-D". It becomes
     * district_text.
     */
    private String areaName;
    //三级联动
    volatile List<SysAddress> listTypeLeaveOne = null, listTypeLeaveTwo = null, listTypeLeaveThree = null, listTypeLeaveFour = null;
    /**
     * Uploaded special-license image URLs. A new gallery result clears the list, and each
     * successful type 3 upload appends to it.
     */
    private List<String> imageUrl = new ArrayList<>();//图片
    /**
     * Picker columns kept index-aligned. options2Items.get(i) holds the children of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the children of that child.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    /**
     * Both adapters are created by initAdapter on the first pick of the special area, and their
     * lists are refilled by handleMessage.
     */
    CommonAdapter townAdapter;
    CommonAdapter countryAdapter;
    private List<UserData.AreaListOfQianJiang> townList = new ArrayList<>();
    private List<UserData.AreaListOfQianJiang> countryList = new ArrayList<>();
    /**
     * The village and town names picked last. They are joined into district_text when a village is
     * picked.
     */
    private String countryName;
    private String townName;

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_apply_enterprise;
    }

    /**
     * Prepares state before interaction: the context, an empty request object, the OCR token
     * request, the background address load and the image grid.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        applyIndividual = new UserData.ApplyIndividual();
        llBarMenu.setMidText("申请企业用户");
        initAccessTokenWithAkSk();
        // The first three address levels are loaded from the local database off the main thread.
        // Until they are ready, the area picker has no options and is built again on the next tap.
        // listTypeLeaveOne is assigned last, so once it is set the other two are set as well.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer id) throws Exception {
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
            }
        });
        // The image grid is set up here, so mImageAdapter exists before any type 3 upload result
        // calls notifyDataSetChanged on it.
        initImageAdpater();
    }

    /**
     * Attaches the click handlers. Most use NoDoubleClickListener to ignore rapid repeat taps,
     * while the area row uses a plain OnClickListener.
     */
    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // License type sheet. The first item stores code "1" and shows the personal-subtype row;
        // the second stores "2" and shows the company-subtype row. Only visibility changes here,
        // so a subtype picked earlier stays in applyIndividual.
        llLicenseType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(ApplyEnterpriseActivity.this).builder()
                        .setTitle("请选择营业执照类型");
                dialog.addSheetItem("个体", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvLicenseType.setText("个体");
                        applyIndividual.license_type = "1";
                        applyIndividual.license_type_text = "个体";
                        llPCompanyType.setVisibility(View.GONE);
                        llPPersonalType.setVisibility(View.VISIBLE);
                    }
                });
                dialog.addSheetItem("企业", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvLicenseType.setText("企业");
                        applyIndividual.license_type = "2";
                        applyIndividual.license_type_text = "企业";
                        llPPersonalType.setVisibility(View.GONE);
                        llPCompanyType.setVisibility(View.VISIBLE);
                    }
                });
                dialog.show();
            }
        });
        // Personal-subtype sheet. It stores code "1" or "2" together with its display text.
        llPersonalType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(ApplyEnterpriseActivity.this).builder()
                        .setTitle("请选择企业类型");
                dialog.addSheetItem("大户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvPersonalType.setText("大户");
                        applyIndividual.company_personal_type = "1";
                        applyIndividual.company_personal_type_text = "大户";
                    }
                });
                dialog.addSheetItem("贫困户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvPersonalType.setText("贫困户");
                        applyIndividual.company_personal_type = "2";
                        applyIndividual.company_personal_type_text = "贫困户";
                    }
                });
                dialog.show();
            }
        });
        // Company-subtype sheet. It stores code "1", "2" or "3" together with its display text.
        llCompanyType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(ApplyEnterpriseActivity.this).builder()
                        .setTitle("请选择企业类型");
                dialog.addSheetItem("国有企业", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvCompanyType.setText("国有企业");
                        applyIndividual.company_type = "1";
                        applyIndividual.company_type_text = "国有企业";
                    }
                });
                dialog.addSheetItem("民营企业", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvCompanyType.setText("民营企业");
                        applyIndividual.company_type = "2";
                        applyIndividual.company_type_text = "民营企业";
                    }
                });
                dialog.addSheetItem("合作社", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        tvCompanyType.setText("合作社");
                        applyIndividual.company_type = "3";
                        applyIndividual.company_type_text = "合作社";
                    }
                });
                dialog.show();
            }
        });
        // The township popup is built on the first tap and reused afterwards, so its adapters and
        // lists persist between openings.
        llTownship.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (pvTownshipOptions == null) {
                    initTownshipOptionPicker();
                }
                pvTownshipOptions.show();
            }
        });
        // Uses 1101, the same code onActivityResult checks for gallery results.
        ivSpecialLicense.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initShowPic(1101);
            }
        });
        // The camera writes to the path from FileUtil.getSaveFile, and onActivityResult later
        // reads that same path, so the photo is taken from the file rather than from the returned
        // intent.
        ivLicenseScan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(ApplyEnterpriseActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                startActivityForResult(intent, REQUEST_CODE_ACCURATE_COM);
            }
        });
        // Logo capture uses the same save file as the license capture. Each capture overwrites the
        // previous file.
        ivLogo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(ApplyEnterpriseActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                startActivityForResult(intent, REQUEST_CODE_ACCURATE_BASIC);
            }
        });
        // The content type extra is returned with the result and chooses the front side in
        // onActivityResult.
        ivIdFront.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });
        // Same request code as the front side. The back content type makes onActivityResult
        // recognise it as the back.
        ivIdBackground.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });
        // The result is accepted only when both the request code and the result code are 1029.
        llPrecisePosition.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AMapActivity.class);
                startActivityForResult(intent, 1029);
            }
        });
        // The picker is rebuilt while options1Items is still empty, which happens when the
        // database load had not finished at the earlier build. After one build with data,
        // options1Items is non-empty, so initdata's appends to the column lists run only once.
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pvCustomOptions == null || options1Items.isEmpty()) {
                    initShowCity();
                }
                pvCustomOptions.show();
            }
        });

        // Flips the flag and swaps the checkbox image to match.
        llAgreeP.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isAgreeP) {
                    isAgreeP = true;
                    ivAgreeP.setImageResource(R.drawable.checkbox_pressed);
                } else {
                    isAgreeP = false;
                    ivAgreeP.setImageResource(R.drawable.checkbox_normal);
                }
            }
        });

        llAgreeR.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isAgreeR) {
                    isAgreeR = true;
                    ivAgreeR.setImageResource(R.drawable.checkbox_pressed);
                } else {
                    isAgreeR = false;
                    ivAgreeR.setImageResource(R.drawable.checkbox_normal);
                }
            }
        });

        // Opens WebActivity with the agreement page address and title passed as "url" and
        // "titleName" extras.
        tvAgreementP.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", WebConstant.agreementsReg);
                intent.putExtra("titleName", "平台运营管理规则");
                ArtUtils.startActivity(intent);
            }
        });

        tvAgreementR.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", WebConstant.agreementsBuyerReg);
                intent.putExtra("titleName", "采购商注册协议");
                ArtUtils.startActivity(intent);
            }
        });

        // Checks run in a fixed order, and only the first failure shows a toast. For example, with
        // a license type chosen but no license uploaded, only the upload-license toast appears.
        // Uploaded fields are checked through applyIndividual and typed fields through their
        // EditTexts.
        btnRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (applyIndividual.license_type == null || applyIndividual.license_type.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择营业执照类型");
                } else if (applyIndividual.business_license == null || applyIndividual.business_license.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请上传营业执照");
                } else if (etCompanyName.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请输入企业名称");
                } else if (llPPersonalType.getVisibility() == View.VISIBLE && (applyIndividual.company_personal_type == null || applyIndividual.company_personal_type.isEmpty())) {
                    AlertHelper.getInstance(context).showCenterToast("请选择个体类型");
                } else if (llPCompanyType.getVisibility() == View.VISIBLE && (applyIndividual.company_type == null || applyIndividual.company_type.isEmpty())) {
                    AlertHelper.getInstance(context).showCenterToast("请选择企业类型");
                } else if (etSocialCode.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请输入社会信用代码");
                } else if (applyIndividual.id_card_positive == null || applyIndividual.id_card_positive.isEmpty()){
                    AlertHelper.getInstance(context).showCenterToast("请上传身份证正面照");
                } else if (applyIndividual.id_card_reverse == null || applyIndividual.id_card_reverse.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请上传身份证反面照");
                } else if (etTrueName.getText().toString().trim().isEmpty()){
                    AlertHelper.getInstance(context).showCenterToast("请填写真实姓名");
                } else if (etIdNumber.getText().toString().trim().isEmpty()){
                    AlertHelper.getInstance(context).showCenterToast("请填写身份证号码");
                }else if (!ComCheckhelper.isIDNumberCheck(etIdNumber.getText().toString().trim())){
                    AlertHelper.getInstance(context).showCenterToast("身份证号码有误");
                }else if (etContactUser.getText().toString().trim().isEmpty()){
                    AlertHelper.getInstance(context).showCenterToast("请输入联系人");
                }else if (etContactNumber.getText().toString().trim().isEmpty()){
                    AlertHelper.getInstance(context).showCenterToast("请填写联系电话");
                } else if (!ComCheckhelper.isChinaPhoneLegal(etContactNumber.getText().toString().trim())) {
                    AlertHelper.getInstance(context).showCenterToast("联系电话格式错误");
                } else if (applyIndividual.district_id == null || applyIndividual.district_id.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择地区");
                } else if (llParentTownship.getVisibility() == View.VISIBLE && ComCheckhelper.isNullOrEmpty(tvTownship.getText().toString())) {
                    AlertHelper.getInstance(context).showCenterToast("请选择乡镇");
                } else if (llParentPosition.getVisibility() == View.VISIBLE && ComCheckhelper.isNullOrEmpty(latitude)) {
                    AlertHelper.getInstance(context).showCenterToast("请选择定位");
                } else if (etAddress.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请输入详细地址");
                } else {
                    // Name and ID number are copied before the agreement checks, so the typed
                    // values replace any OCR values even when submission is then refused.
                    applyIndividual.realname = etTrueName.getText().toString().trim();
                    applyIndividual.id_card = etIdNumber.getText().toString().trim();
                    if (!isAgreeP) {
                        AlertHelper.getInstance(context).showCenterToast("请先阅读并同意《平台运营管理规则》");
                    } else if (!isAgreeR) {
                        AlertHelper.getInstance(context).showCenterToast("请先阅读并同意《供应商注册协议》");
                    } else {
                        // When the position row is hidden these may be empty strings, and they are
                        // sent that way.
                        applyIndividual.lat = latitude;
                        applyIndividual.lng = longitude;
                        applyIndividual.fullname = etCompanyName.getText().toString();
                        applyIndividual.cust_license = etSocialCode.getText().toString().trim();
                        applyIndividual.cust_linkname = etContactUser.getText().toString().trim();
                        applyIndividual.cust_phone = etContactNumber.getText().toString().trim();
                        applyIndividual.cust_address_detail = etAddress.getText().toString().trim();
                        submitApplyEnterprise();
                    }
                }
            }
        });
    }

    /**
     * Builds the two lists of the township popup. A town tap marks that town, records its name and
     * requests its villages. A village tap sets low_district_id and district_text, then closes the
     * popup.
     */
    void initAdapter() {
        townAdapter = new CommonAdapter<UserData.AreaListOfQianJiang>(this, R.layout.layout_towns_item, townList) {
            @Override
            protected void convert(final ViewHolder holder, final UserData.AreaListOfQianJiang info, int position) {
                // Rows are recycled, so the highlight is redrawn from the item's isSelect flag on
                // every bind.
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
                        // Clears every flag before setting the tapped one, so only one town is
                        // marked.
                        for (UserData.AreaListOfQianJiang newInfo : townList) {
                            newInfo.isSelect = false;
                        }
                        info.isSelect = true;
                        townName = info.name;
                        holder.getView(R.id.view_left).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_town_name).setBackgroundResource(R.color.cf7f7f7);
                        // The village list for this town arrives in handleMessage as what 2 with
                        // arg1 1.
                        getCounterList(info.id);
                        townAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        countryAdapter = new CommonAdapter<UserData.AreaListOfQianJiang>(this, R.layout.layout_towns_item, countryList) {
            @Override
            protected void convert(final ViewHolder holder, final UserData.AreaListOfQianJiang info, int position) {
                holder.setText(R.id.tv_town_name, info.name);
                holder.getView(R.id.tv_town_name).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        countryName = info.name;
                        // Example: areaName "A-B-C", town "T" and village "V" give district_text
                        // "A-B-C-T-V" and show "TV" in the township row.
                        applyIndividual.low_district_id = info.id;
                        applyIndividual.district_text = areaName + "-" + townName + "-" + countryName;
                        tvTownship.setText(townName + countryName);

                        // A new village invalidates the earlier map location, so the location is
                        // cleared and submit asks for a new one.
                        adCode = "";
                        locName = "";
                        latitude = "";
                        longitude = "";
                        tvPrecisePosition.setText("");
                        pvTownshipOptions.dismiss();
                    }
                });
            }
        };
    }

    /**
     * Sets up the special-license image grid with three columns, spacing 2 and nested scrolling
     * off, backed by imageUrl.
     */
    private void initImageAdpater() {
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpecialImage.setItemAnimator(new DefaultItemAnimator());
        rvSpecialImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        rvSpecialImage.setLayoutManager(layoutManage);
        rvSpecialImage.setNestedScrollingEnabled(false);
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // Hiding the add button whenever an item binds means that, once images exist,
                // reselection goes through a long press on an image.
                llSpecial.setVisibility(View.GONE);
                final ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                // Glide shows a loading placeholder and falls back to a fixed image when loading
                // fails.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info).into(imageView);

                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });

                // A long press reopens the gallery with the same 1101 code, and that result
                // replaces the whole list.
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
     * The argument is used as the request code for forResult, and onActivityResult compares it
     * with requestCode. Up to six images can be picked, with compression limited to about 200 KB
     * and cropping off.
     */
    void initShowPic(int resultCode) {
        PictureSelector.create(ApplyEnterpriseActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、照片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(6)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.SINGLE单选 PictureConfig.MULTIPLE多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .compressMaxKB(200)//压缩最大值kb
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .scaleEnabled(false)// 裁剪是否可放大缩小图片
                .compressGrade(4)
                .withAspectRatio(4, 3)// 裁剪时比例
                .compressMode(1)
                .forResult(resultCode);
    }

    /**
     * Sends the filled request object. handleMessage treats what 1815 as a successful submission.
     */
    void submitApplyEnterprise() {
        mPresenter.submitApplyEnterprise(context, Message.obtain(this), applyIndividual);
    }

    /**
     * Requests the direct children of the picked area (tree "false"). The last argument 0 makes
     * handleMessage fill the town list.
     */
    private void getTownList() {
        UserData.AreaListSearch search = new UserData.AreaListSearch();
        search.parent_id = areaId;
        search.tree = "false";
        mPresenter.getTownShipList(context, Message.obtain(this), search, 0);
    }

    /**
     * Requests the children of the tapped town. The last argument 1 makes handleMessage fill the
     * village list.
     */
    private void getCounterList(String townId) {
        UserData.AreaListSearch search = new UserData.AreaListSearch();
        search.parent_id = townId;
        search.tree = "false";
        mPresenter.getTownShipList(context, Message.obtain(this), search, 1);
    }

    /**
     * Builds the presenter from the app component that ArtUtils takes from this context.
     */
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    // 用明文ak，sk初始化
    private void initAccessTokenWithAkSk() {
        // Starts token setup on the OCR singleton with key and secret, which recognizeIDCard
        // needs. Success does nothing further, and failure shows the SDK message in a toast.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplyEnterpriseActivity.this).showCenterToast("AK，SK方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    // 以license文件方式初始化
    private void initAccessTokenLicenseFile() {
        // Token setup through the SDK's license-file overload, reading the license file named
        // here. Errors are shown as a toast.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError ocrError) {
                ocrError.printStackTrace();
                AlertHelper.getInstance(ApplyEnterpriseActivity.this)
                        .showCenterToast("自定义文件路径licence方式获取token失败" + ocrError.getMessage());
            }
        }, "aip.license", getApplicationContext());
    }

    private void initAccessToken() {
        // Token setup through the license overload that takes no file name. Errors are shown as a
        // toast.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplyEnterpriseActivity.this)
                        .showCenterToast("licence方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are separate ifs, each keyed on its own request code, so at most one
        // branch matches a given result.
        super.onActivityResult(requestCode, resultCode, data);
        // 相册选取身份证正面照后识别
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            // A gallery pick returns a content Uri, and getRealPathFromURI converts it to a file
            // path for the OCR request.
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT,filePath);
        }

        // 相册选取身份证反面照后识别
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_BACK,filePath);
        }

        // 拍摄身份证正反面照回调
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // Every camera launch writes to this one file, so the path read here is the photo
                // just taken.
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT,filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK,filePath);
                    }
                }
            }
        }

        // 拍摄logo回调
        if (requestCode == REQUEST_CODE_ACCURATE_BASIC && resultCode == Activity.RESULT_OK) {
            // The recognised text is not used. The upload of the logo file as type 4 is started
            // from the recognition callback.
            RecognizeService.recAccurate(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            uploadMultiFile(FileUtil.getSaveFile(
                                    getApplicationContext()).getAbsolutePath(), 4);
                        }
                    });
        }

        // 拍摄营业执照回调
        if (requestCode == REQUEST_CODE_ACCURATE_COM && resultCode == Activity.RESULT_OK) {
            // Same flow for the business license, uploaded as type 5 once RecognizeService calls
            // back.
            RecognizeService.recAccurate(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            uploadMultiFile(FileUtil.getSaveFile(
                                    getApplicationContext()).getAbsolutePath(), 5);
                        }
                    });
        }

        // The map screen returns its four values as string extras. The place name is shown in the
        // position row.
        if (requestCode == 1029 && resultCode == 1029) {
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
            locName = data.getExtras().getString("locName");
            adCode = data.getExtras().getString("adCode");
            tvPrecisePosition.setText(locName);
        }

        if (requestCode == 1101) {
            // A new selection replaces the whole set. Each picked file is uploaded as type 3, and
            // its URL is added back as its upload returns, so the grid fills in completion order.
            imageUrl.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                String url = "";
                // Path priority is the cropped path, then the compressed path, then the original.
                // With cropping off, compressed files normally take the second branch.
                if (media.isCut()) {
                    url = media.getCutPath();
                } else if (media.isCompressed() || media.isCut()) {
                    url = media.getCompressPath();
                } else {
                    url = media.getPath();
                }
                uploadMultiFile(url, 3);
            }

        }
    }

    /**
     * 识别身份证
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        // Builds the recognition request for one side. It turns on direction detection and sets
        // image quality 20.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // The front side counts as read only when the name is non-null, non-empty and
                    // not the text "null" in any of three casings. Only then are the fields filled
                    // and the photo uploaded as type 1.
                    if (idCardSide.equals(IDCardParams.ID_CARD_SIDE_FRONT)) {
                        if (result.getName() != null && !result.getName().toString().equals("") && !result.getName().toString().equals("NULL")
                                && !result.getName().toString().equals("Null") && !result.getName().toString().equals("null")) {
                            etTrueName.setText(result.getName().toString());
                            // A missing ID number becomes an empty string, which the register
                            // check then rejects.
                            String idNumber = result.getIdNumber() == null ? "" : result.getIdNumber().toString();
                            etIdNumber.setText(idNumber);
                            applyIndividual.realname = result.getName().toString();
                            applyIndividual.id_card = idNumber;
                            uploadMultiFile(filePath, 1);
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("身份证正面图片识别失败，请重新上传");
                        }
                    } else if (idCardSide.equals(IDCardParams.ID_CARD_SIDE_BACK)) {
                        // The back side counts as read when an issuing authority was recognised.
                        // Only then is it uploaded as type 2.
                        if (result.getIssueAuthority() != null && !result.getIssueAuthority().toString().equals("") && !result.getIssueAuthority().toString().equals("NULL")
                                && !result.getIssueAuthority().toString().equals("Null") && !result.getIssueAuthority().toString().equals("null")) {
                            uploadMultiFile(filePath, 2);
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("身份证反面图片识别失败，请重新上传");
                        }
                    }
                    Log.i("369", "图片地址1 " + filePath);
                }
            }

            @Override
            public void onError(OCRError error) {
                // The concatenation with "" keeps the toast text non-null when the error message
                // is null.
                AlertHelper.getInstance(context).showCenterToast(error.getMessage() + "");
            }

        });
    }

    // 获取真实路径
    private String getRealPathFromURI(Uri contentURI) {
        // With no cursor, the Uri's own path is returned. Otherwise the DATA column of the first
        // row is read and the cursor is closed.
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Hides the loading indicator shown through AlertHelper.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Routes presenter results by what. 1 is an upload result, with arg1 1000 as the success code.
     * 1815 is a finished submission. 2 is an area list, with arg1 choosing towns or villages.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.arg1 == 1000) {
                    UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                    if (upLoadResult != null) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                        requestOptions.error(R.drawable.iv_head);
                        // Upload types 1 to 5 match the numbers passed to uploadMultiFile: ID
                        // front, ID back, special image, logo, business license. Each type stores
                        // the URL in its field and shows it in its view.
                        if (upLoadResult.type == 1) {
                            applyIndividual.id_card_positive = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions).load(upLoadResult.url).into(ivIdFront);
                        } else if (upLoadResult.type == 2) {
                            applyIndividual.id_card_reverse = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions).load(upLoadResult.url).into(ivIdBackground);
                        } else if (upLoadResult.type == 3) {
                            imageUrl.add(upLoadResult.url);
                            mImageAdapter.notifyDataSetChanged();
                            // 以逗号拼接全部已上传的图片地址
                            applyIndividual.special_business_license = "";
                            int i = 1;
                            for (String image : imageUrl) {
                                if (i == imageUrl.size()) {
                                    applyIndividual.special_business_license += image;
                                } else {
                                    applyIndividual.special_business_license += (image + ",");
                                }
                                i++;
                            }
                        } else if (upLoadResult.type == 4) {
                            applyIndividual.logo = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions).load(upLoadResult.url).into(ivLogo);
                        }else if(upLoadResult.type==5){
                            applyIndividual.business_license = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions).load(upLoadResult.url).into(ivLicenseScan);
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("图片上传失败，请重新上传");
                    }
                }
                break;
            case 1815:
                AlertHelper.getInstance(context).showCenterToast("提交成功，请等待审核");
                // Posts an android.os.Message with what 1887 under the tag "PAGE_REFRESH" on
                // EventBus, then closes the screen.
                android.os.Message messages = new android.os.Message();
                messages.what = 1887;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                finish();
                break;
            case 2:
                // An empty or null list leaves the previous towns or villages in place.
                List<UserData.AreaListOfQianJiang> areaList = (List<UserData.AreaListOfQianJiang>) message.obj;
                if (message.arg1 == 0) {
                    if (areaList != null && !areaList.isEmpty()) {
                        townList.clear();
                        townList.addAll(areaList);
                        townAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (areaList != null && !areaList.isEmpty()) {
                        countryList.clear();
                        countryList.addAll(areaList);
                        countryAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Created by initTownshipOptionPicker on first use and reused after that.
     */
    private OptionsPickerView pvTownshipOptions;

    /**
     * Uses OptionsPickerView only as a popup host for a custom layout. Its selection listener is
     * empty because picks are handled by the adapters' click handlers. An outside tap does not
     * close it; the nav bar's right text or a village pick does.
     */
    private void initTownshipOptionPicker() {
        pvTownshipOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.select_town_pop, new CustomListener() {
            @Override
            public void customLayout(View view) {
                RecyclerView rvTown = (RecyclerView) view.findViewById(R.id.rv_town);
                RecyclerView rvCountry = (RecyclerView) view.findViewById(R.id.rv_country);
                CustomNavigatorBar ll_barMenu = (CustomNavigatorBar) view.findViewById(R.id.ll_barMenu);

                LinearLayoutManager townLm = new LinearLayoutManager(context);
                townLm.setOrientation(LinearLayoutManager.VERTICAL);
                rvTown.setItemAnimator(new DefaultItemAnimator());
                rvTown.setLayoutManager(townLm);
                rvTown.setNestedScrollingEnabled(false);
                // The adapters from initAdapter are attached once here, so later list refreshes
                // only need notifyDataSetChanged.
                rvTown.setAdapter(townAdapter);

                LinearLayoutManager countryLm = new LinearLayoutManager(context);
                countryLm.setOrientation(LinearLayoutManager.VERTICAL);
                rvCountry.setItemAnimator(new DefaultItemAnimator());
                rvCountry.setLayoutManager(countryLm);
                rvCountry.setNestedScrollingEnabled(false);
                rvCountry.setAdapter(countryAdapter);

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
                .setSelectOptions(2)//设置默认选中项
                .build();
    }

    /**
     * Uploads one file to the "custom" folder. The type number matches the UpLoadResult.type case
     * that handleMessage routes on.
     */
    private void uploadMultiFile(String filePath, int type) {
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "custom";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    private OptionsPickerView pvCustomOptions;

    /**
     * Fills the column lists, then builds the three-level picker. If the database load is
     * unfinished, the columns stay empty and the selection handler returns at once.
     */
    void initShowCity() {
        initdata();

        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                areaName = tx;
                // Adding "" turns the area id into the string form that district_id and the
                // township request use.
                areaId = options3Items.get(options1).get(options2).get(options3).getAreaid() + "";
                //获取四级地址
                listTypeLeaveFour = SysAddressHelper.getChildAddressList(areaId + "", "4");
                applyIndividual.district_id = areaId;
                applyIndividual.district_text = areaName;
                // View changes are posted to tvArea's queue so they run on the main thread after
                // the handler returns.
                tvArea.post(new Runnable() {
                    @Override
                    public void run() {
                        tvArea.setText(areaName);
                        // Changing the area clears the township text and low_district_id, so a
                        // township must be picked again.
                        tvTownship.setText("");
                        applyIndividual.low_district_id = null;
                        if (areaName.contains("黔江")) {
                            llParentTownship.setVisibility(View.VISIBLE);
                            llParentPosition.setVisibility(View.VISIBLE);
                            // The adapters are created on the first matching pick, before the
                            // township list is requested, so the response in handleMessage always
                            // has a townAdapter to notify.
                            if (townAdapter == null) {
                                initAdapter();
                            }
                            getTownList();
                        } else {
                            llParentTownship.setVisibility(View.GONE);
                            llParentPosition.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .build();

        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Groups the flat database lists into the picker's nested columns by matching each child's pid
     * with a parent's areaid. This takes one pass over level 2 for each level-1 entry, and one
     * pass over level 3 for each matching level-2 entry.
     */
    void initdata() {
        if (listTypeLeaveOne == null || listTypeLeaveOne.size() == 0 || listTypeLeaveTwo.size() == 0) {
            // The picker reads these lists when it is built. They are filled on an io thread in
            // initData, so if that load has not finished, this returns and the picker is built
            // again on the next tap.
            return;
        }
        // options1Items now refers to the same list object as listTypeLeaveOne.
        options1Items = listTypeLeaveOne;
        for (SysAddress fType : listTypeLeaveOne) {
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            // A level-1 entry without children gets one synthetic child that copies its id and
            // name at level + 1, so its second column is not empty. For example, a parent with id
            // 50 shows itself again as the only choice.
            if (newTwoList.size() <= 0) {
                SysAddress address = new SysAddress();
                address.setAreaid(fType.getAreaid());
                address.setName(fType.getName());
                address.setPid(fType.getAreaid());
                address.setLevel(fType.getLevel() + 1);
                newTwoList.add(address);
            }
            // Appended in the same order as listTypeLeaveOne, which keeps options2Items aligned
            // with options1Items.
            options2Items.add(newTwoList);
        }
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
                    // A level-2 entry without level-3 children also gets a synthetic copy of
                    // itself, so the picked area id is then that entry's own id.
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
     * On each resume, resizes the top spacer to the status bar height, or to zero below KITKAT,
     * and closes the soft keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        //android 4.4以下系统不预留状态栏高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KITKAT the spacer gets zero height, so no space is kept for the status bar.
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        ComCheckhelper.closeKeyboard(this);
    }
}
