package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.torroren.android.main.db.SysAddress;
import com.torroren.android.main.db.SysAddressHelper;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.LogHelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.ProductInfoData;
import com.torroren.android.main.mvp.presenter.SupplierToMemberPresenter;
import com.torroren.android.main.mvp.ui.activity.InfoReportDetailActivity;
import com.torroren.android.main.mvp.ui.activity.SelectSysCategotyListActivity;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class InfoReviewedFragment extends BaseFragment<SupplierToMemberPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    int pageNo = 1;

    View view;
    Context context;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_city_cancel)
    ImageView mIvCityCancel;
    @BindView(R.id.ll_pinlei)
    LinearLayout mLlPinlei;
    @BindView(R.id.iv_pinlei_cancel)
    ImageView mIvPinleiCancel;
    @BindView(R.id.tv_pinlei)
    TextView mTvPinlei;
    @BindView(R.id.ll_info_layout)
    PercentLinearLayout mLlInfoLayout;

    String category ="";

    private List<ProductInfoData.InfoReportListData.InfoReportListResult> mDatas = new ArrayList<>();
    int status;
    TextView mTvEmpty;
    CommonAdapter mSupplierProductAdapter;
    private LoadService loadOrderService;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    public static InfoReviewedFragment getInstance(int status, String category) {
        InfoReviewedFragment fragment = new InfoReviewedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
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
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        ProductInfoData.InfoReportListData info = (ProductInfoData.InfoReportListData) obj;
        if (info != null && info.data != null && info.data.size() > 0) {
            if (loadOrderService != null)
                loadOrderService.showSuccess();
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.data);
            if (pageNo == 1) {
                mSupplierProductAdapter.notifyDataSetChanged();
            } else {
                mSupplierProductAdapter.notifyItemRangeInserted(preEndIndex, info.data.size());
            }

        } else {
            if (pageNo == 1) {
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_info_report_history, container,
                        false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        mTvCity.setSelected(true);
        mTvPinlei.setSelected(true);
        mLlBarMenu.setVisibility(View.GONE);
        initLoading();
        initAdpater();

        status = getArguments().getInt("status", 0);
        category = getArguments().getString("category");
        if (status == 0)
            getUnReviewList();
        else
            getReviewedList();
        Observable.just(0)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer)
                            throws Exception {
                        listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                        listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                        listTypeLeaveThree = SysAddressHelper.getAddressList("3");
                    }
                });

    }

    void getUnReviewList() {
        ProductInfoData.InfoReportListParam search = new ProductInfoData.InfoReportListParam();
        search.page = pageNo;
        search.district_id = areaId;
        search.catid = categoryId;
        search.limit = 20;
        mPresenter.getUnReviewList(context, Message.obtain(this), search);
    }

    void getReviewedList() {
        ProductInfoData.InfoReportListParam search = new ProductInfoData.InfoReportListParam();
        search.page = pageNo;
        search.district_id = areaId;
        search.catid = categoryId;
        search.limit = 20;
        mPresenter.getReviewedList(context, Message.obtain(this), search);
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setLayoutManager(mLayoutManager);
        mRvmyProductList.setNestedScrollingEnabled(false);
        mSupplierProductAdapter = new CommonAdapter<ProductInfoData.InfoReportListData.InfoReportListResult>(context,
                R.layout.activity_info_report_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ProductInfoData.InfoReportListData.InfoReportListResult info,
                                   int position) {
                holder.getView(R.id.view_line).setVisibility(View.GONE);
                holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                Button view = holder.getView(R.id.btn_report);
                holder.setText(R.id.tv_product, "" + info.goods_name);
                holder.setText(R.id.tv_info_size, "规模：" + info.scale + info.scale_unit_text);
                holder.setText(R.id.tv_info_remark, info.content);
                holder.setText(R.id.tv_info_type, "品种：" + info.sku_name);
                holder.setText(R.id.tv_info_output, "预计产量：" + info.stock_num + info.unit_text);
                long date = TimeHelper.getStringToDate(info.market_time, "yyyy-MM-dd");
                holder.setText(R.id.tv_info_come, "预计上市：" + TimeHelper.getDateToString(date, "yyyy-MM-dd"));
                RoundImageView imageView = holder.getView(R.id.iv_header);
                if (info.imgs != null && !info.imgs.isEmpty() && info.imgs.size() > 0) {
                    //设置图片加载失败的显示图片
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_advice_02);
                    Glide.with(context).setDefaultRequestOptions(requestOptions)
                            .load(info.imgs.get(0)).into(imageView);
                } else {
                    Glide.with(context).clear(imageView);
                    imageView.setImageResource(R.drawable.img_placeholder);
                }
                holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), InfoReportDetailActivity.class);
                        if (status == 0) {
                            intent.putExtra("id", "" + info.id);
                        } else {
                            intent.putExtra("id", "" + info.report_id);
                        }
                        intent.putExtra("type", "1");
                        intent.putExtra("ischecked", "" + info.check_status);
                        startActivityForResult(intent, 100);
                    }
                });
            }

        };
        mRvmyProductList.setAdapter(mSupplierProductAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                if (status == 0)
                    getUnReviewList();
                else
                    getReviewedList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                if (status == 0)
                    getUnReviewList();
                else
                    getReviewedList();
            }
        });
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getActivity().finish();
            }
        });

        mLlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pvCustomOptions == null || options1Items.isEmpty()) {
                    initShowCity();
                }
                pvCustomOptions.show();
            }
        });
        mIvCityCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ComCheckhelper.isNullOrEmpty(areaId)) {
                    mIvCityCancel.setBackgroundResource(R.drawable.select_down);
                    mIvCityCancel.setScaleX((float) 0.4);
                    mIvCityCancel.setScaleY((float) 0.2);
                    mTvCity.setText("源产地");
                    areaId = "";
                    areaName = "";
                    pageNo = 1;
                    if (status == 0)
                        getUnReviewList();
                    else
                        getReviewedList();
                }
            }
        });
        mLlPinlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelectSysCategotyListActivity.class);
                if (status == 0)
                    intent.putExtra("mark", 1010);
                else
                    intent.putExtra("mark", 1011);
                ArtUtils.startActivity(getActivity(), intent);
            }
        });

        mIvPinleiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ComCheckhelper.isNullOrEmpty(categoryId)) {
                    mIvPinleiCancel.setBackgroundResource(R.drawable.select_down);
                    mIvPinleiCancel.setScaleX((float) 0.4);
                    mIvPinleiCancel.setScaleY((float) 0.2);
                    categoryId = "";
                    categoryName = "";
                    mTvPinlei.setText("品类");
                    pageNo = 1;
                    if (status == 0)
                        getUnReviewList();
                    else
                        getReviewedList();
                }
            }
        });
    }

    @Override
    public SupplierToMemberPresenter obtainPresenter() {
        return new SupplierToMemberPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    //初始化状态布局
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mLlInfoLayout,
                    new Callback.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            loadOrderService.showCallback(LoadingCallback.class);
                            if (status == 0)
                                getUnReviewList();
                            else
                                getReviewedList();
                        }
                    })
                    .setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            mTvEmpty = view.findViewById(R.id.tv_empty);
                            String text = "没有" + " <font color='#ff8a00'>" + "产品" + "</font> " + "信息!";
                            if(!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1]))
                                text = "你没有产品列表" + " <font color='#ff8a00'>" + "权限" + "</font> " + "!";
                            CharSequence msgText;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                msgText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                            } else {
                                msgText = Html.fromHtml(text);
                            }
                            mTvEmpty.setText(msgText);
                        }
                    });
        }
    }

    private OptionsPickerView pvCustomOptions;
    volatile List<SysAddress> listTypeLeaveOne = null;
    volatile List<SysAddress> listTypeLeaveTwo = null;
    volatile List<SysAddress> listTypeLeaveThree = null;
    List<SysAddress> listTypeLeaveFour = null;
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    private String areaId;
    private String areaName;
    private String categoryId;
    private String categoryName;


    /**
     * 显示当前地址数据
     */
    void initShowCity() {
        initAddressdata();
        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1Items.isEmpty()) return;//地址数据未加载完，选择器为空
                String tx = options1Items.get(options1).getPickerViewText() +
                        "-" + options2Items.get(options1).get(options2).getPickerViewText()
                        + "-" + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                areaName = tx;
                areaId = "" + options3Items.get(options1).get(options2).get(options3).getAreaid();
                listTypeLeaveFour = SysAddressHelper.getChildAddressList("" + areaId, "4");
                mTvCity.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCity.setText(areaName);
                        mIvCityCancel.setBackgroundResource(R.drawable.ic_check_off);
                        mIvCityCancel.setScaleX((float) 0.5);
                        mIvCityCancel.setScaleY((float) 0.4);
                        pageNo = 1;
                        if (status == 0)
                            getUnReviewList();
                        else
                            getReviewedList();
                        LogHelper.e("选择的区域地址", areaName);
                    }
                });

            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    //初始化地址
    void initAddressdata() {
        if (listTypeLeaveOne == null || listTypeLeaveOne.size() == 0)
            return;
        if (listTypeLeaveTwo == null || listTypeLeaveThree == null || listTypeLeaveTwo.size() == 0)
            return;
        options1Items = listTypeLeaveOne;
        for (SysAddress fType : listTypeLeaveOne) {
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            if (newTwoList.size() <= 0) {
                SysAddress sysAddress = new SysAddress();
                sysAddress.setAreaid(fType.getAreaid());
                sysAddress.setName(fType.getName());
                sysAddress.setPid(fType.getAreaid());
                sysAddress.setLevel(fType.getLevel() + 1);
                newTwoList.add(sysAddress);
            }
            options2Items.add(newTwoList);
        }
        for (SysAddress fType : listTypeLeaveOne) {
            List<List<SysAddress>> threeList = new ArrayList<>();
            for (SysAddress typeBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeBean.getPid()) {
                    List<SysAddress> newthreeList = new ArrayList<>();
                    for (SysAddress playChildBean : listTypeLeaveThree) {
                        if (typeBean.getAreaid() == playChildBean.getPid())
                            newthreeList.add(playChildBean);
                    }
                    if (newthreeList.size() <= 0) {
                        SysAddress sysAddress = new SysAddress();
                        sysAddress.setAreaid(typeBean.getAreaid());
                        sysAddress.setName(typeBean.getName());
                        sysAddress.setPid(typeBean.getAreaid());
                        sysAddress.setLevel(typeBean.getLevel() + 1);
                        newthreeList.add(sysAddress);
                    }
                    threeList.add(newthreeList);
                }
            }
            if (threeList.size() <= 0)
                threeList.add(options2Items.get(options3Items.size()));
            options3Items.add(threeList);
        }

    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 10013:
                List<String> list = (List<String>) message.obj;
                categoryId = list.get(0);
                categoryName = list.get(1);
                mTvPinlei.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPinlei.setText(categoryName);
                        mIvPinleiCancel.setBackgroundResource(R.drawable.ic_check_off);
                        mIvPinleiCancel.setScaleX((float) 0.5);
                        mIvPinleiCancel.setScaleY((float) 0.4);
                        pageNo = 1;
                        if (status == 0)
                            getUnReviewList();
                        else
                            getReviewedList();
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == 100) {
                    if (status == 0)
                        getUnReviewList();
                    else
                        getReviewedList();
                }

                break;
        }

    }
}
