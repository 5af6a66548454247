/*
 * Lets a user compose and publish a policy: a title, details text, a two-level policy type,
 * uploaded images and uploaded files. Input arrives through click listeners and activity results
 * and goes to RegulatorPresenter as requests. Replies come back through handleMessage, keyed on
 * message.what, which fills the type picker lists and the uploaded-URL lists. The URL lists feed
 * the image grid and, at publish time, the request arrays. Each picked image or file is uploaded
 * on its own as soon as it is chosen, so publishing sends only the URLs already returned by the
 * server.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cloudwalk.libproject.util.ScreenUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.UploadFileUtil;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.CardBean;
import com.torroren.android.main.mvp.entity.FileInfo;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.presenter.RegulatorPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.ConfigSystemBarUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 发布政策
 */
public class PublishingPolicyActivity extends BaseActivity<RegulatorPresenter> implements IView {
    /**
     * Set to this activity in initData and used by every AlertHelper call and both adapters, so
     * initData must run before any of them.
     */
    Context context;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_news_type)
    TextView mTvNewsType;//选择政策类型
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_news_title)
    EditText mTvNewsTitle;
    @BindView(R.id.ll_tv_news_type)
    LinearLayout mLlTvNewsType;
    @BindView(R.id.tv_special)
    EditText mTvSpecial;//输入政策详情
    @BindView(R.id.ll_upload_file)
    LinearLayout mLlUploadFile;
    @BindView(R.id.tv_upload_file)
    ImageView mTvUploadFile;
    @BindView(R.id.rv_upload_file)
    RecyclerView mRvUploadFile;
    @BindView(R.id.tv_push_bt)
    Button mTvPushBt;


    /**
     * Top-level policy type options, one per server entry; its index is the option id given to
     * CardBean.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Child options, appended in the same order as cardItem, so entry i holds the children of
     * cardItem entry i. Parents without children get an empty list so the indexes stay aligned for
     * the picker.
     */
    private ArrayList<ArrayList<CardBean>> cardChildItem = new ArrayList<>();
    private OptionsPickerView pvPolicyTypeOptions;

    @BindView(R.id.ll_upload_image)
    LinearLayout mLlUploadImage;
    @BindView(R.id.iv_upload_image)
    ImageView mIvUploadImage;  //上传图片
    @BindView(R.id.rv_upload_image)
    RecyclerView mRvUploadImage;

    /**
     * Both adapters are built in initData; handleMessage and onActivityResult call
     * notifyDataSetChanged on them, so those replies must not arrive before initData has run.
     */
    CommonAdapter mFileAdapter, mImageAdapter;
    int width;//宽度
    int height;//高度
    WindowManager wm;
    /**
     * Server URLs of uploaded images, in upload-completion order. It is the image grid's data and
     * becomes params.images on publish.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Server URLs of uploaded files. Nothing displays this list; the file list on screen uses
     * filelist instead.
     */
    List<String> filePaths = new ArrayList<>();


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

    @Override
    public void handleMessage(com.torroren.networklib.mvp.Message message) {
        // Three reply codes are handled; any other value of what is ignored.
        switch (message.what) {
            // Reached after a successful publish: confirm with a toast and close the screen.
            case 1:
                AlertHelper.getInstance(context).showCenterToast("发布成功！");
                finish();
                break;
            // Policy type reply: rebuild the parent options from the server list and collect each
            // parent's children, then open the picker.
            case 2:
                List<AddInfoReportData.PolicyTypeResult> policyInfo = (List<AddInfoReportData.PolicyTypeResult>) message.obj;
                if (policyInfo != null && policyInfo.size() > 0) {
                    cardItem.clear();
                    for (int i = 0; i < policyInfo.size(); i++) {
                        cardItem.add(new CardBean(i, policyInfo.get(i).name));
                        if (policyInfo.get(i)._children != null && policyInfo.get(i)._children.size() != 0) {
                            // Child ids restart at zero for each parent, so a child's id is its
                            // position within its own parent's list.
                            int j = 0;
                            ArrayList<CardBean> children = new ArrayList<>();
                            for (AddInfoReportData.PolicyTypeResult.ChildrenBean childrenBean : policyInfo.get(i)._children) {
                                children.add(new CardBean(j, childrenBean.name));
                                j++;
                            }
                            cardChildItem.add(children);
                        } else {
                            cardChildItem.add(new ArrayList<CardBean>());
                        }

                    }
                    initPolicyTypeOptionPicker();
                    pvPolicyTypeOptions.show();
                } else {
                    // An empty or null type list shows a toast and leaves the picker closed.
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            // Upload reply. The type field copies the value passed to uploadMultiFile: 1 means
            // image, any other value is treated as a file.
            case 1012:
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                if (upLoadResult != null) {
                    if (upLoadResult.type == 1) {
                        imagePaths.add(upLoadResult.url);
                        // Only the image grid is refreshed, because filePaths has no adapter.
                        mImageAdapter.notifyDataSetChanged();
                    } else {
                        filePaths.add(upLoadResult.url);
                    }
                }
                break;
        }
    }

    /**
     * Locally picked files as returned by FolderActivity. An entry is added as soon as its upload
     * starts, not when the upload reply arrives.
     */
    List<FileInfo> filelist = new ArrayList<>();
    List<AddInfoReportData.PolicyTypeResult> policyTypeResult = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();

        // These two calls, together with the spacer height set below, keep the content below the
        // status bar. initData lets the layout draw under that bar.
        mLlLineTop.setFitsSystemWindows(true);
        mLlLineTop.setClipToPadding(true);

        //设置状态栏高度
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Below KitKat the spacer collapses to zero height.
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0));
        } else {
            // From KitKat on, the spacer is exactly as tall as the status bar.
            mLlLineTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.getStatusBarHeight(this)));
        }
        //进入页面自动关闭键盘
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_publishing_policy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;

        ConfigSystemBarUtils.statuInScreen(this);//确保布局占领状态栏区域

        // width and height are read from the default display once, when the screen is created.
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // The adapters need context, which is assigned at the top of this method.
        initImageAdpater();
        initFileAdpater();
    }

    @Override
    public void initListener() {
        mLlUploadImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 1101 is the request code that onActivityResult matches to handle the gallery
                // result.
                initShowPic(1101);
            }
        });
        mIvUploadImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initShowPic(1101);
            }
        });

        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //强制隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // toggleSoftInput is followed by an explicit hide from the focused view's window
                // token; both the focus and its token are checked first because either can be
                // null.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(PublishingPolicyActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                finish();
            }
        });

        //选择文件
        mTvUploadFile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The folder picker opens only while at most three files are listed, so a fourth
                // file can still be added. Once four or more are listed, a toast is shown instead.
                if (filelist.size() > 3) {
                    AlertHelper.getInstance(context).showCenterToast("文件已达最大上传数量");
                } else {
                    Intent intent = new Intent(PublishingPolicyActivity.this,
                            FolderActivity.class);
                    // FolderActivity must reply with result code 999 and a FileInfo extra named
                    // "data"; onActivityResult accepts nothing else for this request.
                    startActivityForResult(intent, 999);
                }

            }
        });

        //选择类型
        mLlTvNewsType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The first tap fetches the types from the server, and the picker opens when the
                // reply arrives as message 2. Later taps rebuild the picker from the cached lists.
                if (cardItem == null || cardItem.size() == 0) {
                    getPolicyType();
                } else {
                    initPolicyTypeOptionPicker();
                }
            }
        });
        //选择类型
        mTvNewsType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (cardItem == null || cardItem.size() == 0) {
                    getPolicyType();
                } else {
                    initPolicyTypeOptionPicker();
                }
            }
        });
        //发布
        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in order and stop at the first failure, so only one toast is
                // shown per tap.
                if (mTvNewsTitle.getText().toString().isEmpty() || mTvNewsTitle.getText().toString().equals("")) {
                    AlertHelper.getInstance(PublishingPolicyActivity.this).showCenterToast("请输入标题！");
                    return;
                }
                if (mTvSpecial.getText().toString().isEmpty() || mTvSpecial.getText().toString().equals("")) {
                    AlertHelper.getInstance(PublishingPolicyActivity.this).showCenterToast("请输入政策详情！");
                    return;
                }
                // While no type has been picked, the label still shows its prompt text. Comparing
                // against that prompt is how an empty choice is detected.
                if (mTvNewsType.getText().toString().equals("请选择政策类型")) {
                    AlertHelper.getInstance(PublishingPolicyActivity.this).showCenterToast("请选择政策类型！");
                    return;
                }
                publishPolicy();
            }
        });
    }

    /**
     * Builds a new picker on every call and shows it at once. It reads cardItem and cardChildItem
     * as they are at that moment, so both must be filled and index-aligned before it runs.
     */
    private void initPolicyTypeOptionPicker() {
        pvPolicyTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                // The label gets the child name when the chosen parent has children, and otherwise
                // the parent name. Example: options1 = 1 with children ["A", "B"] and options2 = 1
                // gives "B"; a parent with no children gives its own name.
                String tx1 = cardChildItem.get(options1).isEmpty() ? tx : cardChildItem.get(options1).get(options2).getPickerViewText();
                mTvNewsType.setText(tx1);
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        // The custom layout's search header is hidden; only the finish and cancel
                        // buttons are wired.
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to onOptionsSelect
                                // above, which updates the type label before the dialog closes.
                                pvPolicyTypeOptions.returnData();
                                pvPolicyTypeOptions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvPolicyTypeOptions.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2)
                .build();
        // Two lists give a two-level picker: the first wheel shows parents, and the second shows
        // cardChildItem entry options1.
        pvPolicyTypeOptions.setPicker(cardItem, cardChildItem);//二级选择器
        pvPolicyTypeOptions.show();
    }

    private void getPolicyType() {
        mPresenter.getPolicyType(context, com.torroren.networklib.mvp.Message.obtain(this));
    }

    /**
     * Sends one local path to the server. The reply comes back as message 1012 carrying the same
     * type value, which decides the list that receives the URL.
     */
    private void uploadMultiFile(String filePath, int type) {
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "custom";
        upLoad.type = type;//1-图片;2-文件
        mPresenter.uploadMultiFile(context, com.torroren.networklib.mvp.Message.obtain(this), upLoad);
    }

    /**
     * Publishes the current field text and the URL lists. Uploads that have not replied yet are
     * not included.
     */
    private void publishPolicy() {
        AddInfoReportData.PublishPolicyParma parma = new AddInfoReportData.PublishPolicyParma();
        parma.params.type = mTvNewsType.getText().toString();
        parma.params.title = mTvNewsTitle.getText().toString();
        parma.params.content = mTvSpecial.getText().toString();
        // The images array is set only when at least one image URL exists; for example, two URLs
        // give an array of length 2 in the same order. With none, params.images keeps whatever
        // value PublishPolicyParma gives it.
        if (imagePaths != null && imagePaths.size() > 0 && !imagePaths.isEmpty()) {
            parma.params.images = new String[imagePaths.size()];
            for (int i = 0; i < imagePaths.size(); i++) {
                parma.params.images[i] = imagePaths.get(i);
            }
        }
        if (filePaths != null && filePaths.size() > 0 && !filePaths.isEmpty()) {
            parma.params.file = new String[filePaths.size()];
            for (int i = 0; i < filePaths.size(); i++) {
                parma.params.file[i] = filePaths.get(i);
            }
        }
        mPresenter.publishPolicy(context, com.torroren.networklib.mvp.Message.obtain(this), parma);

    }

    /**
     * The argument is handed to forResult, so it comes back as requestCode in onActivityResult
     * rather than as a result code.
     */
    void initShowPic(int resultCode) {
        PictureSelector.create(PublishingPolicyActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .freeStyleCropEnabled(true)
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
    public RegulatorPresenter obtainPresenter() {
        return new RegulatorPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    // 处理选择图片或者拍照后要做的东西
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result is handled only on RESULT_OK; the file-picker branch below checks its
        // own codes.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 1101://选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected image is uploaded separately, so eight picks produce eight
                    // upload requests and eight 1012 replies.
                    for (LocalMedia media : selectList) {
                        String url;
                        // A cut path is preferred, then the compressed path, then the original
                        // path.
                        if (media.isCut()) {
                            // 裁剪过
                            url = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            url = media.getCompressPath();
                        } else {
                            //原图
                            url = media.getPath();
                        }
                        uploadMultiFile(url, 1);
                    }
                    break;
            }

        }
        // The file picker signals success with result code 999, not RESULT_OK.
        if (requestCode == 999 && resultCode == 999) {
            FileInfo fileInfo = data.getParcelableExtra("data");
            // An empty or null path is rejected with a toast; a valid file is uploaded as type 2
            // and listed straight away.
            if (fileInfo.getFilePath() != null && !fileInfo.getFilePath().isEmpty() && !fileInfo.getFilePath().equals("")) {
                uploadMultiFile(fileInfo.getFilePath(), 2);
                filelist.add(fileInfo);
                mFileAdapter.notifyDataSetChanged();
            } else {
                AlertHelper.getInstance(context).showCenterToast("选择的文件无效！");

            }
        }
    }


    /**
     * Vertical list of the picked local files. Nested scrolling is off so the list scrolls with
     * the outer NestedScrollView.
     */
    private void initFileAdpater() {
        LinearLayoutManager layoutManage = new LinearLayoutManager(context);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUploadFile.setItemAnimator(new DefaultItemAnimator());
        mRvUploadFile.addItemDecoration(new SpacesItemDecoration(2));
        mRvUploadFile.setLayoutManager(layoutManage);
        mRvUploadFile.setNestedScrollingEnabled(false);
        mFileAdapter = new CommonAdapter<FileInfo>(context, R.layout.adapter_folder_data_rv_item, filelist) {
            @Override
            protected void convert(ViewHolder holder, FileInfo fileInfo, int position) {
                ImageView imageView = holder.getView(R.id.iv_cover);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                // Names ending in .png, .jpg or .gif load their own path as a thumbnail. The check
                // is case-sensitive, so ".JPG" falls through to the file-type icon.
                if (fileInfo.getFileName().endsWith(".png") || fileInfo.getFileName().endsWith(".jpg") || fileInfo.getFileName().endsWith(".gif")) {
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(fileInfo.getFilePath()).into(imageView);
                } else {
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions)
                            .load(UploadFileUtil.getFileTypeImageId(mContext, fileInfo.getFilePath())).into(imageView);
                }
                holder.setText(R.id.tv_content, fileInfo.getFileName());
                // FileInfo's size is turned into display text by UploadFileUtil.FormetFileSize.
                holder.setText(R.id.tv_size, UploadFileUtil.FormetFileSize(fileInfo.getFileSize()));
                holder.setText(R.id.tv_time, fileInfo.getTime());
            }
        };
        mRvUploadFile.setAdapter(mFileAdapter);
    }


    /**
     * Four-column grid of uploaded image URLs, filled by 1012 replies with type 1.
     */
    private void initImageAdpater() {
        GridLayoutManager layoutManage = new GridLayoutManager(context, 4);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUploadImage.setItemAnimator(new DefaultItemAnimator());
        mRvUploadImage.addItemDecoration(new SpacesItemDecoration(2));
        mRvUploadImage.setLayoutManager(layoutManage);
        mRvUploadImage.setNestedScrollingEnabled(false);
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imagePaths) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // Binding any image hides the add-image tile. After the first image appears, the
                // only way to pick again is a long press on an image.
                mLlUploadImage.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                requestOptions.error(R.drawable.iv_head);
                Glide.with(context).setDefaultRequestOptions(requestOptions)
                        .load(info).into(imageView);
                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // A tap only shows a hint; replacing images is done with a long press.
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long press replaces the whole set. The old URLs are dropped at once and
                        // the grid is redrawn straight away.
                        imagePaths.clear();
                        mImageAdapter.notifyDataSetChanged();
                        initShowPic(1101);
                        // Returning false leaves the long press unconsumed, so the event is not
                        // marked as handled.
                        return false;
                    }
                });
            }
        };
        mRvUploadImage.setAdapter(mImageAdapter);
    }

    /**
     * Adds equal left, right and bottom space to every item, so neighbouring items are separated
     * by space on both sides and once vertically.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }
}
