/*
 * Collects a natural-person supplier application and submits it through UserPresenter. ID card
 * photos are read by the Baidu OCR SDK, which fills in the name and ID number, and are then
 * uploaded. The business category, individual type, a three-level area, extra image sets and, for
 * areas whose name contains 黔江, a town, village and map position are all gathered into the shared
 * applyIndividual object. Presenter replies arrive in handleMessage, keyed by message.what and
 * arg1, and category choices arrive through the PAGE_REFRESH EventBus tag in onReceive. initData
 * must run before any listener fires, because it creates applyIndividual and starts the background
 * address load that initdata later turns into picker columns.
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
import com.luck.picture.lib.config.PictureConfig;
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
 * Implements IView so that presenter calls land in showLoading, hideLoading, showMessage and
 * handleMessage; the UserPresenter comes from obtainPresenter and is reached through mPresenter.
 */
public class ApplyNaturalPersonActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.et_true_name)
    EditText etTrueName;
    @BindView(R.id.tv_individual_type)
    TextView tvIndividualType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.tv_township)
    TextView tvTownship;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.iv_agree_p)
    ImageView ivAgreeP;
    @BindView(R.id.tv_agreement_p)
    TextView tvAgreementP;
    @BindView(R.id.ll_agree_p)
    LinearLayout llAgreeP;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_precise_position)
    TextView tvPrecisePosition;
    @BindView(R.id.ll_precise_position)
    LinearLayout llPrecisePosition;
    @BindView(R.id.iv_license_scan)
    ImageView ivLicenseScan;
    @BindView(R.id.rv_special_image)
    RecyclerView rvSpecialImage;
    /**
     * Placeholder for the special-licence grid; the image adapter hides it as soon as one item is
     * bound, and nothing in this class shows it again.
     */
    @BindView(R.id.ll_special)
    PercentLinearLayout llSpecial;
    @BindView(R.id.rv_prove_imgs)
    RecyclerView rvProveImgs;
    /**
     * Placeholder for the proof image grid, hidden by the proof adapter once an item is bound.
     */
    @BindView(R.id.ll_prove)
    PercentLinearLayout llProve;
    @BindView(R.id.iv_agree_r)
    ImageView ivAgreeR;
    @BindView(R.id.tv_agreement_r)
    TextView tvAgreementR;
    @BindView(R.id.ll_agree_r)
    LinearLayout llAgreeR;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.ll_individual_type)
    LinearLayout llIndividualType;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar llBarMenu;
    @BindView(R.id.iv_id_background)
    ImageView ivIdBackground;
    @BindView(R.id.iv_id_front)
    ImageView ivIdFront;
    /**
     * Top strip that onResume resizes to the status bar height each time the screen resumes.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_township)
    LinearLayout llTownship;
    /**
     * Its visibility decides whether the register button requires a township; initShowCity shows
     * it only for areas whose name contains 黔江.
     */
    @BindView(R.id.ll_parent_township)
    PercentLinearLayout llParentTownship;
    /**
     * Visible under the same condition as the township row; while it is visible, the register
     * button requires a latitude from the map screen.
     */
    @BindView(R.id.ll_parent_position)
    PercentLinearLayout llParentPosition;

    /**
     * One request code serves both ID sides; onActivityResult tells them apart by the content type
     * extra that the camera screen returns.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * On success the saved camera file goes through accurate recognition and is then uploaded as
     * type 4.
     */
    private static final int REQUEST_CODE_ACCURATE_BASIC = 107;
    /**
     * For gallery picks, the returned content URI is turned into a file path before ID recognition
     * runs.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * Backing lists for townAdapter and countryAdapter; handleMessage clears and refills them in
     * place so the adapters keep the same list instances.
     */
    private List<UserData.AreaListOfQianJiang> townList = new ArrayList<>();
    private List<UserData.AreaListOfQianJiang> countryList = new ArrayList<>();

    //根据地址级别，所有的都放到对象里面
    volatile List<SysAddress> listTypeLeaveOne = null;
    /**
     * Address levels 1 to 3 are loaded on an io thread in initData. They stay null until that load
     * finishes, so initdata checks all three before using them.
     */
    volatile List<SysAddress> listTypeLeaveTwo = null;
    volatile List<SysAddress> listTypeLeaveThree = null;
    /**
     * Level-4 children of the chosen level-3 area; each city pick replaces this list.
     */
    List<SysAddress> listTypeLeaveFour = null;  //乡镇一样的

    /**
     * Server URLs of uploaded special-licence images, in the order the upload replies arrive. A
     * new 1101 selection clears the list, and submit joins the URLs with commas.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Server URLs of uploaded proof images; a new 1102 selection clears the list, and submit
     * copies it into prove_imgs.
     */
    private List<String> proveUrl = new ArrayList<>();

    CommonAdapter mImageAdapter;
    CommonAdapter mProveAdapter;
    CommonAdapter townAdapter;
    CommonAdapter countryAdapter;

    /**
     * Position fields filled from the map screen result; a village click clears all four, so a new
     * position must be picked after changing village.
     */
    String latitude;
    String longitude;
    String locName;
    String adCode;
    /**
     * Id of the level-3 area picked in the city picker, also used as the parent id when the town
     * list is requested.
     */
    private String areaId;
    private String areaName;
    private String townName;
    private String countryName;
    /**
     * Form state shared by every listener and callback; submitApplication sends it as it stands.
     */
    UserData.ApplyIndividual applyIndividual;
    /**
     * Set to true by whichever OCR token callback succeeds.
     */
    private boolean hasGotToken = false;
    private boolean isAgreeP = false;
    private boolean isAgreeR = false;
    /**
     * Picker columns built by initdata: options2Items.get(i) holds the level-2 entries of province
     * i, and options3Items.get(i).get(j) holds the level-3 entries under that level-2 entry, so
     * all three lists stay index-aligned.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    Context context;
    /**
     * Built lazily by initShowCity on the first area tap, or rebuilt while options1Items is still
     * empty.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Built once, on the first township tap, by initTownshipOptionPicker.
     */
    private OptionsPickerView pvTownshipOptions;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_natural_person;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before the adapters and OCR calls below, because they all take context.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        // A fresh form object per creation; every later step writes into this instance.
        applyIndividual = new UserData.ApplyIndividual();
        // Fetches the OCR token early, so that ID recognition can run by the time a photo is
        // taken.
        initAccessTokenWithAkSk();
        // Keeps the address database reads off the main thread. The city picker is built lazily on
        // first tap, so it uses whatever has loaded by then. If the reads are not finished, the
        // picker is built again on the next tap.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });
        // Both adapters are created after context is set, because they pass it to CommonAdapter
        // and Glide.
        initImageAdpater();
        initProveImageAdpater();
    }

    @Override
    public void initListener() {
        llBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        ivIdFront.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both ID buttons point the camera at the same save file. The side travels as the
                // content type and comes back in the result, so the shared file is recognized as
                // the right side.
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });
        ivIdBackground.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }
        });
        llCategory.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The chosen category ids come back as a PAGE_REFRESH message with what 13110,
                // which onReceive turns into catid.
                Intent intent = new Intent(context, SelectRegistCategotyListActivity.class);
                intent.putExtra("mark", 1006);
                ArtUtils.startActivity(intent);
            }
        });
        llIndividualType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each sheet item stores both the label shown and a type code from 1 to 5;
                // validation checks only the label, while submitApplication sends both.
                ActionSheetDialog dialog = new ActionSheetDialog(ApplyNaturalPersonActivity.this).builder().setTitle("选择类型");
                dialog.addSheetItem("一般个体户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        tvIndividualType.setText("一般个体户");
                        applyIndividual.personal_type_text = "一般个体户";
                        applyIndividual.personal_type = "1";
                    }
                });
                dialog.addSheetItem("个体生产贫困户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        tvIndividualType.setText("个体生产贫困户");
                        applyIndividual.personal_type_text = "个体生产贫困户";
                        applyIndividual.personal_type = "2";
                    }
                });
                dialog.addSheetItem("个体生产大户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        tvIndividualType.setText("个体生产大户");
                        applyIndividual.personal_type_text = "个体生产大户";
                        applyIndividual.personal_type = "3";
                    }
                });
                dialog.addSheetItem("商业个体户", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        tvIndividualType.setText("商业个体户");
                        applyIndividual.personal_type_text = "商业个体户";
                        applyIndividual.personal_type = "4";
                    }
                });
                dialog.addSheetItem("其他", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        tvIndividualType.setText("其他");
                        applyIndividual.personal_type_text = "其他";
                        applyIndividual.personal_type = "5";
                    }
                });
                dialog.show();
            }
        });
        ivLicenseScan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 1101 and 1102 are only picker request codes; onActivityResult uploads 1101
                // results as type 3 and 1102 results as type 4.
                initShowPic(1101);
            }
        });
        ivLogo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initShowPic(1102);
            }
        });
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is reused once built from loaded address data. Its three option
                // lists are captured when it is built.
                if (pvCustomOptions == null || options1Items.isEmpty()) {
                    initShowCity();
                }
                pvCustomOptions.show();
            }
        });
        llTownship.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The picker's layout binds townAdapter and countryAdapter when it is built, and
                // initAdapter creates them only after an area containing 黔江 is picked.
                if (pvTownshipOptions == null) {
                    initTownshipOptionPicker();
                }
                pvTownshipOptions.show();
            }
        });
        llPrecisePosition.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The map screen answers with result code 1029 and latitude, longitude, locName
                // and adCode extras, which onActivityResult reads.
                Intent intent = new Intent(context, AMapActivity.class);
                startActivityForResult(intent, 1029);
            }
        });
        llAgreeP.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tap flips the flag and swaps the checkbox image; the register button checks
                // the flag only after all fields pass.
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
        tvAgreementP.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the platform rules page; it only displays the page and does not change
                // isAgreeP.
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
                intent.putExtra("url", WebConstant.agreementsSellerReg);
                intent.putExtra("titleName", "供应商注册协议");
                ArtUtils.startActivity(intent);
            }
        });
        //立即申请
        btnRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order and stop at the first failure, showing a single toast. The
                // township and position checks apply only while their rows are visible, which
                // happens only for areas whose name contains 黔江.
                if (applyIndividual.id_card_positive == null || applyIndividual.id_card_positive.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请上传身份证正面照");
                } else if (applyIndividual.id_card_reverse == null || applyIndividual.id_card_reverse.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请上传身份证反面照");
                } else if (applyIndividual.catid == null || applyIndividual.catid.isEmpty()) {
                      AlertHelper.getInstance(context).showCenterToast("请选择经营品类");
                } else if (applyIndividual.personal_type_text == null || applyIndividual.personal_type_text.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择个体类型");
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
                    // Reached only when every field check passes. The form values are copied in
                    // before the agreement check, so a missing tick leaves them already set for
                    // the next attempt.
                    applyIndividual.prove_imgs.addAll(proveUrl);
                    if (!imageUrl.isEmpty()) {
                        // j counts from 1 so the last URL gets no trailing comma: for [a, b, c]
                        // the text a,b,c is appended to whatever special_business_license already
                        // holds.
                        int j = 1;
                        for (String result : imageUrl) {
                            if (j == imageUrl.size()) {
                                applyIndividual.special_business_license = applyIndividual.special_business_license + result;
                            } else {
                                applyIndividual.special_business_license = applyIndividual.special_business_license + result + ",";
                            }
                            j++;
                        }
                    }
                    applyIndividual.realname = etTrueName.getText().toString().trim();
                    applyIndividual.fullname = etTrueName.getText().toString().trim();
                    applyIndividual.id_card = etIdNumber.getText().toString().trim();
                    applyIndividual.cust_phone = etContactNumber.getText().toString().trim();
                    applyIndividual.cust_address_detail = etAddress.getText().toString().trim();
                    // The two agreements are checked in order, platform rules first, so only one
                    // toast appears per tap.
                    if (!isAgreeP) {
                        AlertHelper.getInstance(context).showCenterToast("请先阅读并同意《平台运营管理规则》");
                    } else if (!isAgreeR) {
                        AlertHelper.getInstance(context).showCenterToast("请先阅读并同意《供应商注册协议》");
                    } else {
                        // The coordinates are copied only at submit time, because a village change
                        // can clear them up to that point.
                        applyIndividual.lat = latitude;
                        applyIndividual.lng = longitude;
                        submitApplication();
                    }
                }
            }
        });
    }

    /**
     * 设置特殊行业图片
     */
    private void initImageAdpater() {
        // Three-column vertical grid with spacing 2. Nested scrolling is off so the grid scrolls
        // with the enclosing page.
        final GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvSpecialImage.setItemAnimator(new DefaultItemAnimator());
        rvSpecialImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        rvSpecialImage.setLayoutManager(layoutManage);
        rvSpecialImage.setNestedScrollingEnabled(false);
        // The adapter reads imageUrl directly, so handleMessage only appends a URL and calls
        // notifyDataSetChanged.
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(ViewHolder holder, final String info, int position) {
                // Binding any item hides the empty-state placeholder.
                llSpecial.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(info)
                        .into(imageView);
                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });
                // A long press reopens the picker with 1101, whose result clears imageUrl and
                // uploads the new set. Returning false leaves the long press unconsumed, so the
                // click toast can also appear.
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

    private void initProveImageAdpater() {
        // Same grid setup as the special-licence images, applied to the proof image list.
        final GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvProveImgs.setItemAnimator(new DefaultItemAnimator());
        rvProveImgs.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        rvProveImgs.setLayoutManager(layoutManage);
        rvProveImgs.setNestedScrollingEnabled(false);
        mProveAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, proveUrl) {
            @Override
            protected void convert(ViewHolder holder, final String info, int position) {
                llProve.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(info)
                        .into(imageView);
                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Reopens the picker with 1102, which clears proveUrl and uploads the new
                        // selection as type 4.
                        initShowPic(1102);
                        return false;
                    }
                });
            }
        };
        rvProveImgs.setAdapter(mProveAdapter);
    }

    /**
     * Opens the gallery for up to 6 images, with the camera allowed, no cropping and compression
     * toward 200 KB. The argument goes to forResult, so it returns as requestCode in
     * onActivityResult.
     */
    void initShowPic(int resultCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6)
                .selectionMode(PictureConfig.MULTIPLE)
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
        // Builds the presenter from the app component of this context; mPresenter then forwards
        // each request.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Returns true only when read-storage permission is already granted. Otherwise it asks for the
     * permission with request code 1000 and returns false, so the caller has to try again after
     * the user answers.
     */
    private boolean checkGalleryPermission() {
        boolean ret = false;
        int permissionState = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000);
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void showLoading() {
        // Shows a shared loading dialog with a fixed wait text; hideLoading closes it through the
        // same AlertHelper instance.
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
        // Dispatches on message.what: 1 is an upload reply, 2 is a town or village list, and
        // 131101 is a successful submission.
        switch (message.what) {
            case 1:
                // arg1 1000 marks a finished upload; a null result counts as a failure and asks
                // the user to upload again.
                if (message.arg1 == 1000) {
                    UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                    //将上传的图片显示出来
                    if (upLoadResult != null) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                        requestOptions.error(R.drawable.iv_head);
                        // type is the value given to uploadMultiFile. Types 1 and 2 set the ID
                        // card URLs that the register button requires, and types 3 and 4 append to
                        // the special-licence and proof lists.
                        if (upLoadResult.type == 1) {
                            applyIndividual.id_card_positive = upLoadResult.url;
                            Glide.with(context)
                                    .setDefaultRequestOptions(requestOptions)
                                    .load(upLoadResult.url)
                                    .into(ivIdFront);
                        } else if (upLoadResult.type == 2) {
                            applyIndividual.id_card_reverse = upLoadResult.url;
                            Glide.with(context)
                                    .setDefaultRequestOptions(requestOptions)
                                    .load(upLoadResult.url)
                                    .into(ivIdBackground);
                        } else if (upLoadResult.type == 3) {
                            imageUrl.add(upLoadResult.url);
                            mImageAdapter.notifyDataSetChanged();
                        } else if (upLoadResult.type == 4) {
                            proveUrl.add(upLoadResult.url);
                            mProveAdapter.notifyDataSetChanged();
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("图片上传失败，请重新上传");
                    }
                }
                break;
            case 2:  //获取乡镇、村的列表
                // arg1 0 answers getTownList and any other value answers getCounterList, which
                // pass 0 and 1 to the presenter. A null or empty list leaves the current rows
                // unchanged.
                List<UserData.AreaListOfQianJiang> list = (List<UserData.AreaListOfQianJiang>) message.obj;
                if (message.arg1 == 0) {
                    if (list != null && !list.isEmpty()) {
                        townList.clear();
                        townList.addAll(list);
                        // initShowCity calls initAdapter before getTownList, so townAdapter exists
                        // when this reply arrives.
                        townAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (list != null && !list.isEmpty()) {
                        countryList.clear();
                        countryList.addAll(list);
                        countryAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 131101://申请供应商成功
                AlertHelper.getInstance(context).showCenterToast("提交成功，请等待审核");
                // Posts what 1887 on the PAGE_REFRESH tag for other screens; onReceive in this
                // class lets it fall through to its default case. The screen then closes.
                android.os.Message messages = new android.os.Message();
                messages.what = 1887;
                EventBus.getDefault().post(messages, "PAGE_REFRESH");
                finish();
                break;
        }
    }

    /**
     * Token fetch in the SDK's default licence mode; on success only hasGotToken changes, and a
     * failure shows the SDK message in a toast.
     */
    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplyNaturalPersonActivity.this).showCenterToast("licence方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext());
    }

    /**
     * Token fetch with an API key and secret key; this is the method initData calls. A failure
     * shows the SDK error message in a toast.
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplyNaturalPersonActivity.this).showCenterToast("AK，SK方式获取token失败" + error.getMessage());
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    /**
     * Same as initAccessToken, except that the licence is read from the file named aip.license.
     */
    private void initAccessTokenLicenseFile() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                AlertHelper.getInstance(ApplyNaturalPersonActivity.this).showCenterToast("自定义文件路径licence方式获取token失败" + error.getMessage());
            }
        }, "aip.license", getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first so that the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        String filePath;
        // 识别成功回调，身份证识别
        //从相册获取
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            filePath = getRealPathFromURI(uri);
            recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
        }
        // The camera wrote into FileUtil's save file, so the path is rebuilt from that file rather
        // than read from the result. The content type extra picks the side, and an unknown type
        // does nothing.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                    }
                }
            }
        }
        if (requestCode == REQUEST_CODE_ACCURATE_BASIC && resultCode == Activity.RESULT_OK) {
            // When recognition finishes, the same saved file is uploaded as a proof image of type
            // 4.
            RecognizeService.recAccurate(this,
                    FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            String path = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                            uploadMultiFile(path, 4);
                        }
                    });
        }
        // The map screen reports success with its own result code 1029 instead of RESULT_OK, so
        // both codes must match.
        if (requestCode == 1029 && resultCode == 1029) {
            latitude = data.getExtras().getString("latitude"); // 纬度
            longitude = data.getExtras().getString("longitude"); // 经度
            locName = data.getExtras().getString("locName");//地址标题
            adCode = data.getExtras().getString("adCode");
            tvPrecisePosition.setText(locName);
        }
        // The list is cleared first so the new selection replaces the old one. Each image is
        // uploaded separately and appears in the grid as its reply reaches handleMessage.
        if (requestCode == 1101) {
            imageUrl.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                String url;
                // A cropped image uses its crop file; otherwise the compressed file is used when
                // compression ran, and the original path when it did not. This screen turns
                // cropping off, so compression decides here.
                if (media.isCut()) {
                    url = media.getCutPath();
                } else {
                    if ((media.isCompressed() || (media.isCut() && media.isCompressed()))) {
                        //压缩、裁剪图片
                        url = media.getCompressPath();
                    } else {
                        //原图
                        url = media.getPath();
                    }
                }
                uploadMultiFile(url, 3);
            }
        }
        // Same selection handling as 1101, but for the proof images, uploaded as type 4.
        if (requestCode == 1102) {
            proveUrl.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                String url;
                if (media.isCut()) {
                    url = media.getCutPath();
                } else {
                    if ((media.isCompressed() || (media.isCut() && media.isCompressed()))) {
                        //压缩、裁剪图片
                        url = media.getCompressPath();
                    } else {
                        //原图
                        url = media.getPath();
                    }
                }
                uploadMultiFile(url, 4);
            }
        }
    }

    /**
     * Runs Baidu ID card recognition on filePath. The image is uploaded only when the key field of
     * that side was read: the name on the front, the issuing authority on the back.
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // The name must be non-empty and must not be the text null in any of three
                    // casings. When it passes, the name and ID number fill both the edit fields
                    // and applyIndividual before the upload as type 1.
                    if (idCardSide.equals("front")) {
                        if (result.getName() != null && !result.getName().toString().equals("") && !result.getName().toString().equals("NULL") && !result.getName().toString().equals("Null") && !result.getName().toString().equals("null")) {
                            etTrueName.setText(result.getName().toString());
                            // A missing ID number becomes an empty string, so the register button
                            // will still ask for one.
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
                        // The back side needs only a readable issuing authority; its text is not
                        // stored, and the image is uploaded as type 2.
                        if (result.getIssueAuthority() != null && !result.getIssueAuthority().toString().equals("") && !result.getIssueAuthority().toString().equals("NULL") && !result.getIssueAuthority().toString().equals("Null") && !result.getIssueAuthority().toString().equals("null")) {
                            uploadMultiFile(filePath, 2);
                        } else {
                            AlertHelper.getInstance(context).showCenterToast("身份证反面图片识别失败，请重新上传");
                        }
                    }
                    Log.i("369", "图片地址1 " + result.toString());
                }
            }

            @Override
            public void onError(OCRError error) {
                // Appending an empty string turns a null error message into the text null instead
                // of passing null to the toast.
                AlertHelper.getInstance(context).showCenterToast(error.getMessage() + "");
            }
        });
    }

    /**
     * When the resolver returns no cursor, the URI's own path is used. Otherwise the DATA column
     * of the first row gives the file path.
     */
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = this.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String result = cursor.getString(idx);
            cursor.close();
            return result;
        }
    }

    private void initTownshipOptionPicker() {
        // The select callback is empty. Choices are made by row clicks in the adapters from
        // initAdapter, and the bar's right text or a village click closes the picker.
        pvTownshipOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

            }
        }).setLayoutRes(R.layout.select_town_pop, new CustomListener() {
            @Override
            public void customLayout(View view) {
                // townAdapter and countryAdapter are read when this layout is inflated, so
                // initAdapter must have run before the first build.
                RecyclerView rvTown = (RecyclerView) view.findViewById(R.id.rv_town);
                RecyclerView rvCountry = (RecyclerView) view.findViewById(R.id.rv_country);
                CustomNavigatorBar ll_barMenu = (CustomNavigatorBar) view.findViewById(R.id.ll_barMenu);
                final LinearLayoutManager townLm = new LinearLayoutManager(context);
                townLm.setOrientation(LinearLayoutManager.VERTICAL);
                rvTown.setItemAnimator(new DefaultItemAnimator());
                rvTown.setLayoutManager(townLm);
                rvTown.setNestedScrollingEnabled(false);
                rvTown.setAdapter(townAdapter);
                final LinearLayoutManager countryLm = new LinearLayoutManager(context);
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
        }).setLineSpacingMultiplier(2f).setOutSideCancelable(false).setSelectOptions(2).build();
    }

    /**
     * The folder is fixed to custom; type is the code that handleMessage later matches against
     * UpLoadResult.type.
     */
    private void uploadMultiFile(String filePath, int type) {
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "custom";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    private void submitApplication() {
        // The success reply comes back to handleMessage with what 131101, which closes the screen.
        mPresenter.submitNaturalApplication(context, Message.obtain(this), applyIndividual);
    }

    private void getCustomInfo() {
        UserData.AreaListOfQianJiang search = new UserData.AreaListOfQianJiang();
        // The logged-in user's id is converted to a string to match the id field of the search
        // object.
        search.id = CommDateGlobal.getLoginResultInfo(context).custom_info.user_id + "";
        mPresenter.getCustomInfo(context, Message.obtain(this), search);
    }

    /**
     * Requests the towns under the chosen level-3 area; the reply fills townList through
     * handleMessage case 2.
     */
    private void getTownList() {
        UserData.AreaListSearch search = new UserData.AreaListSearch();
        search.parent_id = areaId;
        search.tree = "false";
        mPresenter.getTownShipList(context, Message.obtain(this), search, 0);
    }

    /**
     * Requests the villages under the clicked town; the reply fills countryList through
     * handleMessage case 2.
     */
    private void getCounterList(String townId) {
        UserData.AreaListSearch search = new UserData.AreaListSearch();
        search.parent_id = townId;
        search.tree = "false";
        mPresenter.getTownShipList(context, Message.obtain(this), search, 1);
    }

    /**
     * Builds the three-level picker from whatever initdata could assemble; setPicker takes the
     * option lists as they stand at this call.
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
                // areaId always comes from the level-3 entry. When a level had no children, the
                // padding entry carries its parent's id, so the parent area is used.
                areaId = options3Items.get(options1).get(options2).get(options3).getAreaid() + "";
                //查询 当前地址 下面是否包含 乡镇
                listTypeLeaveFour = SysAddressHelper.getChildAddressList("" + areaId, "4");

                // A later village click replaces this district_text with the longer
                // area-town-village text.
                applyIndividual.district_text = areaName;
                applyIndividual.district_id = areaId;
                // The view updates are queued on the main thread through tvArea's handler.
                tvArea.post(new Runnable() {
                    @Override
                    public void run() {
                        tvArea.setText(areaName);
                        // Only areas whose name contains 黔江 get the town, village and position
                        // rows. initAdapter runs before getTownList so the reply has an adapter to
                        // refresh. Other areas hide both rows, which also removes them from the
                        // register checks.
                        if (areaName.contains("黔江")) {
                            llParentTownship.setVisibility(View.VISIBLE);
                            llParentPosition.setVisibility(View.VISIBLE);
                            initAdapter();
                            getTownList();
                        } else {
                            llParentTownship.setVisibility(View.GONE);
                            llParentPosition.setVisibility(View.GONE);
                        }
                    }
                });
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    /**
     * Creates both adapters over townList and countryList. A town click marks that town and
     * requests its villages; a village click completes the township choice.
     */
    void initAdapter() {
        townAdapter = new CommonAdapter<UserData.AreaListOfQianJiang>(this, R.layout.layout_towns_item, townList) {
            @Override
            protected void convert(final ViewHolder holder, final UserData.AreaListOfQianJiang info, int position) {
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
                        // Clearing every isSelect first keeps at most one town highlighted. The
                        // clicked holder updates at once, and the full refresh redraws the others.
                        for (UserData.AreaListOfQianJiang newInfo : townList) {
                            newInfo.isSelect = false;
                        }
                        info.isSelect = true;
                        townName = info.name;
                        holder.getView(R.id.view_left).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_town_name).setBackgroundResource(R.color.cf7f7f7);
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
                        // low_district_id holds the village id while district_id keeps the level-3
                        // area, and district_text grows to area-town-village.
                        applyIndividual.low_district_id = info.id;
                        applyIndividual.district_text = areaName + "-" + townName + "-" + countryName;
                        tvTownship.setText(townName + countryName);
                        // A new village clears any earlier map position, so the register button
                        // will ask for a new position while that row is visible.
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
     * Turns the flat level lists into index-aligned picker columns by matching each child's pid to
     * its parent's areaid. It does nothing until the background load has filled all three lists
     * and levels 1 and 2 are non-empty.
     */
    void initdata() {
        if (listTypeLeaveOne != null && listTypeLeaveTwo != null && listTypeLeaveThree != null && listTypeLeaveOne.size() != 0 && listTypeLeaveTwo.size() != 0) {
            // The first column shares the loaded level-1 list itself rather than a copy.
            options1Items = listTypeLeaveOne;
            //组装二级地址，没有下级时用本级补位
            for (SysAddress fType : listTypeLeaveOne) {
                List<SysAddress> newTwoList = new ArrayList<>();
                for (SysAddress typeChildBean : listTypeLeaveTwo) {
                    if (fType.getAreaid() == typeChildBean.getPid()) {
                        newTwoList.add(typeChildBean);
                    }
                }
                // A province with no level-2 rows gets one copy of itself a level lower, with pid
                // set to its own id, so the second column is never empty.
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
            //组装三级地址，没有下级时用本级补位
            for (SysAddress fType : listTypeLeaveOne) {
                List<List<SysAddress>> threeList = new ArrayList<>();
                for (SysAddress typeBean : listTypeLeaveTwo) {
                    if (fType.getAreaid() == typeBean.getPid()) {
                        List<SysAddress> newthreeList = new ArrayList<>();
                        // Level-3 rows are scanned only for level-2 rows that belong to the
                        // current province.
                        for (SysAddress playChildBean : listTypeLeaveThree) {
                            if (typeBean.getAreaid() == playChildBean.getPid()) {
                                newthreeList.add(playChildBean);
                            }
                        }
                        // A level-2 entry with no level-3 rows gets a copy of itself one level
                        // lower, so the third column always has an entry.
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
                if (threeList.size() <= 0) {// 没有二级时，三级用二级的补位
                    // options3Items.size() equals the current province's index at this point, so
                    // this reuses that province's single padding list from options2Items. For
                    // example, the fourth province with no level-2 rows gets options2Items.get(3).
                    threeList.add(options2Items.get(options3Items.size()));
                }
                options3Items.add(threeList);
            }
        }
    }

    /**
     * Main-thread EventBus receiver for the PAGE_REFRESH tag; of its messages, only what 13110,
     * the category choice, is handled.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PAGE_REFRESH")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 13110:// 产品分类
                //获取产品的分类id值
                try {
                    List<String> list = (List<String>) message.obj;
                    // A non-empty list of ids becomes a comma-separated catid and a count label. A
                    // null or empty list clears the label and leaves catid as it was.
                    if (list != null && !list.isEmpty()) {
                        String catid = "";
                        for (String key : list) {
                            catid = catid + key + ",";
                        }
                        // Drops the trailing comma: [12, 15] builds 12,15, with a trailing comma,
                        // which becomes 12,15.
                        String subCatid = catid.toString().substring(0, catid.toString().length() - 1).toString();
                        applyIndividual.catid = subCatid;
                        tvCategory.setText("已选择" + list.size() + "个品类");
                    } else {
                        tvCategory.setText("");
                        AlertHelper.getInstance(context).showCenterToast("未选择品类");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the top strip gets the status bar height on API 19 and later, and zero
        // height before that.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }
        // Closes the soft keyboard on every resume, including the return from the camera, gallery
        // and map screens.
        ComCheckhelper.closeKeyboard(this);
    }
}
