/*
 * Lets the user tick four fixed certificate categories plus a free-text "other" certificate,
 * attach images to each, and hand the result back to the calling screen. initData reads an
 * optional JSON "qualityConfig" extra, and setInfo restores the ticks and image lists from it. An
 * upload tap binds that section's grid through initImageAdpater, sets the shared field type, and
 * opens the picker through initShowPic. onActivityResult then uploads each picked file through the
 * presenter, and handleMessage appends each returned URL to the list that type selects. Because of
 * this, type and mImageAdapter must point at the same section before the picker returns. The
 * ensure button checks every ticked section, writes the URLs into qualityConfig and finishes with
 * setResult(9102).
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the IView for ProductMenuPresenter, so upload replies arrive through handleMessage
 * rather than through a per-call callback.
 */
public class QualityCertificateActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.tv_green_food)
    TextView mTvGreenFood;
    @BindView(R.id.iv_green_food)
    ImageView mIvGreenFood;
    @BindView(R.id.rv_green_food_upload)
    RecyclerView mRvGreenFoodUpload;
    @BindView(R.id.ll_green_food_upload)
    LinearLayout mLlGreenFoodUpload;
    @BindView(R.id.tv_organic_food)
    TextView mTvOrganicFood;
    @BindView(R.id.iv_organic_food)
    ImageView mIvOrganicFood;
    @BindView(R.id.rv_organic_food_upload)
    RecyclerView mRvOrganicFoodUpload;
    @BindView(R.id.ll_organic_food_upload)
    LinearLayout mLlOrganicFoodUpload;
    @BindView(R.id.tv_geographical_indication_food)
    TextView mTvGeographicalIndicationFood;
    @BindView(R.id.iv_geographical_indication_food)
    ImageView mIvGeographicalIndicationFood;
    @BindView(R.id.rv_geographical_indication_food_upload)
    RecyclerView mRvGeographicalIndicationFoodUpload;
    @BindView(R.id.ll_geographical_indication_food_upload)
    LinearLayout mLlGeographicalIndicationFoodUpload;
    @BindView(R.id.tv_eu_standards)
    TextView mTvEuStandards;
    @BindView(R.id.iv_eu_standards)
    ImageView mIvEuStandards;
    @BindView(R.id.rv_eu_standards_upload)
    RecyclerView mRvEuStandardsUpload;
    @BindView(R.id.ll_eu_standards_upload)
    LinearLayout mLlEuStandardsUpload;
    @BindView(R.id.tv_other_certificate)
    EditText mTvOtherCertificate;
    @BindView(R.id.rv_other_certificate_upload)
    RecyclerView mRvOtherCertificateUpload;
    @BindView(R.id.ll_other_certificate_upload)
    LinearLayout mLlOtherCertificateUpload;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_ensure)
    Button mTvEnsure;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.iv_green_food_upload)
    ImageView mIvGreenFoodUpload;
    @BindView(R.id.iv_organic_food_upload)
    ImageView mIvOrganicFoodUpload;
    @BindView(R.id.iv_geographical_indication_food_upload)
    ImageView mIvGeographicalIndicationFoodUpload;
    @BindView(R.id.iv_eu_standards_upload)
    ImageView mIvEuStandardsUpload;
    @BindView(R.id.iv_other_certificate_upload)
    ImageView mIvOtherCertificateUpload;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;

    /**
     * Adapter of the section that receives the next upload. initImageAdpater and the long-press
     * handler reassign it, and handleMessage refreshes it after adding a URL, so it has to belong
     * to the grid whose list type selects.
     */
    CommonAdapter mImageAdapter;
    /**
     * Set to this in initData and used for toasts, Glide and the grid layout manager, so it must
     * be assigned before setInfo builds any grid.
     */
    Context context;
    /**
     * Tick state of the four fixed sections. Name taps toggle these flags and setInfo restores
     * them; the ensure button only checks and writes a section whose flag is true.
     */
    boolean isGreenFoodChecked = false;
    boolean isOrganicFoodChecked = false;
    boolean isSignFoodChecked = false;
    boolean isEUStandardsChecked = false;
    /**
     * Flat list of every submitted URL. It is declared as ArrayList because
     * Bundle.putStringArrayList needs that type, and the ensure button clears and refills it on
     * each tap.
     */
    private ArrayList<String> allImageUrl = new ArrayList<>();
    /**
     * Per-section URL lists. typeOf tells them apart by reference, so each field must keep the
     * same list object; it is only ever added to or cleared, never replaced.
     */
    private List<String> greenFoodImageUrl = new ArrayList<>();
    private List<String> organicFoodImageUrl = new ArrayList<>();
    private List<String> signFoodImageUrl = new ArrayList<>();
    private List<String> eUStandardsImageUrl = new ArrayList<>();
    private List<String> otherImageUrl = new ArrayList<>();
    /**
     * Starts as an empty config and is replaced by the parsed extra in setInfo. The ensure button
     * writes img, status and name into its sub-objects before serializing it.
     */
    AddInfoReportData.QualityConfig qualityConfig = new AddInfoReportData.QualityConfig();

    /**
     * Empty, so nothing on this screen shows progress while an upload runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        // Every presenter message and validation error is shown as a centred toast through the
        // same helper.
        AlertHelper.getInstance(context).showCenterToast(msg);

    }

    /**
     * Section code for the next upload result: "1" green, "2" organic, "3" geographical, "4" EU,
     * "5" other. It starts empty, so a result that arrives before any section is chosen matches no
     * branch and is dropped.
     */
    String type = "";

    @Override
    public void handleMessage(Message msg) {
        // Only message code 1012 is handled, and it carries an UpLoadResult; any other code is
        // ignored.
        switch (msg.what) {
            case 1012:
                UpLoadResult upLoadResult = (UpLoadResult) msg.obj;
                // A null result adds nothing and leaves the grid unchanged.
                if (upLoadResult != null) {
                    // Example: after a tap on the organic upload button, type is "2". The URL goes
                    // to organicFoodImageUrl, and mImageAdapter, which is bound to the organic
                    // grid, is refreshed. The rebind runs convert, and convert hides that
                    // section's upload button.
                    if (type.equals("1")) {
                        greenFoodImageUrl.add(upLoadResult.url);
                        mImageAdapter.notifyDataSetChanged();
                    } else if (type.equals("2")) {
                        organicFoodImageUrl.add(upLoadResult.url);
                        mImageAdapter.notifyDataSetChanged();
                    } else if (type.equals("3")) {
                        signFoodImageUrl.add(upLoadResult.url);
                        mImageAdapter.notifyDataSetChanged();
                    } else if (type.equals("4")) {
                        eUStandardsImageUrl.add(upLoadResult.url);
                        mImageAdapter.notifyDataSetChanged();
                    } else if (type.equals("5")) {
                        otherImageUrl.add(upLoadResult.url);
                        mImageAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the top spacer into a status-bar-height strip so the content sits below the status
        // bar. Before KitKat the strip has zero height.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
        // Runs on every resume, including the return from the image picker, so the keyboard for
        // the other-certificate name is closed again.
        ComCheckhelper.closeKeyboard(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_quality_certificate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must come before setInfo, because initImageAdpater and Glide read context.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no "qualityConfig" key, every flag stays false and every URL list
        // stays empty.
        if (bundle != null) {
            if (bundle.containsKey("qualityConfig")) {
                bundle.getString("qualityConfig");
                setInfo(bundle.getString("qualityConfig"));
            }
        }

    }

    /**
     * Each single-image section counts as ticked only when its img is non-empty. Such a section
     * gets its one saved URL and its own grid. Each matching branch overwrites type and
     * mImageAdapter; an upload tap or a long press on an image sets both again for its own
     * section. The other section is restored whenever it has at least one image, and its name
     * text comes with it.
     */
    private void setInfo(final String detailInfo) {
        qualityConfig = ComCheckhelper.getJsonToObject(detailInfo, AddInfoReportData.QualityConfig.class);
        if (qualityConfig != null) {
            if (qualityConfig.green_food != null && qualityConfig.green_food.img != null && !qualityConfig.green_food.img.isEmpty()) {
                type = "1";
                isGreenFoodChecked = true;
                setVisibility(mLlGreenFoodUpload, mIvGreenFood, View.VISIBLE, R.drawable.checkbox_pressed);
                // Single-image sections store img as one string, so exactly one URL is restored.
                // The other section stores an array, and all of its entries are copied below.
                greenFoodImageUrl.add(qualityConfig.green_food.img);
                initImageAdpater(mRvGreenFoodUpload, greenFoodImageUrl, mIvGreenFoodUpload);//初始化recycleView
            } else {
                isGreenFoodChecked = false;
                setVisibility(mLlGreenFoodUpload, mIvGreenFood, View.GONE, R.drawable.checkbox_normal);
            }
            if (qualityConfig.organic_food != null && qualityConfig.organic_food.img != null && !qualityConfig.organic_food.img.isEmpty()) {
                isOrganicFoodChecked = true;
                type = "2";
                organicFoodImageUrl.add(qualityConfig.organic_food.img);
                setVisibility(mLlOrganicFoodUpload, mIvOrganicFood, View.VISIBLE, R.drawable.checkbox_pressed);
                initImageAdpater(mRvOrganicFoodUpload, organicFoodImageUrl, mIvOrganicFoodUpload);//初始化recycleView
            } else {
                isOrganicFoodChecked = false;
                setVisibility(mLlOrganicFoodUpload, mIvOrganicFood, View.GONE, R.drawable.checkbox_normal);
            }
            if (qualityConfig.geographical != null && qualityConfig.geographical.img != null && !qualityConfig.geographical.img.isEmpty()) {
                isSignFoodChecked = true;
                type = "3";
                signFoodImageUrl.add(qualityConfig.geographical.img);
                setVisibility(mLlGeographicalIndicationFoodUpload, mIvGeographicalIndicationFood, View.VISIBLE, R.drawable.checkbox_pressed);
                initImageAdpater(mRvGeographicalIndicationFoodUpload, signFoodImageUrl, mIvGeographicalIndicationFoodUpload);//初始化recycleView
            } else {
                isSignFoodChecked = false;
                setVisibility(mLlGeographicalIndicationFoodUpload, mIvGeographicalIndicationFood, View.GONE, R.drawable.checkbox_normal);
            }
            if (qualityConfig.EU_Standards != null && qualityConfig.EU_Standards.img != null && !qualityConfig.EU_Standards.img.isEmpty()) {
                isEUStandardsChecked = true;
                type = "4";
                eUStandardsImageUrl.add(qualityConfig.EU_Standards.img);
                setVisibility(mLlEuStandardsUpload, mIvEuStandards, View.VISIBLE, R.drawable.checkbox_pressed);
                initImageAdpater(mRvEuStandardsUpload, eUStandardsImageUrl, mIvEuStandardsUpload);//初始化recycleView
            } else {
                isEUStandardsChecked = false;
                setVisibility(mLlEuStandardsUpload, mIvEuStandards, View.GONE, R.drawable.checkbox_normal);
            }
            // There is no else branch, so when the config has no other images the name field and
            // grid are left untouched and type keeps the value set by the last matching section
            // above.
            if (qualityConfig.other != null && qualityConfig.other.img != null && qualityConfig.other.img.length > 0) {
                for (int i = 0; i < qualityConfig.other.img.length; i++) {
                    otherImageUrl.add(qualityConfig.other.img[i]);
                }
                mTvOtherCertificate.setText(qualityConfig.other.name);
                initImageAdpater(mRvOtherCertificateUpload, otherImageUrl, mIvOtherCertificateUpload);//初始化recycleView
                // Set after the grid is built. If the other section is restored, the next upload
                // result goes to otherImageUrl until the user picks another section.
                type = "5";
            }
        }
    }


    /**
     * Builds a 3-column vertical grid over the given list and makes its new adapter the current
     * mImageAdapter. The image argument is that section's upload button, which convert hides and
     * the long press shows again.
     */
    private void initImageAdpater(final RecyclerView mRv, final List data, final ImageView image) {
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRv.setLayoutManager(layoutManage);
        // Nested scrolling is turned off so the grid scrolls with the outer NestedScrollView
        // instead of inside it.
        mRv.setNestedScrollingEnabled(false);
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, data) {

            @Override
            protected void convert(ViewHolder holder, final String info, final int position) {
                // Hides the section's upload button as soon as any image row binds, so a section
                // that has images shows only its grid until the user long-presses an image.
                image.setVisibility(View.GONE);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                // Loads the URL with a loading placeholder, and shows a fallback drawable if the
                // load fails.
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions).load(info).into(imageView);
                // A short tap only shows a toast pointing the user to the long press.
                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });
                // A long press replaces the section's images. The list is emptied first and type
                // and mImageAdapter are set to this section, then the picker opens. It allows up
                // to 9 images when type is "5", otherwise 1. The upload button is shown again.
                // Returning false lets the press go on to other handlers.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        data.clear();
                        // The captured list is the only link back to its section, so typeOf maps
                        // it by reference to the code that handleMessage expects.
                        type = typeOf(data);
                        // Reads the adapter from this RecyclerView rather than the field, because
                        // the field may hold a different section's adapter that was built later.
                        mImageAdapter = (CommonAdapter) mRv.getAdapter();
                        if (type.equals("5")) {
                            initShowPic(9102, 2);
                        } else {
                            initShowPic(9102, 1);
                        }
                        mImageAdapter.notifyDataSetChanged();
                        image.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
            }
        };
        mRv.setAdapter(mImageAdapter);
    }


    @Override
    public void initListener() {
        // Leaves without calling setResult, so the caller receives no bundle.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Toggles the flag and shows or hides the upload area. Any images already added stay in
        // the list, but the ensure button ignores them while the section is unticked.
        mTvGreenFood.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isGreenFoodChecked) {
                    isGreenFoodChecked = true;
                    setVisibility(mLlGreenFoodUpload, mIvGreenFood, View.VISIBLE, R.drawable.checkbox_pressed);
                } else {
                    isGreenFoodChecked = false;
                    setVisibility(mLlGreenFoodUpload, mIvGreenFood, View.GONE, R.drawable.checkbox_normal);
                }
            }
        });
        mIvGreenFoodUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Rebinds the grid and sets type before the picker opens, so uploads from this
                // pick land in greenFoodImageUrl. The picker allows one image.
                initImageAdpater(mRvGreenFoodUpload, greenFoodImageUrl, mIvGreenFoodUpload);
                type = "1";
                initShowPic(9102, 1);
            }
        });

        mTvOrganicFood.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isOrganicFoodChecked) {
                    isOrganicFoodChecked = true;
                    setVisibility(mLlOrganicFoodUpload, mIvOrganicFood, View.VISIBLE, R.drawable.checkbox_pressed);
                } else {
                    isOrganicFoodChecked = false;
                    setVisibility(mLlOrganicFoodUpload, mIvOrganicFood, View.GONE, R.drawable.checkbox_normal);
                }
            }
        });
        mIvOrganicFoodUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initImageAdpater(mRvOrganicFoodUpload, organicFoodImageUrl, mIvOrganicFoodUpload);
                type = "2";
                initShowPic(9102, 1);
            }
        });
        mTvGeographicalIndicationFood.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isSignFoodChecked) {
                    isSignFoodChecked = true;
                    setVisibility(mLlGeographicalIndicationFoodUpload, mIvGeographicalIndicationFood, View.VISIBLE, R.drawable.checkbox_pressed);
                } else {
                    isSignFoodChecked = false;
                    setVisibility(mLlGeographicalIndicationFoodUpload, mIvGeographicalIndicationFood, View.GONE, R.drawable.checkbox_normal);
                }

            }
        });
        mIvGeographicalIndicationFoodUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initImageAdpater(mRvGeographicalIndicationFoodUpload, signFoodImageUrl, mIvGeographicalIndicationFoodUpload);
                type = "3";
                initShowPic(9102, 1);
            }
        });
        mTvEuStandards.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isEUStandardsChecked) {
                    isEUStandardsChecked = true;
                    setVisibility(mLlEuStandardsUpload, mIvEuStandards, View.VISIBLE, R.drawable.checkbox_pressed);
                } else {
                    isEUStandardsChecked = false;
                    setVisibility(mLlEuStandardsUpload, mIvEuStandards, View.GONE, R.drawable.checkbox_normal);
                }
            }
        });
        mIvEuStandardsUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initImageAdpater(mRvEuStandardsUpload, eUStandardsImageUrl, mIvEuStandardsUpload);
                type = "4";
                initShowPic(9102, 1);
            }
        });
        mIvOtherCertificateUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The other section is the only one whose picker allows up to 9 images.
                initImageAdpater(mRvOtherCertificateUpload, otherImageUrl, mIvOtherCertificateUpload);
                type = "5";
                initShowPic(9102, 2);
            }
        });
        // Checks the sections in a fixed order: green, organic, geographical, EU, then other. The
        // first failure shows a toast and returns without setting a result, although the sections
        // already checked have been written into qualityConfig.
        mTvEnsure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String selectName = "";
                Intent intent = new Intent();
                // rebuilt on every attempt so a failed validation does not leave duplicates behind
                allImageUrl.clear();
                // A ticked section with no image stops the whole submission.
                if (isGreenFoodChecked && greenFoodImageUrl.size() <= 0) {
                    AlertHelper.getInstance(context).showCenterToast("请上传绿色食品资质照片");
                    return;
                } else {
                    if (isGreenFoodChecked && greenFoodImageUrl.size() > 0) {
                        // Only the first URL is stored in the config, while allImageUrl receives
                        // the whole list.
                        qualityConfig.green_food.img = greenFoodImageUrl.get(0);
                        qualityConfig.green_food.status = 1;
                        allImageUrl.addAll(greenFoodImageUrl);
                        // selectName collects one comma-terminated name per ticked section, with
                        // the other name appended last and no comma. Example: green and organic
                        // ticked plus other name "X" gives "绿色食品,有机食品,X".
                        selectName = "绿色食品,";
                    } else {
                        // An unticked section is saved with an empty img and status 0.
                        qualityConfig.green_food.img = "";
                        qualityConfig.green_food.status = 0;
                    }
                    if (isOrganicFoodChecked && organicFoodImageUrl.size() <= 0) {
                        AlertHelper.getInstance(context).showCenterToast("请上传有机食品资质照片");
                        return;
                    } else {
                        if (isOrganicFoodChecked && organicFoodImageUrl.size() > 0) {
                            qualityConfig.organic_food.img = organicFoodImageUrl.get(0);
                            qualityConfig.organic_food.status = 1;
                            allImageUrl.addAll(organicFoodImageUrl);
                            selectName += "有机食品,";
                        } else {
                            qualityConfig.organic_food.img = "";
                            qualityConfig.organic_food.status = 0;
                        }
                        if (isSignFoodChecked && signFoodImageUrl.size() <= 0) {
                            AlertHelper.getInstance(context).showCenterToast("请上传地理标志产品资质照片");
                            return;
                        } else {
                            if (isSignFoodChecked && signFoodImageUrl.size() > 0) {
                                qualityConfig.geographical.img = signFoodImageUrl.get(0);
                                qualityConfig.geographical.status = 1;
                                allImageUrl.addAll(signFoodImageUrl);
                                selectName += "地理标志产品,";
                            } else {
                                qualityConfig.geographical.img = "";
                                qualityConfig.geographical.status = 0;
                            }
                            if (isEUStandardsChecked && eUStandardsImageUrl.size() <= 0) {
                                AlertHelper.getInstance(context).showCenterToast("请上传欧盟标准资质照片");
                                return;
                            } else {
                                if (isEUStandardsChecked && eUStandardsImageUrl.size() > 0) {
                                    qualityConfig.EU_Standards.img = eUStandardsImageUrl.get(0);
                                    qualityConfig.EU_Standards.status = 1;
                                    allImageUrl.addAll(eUStandardsImageUrl);
                                    selectName += "欧盟标准,";
                                } else {
                                    qualityConfig.EU_Standards.img = "";
                                    qualityConfig.EU_Standards.status = 0;
                                }
                                // A typed name with no images stops the submission.
                                if (mTvOtherCertificate.getText().toString() != "" && mTvOtherCertificate.getText().toString().length() > 0 && otherImageUrl.size() <= 0) {
                                    AlertHelper.getInstance(context).showCenterToast("请上传其它资质照片");
                                    return;
                                } else if (mTvOtherCertificate.getText().toString() != "" && mTvOtherCertificate.getText().toString().length() > 0 || otherImageUrl.size() <= 0) {
                                    // Only a typed name together with at least one image marks the
                                    // other section as submitted; the whole list is copied into
                                    // the img array.
                                    if (mTvOtherCertificate.getText().toString() != "" && mTvOtherCertificate.getText().toString().length() > 0 && otherImageUrl.size() > 0) {
                                        if (otherImageUrl != null && otherImageUrl.size() > 0 && !otherImageUrl.isEmpty()) {
                                            qualityConfig.other.img = new String[otherImageUrl.size()];
                                            for (int i = 0; i < otherImageUrl.size(); i++) {
                                                qualityConfig.other.img[i] = otherImageUrl.get(i);
                                            }
                                        }
                                        qualityConfig.other.name = mTvOtherCertificate.getText().toString();
                                        selectName += mTvOtherCertificate.getText().toString();
                                        allImageUrl.addAll(otherImageUrl);
                                        qualityConfig.other.status = 1;
                                    } else {
                                        // In every other case the other section is saved with a
                                        // null img, a null name and status 0.
                                        qualityConfig.other.img = null;
                                        qualityConfig.other.name = null;
                                        qualityConfig.other.status = 0;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putStringArrayList("allImageUrl", allImageUrl);
                                    bundle.putString("selectName", selectName);
                                    // Serialized with the same key and JSON form that initData
                                    // parses.
                                    bundle.putString("qualityConfig", ComCheckhelper.getObjectToJson(qualityConfig));
                                    intent.putExtras(bundle);
                                    // Uses 9102 as the result code, the same number this screen
                                    // uses as its picker request code.
                                    setResult(9102, intent);
                                    finish();
                                } else {
                                    AlertHelper.getInstance(context).showCenterToast("请填写资质名称");
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * The parameter type shadows the field. A value of 1 limits the picker to one image and any
     * other value allows 9; both branches open an image-only gallery with camera, no crop and
     * compression set to 200 KB.
     */
    void initShowPic(int ResultCode, int type) {
        PictureSelector myPicture = PictureSelector.create(QualityCertificateActivity.this);
        if (type == 1) {
            myPicture.openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(2)// 单选 or 多选
                    .maxSelectNum(1)
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .compressMaxKB(200)//压缩最大值kb compressGrade()为Luban.CUSTOM_GEAR有效
                    .rotateEnabled(false)// 裁剪是否可旋转图片
                    .scaleEnabled(false)// 裁剪是否可放大缩小图片
                    .compressGrade(4)
                    .withAspectRatio(4, 3)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .compressMode(1)//系统自带 or 鲁班压缩 LUBAN_COMPRESS or SYSTEM_COMPRESS
                    .forResult(ResultCode);//结果回调onActivityResult code
        } else {
            myPicture.openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(2)// 单选 or 多选
                    .maxSelectNum(9)
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .compressMaxKB(200)//压缩最大值kb compressGrade()为Luban.CUSTOM_GEAR有效
                    .rotateEnabled(false)// 裁剪是否可旋转图片
                    .scaleEnabled(false)// 裁剪是否可放大缩小图片
                    .compressGrade(4)
                    .withAspectRatio(4, 3)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .compressMode(1)//系统自带 or 鲁班压缩 LUBAN_COMPRESS or SYSTEM_COMPRESS
                    .forResult(ResultCode);//结果回调onActivityResult code
        }
    }

    /**
     * Compares by reference, so any list other than the first four, including otherImageUrl,
     * returns "5".
     */
    private String typeOf(List data) {
        if (data == greenFoodImageUrl) return "1";
        if (data == organicFoodImageUrl) return "2";
        if (data == signFoodImageUrl) return "3";
        if (data == eUStandardsImageUrl) return "4";
        return "5";
    }

    /**
     * Shows or hides a section's upload area and swaps its checkbox icon. The parameter names
     * mention the other section, but the method is used for all four ticked sections.
     */
    private void setVisibility(LinearLayout mLlOtherCertificateUpload, ImageView mIvOtherCertificate, int visible, int resId) {
        mLlOtherCertificateUpload.setVisibility(visible);
        mIvOtherCertificate.setImageResource(resId);
    }


    @Override
    public ProductMenuPresenter obtainPresenter() {
        // Builds the presenter from the application component found through this context.
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 9102 is handled; a cancelled pick adds nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9102:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String url;
                    // Starts one upload per selected file, so picking 3 images starts 3 separate
                    // uploads, and each reply appends one URL to the section that type selects at
                    // that moment.
                    for (LocalMedia media : selectList) {
                        // Uses the cut path for a cropped file, otherwise the compressed path,
                        // otherwise the original path.
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else if (media.isCompressed() || media.isCut()) {
                            url = media.getCompressPath();
                        } else {
                            url = media.getPath();
                        }
                        // Always passes 1 as the upload type. The section field type is not read
                        // or changed here.
                        uploadMultiFile(url, 1);
                    }
                    break;
            }
        }
    }


    /**
     * Builds the upload request for the "goods" folder and gives the presenter a message tied to
     * this view, whose reply is handled by handleMessage.
     */
    private void uploadMultiFile(String filePath, int type) {
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "goods";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class teardown.
        super.onDestroy();
    }
}
