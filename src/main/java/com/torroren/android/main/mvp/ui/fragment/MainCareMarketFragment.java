/*
 * Shows a paged list of followed supermarket purchase requests in a pull-to-refresh list, where
 * each row can be quoted on, followed or unfollowed, chatted about, or opened in detail.
 * getSuperMarketList sends the current pageNo to the presenter, whose replies come back through
 * handleMessage. servicePurchaseOrderSuccess then merges each page into mDatas, the list the
 * adapter also reads. Refresh, reload, a follow change and event code 1007 reset pageNo to 1;
 * load-more and code 1008 advance it, and an empty later page steps it back. The quote popup keeps
 * the chosen product in skusn and skuname, which onActivityResult fills and postSupplyPrice sends.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.PermissionConfig;
import com.torroren.android.app.callback.EmptyCallback;
import com.torroren.android.app.callback.LoadingCallback;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.android.main.mvp.ui.activity.PurchaseDetailActivity;
import com.torroren.android.main.mvp.ui.activity.SelectProductPopActivity;
import com.torroren.android.main.mvp.ui.adapter.MainSuperMarketAdapter;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 超市关注
 */
public class MainCareMarketFragment extends BaseFragment<CommPresenter> implements IView {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    @BindView(R.id.mRvMemberList)
    SwipeMenuRecyclerView mMRvMemberList;

    MainSuperMarketAdapter adapter;

    /**
     * Handed to the adapter in initAdpater, and every row callback indexes it by position, so it
     * is only changed in place through clear and addAll and never reassigned.
     */
    private List<AddInfoReportData.SuperMarketListResult> mDatas = new ArrayList<>();

    CommonAdapter mSupplierProductAdapter;

    /**
     * LoadSir wrapper around the refresh layout that switches between loading, empty and content
     * states; it is created once in initLoading and is null until then.
     */
    private LoadService loadOrderService;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    Context context;

    /**
     * Kept between initView calls; an earlier instance is detached from its parent before a new
     * one is inflated.
     */
    View view;

    /**
     * One-based page number sent with each list request; every change to it is followed by a call
     * to getSuperMarketList.
     */
    int pageNo = 1;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_care_supermarket, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        initAdpater();
        initLoading();
        getSuperMarketList();


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();

        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);

    }

    @Override
    public void handleMessage(Message message) {
        // The codes come from the presenter. Code 2 is a list page and code 3 is a quote success.
        // Codes 4 and 5 change follow state and reload the list from page 1.
        switch (message.what) {
            case 2:
                servicePurchaseOrderSuccess(message.obj);
                // The indicators are stopped only after the page has been merged into the list.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();

                }
                break;
            case 3:
                AlertHelper.getInstance(getActivity()).showCenterToast("报价成功！");
                break;

            case 4://关注成功
                AlertHelper.getInstance(getActivity()).showCenterToast("关注成功！");
                // Going back to page 1 makes the reload replace the list rather than append to it,
                // so every row shows its new follow state.
                pageNo = 1;
                getSuperMarketList();
                break;
            case 5://取消关注成功
                AlertHelper.getInstance(getActivity()).showCenterToast("取消关注成功！");
                pageNo = 1;
                getSuperMarketList();
                break;

        }
    }

    /**
     * The reload listener shows the loading state and restarts from page 1. The Transport rewrites
     * the empty view's text: the default message, or a permission message when the user lacks the
     * goods permission at index 1 of goodsPermissionArr.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getSuperMarketList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>产品</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    CharSequence charSequence;
                    // The Html.fromHtml overload that takes flags exists from API 24 (N); older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }

                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getSuperMarketList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getSuperMarketList();
            }
        });
    }

    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Builds a vertical list with nested scrolling disabled. The adapter's callbacks pass row
     * positions, which are used directly as indexes into mDatas.
     */
    void initAdpater() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvMemberList.setLayoutManager(manager);
        mMRvMemberList.setFocusable(false);//设置失去焦点
        mMRvMemberList.setItemAnimator(new DefaultItemAnimator());
        mMRvMemberList.setNestedScrollingEnabled(false);
        adapter = new MainSuperMarketAdapter(getActivity(), mDatas, false);
        mMRvMemberList.setAdapter(adapter);
        adapter.setOnDelListener(new MainSuperMarketAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                AddInfoReportData.SuperMarketListResult info = mDatas.get(pos);
                // Clears the previous product choice so a quote cannot be sent with a product
                // picked for an earlier row; the submit check rejects a null or empty skusn.
                skuname = null;
                skusn = null;
                //报价的弹层
                initQuoteOptionPicker(info);

                // A new picker is built for each quote so that its views and listeners capture
                // this row's info.
                pvQuoteOptions.show();

            }


            @Override
            public void onFocus(int pos) {
                // Following and chatting both need the seller status or the buyer status to equal
                // 1; otherwise only a registration prompt toast is shown.
                if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");

                } else {
                    // An is_follow of 0 sends a follow request, and any other value sends an
                    // unfollow request; either reply reloads the list in handleMessage.
                    if (mDatas.get(pos).is_follow == 0) {
                        followRequir(mDatas.get(pos).id);
                    } else {
                        cancelfollowRequir(mDatas.get(pos).id);

                    }
                }

            }


            @Override
            public void onChat(int pos) {
                if (CommDateGlobal.sellerStatus != 1 && CommDateGlobal.buyerStatus != 1) {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");

                } else {
                    if (RongIM.getInstance() != null) {
                        // Compares the row's custom_id with the logged-in custom_info.id to stop a
                        // chat with oneself. The row travels as JSON in the bundle with type 1,
                        // and the chat target is the row's user_id turned into a string.
                        if (mDatas.get(pos).custom_id == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                            AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("info", ComCheckhelper.getObjectToJson(mDatas.get(pos)));
                            bundle.putInt("type", 1);
                            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, mDatas.get(pos).user_id + "", mDatas.get(pos).user_info.username, bundle);


                        }

                    }
                }
            }

            @Override
            public void onDetail(int pos, View view, View viewTex) {
                // Detail opens by the row's id, passed under the key purchaseId.
                Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                intent.putExtra("purchaseId", mDatas.get(pos).id);
                ArtUtils.startActivity(intent);
            }
        });
    }

    /**
     * 关注
     */
    private void followRequir(String id) {
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.followRequir(context, Message.obtain(this), parma);
    }


    /**
     * 取消关注
     */
    private void cancelfollowRequir(String id) {
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.cancelfollowRequir(context, Message.obtain(this), parma);
    }


    /**
     * tvSelectProduct is kept as a field because onActivityResult writes the chosen product name
     * into it after the popup has been built.
     */
    private OptionsPickerView pvQuoteOptions;
    TextView tvSelectProduct;
    String skusn;
    String skuname;

    /**
     * Fills the custom layout from info. The two text watchers recompute the total from price and
     * quantity, and submit checks product, then quantity, then price before posting. The
     * option-select listener does nothing, because the popup is used only as a form.
     */
    private void initQuoteOptionPicker(AddInfoReportData.SuperMarketListResult info) {
        //条件选择器
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
            }
        }).setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                Button tvSubmit = v.findViewById(R.id.tv_push_bt);
                ImageView btnOff = v.findViewById(R.id.btn_off);
                TextView tvProduct = v.findViewById(R.id.tv_product);
                TextView tvRemark = v.findViewById(R.id.tv_remark);
                TextView tvPurchaseNum = v.findViewById(R.id.tv_purchase_num);
                TextView tvExceptPrice = v.findViewById(R.id.tv_except_price);
                EditText tvSupplyNum = v.findViewById(R.id.tv_supply_num);
                EditText tvInputPrice = v.findViewById(R.id.tv_input_price);
                TextView tvSupplyUnit = v.findViewById(R.id.tv_supply_unit);
                TextView tvDefaultUnit = v.findViewById(R.id.default_unit);
                TextView tvShouldPay = v.findViewById(R.id.tv_should_pay);
                LinearLayout layout = v.findViewById(R.id.ll_select_product);
                tvSelectProduct = v.findViewById(R.id.tv_select_product);
                RoundImageView iv_header = v.findViewById(R.id.iv_header);
                tvProduct.setText(info.skuname);
                tvRemark.setText(info.content);
                tvPurchaseNum.setText(info.number + info.unit);
                tvExceptPrice.setText(info.price + "元/" + info.unit);
                tvSupplyUnit.setText(info.unit + "");
                tvDefaultUnit.setText("元/" + info.unit);


                // Only the first image is shown, with a placeholder while it loads and a default
                // picture on error; with no images the header keeps its layout default.
                if (info.images != null && !info.images.isEmpty() && info.images.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.images.get(0)).into(iv_header);
                }

                tvSelectProduct.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getActivity(), SelectProductPopActivity.class);
                        intent.putExtra("Type", "1");
                        // Request code 800 must match the check in onActivityResult, which also
                        // requires result code 800.
                        startActivityForResult(intent, 800);
                    }
                });


                tvInputPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        //输入单价，供应数量不为空时计算应付金额
                        if (!tvInputPrice.getText().toString().equals("") && !tvSupplyNum.getText().toString().equals("")) {
                            try {
                                BigDecimal Price = new BigDecimal(tvInputPrice.getText().toString());
                                BigDecimal SupplyNum = new BigDecimal(tvSupplyNum.getText().toString());

                                tvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                            } catch (NumberFormatException e) {
                                tvShouldPay.setText("");
                            }
                        } else {
                            tvShouldPay.setText("");
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                tvSupplyNum.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        //供应数量
                        //输入单价，供应数量不为空时计算应付金额
                        if (!tvInputPrice.getText().toString().equals("") && !tvSupplyNum.getText().toString().equals("")) {
                            try {
                                BigDecimal Price = new BigDecimal(tvInputPrice.getText().toString());
                                BigDecimal SupplyNum = new BigDecimal(tvSupplyNum.getText().toString());

                                tvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                            } catch (NumberFormatException e) {
                                tvShouldPay.setText("");
                            }
                        } else {
                            tvShouldPay.setText("");
                        }


                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // skusn is set only when a product comes back through onActivityResult, so
                        // without that selection submission is blocked here.
                        if (skusn == null || skusn.isEmpty() || skusn.equals("")) {
                            AlertHelper.getInstance(getActivity()).showCenterToast("请选择报价产品！");
                        } else if (tvSupplyNum.getText().toString() == null || tvSupplyNum.getText().toString().isEmpty() || tvSupplyNum.getText().toString().equals("")) {
                            AlertHelper.getInstance(getActivity()).showCenterToast("请输入供应数量！");
                        } else if (tvInputPrice.getText().toString() == null || tvInputPrice.getText().toString().isEmpty() || tvInputPrice.getText().toString().equals("")) {
                            AlertHelper.getInstance(getActivity()).showCenterToast("请输入报价！");
                        } else {
                            // Quantity and price go to the server as the raw field text; only the
                            // non-empty checks above were applied.
                            postSupplyPrice(info.id, tvSupplyNum.getText().toString(), tvInputPrice.getText().toString());
                        }

                    }
                });


                btnOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard before dismissing, so it does not stay open over
                        // the list once the popup is gone.
                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        pvQuoteOptions.dismiss();
                    }
                });
            }
        })

                .setLineSpacingMultiplier(2F)
                .setOutSideCancelable(false)
                .setSelectOptions(2)
                .build();

    }


    /**
     * 供应商产品报价
     *
     * @param id
     * @param number
     * @param price
     */
    private void postSupplyPrice(String id, String number, String price) {
        // skusn is read from the field at call time, so it is the product most recently returned
        // to onActivityResult.
        AddInfoReportData.PostSupplyPriceParma parma = new AddInfoReportData.PostSupplyPriceParma();
        parma.demand_id = id;
        parma.number = number;
        parma.price = price;
        parma.skusn = skusn;
        mPresenter.postSupplyPrice(context, Message.obtain(this), parma);

    }

    /**
     * 获取列表数据
     */
    private void getSuperMarketList() {
        // The page size is fixed at 10. attrs is set to user_info, and onChat reads
        // user_info.username from each row.
        AddInfoReportData.SuperMarketListParma parma = new AddInfoReportData.SuperMarketListParma();
        parma.page = pageNo;
        parma.limit = 10;
        parma.attrs = "user_info";
        mPresenter.getMainCareList(context, Message.obtain(this), parma);

    }


    /**
     * A non-empty page shows the content. Page 1 clears the list and redraws it fully. A later
     * page is appended and announced from the old size: with 10 rows already present and 4 new
     * ones, the insert starts at 10 with a count of 4. An empty page 1 shows the empty state. An
     * empty later page decrements pageNo, so the next load-more asks for the same page again.
     */
    public void servicePurchaseOrderSuccess(Object obj) {

        List<AddInfoReportData.SuperMarketListResult> list = (List<AddInfoReportData.SuperMarketListResult>) obj;
        if (list != null && list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(list);
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(preEndIndex, list.size());
            }
        } else if (pageNo == 1) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);

            }

        } else {
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 800 && resultCode == 800) {
            skusn = data.getExtras().getString("sn");
            skuname = data.getExtras().getString("name");
            tvSelectProduct.setText(skuname);
        }
    }


    /**
     * Handles events tagged REFRESH_DATA_PRODUCT_LIST on the main thread: 1007 reloads from page
     * 1, and 1008 fetches the next page.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_PRODUCT_LIST")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1007:
                pageNo = 1;
                getSuperMarketList();
                break;
            case 1008:
                pageNo++;
                getSuperMarketList();
                break;
        }
    }
}
