/*
 * Form screen for filing a subsidy application with a title, type, amount, policy, detail text and
 * images. Tapping the type or policy row asks the presenter for the options. Each answer comes
 * back into handleMessage, which refills the shared cardItem and cardChildItem lists and then
 * rebuilds and shows the matching picker. Each image picked from the gallery gets its own upload
 * call, and each returned URL is appended to imagePaths, which directly backs the image grid. On
 * submit the fields are checked in a fixed order and sent; success closes this form and opens the
 * history screen.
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
import com.torroren.android.main.helper.AlertHelper;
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
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this path so the router can open the screen by path alone.
 */
@Route(path = "/suplier/subsidyapplication/add")
public class SubsidyApplicationActivity extends BaseActivity<ProductMenuPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_subsidy_title)
    EditText mTvSubsidyTitle;
    @BindView(R.id.tv_select_type)
    TextView mTvSelectType;
    @BindView(R.id.ll_tv_select_type)
    LinearLayout mLlTvSelectType;
    @BindView(R.id.tv_subsidy_num)
    EditText mTvSubsidyNum;
    @BindView(R.id.tv_select_policy)
    TextView mTvSelectPolicy;
    @BindView(R.id.ll_tv_select_policy)
    LinearLayout mLlTvSelectPolicy;
    @BindView(R.id.tv_detail)
    EditText mTvDetail;
    @BindView(R.id.iv_upload_image)
    ImageView mIvUploadImage;
    @BindView(R.id.ll_upload_image)
    LinearLayout mLlUploadImage;
    @BindView(R.id.rv_upload_image)
    RecyclerView mRvUploadImage;
    @BindView(R.id.tv_push_bt)
    Button mTvPushBt;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    /**
     * Spacer whose height is set to the status bar height in onResume.
     */
    @BindView(R.id.ll_line_top)
    PercentLinearLayout ll_line;

    /**
     * Holds URLs returned by finished uploads, in the order the answers arrive. The grid adapter
     * holds this same list object, so it must be changed in place and then followed by
     * notifyDataSetChanged. A long press on an image clears it and discards every earlier upload.
     */
    List<String> imagePaths = new ArrayList<>();

    CommonAdapter mImageAdapter;

    /**
     * Set to this in initData and null before that, so the grid adapter and every toast that uses
     * it must run after initData.
     */
    Context context;

    /**
     * Each picker is rebuilt every time its data arrives, and the new instance replaces the
     * previous one.
     */
    private OptionsPickerView pvSubsidyTypeOptions;
    private OptionsPickerView pvPolicyTypeOptions;
    //第一层级List
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    //第二层级List
    private ArrayList<ArrayList<CardBean>> cardChildItem = new ArrayList<>();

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

    /**
     * Receives the answers to the presenter calls made with Message.obtain(this) and branches on
     * what; unlisted codes are ignored.
     */
    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1:
                AddInfoReportData.SubsidyInfoResult subsidyInfoResult = (AddInfoReportData.SubsidyInfoResult) message.obj;
                // A null result, null content or empty content shows a toast only, and no picker
                // opens.
                if (subsidyInfoResult != null && subsidyInfoResult.content != null && subsidyInfoResult.content.size() > 0) {
                    // cardItem is shared with the policy picker, so it is cleared and refilled
                    // here. cardChildItem is left untouched because this picker uses one level.
                    // Each CardBean takes its list index as id, so content [a, b] gives (0, a) and
                    // (1, b).
                    cardItem.clear();
                    for (int i = 0; i < subsidyInfoResult.content.size(); i++) {
                        cardItem.add(new CardBean(i, subsidyInfoResult.content.get(i)));
                    }

                    // The picker is built after the list is filled so that setPicker receives the
                    // new entries.
                    initSubsidyTypeOptionPicker();
                    pvSubsidyTypeOptions.show();
                }else{
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 2:
                //获取补贴政策成功
                List<AddInfoReportData.PolicyTypeResult> policyTypeResults = (List<AddInfoReportData.PolicyTypeResult>) message.obj;

                if (policyTypeResults != null && policyTypeResults.size() > 0) {
                    //第一层级List
                    cardItem.clear();
                    // Both levels are cleared together and filled in one pass, so
                    // cardChildItem.get(i) always holds the children of cardItem.get(i).
                    cardChildItem.clear();
                    for (int i = 0; i < policyTypeResults.size(); i++) {
                        cardItem.add(new CardBean(i, policyTypeResults.get(i).name));
                        // Every parent adds exactly one child list, an empty one when it has no
                        // children, which keeps both lists the same length. For example, parent A
                        // with children x and y plus parent B with none gives cardItem [A, B] and
                        // cardChildItem [[x, y], []].
                        if (policyTypeResults.get(i)._children != null && policyTypeResults.get(i)._children.size() != 0) {
                            int j=0;
                            //第二层级List
                            ArrayList<CardBean> cardChild = new ArrayList<>();
                            for (AddInfoReportData.PolicyTypeResult.ChildrenBean childrenBean : policyTypeResults.get(i)._children) {
                                // Child ids restart at 0 for each parent.
                                cardChild.add(new CardBean(j, childrenBean.name));
                                j++;
                            }
                            cardChildItem.add(cardChild);
                        } else {
                            cardChildItem.add(new ArrayList());
                        }
                    }
                    initPolicyTypeOptionPicker();
                    pvPolicyTypeOptions.show();
                }else{
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }

                break;
            case 3:
                //补贴申请提交成功
                AlertHelper.getInstance(context).showCenterToast("提交成功！");
                // The form is finished before the history screen opens, so going back from history
                // does not return to this submitted form.
                finish();
                ArtUtils.startActivity(SubsidyApplicationHistoryActivity.class);
                break;
            case 1012:
                // Each finished upload adds its URL and refreshes the grid. A null result is
                // ignored and the grid stays as it was.
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;

                if(upLoadResult != null){
                    imagePaths.add(upLoadResult.url);
                    mImageAdapter.notifyDataSetChanged();
                }


                break;
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_subsidy_application;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context must be set before initImageAdpater, which hands it to the adapter and to Glide.
        context = this;
        ConfigSystemBarUtils.statuInScreen(this);
        initImageAdpater();
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right text opens the history list while leaving this form open underneath.
        mLlBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ArtUtils.startActivity(SubsidyApplicationHistoryActivity.class);
            }
        });

        mLlTvSelectType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tap fetches the types again, and a fresh picker is built when the answer
                // arrives.
                getSubsidyType();
            }
        });

        mLlTvSelectPolicy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getpvPolicyType();
            }
        });

        mLlUploadImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 1100 is the request code that onActivityResult matches for gallery results.
                initShowPic(1100);
            }
        });
        mIvUploadImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initShowPic(1100);
            }
        });

        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in this order: title, type, amount, policy, then detail. The first
                // one that fails shows its own toast, and nothing is sent. Title, amount and
                // detail are rejected when they are empty or whitespace only.
                if (!"".equals(mTvSubsidyTitle.getText().toString()) && !mTvSubsidyTitle.getText().toString().trim().isEmpty()) {
                    if (!"".equals(mTvSelectType.getText().toString()) && !mTvSubsidyTitle.getText().toString().trim().isEmpty()) {
                        if (!"".equals(mTvSubsidyNum.getText().toString()) && !mTvSubsidyNum.getText().toString().trim().isEmpty()) {
                            if (!"".equals(mTvSelectPolicy.getText().toString()) && !mTvSubsidyTitle.getText().toString().trim().isEmpty()) {
                                if (!"".equals(mTvDetail.getText().toString()) && !mTvDetail.getText().toString().trim().isEmpty()) {
                                    // Reached only when every check above has passed.
                                    postSubsidyApplication();
                                } else {
                                    AlertHelper.getInstance(context).showToast("请填写申请详情!");
                                }
                            } else {
                                AlertHelper.getInstance(context).showToast("请选择相应的政策!");
                            }

                        } else {
                            AlertHelper.getInstance(context).showToast("请输入补贴金额!");
                        }
                    } else {
                        AlertHelper.getInstance(context).showToast("请选择补贴类型!");
                    }
                } else {
                    AlertHelper.getInstance(context).showToast("请输入标题!");
                }
            }
        });
    }

    //提交补贴申请
    private void postSubsidyApplication(){
        AddInfoReportData.SubsidyApplicationParma subsidyApplicationParma = new AddInfoReportData.SubsidyApplicationParma();
        // Values are taken as raw text. Type and basis are the display names shown in their text
        // views, not picker indices.
        subsidyApplicationParma.params.title = mTvSubsidyTitle.getText().toString();
        subsidyApplicationParma.params.amount = mTvSubsidyNum.getText().toString();
        subsidyApplicationParma.params.content= mTvDetail.getText().toString();
        subsidyApplicationParma.params.type= mTvSelectType.getText().toString();
        subsidyApplicationParma.params.basis= mTvSelectPolicy.getText().toString();

        // images is filled only when at least one upload has finished; otherwise it is left unset
        // here. For example, two URLs give a two-element array in imagePaths order.
        if(imagePaths != null && imagePaths.size()>0 && !imagePaths.isEmpty()) {//有图片
            subsidyApplicationParma.params.images = new String[imagePaths.size()];
            for (int i=0; i<imagePaths.size(); i++){
                subsidyApplicationParma.params.images[i] = imagePaths.get(i);
            }
        }

        mPresenter.postSubsidyApplication(context, Message.obtain(this), subsidyApplicationParma);
    }

    //获取补贴政策
    private void getpvPolicyType(){
        // The answer is handled in handleMessage case 2.
        mPresenter.getpvPolicyType(context, Message.obtain(this));
    }

    //获取补贴类型
    private void getSubsidyType(){
        // The answer is handled in handleMessage case 1.
        mPresenter.getSubsidyType(context, Message.obtain(this));
    }

    //补贴类型的选择器
    private void initSubsidyTypeOptionPicker() {
        // The listener reads cardItem when the user confirms, not when the picker is built. The
        // chosen index therefore maps into whatever cardItem holds at that moment.
        pvSubsidyTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                mTvSelectType.setText(tx);
            }
        })
        .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
        @Override
        public void customLayout(View v) {
            TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
            PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
            TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
            rl_search_header.setVisibility(View.GONE);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // returnData passes the current selection to onOptionsSelect above, which sets
                    // the text. Cancel only dismisses, so it leaves the text unchanged.
                    pvSubsidyTypeOptions.returnData();
                    pvSubsidyTypeOptions.dismiss();
                }
            });

            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pvSubsidyTypeOptions.dismiss();
                }
            });
        }
    })
            .setLineSpacingMultiplier(2.0f)
            .setSelectOptions(1)
            .build();

        // Single level, so only cardItem is passed.
        pvSubsidyTypeOptions.setPicker(cardItem);//添加数据
    }

    //补贴政策的选择器
    private void initPolicyTypeOptionPicker() {
        pvPolicyTypeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                // Only the second-level name is shown and submitted. The parent name tx is used
                // only when that parent has no children. The child list is never null because
                // every parent has a list, but it can be empty.
                String cx = cardChildItem.get(options1).isEmpty() ? tx : cardChildItem.get(options1).get(option2).getPickerViewText();
                mTvSelectPolicy.setText(cx);
            }
        })
                .setLayoutRes(R.layout.activity_product_detail_categary_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same flow as the type picker: confirming sets the policy text,
                                // and cancel leaves it as it was.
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
                .setSelectOptions(1)
                .build();

        // Two levels are given. Indices line up because handleMessage case 2 adds one child list
        // per parent.
        pvPolicyTypeOptions.setPicker(cardItem, cardChildItem);//添加数据
    }

    /**
     * The argument is passed to forResult as the request code, and onActivityResult handles only
     * 1100.
     */
    void initShowPic(int resultCode) {
        // Opens the image gallery with a camera entry and preview, allows at most 8 images per
        // pick, disables cropping and compresses each image to at most 200 KB.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(8)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .freeStyleCropEnabled(true)// 是否能拖动裁剪框
                .circleDimmedLayer(false)
                .compressMaxKB(200)//压缩最大值kb
                .rotateEnabled(false)                                     // 裁剪是否可旋转图片
                .scaleEnabled(false)                                     // 裁剪是否可放大缩小图片
                .compressGrade(4)
                .withAspectRatio(4, 3)
                .compressMode(1)
                .forResult(resultCode);
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        String url = "";
                        // Each file's path is chosen in order: the crop path if it was cropped,
                        // else the compressed path if it was compressed, else the original path.
                        if (media.isCut()) {
                            url = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            url = media.getCompressPath();
                        } else {
                            url = media.getPath();
                        }
                        // Each image gets its own upload call, and the grid grows as each upload
                        // answer is handled.
                        uploadMultiFile(url, 1);

                    }
                    break;
            }
        }
    }

    /**
     * 上传多文件
     */
    private void uploadMultiFile(String filePath, int type) {
        // Every upload goes to the folder "goods" with the given type; every call here passes 1.
        UpLoad upLoad = new UpLoad();

        upLoad.file = filePath;
        upLoad.folder = "goods";
        upLoad.type = type;

        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    private void initImageAdpater() {
        // Four columns laid out vertically.
        GridLayoutManager layoutManage = new GridLayoutManager(context,4);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUploadImage.setItemAnimator(new DefaultItemAnimator());
        mRvUploadImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvUploadImage.setLayoutManager(layoutManage);
        // Nested scrolling is off so the grid moves with the outer NestedScrollView instead of
        // scrolling on its own.
        mRvUploadImage.setNestedScrollingEnabled(false);
        // The adapter is bound to imagePaths itself, so appended URLs and the long-press clear
        // appear after notifyDataSetChanged.
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imagePaths) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // The add-image placeholder is hidden the first time any item binds. Until the
                // list is cleared, only a long press on an image starts a new selection.
                mLlUploadImage.setVisibility(View.GONE);
                ImageView imageView = holder.getView(R.id.iv_show_image);
                RequestOptions mResquestOption = new RequestOptions();
                // A loading image shows while Glide fetches the URL, and the error image replaces
                // it if loading fails.
                mResquestOption.placeholder(R.drawable.ic_loading_big_gif);
                // 设置错误图片
                mResquestOption.error(R.drawable.iv_head);
                Glide.with(context).setDefaultRequestOptions(mResquestOption).load(info).into(imageView);
                // A tap only shows a hint; choosing images again is done by long press.
                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        AlertHelper.getInstance(context).showCenterToast("长按重新选择图片");
                    }
                });
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press discards every image already uploaded, refreshes the grid,
                        // shows the add-image placeholder again, and then reopens the selector.
                        imagePaths.clear();
                        mImageAdapter.notifyDataSetChanged();
                        mLlUploadImage.setVisibility(View.VISIBLE);
                        initShowPic(1100);
                        // Returning false leaves the long press unconsumed.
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
        // ll_line serves as a status bar spacer. Its height is zero below KitKat and equals the
        // status bar height from KitKat on, and it is reapplied on every resume.
        ll_line.setFitsSystemWindows(true);
        ll_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            ll_line.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        }
    }
}
