/*
 * Collects a purchase requirement from the user and submits it through ProductMenuPresenter. Form
 * values arrive from several sources: option pickers filled by presenter replies to handleMessage,
 * a three-level region picker built from SysAddressHelper rows loaded on an io thread, child
 * screens answering through onActivityResult, and a category screen answering through an EventBus
 * subscriber. Each source stores its chosen id in a field that publishRequirement reads when the
 * form is sent. Picked images are uploaded one at a time, and their returned URLs collect in
 * imageUrl, which also backs the image grid adapter. A successful publish posts a refresh event
 * and closes the screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.CardBean;
import com.torroren.android.main.mvp.entity.UpLoad;
import com.torroren.android.main.mvp.entity.UpLoadResult;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.torroren.networklib.widget.percentsupport.PercentRelativeLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RequirementActivity extends BaseActivity<ProductMenuPresenter> implements IView {
    Context context;
    /**
     * Unit id from the unit picker, kept as text. It stays empty until a unit is confirmed and is
     * sent as unit_id.
     */
    String Unit = "";
    /**
     * Category id, written either by the category picker or by the REFRESH_PRODUCT_CATEGORY event,
     * whichever comes last. It is sent as category_id.
     */
    String Catid = "";
    /**
     * Id of the chosen receiving address, taken from the address picker entry. It is null until
     * that picker confirms a choice.
     */
    String ReceivedAddressID;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_base_location)
    LinearLayout mLlBaseLocation;
    @BindView(R.id.ll_tv_category)
    LinearLayout mLlTvCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.default_unit)
    TextView mDefaultUnit;
    @BindView(R.id.ll_tv_units)
    LinearLayout mLlTvUnits;
    @BindView(R.id.tv_units)
    TextView mTvUnits;
    @BindView(R.id.minimum_scale_unit)
    TextView mMinimumScaleUnit;
    @BindView(R.id.iv_map_location)
    ImageView mIvMapLocation;
    @BindView(R.id.tv_received_address)
    TextView mTvReceivedAddress;
    @BindView(R.id.tv_base_location)
    TextView mTvBaseLocation;
    @BindView(R.id.tv_push_bt)
    Button mTvPushBt;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.ll_iv_header)
    LinearLayout mLlIvHeader;
    @BindView(R.id.tv_name)
    EditText mTvName;
    @BindView(R.id.tv_special)
    EditText mTvSpecial;
    @BindView(R.id.tv_input_price)
    EditText mTvInputPrice;
    @BindView(R.id.tv_minimum_scale)
    EditText mTvMinimumScale;
    @BindView(R.id.tv_quality)
    TextView mTvQuality;
    @BindView(R.id.et_quality)
    EditText mEtQuality;
    @BindView(R.id.ll_tv_quality)
    LinearLayout mLlTvQuality;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.add_specification)
    PercentLinearLayout mAddSpecification;
    @BindView(R.id.rv_upload_image)
    RecyclerView mRvUploadImage;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    @BindView(R.id.iv_issue_input)
    PercentLinearLayout mIvIssueInput;
    @BindView(R.id.ll_received_address)
    LinearLayout mLlReceivedAddress;
    @BindView(R.id.tv_select_contact)
    TextView mTvSelectContact;
    @BindView(R.id.ll_select_contact)
    LinearLayout mLlSelectContact;
    /**
     * 图片上传适配器
     */
    CommonAdapter mImageAdapter;
    /**
     * Joined region text such as A-B-C. It is kept in a field so the Runnable posted from the
     * picker callback can read it.
     */
    String title;
    /**
     * 选中的区域ID
     */
    int selectAreaid;
    /**
     * Each picker is rebuilt whenever its data arrives. The region picker is the only one built
     * lazily, on the first tap of the location row.
     */
    private OptionsPickerView pvAddressOptions;
    private OptionsPickerView pvCategoryOptions;
    private OptionsPickerView pvBarndOptions;
    private OptionsPickerView pvUserAddressOptions;
    private OptionsPickerView pvQualityOptions;
    /**
     * Server URLs of uploaded images, in reply order. The grid adapter holds this same list, so
     * every change must be followed by notifyDataSetChanged.
     */
    private List<String> imageUrl = new ArrayList<>();
    /**
     * Region picker columns. options2Items[i] holds the children of options1Items[i], and
     * options3Items[i][j] holds the children of options2Items[i][j], so all three lists must stay
     * index-aligned.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    /**
     * Raw region rows by level. The first three are filled on an io thread in initData and stay
     * null until that load ends; level four is filled only after a district is chosen.
     */
    List<SysAddress> listTypeLeaveOne = null;
    List<SysAddress> listTypeLeaveTwo = null;
    List<SysAddress> listTypeLeaveThree = null;
    List<SysAddress> listTypeLeaveFour = null;
    /**
     * Shared backing list for the unit, category, address and quality pickers. It is refilled
     * right before each of those pickers is rebuilt and shown, so a selected index maps into the
     * entries currently on screen.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Local path of the most recently picked image. It is overwritten for each file in a
     * multi-select.
     */
    String IDCardUrl = "";
    /**
     * Contact ids returned by SelectContactActivity and sent as user_ids. The field is null if no
     * contact was chosen.
     */
    String[] selectId;
    String selectName = "";
    /**
     * Latest server replies for units, receiving addresses and categories. Each list is replaced
     * whole on every reply.
     */
    private List<AddInfoReportData.UnitResult> Brand = new ArrayList<>();
    private List<AddInfoReportData.AddressListResult> Address = new ArrayList<>();
    private List<AddInfoReportData.CategoryResult> Category = new ArrayList<>();
    String latitude = "";
    String longitude = "";
    String locName = "";

    /**
     * These view callbacks all go through AlertHelper bound to context, which is assigned in
     * initData, so they rely on initData having run first.
     */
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

    /**
     * Dispatches presenter replies by message.what. The three list replies follow one pattern:
     * refill cardItem with id and label pairs, rebuild the matching picker over it and show it, or
     * show a toast when the list is null or empty.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5:
                Category = (List<AddInfoReportData.CategoryResult>) message.obj;
                if (Category != null && Category.size() > 0) {
                    cardItem.clear();
                    for (int i = 0; i < Category.size(); i++) {
                        // Integer.valueOf requires each id to be a decimal string. The category
                        // name becomes the picker label.
                        cardItem.add(new CardBean(Integer.valueOf(Category.get(i).id), Category.get(i).name));
                    }
                    initCategoryOptionPicker();
                    //选项选择器
                    pvCategoryOptions.show();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 2:
                Brand = (List<AddInfoReportData.UnitResult>) message.obj;
                if (Brand != null && Brand.size() > 0) {
                    cardItem.clear();
                    for (int i = 0; i < Brand.size(); i++) {
                        // Units use their key as the picker label.
                        cardItem.add(new CardBean(Integer.valueOf(Brand.get(i).id), Brand.get(i).key));
                    }
                    initBarndOptionPicker();
                    //选项选择器
                    pvBarndOptions.show();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            case 4:
                Address = (List<AddInfoReportData.AddressListResult>) message.obj;
                if (Address != null && Address.size() > 0) {
                    cardItem.clear();
                    for (int i = 0; i < Address.size(); i++) {
                        // The label is the region merger_name followed directly by the street
                        // address, with no separator between them.
                        cardItem.add(new CardBean(Integer.valueOf(Address.get(i).id), Address.get(i).area_info.merger_name + Address.get(i).address));
                    }
                    initAddressOptionPicker();
                    //选项选择器
                    pvUserAddressOptions.show();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            // On success, the tag-based EventBus post with what 1008 lets listening screens
            // refresh before this one closes.
            case 3://发布需求
                android.os.Message messages = new android.os.Message();
                messages.what = 1008;
                EventBus.getDefault().post(messages, "REFRESH_DATA_ISSUE_MESSAGE_REQUIREMENT");
                AlertHelper.getInstance(context).showToast("发布成功！");
                finish();
                break;
            // Each upload reply appends one URL. With three images picked, this runs three times
            // and the grid grows to three cells in reply order.
            case 1012:
                UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                if (upLoadResult != null) {
                    imageUrl.add(upLoadResult.url);
                    mImageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_requirement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context must be set before any AlertHelper or adapter call, since those read it.
        context = this;
        mTvBaseLocation.setSelected(true);
        // Loads the first three region levels on an io thread so the database reads do not block
        // the UI. Until this finishes, the level lists are null and initdata returns early.
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });
        initImageAdpater();
    }

    private void initImageAdpater() {
        // Three columns per row; nine images fill three rows.
        GridLayoutManager layoutManage = new GridLayoutManager(context, 3);
        layoutManage.setOrientation(GridLayoutManager.VERTICAL);
        mRvUploadImage.setItemAnimator(new DefaultItemAnimator());
        mRvUploadImage.addItemDecoration(new PublishingPolicyActivity.SpacesItemDecoration(2));
        mRvUploadImage.setLayoutManager(layoutManage);
        // The grid does not scroll on its own inside the NestedScrollView, which scrolls the whole
        // form.
        mRvUploadImage.setNestedScrollingEnabled(false);
        mImageAdapter = new CommonAdapter<String>(context, R.layout.upload_image_item, imageUrl) {
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // Binding any image hides the add-image placeholder. It reappears only after a
                // long press clears the list.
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
                // A long press replaces the whole set: every URL is dropped, the placeholder
                // returns, and the gallery reopens for a fresh pick under request code 1101.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        imageUrl.clear();
                        mImageAdapter.notifyDataSetChanged();
                        mLlIvHeader.setVisibility(View.VISIBLE);
                        initShowPic(1101);
                        // Returning false leaves the long-click event unconsumed by this listener.
                        return false;
                    }
                });
            }
        };
        mRvUploadImage.setAdapter(mImageAdapter);
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // toggleSoftInput runs first. hideSoftInputFromWindow runs only when an input
                // method is active and the focused view still has a window token, so it is never
                // given a null token.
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
        mLlBaseLocation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //检测地址
                if (pvAddressOptions == null || options1Items.isEmpty()) {
                    // This builds the picker and parses the region lists. It is retried on each
                    // tap until options1Items is filled, so a tap during the background load gets
                    // a picker over whatever the lists hold at that moment.
                    initShowCity();
                }
                pvAddressOptions.show();
            }
        });
        //分类
        mLlTvCategory.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //跳转分类
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                // The category screen is started without a request code. Its choice comes back
                // through onReceive as an EventBus event, not through onActivityResult.
                intent.putExtra("mark", 1008);
                ArtUtils.startActivity(RequirementActivity.this, intent);
            }
        });
        //点击添加头像
        mIvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击添加图片
                initShowPic(1101);
            }
        });
        mLlIvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShowPic(1101);
            }
        });
        mLlTvUnits.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //商品单位
                getUnitList();
            }
        });
        //地图
        mIvMapLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RequirementActivity.this, AMapActivity.class);
                // Request code 2019 is matched with result code 1029 in onActivityResult.
                startActivityForResult(intent, 2019);
            }
        });
        mLlSelectContact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //选择联系人
                Intent intent = new Intent(RequirementActivity.this, SelectContactActivity.class);
                // Request 11005 expects the contact screen to answer with result code 11005, not
                // RESULT_OK.
                intent.putExtra("selectType", "1");
                startActivityForResult(intent, 11005);
            }
        });
        mLlTvQuality.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Quality options are fixed locally with ids 1 to 5. The last entry is the one
                // that reveals the free-text field.
                cardItem.clear();
                cardItem.add(new CardBean(1, "绿色食品"));
                cardItem.add(new CardBean(2, "有机食品"));
                cardItem.add(new CardBean(3, "地理标志食品"));
                cardItem.add(new CardBean(4, "欧盟标准"));
                cardItem.add(new CardBean(5, "其它"));
                initLabelOptionPicker();
                //选项选择器
                pvQualityOptions.show();
            }
        });
        mTvQuality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An exact match on the last option label toggles the custom quality input.
                // publishRequirement reads that visibility to decide which text to send.
                if (s.toString().equals("其它")) {
                    mEtQuality.setVisibility(View.VISIBLE);
                } else {
                    mEtQuality.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mLlReceivedAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The reply arrives as what 4 in handleMessage, which builds and opens the
                // receiving-address picker.
                getAddressList();
            }
        });
        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Checks run in order and stop at the first failing field; whitespace-only text
                // counts as empty. Only name, price, quantity and receiving address are required
                // here.
                if ("".equals(mTvName.getText().toString()) || mTvName.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入产品名称!");
                } else if ("".equals(mTvInputPrice.getText().toString()) || mTvInputPrice.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入期望价格!");
                } else if ("".equals(mTvMinimumScale.getText().toString()) || mTvMinimumScale.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请输入采购数量!");
                } else if ("".equals(mTvReceivedAddress.getText().toString()) || mTvReceivedAddress.getText().toString().trim().isEmpty()) {
                    AlertHelper.getInstance(context).showToast("请选择收货地址!");
                } else {
                    showLoading();
                    publishRequirement();
                }
            }
        });
    }

    private void getAddressList() {
        AddInfoReportData.AddressListParma parma = new AddInfoReportData.AddressListParma();
        // Message.obtain(this) routes the presenter reply back to handleMessage.
        mPresenter.getAddressList(context, Message.obtain(this), parma);
    }

    /**
     * 商品质量标准
     */
    private void initLabelOptionPicker() {
        // options1 indexes cardItem, which holds the five quality entries when this picker is
        // built.
        pvQualityOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                mTvQuality.setText(tx);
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
                        // returnData fires onOptionsSelect with the current wheel position before
                        // the dialog closes. Cancel closes the dialog without firing it.
                        pvQualityOptions.returnData();
                        pvQualityOptions.dismiss();

                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvQualityOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2).build();
        pvQualityOptions.setPicker(cardItem);
    }

    /**
     * 收货地址列表
     */
    private void initAddressOptionPicker() {
        pvUserAddressOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                // The CardBean id comes from the address reply's id and is stored as text.
                ReceivedAddressID = cardItem.get(options1).getId() + "";
                mTvReceivedAddress.setText(tx);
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
                        pvUserAddressOptions.returnData();
                        pvUserAddressOptions.dismiss();

                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvUserAddressOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2).build();
        pvUserAddressOptions.setPicker(cardItem);
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 数据源
     **/
    void initShowCity() {
        //初始化地址
        initdata();
        // Selection reads all three option lists at the chosen indices, so they must already hold
        // the index-aligned data built by initdata.
        pvAddressOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                // For indices 0, 1, 0 the text is options1Items[0], then options2Items[0][1], then
                // options3Items[0][1][0], joined with dashes.
                title = tx;
                // The area id comes from the third column. That entry may be a filler repeating
                // the second-level id when a city has no districts.
                selectAreaid = options3Items.get(options1).get(options2).get(options3).getAreaid();
                // Level-four children of the chosen area are fetched at selection time.
                listTypeLeaveFour = SysAddressHelper.getChildAddressList(selectAreaid + "", "4");
                // The label is set through post, so the change runs from the view's message queue
                // after the picker callback returns.
                mTvBaseLocation.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvBaseLocation.setText(title);
                        LogHelper.e("选择的区域地址", title);
                    }
                });
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        pvAddressOptions.setPicker(options1Items, options2Items, options3Items);
        hideLoading();
    }

    /**
     * 解析地址
     */
    void initdata() {
        // Builds the picker data only once the background load has filled the level-one and
        // level-two lists. If they are still empty, the option lists stay as they are, the
        // picker is built with whatever they hold, and it is rebuilt on the next tap.
        if (listTypeLeaveOne == null
                || listTypeLeaveTwo == null
                || listTypeLeaveThree == null
                || listTypeLeaveOne.size() == 0
                || listTypeLeaveTwo.size() == 0) {
            return;
        }
        // options1Items becomes the level-one list itself; it is not rebuilt here.
        options1Items = listTypeLeaveOne;
        // First pass: for each first-level row, collect the level-two rows whose pid equals its
        // areaid.
        for (SysAddress fType : listTypeLeaveOne) {
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            // A first-level row with no children gets one filler child with the same id and name
            // and its level plus one, so its second column is never empty. For example, areaid 20
            // with no level-two rows yields [filler 20].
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
        // The second pass walks level two in the same order as the first pass, so each threeList
        // lines up with the matching options2Items entry. For example, province 10 with cities 101
        // and 102, where only 101 has district 1011, gives [[1011],[filler 102]].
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
            // A first-level entry with only the second-level filler takes that filler as its
            // third level too, so threeList lines up with options2Items[i].
            if (threeList.size() <= 0) {
                // Here options3Items.size() equals the index of the current first-level row. For
                // the second province it is 1, so options2Items[1] is used.
                threeList.add(options2Items.get(options3Items.size()));
            }
            options3Items.add(threeList);
        }
    }

    /**
     * 打开相册
     */
    void initShowPic(int resultCode) {
        // The request code passed in comes back as requestCode in onActivityResult, and only 1101
        // is handled there.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 仅图片
                .maxSelectNum(9)// 最大图片选择数量 int
                .selectionMode(2)// 多选 or 单选 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .compressMaxKB(200)/*最大压缩值kb*/
                .rotateEnabled(false)
                .scaleEnabled(true)
                .compressGrade(4)
                .withAspectRatio(4, 3)/*裁剪比例*/
                .compressMode(1)
                .forResult(resultCode);
    }

    /**
     * 上传图片
     */
    private void uploadMultiFile(String filePath, int type) {
        // Each file is sent as its own request into the goods folder. The reply arrives in
        // handleMessage as what 1012.
        UpLoad upLoad = new UpLoad();
        upLoad.file = filePath;
        upLoad.folder = "goods";
        upLoad.type = type;
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    /**
     * 商品分类
     */
    private void initCategoryOptionPicker() {
        pvCategoryOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                // This is one of two writers of Catid. The REFRESH_PRODUCT_CATEGORY event also
                // sets it, and the later write wins.
                Catid = cardItem.get(options1).getId() + "";
                mTvCategory.setText(tx);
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
                        pvCategoryOptions.returnData();
                        pvCategoryOptions.dismiss();

                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCategoryOptions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2).build();
        pvCategoryOptions.setPicker(cardItem);
    }

    /**
     * 商品单位
     */
    private void initBarndOptionPicker() {
        pvBarndOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                Unit = cardItem.get(options1).getId() + "";
                mTvUnits.setText(tx);
                // The unit label also fills the price suffix and the quantity unit. For example,
                // picking kg shows 元/kg and kg.
                mDefaultUnit.setText("元/" + tx);
                mMinimumScaleUnit.setText(tx);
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
        }).setLineSpacingMultiplier(2.0f)
                .setSelectOptions(2).build();
        pvBarndOptions.setPicker(cardItem);
    }

    /**
     * 商品单位列表
     */
    private void getUnitList() {
        AddInfoReportData.UnitParma parma = new AddInfoReportData.UnitParma();
        // The reply arrives as what 2 in handleMessage.
        mPresenter.getUnitList(context, Message.obtain(this), parma);
    }

    private void getCategoryList() {
        AddInfoReportData.CategoryParma parma = new AddInfoReportData.CategoryParma();
        mPresenter.getCategoryList(context, Message.obtain(this), parma);
    }

    private void publishRequirement() {
        AddInfoReportData.PublishRequirementParma parma = new AddInfoReportData.PublishRequirementParma();
        parma.user_ids = selectId;
        //商品名字
        parma.skuname = mTvName.getText().toString();
        //sku
        parma.content = mTvSpecial.getText().toString();
        //商品分类
        parma.category_id = Catid;
        //商品单位
        parma.unit_id = Unit;
        //产地地址
        parma.area_id = selectAreaid;
        //价格
        parma.price = mTvInputPrice.getText().toString();
        //采购数量
        parma.number = mTvMinimumScale.getText().toString();
        //其它只  用一个字段传输
        if (mEtQuality.getVisibility() == View.GONE) {
            parma.quality = mTvQuality.getText().toString();
        } else {
            parma.quality = mEtQuality.getText().toString();
        }
        //收货地址
        parma.address_id = ReceivedAddressID;
        //图片url
        if (imageUrl != null && imageUrl.size() > 0 && !imageUrl.isEmpty()) {
            // URLs are copied into a new array in grid order. With no images, images is left
            // unassigned.
            parma.images = new String[imageUrl.size()];
            for (int i = 0; i < imageUrl.size(); i++) {
                parma.images[i] = imageUrl.get(i);
            }
        }
        // The success reply arrives as what 3 in handleMessage, which posts the refresh event and
        // closes the screen.
        mPresenter.publishRequirement(context, Message.obtain(this), parma);
    }

    /**
     * 接受选择的图片、联系人和地图位置
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each picked file gets its own upload. With three picks, three requests run
                    // and their URLs arrive in reply order.
                    for (LocalMedia media : selectList) {
                        String url = "";
                        // Path choice: the cropped path when cropped, otherwise the compressed
                        // path when compressed, otherwise the original path.
                        if (media.isCut()) {
                            //裁剪
                            url = media.getCutPath();
                        } else {
                            if (media.isCompressed() || media.isCut()) {
                                url = media.getCompressPath();
                            } else {
                                url = media.getPath();
                            }
                        }
                        //赋值
                        IDCardUrl = url;
                        uploadMultiFile(IDCardUrl, 1);
                    }
                    break;
            }
        }
        if (requestCode == 11005 && resultCode == 11005) {
            //接收选中的联系人
            selectId = data.getExtras().getStringArray("selectId");
            selectName = data.getExtras().getString("selectName");
            mTvSelectContact.setText(selectName);
        }
        if (requestCode == 2019 && resultCode == 1029) {
            //接收地图选中的位置
            latitude = data.getExtras().getString("latitude");
            longitude = data.getExtras().getString("longitude");
            locName = data.getExtras().getString("locName");
            // adCode must be a decimal integer string. It replaces any area id set earlier by the
            // region picker.
            selectAreaid = Integer.valueOf(data.getExtras().getString("adCode"));
            mTvBaseLocation.setText(locName);
        }
    }

    /**
     * Runs on the main thread. For what 10012, the list's first item is the category id and its
     * second item is the category name.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 10012:
                final List<String> list = (List<String>) message.obj;
                Catid = list.get(0) + "";
                // The text is set through post, so it runs after this event handler returns.
                mTvCategory.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCategory.setText(ComCheckhelper.isNullOrEmptyToStr(list.get(1)));
                    }
                });
                break;
            default:
                break;
        }
    }
}
