/*
 * Shows a visitor-facing home screen with three parts: a vertical list of four bundled banner
 * images, category tabs over a pager of per-category product fragments, and a paged supplier
 * product list loaded through ProductMenuPresenter. initData asks for the category list and the
 * first product page. The presenter answers through handleMessage: what 1 carries a product page,
 * what 3 confirms a follow and what 5 carries the categories that build the tabs. The shared
 * pageNo field drives paging: refresh sets it to 1, load-more increments it, and an empty later
 * page rolls it back. The buy, follow and chat row actions need CommDateGlobal.sellerStatus or
 * buyerStatus equal to 1; otherwise they show a sign-up toast.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.entity.LoginData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.ConfirmOrderActivity;
import com.torroren.android.main.mvp.ui.activity.LoginOldActivity;
import com.torroren.android.main.mvp.ui.activity.ProductInfoNewActivity;
import com.torroren.android.main.mvp.ui.adapter.BannerViewSquareAdapter;
import com.torroren.android.main.mvp.ui.adapter.MainPagerAdapter;
import com.torroren.android.main.mvp.ui.adapter.MainSupplyAdapter;
import com.torroren.android.main.widget.CustomViewPaper;
import com.torroren.networklib.base.App;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.rong.imkit.RongIM;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Requests go through the inherited mPresenter, which obtainPresenter creates, and replies come
 * back to this fragment through handleMessage.
 */
public class MainVisitorHomeFragment extends BaseFragment<ProductMenuPresenter> implements IView {
    private static final String TAG = "MainVisitorHomeFragment";
    /**
     * EventBus tag that onReceive listens on; a message with what 1007 under this tag finishes the
     * host activity.
     */
    public static final String REFRESH_DATA_CLOSE = "REFRESH_DATA_CLOSE";
    /**
     * Holds the inflated layout across initView calls so the same view tree is reused when the
     * fragment's view is recreated.
     */
    View view;
    Context context;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.rv_banner)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_homeme_main)
    PercentLinearLayout mLlHomemeMain;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    CommonAdapter mSupplierProductAdapter;
    @BindView(R.id.mytab)
    TabLayout mTablayout;
    @BindView(R.id.m_pmPaper)
    CustomViewPaper pmPaper;
    /**
     * Rebuilt on every buy tap, so the dialog's submit and close buttons dismiss whichever picker
     * this field holds at that moment.
     */
    private OptionsPickerView pvQuoteOptions;
    @BindView(R.id.top_line)
    PercentLinearLayout mTopLine;
    /**
     * A 1-based page number read by getProductList when it builds the request, and by
     * serviceProductSuccess when the reply arrives to choose between replacing rows (page 1) and
     * appending them.
     */
    int pageNo = 1;
    /**
     * Category names in server order; index i here matches category.get(i) and the i-th pager
     * fragment built in initTable.
     */
    List<String> mTitle = new ArrayList<>();
    private List<Integer> picRes = new ArrayList<>();
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Replaced by the what-5 reply in handleMessage; initTable reads category ids from it by tab
     * index.
     */
    private List<AddInfoReportData.CategoryResult> category = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused view may still be attached to its old container, and a View can have only one
        // parent, so it is detached first before it is returned for the new container.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // attachToRoot is false because the fragment framework adds the returned view to
                // the container itself.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_visitor_main_home, container, false);
            }
            // If inflation throws InflateException, the exception is swallowed and the current
            // view is returned, which is null on a first creation.
            context = getActivity();
        } catch (InflateException ignored) {

        }
        return view;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Caches the stored login result before any request goes out.
        userInfo = CommDateGlobal.getLoginResultInfo(context);
        // Asynchronous; the category reply arrives later as what 5 and only then are the tabs
        // built.
        getCategoryList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Cleared first so the banner list still holds exactly four images if initData runs again
        // on a retained view.
        picRes.clear();
        picRes.add(R.drawable.iv_banner01);

        picRes.add(R.drawable.iv_banner04);

        picRes.add(R.drawable.iv_banner05);

        picRes.add(R.drawable.iv_banner06);

        BannerViewSquareAdapter adapter = new BannerViewSquareAdapter(picRes, context);
        mRecyclerView.setAdapter(adapter);
        // Must come before getProductList so that adapter exists when serviceProductSuccess
        // notifies it about the first page.
        initAdpater();
        getProductList();
    }

    @Override
    public void initListener() {
        // Opens LoginOldActivity, which slides in from the right while the current screen stays in
        // place.
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginOldActivity.class);
                ArtUtils.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarts at the first page; when the reply arrives, serviceProductSuccess clears
                // mDatas before adding rows.
                pageNo = 1;
                getProductList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request. If that page comes back empty,
                // serviceProductSuccess decrements it, so the next pull asks for the same page
                // again; for example 3 empty goes back to 2, and the next load-more requests 3.
                pageNo++;
                getProductList();
            }
        });


    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        // Builds the presenter from the application component of the host activity's App, so the
        // fragment must be attached when this runs.
        return new ProductMenuPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animation, whichever one was running; the null
        // check covers calls made when no layout is bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }


    MainSupplyAdapter adapter;

    private List<AddInfoReportData.ProductListResult.ProductList> mDatas = new ArrayList<>();



    /**
     * Sets up the supplier product list. mDatas is the list handed to the adapter, and
     * serviceProductSuccess changes that list and then notifies this adapter.
     */
    void initAdpater() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRvProduct.setLayoutManager(manager);
        mRvProduct.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling lets the enclosing scrolling parent handle the scroll,
        // instead of the list scrolling on its own.
        mRvProduct.setNestedScrollingEnabled(false);
        adapter = new MainSupplyAdapter(getActivity(), mDatas, true);
        mRvProduct.setAdapter(adapter);
        adapter.setOnDelListener(new MainSupplyAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    // pos is used directly as an index into mDatas.
                    AddInfoReportData.ProductListResult.ProductList info = mDatas.get(pos);
                    skuname = null;
                    skusn = null;
                    // A fresh picker is built for the tapped row and shown at once, so the dialog
                    // always shows that row's product, stock and quote.
                    initQuoteOptionPicker(info);
                    pvQuoteOptions.show();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                }
            }

            @Override
            public void onFocus(int pos) {
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    AddInfoReportData.ProductListResult.ProductList info = mDatas.get(pos);
                    // The row's skuid is sent as the follow id; on success handleMessage gets what
                    // 3 and reloads page 1.
                    followProduct(info.skuid);
                } else {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                }
            }

            @Override
            public void onChat(int pos) {
                AddInfoReportData.ProductListResult.ProductList info = mDatas.get(pos);
                if (CommDateGlobal.sellerStatus == 1 || CommDateGlobal.buyerStatus == 1) {
                    // Rows without a custom owner do nothing, with no toast. The owner's custom_id
                    // is compared with the logged-in user's custom_info.id to refuse chatting with
                    // one's own product.
                    if (info.custom != null) {
                        if (info.custom_id == CommDateGlobal.getLoginResultInfo(context).custom_info.id) {
                            AlertHelper.getInstance(context).showCenterToast("不能对自己的产品发起会话");
                        } else {
                            // Opens a private chat keyed by the owner's user_id as a string, with
                            // the product name as the title.
                            RongIM.getInstance().startPrivateChat(context, info.custom.user_id + "", info.skuname);
                        }
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("亲，赶快去注册登录哟~不要错过任何商机！");
                }
            }

            @Override
            public void onDetail(int pos) {
                // Has no login check, unlike the other row actions; passes the row's sn and skuid,
                // with "purchase" as the source.
                Intent intent = new Intent(getActivity(), ProductInfoNewActivity.class);
                intent.putExtra("Skusn", mDatas.get(pos).sn);
                intent.putExtra("SkuId", mDatas.get(pos).skuid);
                intent.putExtra("from", "purchase");
                ArtUtils.startActivity(intent);
            }

        });
    }


    //购买弹窗
    private void initQuoteOptionPicker(AddInfoReportData.ProductListResult.ProductList info) {
        // The selection callback is empty; the picker serves only as a container for the custom
        // layout, and a purchase goes through the tv_push_bt button.
        pvQuoteOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

            }
        })
                .setLayoutRes(R.layout.requirement_quote_pop, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        Button tvSubmit = v.findViewById(R.id.tv_push_bt);
                        ImageView btnOff = v.findViewById(R.id.btn_off);
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        PercentLinearLayout LlMinQuantiy = v.findViewById(R.id.ll_min_quantity);
                        TextView tvShouldPayText = v.findViewById(R.id.tv_should_pay_text);
                        TextView tvSupplyText = v.findViewById(R.id.tv_supply_text);
                        PercentLinearLayout LlQuote = v.findViewById(R.id.ll_quote);
                        TextView tvProduct = v.findViewById(R.id.tv_product);
                        TextView view = v.findViewById(R.id.tv_remark);
                        TextView tvDingTitle = v.findViewById(R.id.tv_ding_title);
                        TextView tvPriceTitle = v.findViewById(R.id.tv_price_title);
                        PercentLinearLayout LlSelectProductParent = v.findViewById(R.id.ll_select_product_parent);
                        TextView tvPurchaseNum = v.findViewById(R.id.tv_purchase_num);
                        TextView tvExceptPrice = v.findViewById(R.id.tv_except_price);//市场预期价格
                        TextView tvMinQuantity = v.findViewById(R.id.tv_min_quantity);//最小起订数量
                        final EditText tvSupplyNum = v.findViewById(R.id.tv_supply_num);
                        final EditText text = v.findViewById(R.id.tv_input_price);
                        TextView tvSupplyUnit = v.findViewById(R.id.tv_supply_unit);
                        TextView tvDefaultUnit = v.findViewById(R.id.default_unit);
                        final TextView tvShouldPay = v.findViewById(R.id.tv_should_pay);
                        LinearLayout layout = v.findViewById(R.id.ll_select_product);
                        // The shared quote layout is relabelled for buying: the minimum-quantity
                        // row is shown, and the product selector and quote rows are hidden.
                        tvTitle.setText("购买");
                        tvDingTitle.setText("供货量：");
                        tvPriceTitle.setText("报价：");
                        tvSupplyText.setText("购买数量：");
                        tvShouldPayText.setText("需支付");
                        LlMinQuantiy.setVisibility(View.VISIBLE);
                        LlSelectProductParent.setVisibility(View.GONE);
                        LlQuote.setVisibility(View.GONE);
                        tvProduct.setText(info.skuname);
                        // Number and unit are joined with no separator; for example stock 100 with
                        // unit "kg" shows "100kg".
                        tvPurchaseNum.setText(info.stock_num + info.unit_text);
                        // Shows the row's quote as price per unit, for example "3.5元/kg".
                        tvExceptPrice.setText(info.quote + "元/" + info.unit_text);
                        tvSupplyUnit.setText("" + info.unit_text);
                        tvMinQuantity.setText(info.min_number + info.unit_text);
                        tvDefaultUnit.setText("元/" + info.unit_text);
                        tvSupplyNum.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Recalculates on every change, deletions included. An empty
                                // quantity clears the amount.
                                if (!tvSupplyNum.getText().toString().isEmpty() && s.length() > 0 && !tvSupplyNum.getText().toString().equals("")) {
                                    // Amount due is quote times typed quantity, rounded half-up to
                                    // two places, e.g. quote "3.5" times "3" gives "10.50". A
                                    // non-numeric quote or input such as "." shows "0".
                                    try {
                                        BigDecimal Price = new BigDecimal(info.quote);
                                        BigDecimal SupplyNum = new BigDecimal(tvSupplyNum.getText().toString());
                                        tvShouldPay.setText(Price.multiply(SupplyNum).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                    } catch (NumberFormatException e) {
                                        tvShouldPay.setText("0");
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
                                // The only check is that the quantity text is not empty. The text
                                // goes on to ConfirmOrderActivity as a String extra, exactly as
                                // typed.
                                if (tvSupplyNum.getText().toString() != null && !tvSupplyNum.getText().toString().isEmpty() && !tvSupplyNum.getText().toString().equals("")
                                ) {
                                    Intent intent = new Intent(context, ConfirmOrderActivity.class);
                                    intent.putExtra("sn", info.sn);
                                    intent.putExtra("skuId", info.skuid);
                                    intent.putExtra("number", tvSupplyNum.getText().toString());
                                    ArtUtils.startActivity(intent);
                                    // Dismissed after the order screen is launched, so returning
                                    // to this screen shows no open dialog.
                                    pvQuoteOptions.dismiss();

                                } else {
                                    AlertHelper.getInstance(getActivity()).showCenterToast("请输入供应数量！");
                                }
                            }
                        });


                        btnOff.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the soft keyboard, which the quantity field may have
                                // opened, by the decor view's window token before the dialog
                                // closes.
                                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                                pvQuoteOptions.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier((float) 2.0)
                .setSelectOptions(2)
                .build();
    }

    String skuname;
    String skusn;
    LoginData.LoginResult userInfo;

    @Override
    public void onResume() {
        super.onResume();
        // mTopLine is a spacer for the status bar. Before KitKat its height is 0; from KitKat on
        // it takes the status bar's height, so content below it clears the bar.
        mTopLine.setFitsSystemWindows(true);
        mTopLine.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mTopLine.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            mTopLine.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension "status_bar_height" by name. getIdentifier returns 0
        // when no such name exists, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Runs on the main thread for messages posted under REFRESH_DATA_CLOSE; only what 1007 acts,
     * and any other value is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = REFRESH_DATA_CLOSE)
    public void onReceive(Message message) {
        switch (message.what) {
            case 1007:
                getActivity().finish();
                break;
        }
    }


    @Override
    public void handleMessage(@NonNull com.torroren.networklib.mvp.Message message) {
        // Dispatches presenter replies by their what code; codes other than 1, 3 and 5 are
        // ignored.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            case 3:
                AlertHelper.getInstance(context).showCenterToast("关注成功");
                // After a follow, the list is reloaded from page 1, replacing the current rows.
                pageNo = 1;
                getProductList();
                break;
            case 5:
                // The reply object is cast unchecked. A null or empty list only shows a toast and
                // leaves any existing tabs in place.
                category = (List<AddInfoReportData.CategoryResult>) message.obj;
                if (category != null && category.size() > 0) {
                    // Rebuilt from scratch so that the tab count and order match category exactly.
                    mTitle.clear();
                    for (AddInfoReportData.CategoryResult info : category) {
                        mTitle.add(info.name);
                    }
                    initTable();
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时选项");
                }
                break;
            default:
                break;
        }
    }

    void initTable() {
        // Swiping is turned off, so pages change only through the tabs. The fragments are rebuilt
        // with one per title, each given its category id.
        pmPaper.setNoScroll(true);
        if (mDataFragment != null) {
            mDataFragment.clear();
        }
        if (pmPaper != null) {
            pmPaper.removeAllViews();
        }

        for (int val = 0; val < mTitle.size(); val++) {
            mDataFragment.add(VisitorProductFragment.getInstance(category.get(val).id, null));
        }
        pmPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
        // Keeps one neighbouring page on each side alive, so switching to an adjacent tab does not
        // rebuild that fragment.
        pmPaper.setOffscreenPageLimit(1);
        // setupWithViewPager creates tabs from the pager adapter. The posted runnable then clears
        // them after the current layout pass and re-adds one tab per mTitle entry, with the first
        // one selected.
        mTablayout.setupWithViewPager(pmPaper);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabSelected:" + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout != null && mTablayout.getChildCount() > 0) {
                    mTablayout.removeAllTabs();
                }
                for (int i = 0; i < mTitle.size(); i++) {
                    if (i == 0) {
                        mTablayout.addTab(mTablayout.newTab().setText(mTitle.get(i)), true);
                    } else {
                        mTablayout.addTab(mTablayout.newTab().setText(mTitle.get(i)));
                    }
                }
                // With scrollable mode the tab row scrolls horizontally when the category names do
                // not fit the width.
                mTablayout.setTabGravity(TabLayout.GRAVITY_FILL);
                mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        });
    }


    public void serviceProductSuccess(Object obj) {
        // A non-empty page 1 replaces all rows and redraws them; later pages are appended, and
        // only the inserted range is notified. For example, with 10 rows and a page 2 of 10,
        // preEndIndex is 10 and items 10 to 19 are inserted.
        AddInfoReportData.ProductListResult info = (AddInfoReportData.ProductListResult) obj;
        if (info != null && info.data != null && info.data.size() > 0) {
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }
        } else {
            //没有加载出数据时
            if (pageNo != 1 && pageNo > 1) {
                pageNo--;
            }
        }
    }

    //关注商品
    private void followProduct(String goods_id) {
        // The follow reply comes back through handleMessage as what 3.
        AddInfoReportData.FollowProductParma parma = new AddInfoReportData.FollowProductParma();
        parma.id = goods_id;
        mPresenter.followProduct(context, com.torroren.networklib.mvp.Message.obtain(this), parma);
    }

    //加载分类列表
    private void getCategoryList() {
        AddInfoReportData.CategoryParma parma = new AddInfoReportData.CategoryParma();
        // Asks for the categories with tree set; the reply arrives as what 5.
        parma.tree = true;
        mPresenter.getCategoryList(context, com.torroren.networklib.mvp.Message.obtain(this), parma);
    }

    //加载商品列表
    public void getProductList() {
        // Each request asks for 10 products of the given page, with status "1" and supplier
        // "true"; the reply comes back as what 1.
        AddInfoReportData.ProductListSearch search = new AddInfoReportData.ProductListSearch();
        search.page = pageNo;
        search.status = "1";
        search.supplier = "true";
        search.limit = 10;
        mPresenter.getProductListByPage(context, com.torroren.networklib.mvp.Message.obtain(this), search);
    }


}
