/*
 * Lets the user fill in and submit a disaster report: a type chosen from a server-supplied list, a
 * level chosen from a fixed three-item list, a place, a date and free text, plus optional photos.
 * Tapping a row or button goes through the presenter or opens a picker. Presenter replies return
 * in handleMessage, which dispatches on message.what to fill the type picker, append an uploaded
 * image URL, or finish after a successful report. Photos go from PictureSelector to
 * onActivityResult, then one upload per photo, and each returned URL is added to imagePaths, the
 * list the grid adapter draws from. On submit, the visible field texts, the level id in leave,
 * strTime and imagePaths are copied into one request object.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 灾情上报
 */
@Route(path = "/suplier/disasterreport/add")
public class DisasterReportActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    /**
     * Assigned in initData; the adapter, toasts and presenter calls all use it, so anything using
     * it must run after initData.
     */
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;


    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.ll_tv_select_type)
    LinearLayout mLlTvSelectType;
    @BindView(R.id.tv_disaster_type)
    TextView mTvDisasterType;
    @BindView(R.id.ll_tv_select_leave)
    LinearLayout mLlTvSelectLeave;
    @BindView(R.id.tv_disaster_leave)
    TextView mTvDisasterLeave;
    @BindView(R.id.tv_disaster_place)
    EditText mTvDisasterPlace;
    @BindView(R.id.ll_tv_select_disaster_time)
    LinearLayout mLlTvSelectDisasterTime;
    @BindView(R.id.select_disaster_time)
    TextView mSelectDisasterTime;
    @BindView(R.id.tv_detail)
    EditText mTvDetail;
    @BindView(R.id.ll_upload_image)
    LinearLayout mLlUploadImage;
    @BindView(R.id.iv_upload_image)
    ImageView mIvUploadImage;
    @BindView(R.id.rv_upload_image)
    RecyclerView mRvUploadImage;
    @BindView(R.id.tv_push_bt)
    Button mTvPushBt;
    /**
     * Rebuilt on every tap of the type row, after the server list arrives, so it always shows the
     * latest cardItem.
     */
    private OptionsPickerView pvDisasterTypeOptions;
    /**
     * Rebuilt on every tap of the level row from the fixed three-entry list.
     */
    private OptionsPickerView pvDisasterLeaveOptions;
    /**
     * Holds server URLs, not local file paths: entries are added only from upload results (case
     * 1012). The adapter is built on this same list object, so it must be changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    List<String> imagePaths = new ArrayList<>(); //上传的图片路径地址
    CommonAdapter mImageAdapter;   //上传图片
    /**
     * Disaster types from the server, with ids set to their list index (0, 1, 2, …). Only the text
     * is sent on submit.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Fixed levels with ids 1 to 3. The id of the chosen entry, not its text, is sent as the
     * level.
     */
    private ArrayList<CardBean> cardLeaveItem = new ArrayList<>();

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(this).showCenterToast(message);
    }

    @Override
    public void handleMessage(com.torroren.networklib.mvp.Message message) {
        // Each case handles one kind of presenter reply. A null obj is ignored, except in case 2,
        // which shows a "no options" toast.
        switch (message.what) {
            case 1:
                // The report succeeded: the code opens the history screen and closes this one so
                // the form cannot be sent twice.
                AddInfoReportData.DisasterReportResult info = (AddInfoReportData.DisasterReportResult) message.obj;
                if (info != null) {
                    AlertHelper.getInstance(context).showCenterToast("上报成功！");
                    ArtUtils.startActivity(DisasterReportHistoryActivity.class);
                    finish();
                }

                break;
            case 2:
                AddInfoReportData.SubsidyInfoResult policyTypeResult = (AddInfoReportData.SubsidyInfoResult) message.obj;
                // The list is rebuilt from scratch, so a second tap never doubles the entries. The
                // picker opens only when there is at least one type.
                if (policyTypeResult != null && policyTypeResult.content.size() > 0) {
                    cardItem.clear();
                    for (int i = 0; i < policyTypeResult.content.size(); i++) {
                        cardItem.add(new CardBean(i, policyTypeResult.content.get(i)));
                    }
                    initDisasterTypeOptionPicker();
                    pvDisasterTypeOptions.show();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 1012: {
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                if (upLoadResult != null) {
                    // One reply comes back per uploaded photo. Each reply adds one URL, so the
                    // grid grows in the order the replies arrive.
                    imagePaths.add(upLoadResult.url);
                    mImageAdapter.notifyDataSetChanged();
                }
            }
            break;
        }
    }

    /**
     * 灾情类型选择
     */
    private void initDisasterTypeOptionPicker() {

        // The custom layout below replaces the picker's own buttons, so the selection reaches this
        // listener only through the finish button's returnData call.
        pvDisasterTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                mTvDisasterType.setText(tx);
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        // The search header in the shared popup layout is hidden; only the finish
                        // and cancel buttons are used here.
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must come before dismiss so that onOptionsSelect runs
                                // and writes the chosen text into the field.
                                pvDisasterTypeOptions.returnData();
                                pvDisasterTypeOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDisasterTypeOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(1)
                .build();

        pvDisasterTypeOptions.setPicker(cardItem);//添加数据

    }

    private void initDisasterLeavelOptionPicker() {

        // Same setup as the type picker, but the listener also stores the chosen id, which becomes
        // the submitted level.
        pvDisasterLeaveOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardLeaveItem.get(options1).getPickerViewText();
                mTvDisasterLeave.setText(tx);
                // Example: picking "一般", the third entry, sets leave to "3". leave stays null
                // until a level has been chosen.
                leave = "" + cardLeaveItem.get(options1).getId();
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDisasterLeaveOptions.returnData();
                                pvDisasterLeaveOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvDisasterLeaveOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(1)
                .build();

        pvDisasterLeaveOptions.setPicker(cardLeaveItem);//添加数据

    }


    /**
     * Level id as text, set only by the level picker and read by disasterReport.
     */
    String leave;
    /**
     * Date in yyyy-MM-dd form, set only by the time picker. The submit check reads the label, not
     * this field.
     */
    String strTime = "";//时间
    private TimePickerView pvCustomTimeOptions;    //时间选择控件

    void initShowDate() {
        // All three calendars start at the current moment. Only tadayDate keeps it, as the
        // picker's initial date.
        Calendar tadayDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Date date = new Date();
        String year = TimeHelper.getDateToString(date.getTime(), "yyyy");
        String month = TimeHelper.getDateToString(date.getTime(), "MM");
        String day = TimeHelper.getDateToString(date.getTime(), "dd");

        startDate.set(2016, 1, 1);
        // Calendar months start at 0, so the formatted month is reduced by one. For example "05"
        // becomes 4, which Calendar reads as May. Today becomes the last date that can be picked.
        endDate.set(Integer.valueOf(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        // 时间选择器 ，自定义布局
        pvCustomTimeOptions = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String tx = TimeHelper.DateToStr(date, "yyyy-MM-dd");
                strTime = tx;
                mSelectDisasterTime.setText(strTime);
            }
        })
                .setTitleText("选择日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        // A new picker is built on every tap and opened at today's date, not at the last choice.
        pvCustomTimeOptions.setDate(tadayDate);
        pvCustomTimeOptions.show();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_disaster_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        initImageAdpater();
    }

    @Override
    public void initListener() {
        // The type row asks the server for the list first; the picker opens later, from
        // handleMessage case 2.
        mLlTvSelectType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getDisasterType();
            }
        });
        mLlTvSelectLeave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getDisasterLeave();
            }
        });
        mLlBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ArtUtils.startActivity(DisasterReportHistoryActivity.class);
            }
        });
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mLlUploadImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The empty-state row and the icon both open the photo picker with request code
                // 1010, which onActivityResult matches.
                initShowPic(1010);
            }
        });
        mIvUploadImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initShowPic(1010);
            }
        });
        mLlTvSelectDisasterTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initShowDate();
            }
        });
        //提交按钮
        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in order and only the first failing one shows a toast. The type,
                // level and time rows still show their placeholder text when nothing has been
                // chosen, so that text counts as empty.
                if (mTvDisasterType.getText().toString().equals("请选择灾情类型") || mTvDisasterType.getText().toString().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择灾情类型");
                } else if (mTvDisasterLeave.getText().toString().equals("请选择灾情等级") || mTvDisasterLeave.getText().toString().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择灾情等级");
                } else if (mTvDisasterPlace.getText().toString().equals("") || mTvDisasterPlace.getText().toString().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请输入灾情发生地点");
                } else if (mSelectDisasterTime.getText().toString().equals("请选择灾情发生时间") || mSelectDisasterTime.getText().toString().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择灾情发生时间");
                } else if (mTvDetail.getText().toString().equals("") || mTvDetail.getText().toString().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请填写灾情详情");
                } else {
                    disasterReport();
                }
            }
        });
    }

    private void getDisasterType() {
        // The reply arrives in handleMessage with what == 2.
        mPresenter.getDisasterType(context, com.torroren.networklib.mvp.Message.obtain(this));
    }

    private void getDisasterLeave() {
        // The list is cleared before refilling so that repeated taps don't duplicate the three
        // fixed levels.
        cardLeaveItem.clear();
        cardLeaveItem.add(new CardBean(1, "特级"));
        cardLeaveItem.add(new CardBean(2, "重大"));
        cardLeaveItem.add(new CardBean(3, "一般"));
        initDisasterLeavelOptionPicker();
        pvDisasterLeaveOptions.show();
    }

    private void disasterReport() {
        AddInfoReportData.DisasterReportParma parma = new AddInfoReportData.DisasterReportParma();
        // The type is sent as its displayed text; only the level is sent as an id.
        parma.params.type = mTvDisasterType.getText().toString();
        parma.params.level = leave;
        parma.params.area = mTvDisasterPlace.getText().toString();
        parma.params.time = strTime;
        parma.params.content = mTvDetail.getText().toString();

        // The image array is filled only when at least one URL has come back. With no photos,
        // images is left as the request object sets it.
        if (imagePaths != null && imagePaths.size() > 0 && !imagePaths.isEmpty()) {
            // Copied element by element, so the request keeps its own array. For example, two
            // uploaded URLs become images[0] and images[1].
            parma.params.images = new String[imagePaths.size()];
            for (int i = 0; i < imagePaths.size(); i++) {
                parma.params.images[i] = imagePaths.get(i);
            }
        }
        // On success, handleMessage case 1 opens the history screen.
        mPresenter.disasterReport(context, com.torroren.networklib.mvp.Message.obtain(this), parma);
    }

    /**
     * The argument is used as the activity request code that onActivityResult checks (1010 here),
     * not as a result code.
     */
    void initShowPic(int resultCode) {
        //参数很多，根据需要添加
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(8)                 // 图片最大张数
                .selectionMode(2)                 // 多选
                .previewImage(true)               // 是否可预览图片
                .isCamera(true)                   // 是否显示拍照按钮
                .enableCrop(false)                // 是否裁剪
                .compress(true)                   // 是否压缩
                .freeStyleCropEnabled(true)       //自由裁剪
                .circleDimmedLayer(false)         // 是否圆形裁剪
                .compressMaxKB(200)    //压缩最大值kb
                .rotateEnabled(false)             // 裁剪是否可旋转图片
                .scaleEnabled(false)              // 裁剪是否可放大缩小图片
                .compressGrade(4)  //压缩档次
                .withAspectRatio(4, 3)   // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .compressMode(1)   //压缩模式
                .forResult(resultCode);   //结果回调onActivityResult code
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks bring back no result code of RESULT_OK and are ignored.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 1010:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        String url = null;
                        // The path is chosen in order: the cropped file, then the compressed file,
                        // then the original. With cropping off and compression on, this is
                        // normally getCompressPath.
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            url = media.getCompressPath();
                        } else {
                            url = media.getPath();
                        }
                        // Each chosen photo is uploaded separately; none is shown until its URL
                        // returns in case 1012.
                        uploadMultiFile(url, 1);
                    }
                    break;
            }
    }

    private void initImageAdpater() {
        // Four-column vertical grid; the item spacing comes from another screen's decoration,
        // built with a value of 2.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 4);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);//布局方式
        mRvUploadImage.setItemAnimator(new DefaultItemAnimator());
        mRvUploadImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvUploadImage.setLayoutManager(layoutManage);
        // Nested scrolling is off so the grid scrolls together with the outer NestedScrollView
        // instead of on its own.
        mRvUploadImage.setNestedScrollingEnabled(false); //滑动顺畅
        // The adapter wraps imagePaths directly, so it always shows the live list of uploaded
        // URLs.
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imagePaths) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // The add-photo row is hidden as soon as any image is drawn. It is not shown again
                // here, so after a long-press clears the list, the grid is empty and the row stays
                // hidden.
                mLlUploadImage.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                // While loading, a placeholder shows; a failed load shows the fallback drawable.
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                Glide.with(context).setDefaultRequestOptions(requestOptions)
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
                        // A long press drops every uploaded URL, not only the pressed one, then
                        // reopens the picker, so the whole set is chosen again.
                        imagePaths.clear();
                        mImageAdapter.notifyDataSetChanged();
                        initShowPic(1010);
                        // Returning false leaves the long-press unconsumed.
                        return false;
                    }
                });
            }
        };
        mRvUploadImage.setAdapter(mImageAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spacer is reset each time the screen comes back, so its height follows the current
        // status bar.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        //动态设置状态栏占位的高度
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            // Below KitKat the spacer is collapsed to zero height. From KitKat on it is as tall as
            // the status bar, since content is laid out under it there.
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }

    private void uploadMultiFile(String filePath, int type) {
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        // Every photo is uploaded into the "goods" folder. type is always 1 in this screen.
        upLoad.folder = "goods";
        upLoad.type = type;
        // The reply comes back to handleMessage with what == 1012 and adds one URL to imagePaths.
        mPresenter.uploadMultiFile(context, com.torroren.networklib.mvp.Message.obtain(this), upLoad);
    }
}
