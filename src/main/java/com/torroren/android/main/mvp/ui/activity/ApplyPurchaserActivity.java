/*
 * Runs a purchaser application form. The user photographs both sides of an ID card and a logo,
 * picks business-licence images, chooses an area and, for some areas, a township, community and
 * map position, then submits. Each photo passes through OCR or text recognition and is then
 * uploaded through the presenter. handleMessage receives upload, area-list and submit replies as
 * Message codes and writes the returned URLs and ids into the shared applyIndividual object.
 * Address levels load on an IO thread in initData and become picker columns in initdata on the
 * first area tap; the register button validates fields in a fixed order before sending.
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
import com.luck.picture.lib.PictureSelector;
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
 * Screen host for the form. The presenter comes from obtainPresenter, and every request made with
 * Message.obtain(this) replies through handleMessage, so replies are keyed by message.what rather
 * than by callbacks.
 */
public class ApplyPurchaserActivity extends BaseActivity<UserPresenter> implements IView {
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    @BindView(R.id.iv_id_background)
    ImageView ivIdBackground;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.iv_license_scan)
    ImageView ivLicenseScan;
    @BindView(R.id.et_true_name)
    EditText etTrueName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_township)
    TextView tvTownship;
    @BindView(R.id.ll_township)
    LinearLayout llTownship;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_precise_position)
    TextView tvPrecisePosition;
    @BindView(R.id.ll_precise_position)
    LinearLayout llPrecisePosition;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.rv_special_image)
    RecyclerView rvSpecialImage;
    @BindView(R.id.ll_special)
    PercentLinearLayout llSpecial;
    @BindView(R.id.ll_parent_township)
    PercentLinearLayout llParentTownship;
    @BindView(R.id.ll_parent_position)
    PercentLinearLayout llParentPosition;
    @BindView(R.id.tv_agreement_p)
    TextView tvAgreementP;
    @BindView(R.id.iv_agree_p)
    ImageView ivAgreeP;
    @BindView(R.id.ll_agree_p)
    LinearLayout llAgreeP;
    @BindView(R.id.tv_agreement_r)
    TextView tvAgreementR;
    @BindView(R.id.iv_agree_r)
    ImageView ivAgreeR;
    @BindView(R.id.ll_agree_r)
    LinearLayout llAgreeR;

    /**
     * Shared by the front and back ID-card camera launches; onActivityResult tells them apart by
     * the content-type extra the camera returns.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Handled in onActivityResult by resolving the picked image's file path and recognising it as
     * the back side.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * Request code for the logo shot; its result goes through text recognition and is then
     * uploaded as type 4.
     */
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;
    /**
     * Handled in onActivityResult by resolving the picked image's file path and recognising it as
     * the front side.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    /**
     * Built on the first area tap by initShowCity and reused on later taps.
     */
    private OptionsPickerView  pvCustomOptions;//区域三级联动
    /**
     * Built on the first township tap by initTownshipOptionPicker; its custom layout hosts the
     * town and community lists.
     */
    private OptionsPickerView  pvTownshipOptions;//乡镇二级联动
    CommonAdapter mImageAdapter;
    /**
     * Toggled by the llAgreeP row; both this and isAgreeR must be true before submitApplyPurchaser
     * runs.
     */
    private boolean isAgreeP = false;//是否同意协议  false 未同意  true为同意
    private boolean isAgreeR = false;//是否同意协议

    /**
     * Set by the area picker as three names joined with "-", and later prefixed to the community
     * text in district_text.
     */
    private String areaName; // 区域名称
    /**
     * Id of the chosen level-three item, stored as a string; it is the parent id for the town list
     * request.
     */
    private String areaId;//区域id
    /**
     * Set when a town row is tapped and combined with countryName for the township label and
     * district_text.
     */
    private String townName;//乡镇名称
    private String countryName;//社区名称


    /**
     * These four are filled from the map screen's result (request 1029) and reset to empty strings
     * when a community is chosen; register checks latitude only while the position row is visible.
     */
    String locName;//地址
    String latitude;//纬度
    String longitude;//经度
    String adCode;//行政区编码
    /**
     * Request body shared by every step: uploads fill the image URLs, pickers fill the district
     * ids and text, and the register button fills the text fields and coordinates before sending
     * it.
     */
    UserData.ApplyIndividual applyIndividual;
    /**
     * Created by initAdapter on the first area choice that passes the name check, then reused by
     * the township picker and handleMessage.
     */
    CommonAdapter townAdapter;
    CommonAdapter countryAdapter;
    /**
     * Backing lists for the town and community adapters; they are changed in place with clear and
     * addAll so the adapters keep seeing the same list objects.
     */
    private List<UserData.AreaListOfQianJiang> townList = new ArrayList<>();//乡镇list
    private List<UserData.AreaListOfQianJiang> countryList = new ArrayList<>();//社区list
    /**
     * Volatile because these are written on an IO thread in initData and read on the main thread
     * by initdata.
     */
    volatile List<SysAddress> listTypeLeaveOne=null;//一级地址
    volatile List<SysAddress> listTypeLeaveTwo=null;//二级地址
    volatile List<SysAddress> listTypeLeaveThree=null;//三级地址
    /**
     * Refilled with the level-four children of the chosen district on each area pick.
     */
    List<SysAddress> listTypeLeaveFour=null;//四级地址

    /**
     * Uploaded licence image URLs in upload-reply order; backs the image grid and is joined into
     * special_business_license.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Parallel picker columns built by initdata: options2Items[i] belongs to options1Items[i], and
     * options3Items[i][j] belongs to options2Items[i][j].
     */
    private List<SysAddress> options1Items = new ArrayList<>();//区域地址
    private List<List<SysAddress>> options2Items = new ArrayList<>();//区域地址
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();//区域地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block below tests its own request code independently; the ID-card, logo and map
        // branches also require a specific result code, while the licence branch checks only the
        // request code.
        super.onActivityResult(requestCode, resultCode, data);

        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            // The OCR SDK needs a file, so the gallery content URI is turned into a filesystem
            // path first.
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard( "front",filePath);
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard( "back",filePath);
        }
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The camera wrote to the FileUtil.getSaveFile path the launching listener passed
                // as KEY_OUTPUT_FILE_PATH, so that same path is read back here; the content type
                // picks the card side.
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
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
        // 识别成功回调，通用文字识别
        if (requestCode == REQUEST_CODE_ACCURATE_BASIC && resultCode == Activity.RESULT_OK) {
            // The recognised text passed to onResult is not used; once recognition returns, the
            // same saved file is uploaded as type 4, which handleMessage treats as the logo.
            RecognizeService.recAccurate(ApplyPurchaserActivity.this,
                    FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            uploadMultiFile(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),4);
                        }
                    });
        }
        //选择营业执照照片成功回调
        if (requestCode == 1101) {
            // imageUrl is cleared first so a new selection replaces the earlier set; each chosen
            // file is uploaded separately and re-added to imageUrl only when its type-3 reply
            // arrives in handleMessage.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            imageUrl.clear();
            for (LocalMedia media : selectList) {
                String url;
                // Prefers the cropped file, then the compressed one, then the original path.
                if (media.isCut()) {
                    url = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    url = media.getCompressPath();
                } else {
                    url = media.getPath();
                }
                uploadMultiFile(url, 3);
            }
        }
        if (requestCode == 1029 && resultCode == 1029) {
            // The map screen answers with result code 1029 and puts coordinates, a display name
            // and an administrative code in its extras; only the name is shown.
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
            locName = data.getExtras().getString("locName");
            adCode = data.getExtras().getString("adCode");
            tvPrecisePosition.setText(locName);
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id returned to the base activity, which inflates it and binds the views above.
        return R.layout.activity_apply_purchaser;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context is stored first because listeners, adapters and AlertHelper calls all read it.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        applyIndividual = new UserData.ApplyIndividual();
        // Starts the OCR access-token request as the screen opens; a failure only shows a toast
        // and does not block the form.
        this.initAccessTokenWithAkSk();
        //获取所有地址
        Observable.just(0)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        listTypeLeaveOne= SysAddressHelper.getAddressList("1");
                        listTypeLeaveTwo= SysAddressHelper.getAddressList("2");
                        listTypeLeaveThree= SysAddressHelper.getAddressList("3");
                    }
                });
        // The licence image grid is set up here so handleMessage can notify mImageAdapter as soon
        // as the first upload reply arrives.
        initImageAdpater();
    }

    @Override
    public void initListener() {
        // The back arrow in the navigation bar just closes the screen without saving anything.
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        //身份证正面照片
        ivIdFront.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the OCR camera for the front side, writing to the shared save path; the
                // result comes back under REQUEST_CODE_CAMERA.
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });
        //身份证反面照片
        ivIdBackground.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same as the front, with the back content type, so onActivityResult recognises
                // the back side.
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });
        //营业执照附件
        ivLicenseScan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // 1101 is the request code the gallery result arrives with in onActivityResult.
                initShowPic(1101);
            }
        });
        //头像logo
        ivLogo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // General content type, so the camera does not frame an ID card; the shot is
                // handled under REQUEST_CODE_ACCURATE_BASIC.
                Intent intent = new Intent(ApplyPurchaserActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_GENERAL);
                startActivityForResult(intent, REQUEST_CODE_ACCURATE_BASIC);
            }
        });
        //   区域
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on the first tap from whatever initdata finds at that
                // moment, and later taps only re-show it.
                if (pvCustomOptions == null) {
                    initShowCity();
                }
                pvCustomOptions.show();
            }
        });
        //同意平台运营管理规则
        llAgreeP.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Flips the flag and swaps the checkbox image to match; tapping twice returns to
                // unagreed.
                if (!isAgreeP) {
                    isAgreeP = true;
                    ivAgreeP.setImageResource(R.drawable.checkbox_pressed);
                } else {
                    isAgreeP = false;
                    ivAgreeP.setImageResource(R.drawable.checkbox_normal);
                }
            }
        });
        //同意采购商注册协议
        llAgreeR.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same toggle for the registration agreement flag, which the register button
                // checks after isAgreeP.
                if (!isAgreeR) {
                    isAgreeR = true;
                    ivAgreeR.setImageResource(R.drawable.checkbox_pressed);
                } else {
                    isAgreeR = false;
                    ivAgreeR.setImageResource(R.drawable.checkbox_normal);
                }
            }
        });
        // 《平台运营管理规则》
        tvAgreementP.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Opens the in-app web page; WebActivity reads the "url" and "titleName" extras.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", WebConstant.agreementsReg);
                intent.putExtra("titleName", "平台运营管理规则");
                ArtUtils.startActivity(intent);
            }
        });
        //《采购商注册协议》
        tvAgreementR.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", WebConstant.agreementsBuyerReg);
                intent.putExtra("titleName", "采购商注册协议");
                ArtUtils.startActivity(intent);
            }
        });
        //   乡镇
        llTownship.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The picker's layout attaches townAdapter and countryAdapter; the township row's
                // parent is only made visible by the area callback that also runs initAdapter.
                if (pvTownshipOptions == null) {
                    initTownshipOptionPicker();
                }
                pvTownshipOptions.show();
            }
        });
        // 地址
        llPrecisePosition.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The map screen's reply arrives under request code 1029 and fills the location
                // fields.
                Intent intent = new Intent(context, AMapActivity.class);
                startActivityForResult(intent, 1029);
            }
        });

        //   注册
        btnRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Checks run top to bottom and stop at the first failure with its toast: ID
                // photos, name, ID number and its format, phone and its format, district, township
                // and position only while their rows are visible, then street address.
                if (applyIndividual.id_card_positive == null || applyIndividual.id_card_positive.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请上传身份证正面照");
                } else if (applyIndividual.id_card_reverse == null || applyIndividual.id_card_reverse.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请上传身份证反面照");
                } else if (etTrueName.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请填写真实姓名");
                } else if (etIdNumber.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请填写身份证号码");
                } else if (!ComCheckhelper.isIDNumberCheck(etIdNumber.getText().toString().trim())) {
                    AlertHelper.getInstance(context).showCenterToast("身份证号码有误");
                } else if (etContactNumber.getText().toString().trim().isEmpty()) {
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
                    // Form text is copied into applyIndividual before the agreement checks, so it
                    // is stored even when submission is then refused.
                    applyIndividual.realname = etTrueName.getText().toString().trim();
                    applyIndividual.fullname = etTrueName.getText().toString().trim();
                    applyIndividual.id_card = etIdNumber.getText().toString().trim();
                    applyIndividual.cust_phone = etContactNumber.getText().toString().trim();
                    applyIndividual.cust_address_detail = etAddress.getText().toString().trim();
                    if (!isAgreeP) {
                        AlertHelper.getInstance(context).showCenterToast("请先阅读并同意《平台运营管理规则》");
                    } else if (!isAgreeR) {
                        AlertHelper.getInstance(context).showCenterToast("请先阅读并同意《采购商注册协议》");
                    } else {
                        // Coordinates are copied only at submit time, from the last map pick or
                        // from the empty strings left by a community choice.
                        applyIndividual.lat = latitude;
                        applyIndividual.lng = longitude;
                        submitApplyPurchaser();
                    }
                }
            }
        });


    }

    private void submitApplyPurchaser() {
        // Message.obtain(this) routes the reply to handleMessage, where success arrives as what
        // 18163.
        mPresenter.submitApplyPurchaser(context, Message.obtain(this), applyIndividual);
    }

    private void initImageAdpater() {
        // Three columns, vertical scrolling; nested scrolling is off so the grid scrolls with the
        // surrounding page.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpecialImage.setItemAnimator(new DefaultItemAnimator());
        rvSpecialImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        rvSpecialImage.setLayoutManager(layoutManage);
        rvSpecialImage.setNestedScrollingEnabled(false);
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // Hides the empty-state block as soon as any row is bound, that is, once imageUrl
                // has at least one entry.
                llSpecial.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                // Shows a loading placeholder while the URL loads and a fallback image if it
                // fails.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info).into(imageView);
                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });
                // Long press reopens the gallery with request code 1101, which clears and replaces
                // the whole image set; returning false leaves the long press unconsumed.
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

    void initShowPic(int resultCode) {
        // The int parameter becomes the request code given to forResult. Images only, up to 6,
        // with a camera entry, no cropping and compression to about 200 KB.
        PictureSelector.create((Activity) context)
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
    public void showLoading() {
        // IView hooks used by the presenter: a loading dialog around requests and a centred toast
        // for its messages.
        AlertHelper.getInstance(context).showLoading(this, "请稍后...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        AlertHelper.getInstance(context).showCenterToast(msg);
    }

    /**
     * 调用对应的方法处理对应的消息
     *
     * @param message
     */
    @Override
    public void handleMessage(Message message) {
        // Codes used here: 1 is an upload reply, 2 a town or community list, 18163 a successful
        // submission; other codes are ignored.
        switch (message.what) {
            case 1://图片上传
                // arg1 1000 marks a successful upload; any other arg1 is ignored without feedback.
                if (message.arg1 == 1000) {
                    UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                    if (upLoadResult != null) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                        requestOptions.error(R.drawable.iv_head);
                        // type matches the value passed to uploadMultiFile: 1 front, 2 back, 3
                        // licence, 4 logo. Each stores the URL in its request field and, except
                        // for licences, shows it in its image view.
                        if (upLoadResult.type == 1) {
                            applyIndividual.id_card_positive = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions).load(upLoadResult.url).into(ivIdFront);
                        } else if (upLoadResult.type == 2) {
                            applyIndividual.id_card_reverse = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions).load(upLoadResult.url).into(ivIdBackground);
                        } else if (upLoadResult.type == 3) {
                            imageUrl.add(upLoadResult.url);
                            mImageAdapter.notifyDataSetChanged();
                            // 按当前图片列表重新拼接，逗号分隔
                            applyIndividual.special_business_license = "";
                            // Example: imageUrl [a, b, c] gives "a," at i=1, "a,b," at i=2, and at
                            // i=3 i equals the size, so no comma follows: "a,b,c".
                            int i = 1;
                            for (String image : imageUrl) {
                                if (i == imageUrl.size()) {
                                    applyIndividual.special_business_license += image;
                                } else {
                                    applyIndividual.special_business_license += image + ",";
                                }
                                i++;
                            }
                        } else if (upLoadResult.type == 4) {
                            applyIndividual.logo = upLoadResult.url;
                            Glide.with(context).setDefaultRequestOptions(requestOptions).load(upLoadResult.url).into(ivLogo);
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("图片上传失败，请重新上传");
                    }
                }
                break;
            case 2://  乡镇列表
                // arg1 is 0 when getTownList asked and 1 when getCounterList asked; a null or
                // empty list leaves the previous rows in place.
                List<UserData.AreaListOfQianJiang> areaList = (List<UserData.AreaListOfQianJiang>) message.obj;
                if (message.arg1 == 0) {//乡镇列表
                    if (areaList != null && !areaList.isEmpty()) {
                        townList.clear();
                        townList.addAll(areaList);
                        townAdapter.notifyDataSetChanged();
                    }
                } else {//社区列表
                    if (areaList != null && !areaList.isEmpty()) {
                        countryList.clear();
                        countryList.addAll(areaList);
                        countryAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 18163:
                // Posts an android.os.Message with what 1887 under the "PAGE_REFRESH" tag so
                // EventBus subscribers can reload, then closes the form.
                AlertHelper.getInstance(context).showCenterToast("提交成功，请等待审核");
                android.os.Message messages = new android.os.Message();
                messages.what = 1887;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                finish();
                break;
        }
    }

    /**
     * 使用 Presenter 请务必实现此方法
     *
     * @return
     */
    @Override
    public UserPresenter obtainPresenter() {
        // Builds the presenter from the application component held by the app context.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    // licence方式初始化
    private void initAccessToken() {
        // Licence-based token initialisation; the returned token is read and discarded, and a
        // failure shows a toast with the SDK message.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplyPurchaserActivity.this).showCenterToast("licence方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext());
    }

    private void initAccessTokenWithAkSk() {
        // Token initialisation from an API key and secret key; a successful token is read and
        // discarded, while a failure is reported as a toast.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                                                          @Override
                                                          public void onResult(AccessToken result) {
                                                              result.getAccessToken();

                                                          }

                                                          @Override
                                                          public void onError(OCRError error) {
                                                              error.printStackTrace();
                                                              AlertHelper.getInstance(ApplyPurchaserActivity.this).showCenterToast("AK，SK方式获取token失败" + error.getMessage());
                                                          }
                                                      }, getApplicationContext(),
                "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    // 自定义文件licence初始化
    private void initAccessTokenLicenseFile() {
        // Loads the licence from the file name "aip.license" instead of the default; a failure
        // shows its own toast.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplyPurchaserActivity.this).showCenterToast("自定义文件路径licence方式获取token失败" + error.getMessage());
            }
        }, "aip.license", getApplicationContext());
    }

    /**
     * 身份证识别
     *
     * @param idCardSide 身份证正反面类型
     */
    private void recIDCard(String idCardSide, String filePath) {
        // Builds the recognition request for the given file and side, with direction detection on
        // and low image quality to keep the upload small.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // idCardSide is compared with the literal strings "front" and "back"; only those
                // values lead to filling fields or uploading.
                if (result != null) {
                    if (idCardSide.equals("front")) {
                        // The name is rejected when null, empty, or the text null in any of three
                        // casings. Only then are the name and ID number filled and the image
                        // uploaded as type 1.
                        if (result.getName() != null && !result.getName().toString().equals("")
                                && !result.getName().toString().equals("NULL")
                                && !result.getName().toString().equals("Null")
                                && !result.getName().toString().equals("null")) {
                            etTrueName.setText(result.getName().toString());
                            String idNumber = result.getIdNumber() == null ? "" : result.getIdNumber().toString();
                            etIdNumber.setText(idNumber);
                            applyIndividual.realname = result.getName().toString();
                            applyIndividual.fullname = result.getName().toString();
                            applyIndividual.id_card = idNumber;
                            uploadMultiFile(filePath, 1);
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("身份证正面图片识别失败，请重新上传");
                        }
                    } else if (idCardSide.equals("back")) {
                        // The back side needs a usable issuing authority, with the same null-text
                        // checks; nothing is filled from it, and the image is uploaded as type 2.
                        if (result.getIssueAuthority() != null
                                && !result.getIssueAuthority().toString().equals("")
                                && !result.getIssueAuthority().toString().equals("NULL")
                                && !result.getIssueAuthority().toString().equals("Null")
                                && !result.getIssueAuthority().toString().equals("null")) {
                            uploadMultiFile(filePath, 2);
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("身份证反面图片识别失败，请重新上传");
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Any SDK error is shown as its message; no upload happens, so the ID photo field
                // stays unset.
                AlertHelper.getInstance(context).showCenterToast("" + error.getMessage());
            }
        });
    }

    /**
     * 获取相册中选定照片路径
     *
     * @param contentURI 路径
     * @return 返回相册中选定照片路径
     */
    private String getRealPathFromURI(Uri contentURI) {
        // A null cursor means the URI is not backed by a content provider, so its own path is
        // used.
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        String result;
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            // Reads the DATA column of the first row, the file path of the picked image.
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    /**
     * 图片上传
     *
     * @param filePath 图片路径
     * @param type     1.身份证正面，2.身份证反面，3.营业执照4logo
     */
    private void uploadMultiFile(String filePath, int type) {
        // Images go to the "custom" folder; the reply arrives in handleMessage as what 1 with the
        // type echoed back.
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "custom";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    /**
     * 获取区域下乡镇
     */
    private void getTownList() {
        // Lists the direct children of the chosen area (tree "false"); the trailing 0 comes back
        // as arg1 0, marking a town list.
        UserData.AreaListSearch search = new UserData.AreaListSearch();
        search.parent_id = areaId;
        search.tree = "false";
        mPresenter.getTownShipList(context, Message.obtain(this), search, 0);
    }

    /**
     * 获取乡镇下街道
     */
    private void getCounterList(String townId) {
        // Same request for a town's children; the trailing 1 marks the reply as a community list.
        UserData.AreaListSearch search = new UserData.AreaListSearch();
        search.parent_id = townId;
        search.tree = "false";
        mPresenter.getTownShipList(context, Message.obtain(this), search, 1);
    }


    /**
     * 初始化  选择地区操作器
     */
    void initShowCity() {
        // initdata must run before setPicker so the three columns are filled; if the address load
        // has not finished they stay empty.
        initdata();

        //条件选择器
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Example: choosing items named A, B and C gives the text "A-B-C", which is shown
                // and sent as district_text.
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                areaName = tx;
                areaId = options3Items.get(options1).get(options2).get(options3).getAreaid() + "";
                // This lookup runs on the thread that delivers the picker callback, before the UI
                // update is posted.
                listTypeLeaveFour= SysAddressHelper.getChildAddressList(areaId + "", "4");
                applyIndividual.district_text = areaName;
                applyIndividual.district_id = areaId;

                // The view updates are queued on tvArea's message queue, so they run on the main
                // thread after this callback returns.
                tvArea.post(new Runnable() {
                    @Override
                    public void run() {
                        tvArea.setText(areaName);
                        tvTownship.setText("");
                        // Clears the earlier community and township choice, since it belonged to
                        // the previous area.
                        applyIndividual.low_district_id = null;
                        countryList.clear();
                        if (countryAdapter != null) {
                            countryAdapter.notifyDataSetChanged();
                        }
                        // Only when the area text contains this place name are the township and
                        // position rows shown and towns fetched; otherwise both rows hide and
                        // register skips their checks.
                        if (areaName.contains("黔江")) {
                            llParentTownship.setVisibility(View.VISIBLE);
                            llParentPosition.setVisibility(View.VISIBLE);
                            // The adapters are created on the first matching selection and
                            // reused, so the township picker and later notifyDataSetChanged
                            // calls use the same adapter instances.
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
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器

    }

    void initAdapter() {
        // Both adapters use the same row layout and are bound to townList and countryList, which
        // handleMessage refills in place.
        townAdapter = new CommonAdapter<UserData.AreaListOfQianJiang>(this, R.layout.layout_towns_item, townList) {
            @Override
            protected void convert(ViewHolder holder, UserData.AreaListOfQianJiang info, int position) {
                // The selected town gets a left marker and grey background; the others are reset,
                // since rows are recycled.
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
                    protected void onNoDoubleClick(View view) {
                        // Single selection: every town is cleared, then this one is marked and its
                        // row is updated at once before the full refresh.
                        for (UserData.AreaListOfQianJiang newInfo : townList) {
                            newInfo.isSelect = false;
                        }
                        info.isSelect = true;
                        townName = info.name;
                        holder.getView(R.id.view_left).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_town_name).setBackgroundResource(R.color.cf7f7f7);
                        // Requests this town's communities; the reply arrives as what 2 with arg1
                        // 1 and replaces countryList.
                        getCounterList(info.id);
                        townAdapter.notifyDataSetChanged();
                    }
                });

            }
        };
        countryAdapter = new CommonAdapter<UserData.AreaListOfQianJiang>(this, R.layout.layout_towns_item, countryList) {
            @Override
            protected void convert(ViewHolder holder, UserData.AreaListOfQianJiang info, int position) {
                holder.setText(R.id.tv_town_name, info.name);
                holder.getView(R.id.tv_town_name).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // Choosing a community completes the lower district: it sets
                        // low_district_id, the full district text and the township label.
                        countryName = info.name;
                        applyIndividual.low_district_id = info.id;
                        applyIndividual.district_text = areaName + "-" + townName + "-" + countryName;
                        tvTownship.setText(townName + countryName);
                        // The previous map position is cleared, so a new pick is needed before
                        // register accepts the form while the position row is visible.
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
     * 街道选择操作器
     */
    private void initTownshipOptionPicker() {
        // The standard select callback is empty; choices are made by the rows inside the custom
        // layout instead.
        pvTownshipOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

            }
        })
                .setLayoutRes(R.layout.select_town_pop, new CustomListener() {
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
                        // The town and community lists use the adapters created by initAdapter, so
                        // their contents follow townList and countryList.
                        rvTown.setAdapter(townAdapter);

                        LinearLayoutManager countryLm = new LinearLayoutManager(context);
                        countryLm.setOrientation(LinearLayoutManager.VERTICAL);
                        rvCountry.setItemAnimator(new DefaultItemAnimator());
                        rvCountry.setLayoutManager(countryLm);
                        rvCountry.setNestedScrollingEnabled(false);
                        rvCountry.setAdapter(countryAdapter);
                        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View view) {
                                // The right-hand text of the popup's navigation bar closes it
                                // without changing any choice.
                                pvTownshipOptions.dismiss();
                            }
                        });
                    }
                }).setLineSpacingMultiplier(2f)

                .setOutSideCancelable(false)
                .setSelectOptions(2)  //设置默认选中项
                .build();
    }

    void initdata() {
        // Builds the three parallel lists the picker needs: options2Items[i] holds the level-two
        // children of options1Items[i], and options3Items[i][j] holds the level-three children of
        // options2Items[i][j]. The lists are filled on a background thread in initData, so if this
        // runs before that load finishes they are still null and the picker is left empty. All
        // three lists are null-checked before use.
        if (listTypeLeaveOne != null&&listTypeLeaveOne.size()!=0&&listTypeLeaveTwo != null&&listTypeLeaveTwo.size() !=0&&listTypeLeaveThree != null) {
            // options1Items becomes the loaded level-one list itself, not a copy.
            options1Items = listTypeLeaveOne;
            //二级循环
            for (SysAddress fType : listTypeLeaveOne) {
                List<SysAddress> newTwoList = new ArrayList<>();
                for (SysAddress typeChildBean : listTypeLeaveTwo) {
                    if (fType.getAreaid() == typeChildBean.getPid()) {
                        newTwoList.add(typeChildBean);
                    }
                }
                // A level-one item with no children gets one synthetic child with its own id and
                // name, pid set to its own id and level plus one, so column two is never empty.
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
            //三级循环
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
                        // A level-two item with no children gets a synthetic level-three child
                        // built the same way, so column three is never empty for it.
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
                if (threeList.size() <= 0) {
                    // No level-two child matched, so options2Items[i] holds only the synthetic
                    // item. options3Items.size() equals the current index i, since one entry is
                    // added per level-one item. Example: for the third item (i=2), get(2) is its
                    // own synthetic list, reused as the single level-three column.
                    threeList.add(options2Items.get(options3Items.size()));
                }
                options3Items.add(threeList);
            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The top spacer is reset on each resume, so it matches the status bar after returning
        // from the camera, gallery or map screens.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        // Before KitKat the spacer has zero height; from KitKat on it takes the status bar height,
        // so the form starts below the bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        // Hides the soft keyboard on each resume so it does not stay open over the form.
        ComCheckhelper.closeKeyboard(this);
    }
}
