/*
 * Shows the quotes for one status as a paged, pull-to-refresh list, and lets each row follow or
 * unfollow its demand, call or chat with the supplier, or open a detail page. getQuoteList sends
 * the current pageNo and state to the presenter. A page that comes back under code 1 goes to
 * serviceProductSuccess, which replaces or extends mDatas, the list the adapter draws. pageNo is
 * the shared cursor: refresh and a successful follow reset it to 1, load-more advances it, and an
 * empty later page steps it back. initData must run after the views are bound, because it
 * registers refreshLayout with LoadSir before the first request.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.torroren.android.main.helper.TimeHelper;
import com.torroren.android.main.mvp.entity.AddInfoReportData;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.android.main.mvp.ui.activity.PurchaseDetailActivity;
import com.torroren.android.main.widget.RoundImageView;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class QuoteStateFragment extends BaseFragment<ProductMenuPresenter> implements IView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRvOrderList)
    RecyclerView mRvOrderList;
    @BindView(R.id.ll_order_item)
    LinearLayout ll_order_item;
    Context context;
    View view;
    TextView mTvEmpty;
    private LoadService loadOrderService;

    /**
     * One-based page cursor sent with each request; serviceProductSuccess checks it to decide
     * whether to replace or append rows.
     */
    int  pageNo = 1;
    /**
     * state is the status filter sent to the server and stateName is the label used in the
     * empty-state text; both are read from the arguments bundle in initData.
     */
    String state = "";
    String stateName = "";
    /**
     * Handed to the adapter by reference, so it is changed in place and the adapter is notified
     * afterwards rather than rebuilt.
     */
    private List<AddInfoReportData.QuoteListResult.QuoteList> mDatas = new ArrayList<>();
    CommonAdapter mQuoteListAdapter;

    /**
     * The values go into the arguments bundle, which initData reads back; Android keeps that
     * bundle when it re-creates a fragment, which it does not do for constructor parameters.
     */
    public static QuoteStateFragment getInstance(String state, String stateName) {
        QuoteStateFragment sf = new QuoteStateFragment();
        Bundle b = new Bundle();
        b.putString("state", state);
        b.putString("stateName", stateName);

        sf.setArguments(b);
        return sf;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both finish calls are made because either a pull-to-refresh or a load-more may be
        // running; the null check covers calls made while the view is not bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Code 1 carries a page of quotes in obj. Code 4 reloads from page 1 after a follow
     * succeeds, so the list is replaced rather than having rows appended again.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                break;
            case 4:
                pageNo = 1;
                getQuoteList();//关注成功刷新列表
                AlertHelper.getInstance(getActivity()).showCenterToast("关注成功！");
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A cached view may still sit in the container of an earlier creation, and Android
            // does not let a view have two parents, so it is detached before being returned again.
            if (view != null) {
                ViewGroup p = (ViewGroup) view.getParent();
                if (p != null) {
                    p.removeView(view);
                }
            }
            // Inflation happens once per fragment instance, so later creations reuse the same
            // hierarchy.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_purchase_order_state, container, false);
            }
            this.context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // getArguments is non-null when the fragment was built through getInstance.
        state = getArguments().getString("state");
        stateName = getArguments().getString("stateName");
        // initLoading wraps refreshLayout before the first request so the loading and empty
        // callbacks have a target, and initAdpater must come before getQuoteList because
        // serviceProductSuccess notifies mQuoteListAdapter.
        initLoading();
        initAdpater();
        getQuoteList();
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvOrderList.setItemAnimator(new DefaultItemAnimator());
        mRvOrderList.setLayoutManager(mLayoutManager);
        mRvOrderList.setNestedScrollingEnabled(false);
        // convert fills one row from its QuoteList, passing text fields through isNullOrEmptyToStr
        // before they are shown.
        mQuoteListAdapter = new CommonAdapter<AddInfoReportData.QuoteListResult.QuoteList>(getActivity(), R.layout.layout_quote_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final AddInfoReportData.QuoteListResult.QuoteList info, int position) {
                holder.setText(R.id.tv_product, ComCheckhelper.isNullOrEmptyToStr(info.demand_info.skuname));
                holder.setText(R.id.tv_purchase_name, ComCheckhelper.isNullOrEmptyToStr(info.supply_custom_info.fullname));
                holder.setText(R.id.tv_quality, ComCheckhelper.isNullOrEmptyToStr(info.demand_info.quality));
                holder.setText(R.id.tv_quote_time, (TimeHelper.getDateToString(TimeHelper.getStringToDate(info.create_time, "yyyy-MM-dd"), "yyyy-MM-dd")));
                holder.setText(R.id.tv_product_place, ComCheckhelper.isNullOrEmptyToStr(info.demand_info.address_detail));
                holder.setText(R.id.tv_remark, ComCheckhelper.isNullOrEmptyToStr(info.demand_info.content));
                // Quantity and unit are joined with no separator, so number 20 with unit kg shows
                // as 20kg.
                holder.setText(R.id.tv_supply_num, ComCheckhelper.isNullOrEmptyToStr(info.demand_info.number) + ComCheckhelper.isNullOrEmptyToStr(info.demand_info.unit));
                holder.setText(R.id.tv_quote_price, ComCheckhelper.isNullOrEmptyToStr(info.demand_info.price) + "元");

                RoundImageView iv_header = holder.getView(R.id.iv_header);
                ImageView mIvIsFollow = holder.getView(R.id.iv_isFollow);

                // Only is_follow == 1 shows the followed icon and text, while the click handler
                // below tests for 0, so any value other than 0 and 1 shows as not followed and
                // sends an unfollow when tapped.
                if (info.is_follow == 1) {
                    mIvIsFollow.setImageResource(R.drawable.followed);
                    holder.setText(R.id.tv_follow, "已关注");
                } else {
                    mIvIsFollow.setImageResource(R.drawable.guanzhu);
                    holder.setText(R.id.tv_follow, "关注");
                }
                // When a row has no images the view is cleared to the default picture, so a
                // recycled holder does not keep the previous row's picture.
                if (info.demand_info.images != null && !info.demand_info.images.isEmpty() && info.demand_info.images.size() > 0) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.ic_loading_big_gif);
                    requestOptions.error(R.drawable.iv_product_default);
                    Glide.with(mContext).setDefaultRequestOptions(requestOptions).load(info.demand_info.images.get(0)).into(iv_header);
                } else {
                    Glide.with(mContext).clear(iv_header);
                    iv_header.setImageResource(R.drawable.iv_product_default);
                }
                // Listeners are set again on every bind so each captures the current row's info
                // rather than the item a recycled holder showed before.
                holder.getView(R.id.ll_focus).setOnClickListener(
                        new NoDoubleClickListener() {
                            protected void onNoDoubleClick(View v) {
                                if (info.is_follow == 0) {
                                    // Nothing in the list changes here; it is reloaded from page 1
                                    // only when the presenter reports a successful follow under
                                    // code 4.
                                    followRequir(info.demand_id);
                                }else {
                                    cancelfollowRequir(info.demand_id);
                                }
                            }
                        });

                holder.getView(R.id.ll_phone).setOnClickListener(
                        new NoDoubleClickListener() {
                            protected void onNoDoubleClick(View v) {
                                // Without supplier user info no call is started and a toast is
                                // shown instead.
                                if (info.supply_user_info != null) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    // The mobile string is given the "tel:" scheme for the
                                    // ACTION_CALL data.
                                    Uri data = Uri.parse("tel:" + info.supply_user_info.mobile);
                                    intent.setData(data);
                                    startActivity(intent);
                                } else {
                                    AlertHelper.getInstance(context).showCenterToast("暂无联系信息...");
                                }

                            }
                        });

                holder.getView(R.id.ll_chat).setOnClickListener(
                        new NoDoubleClickListener() {
                            protected void onNoDoubleClick(View v) {
                                if (RongIM.getInstance() != null) {
                                    // Chat is refused when the supplier's user_id equals the
                                    // logged-in user's id; otherwise that id, turned into a
                                    // string, is the private conversation target and the supplier
                                    // name is its title.
                                    if (info.supply_custom_info.user_id == CommDateGlobal.getLoginResultInfo(context).custom_info.user_id) {
                                        AlertHelper.getInstance(context).showCenterToast("不能对自己的产品发起会话");
                                    } else {
                                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, info.supply_custom_info.user_id + "", info.supply_custom_info.name);
                                    }

                                }
                            }
                        });
                holder.getView(R.id.item_layout).setOnClickListener(
                        new NoDoubleClickListener() {
                            protected void onNoDoubleClick(View v) {
                                // The detail page receives demand_info.id under the key
                                // purchaseId.
                                Intent intent = new Intent(getActivity(), PurchaseDetailActivity.class);
                                intent.putExtra("purchaseId", info.demand_info.id);
                                ArtUtils.startActivity(intent);
                            }
                        });
            }
        };

        mRvOrderList.setAdapter(mQuoteListAdapter);
    }

    void initLoading() {
        if (loadOrderService == null) {
            // LoadSir wraps refreshLayout so that the loading, empty and success states can cover
            // or reveal it; onReload shows the loading callback and requests the current pageNo
            // again.
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    //点击重试时触发的操作
                    loadOrderService.showCallback(LoadingCallback.class);
                    getQuoteList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                // Runs when the empty callback is shown and writes into its tv_empty view. The
                // text names stateName in colour, unless the user lacks the permission at
                // goodsPermissionArr[1], in which case a permission message takes its place.
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>" + stateName + "</font> 信息!";
                    if (!CommDateGlobal.isPermissionByName(context, PermissionConfig.goodsPermissionArr[1])) {
                        str = "你没有产品列表 <font color='#ff8a00'>权限</font> !";
                    }
                    Spanned spanned;
                    // The Html.fromHtml overload that takes flags exists only from API 24 (N), so
                    // older devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(str);
                    }

                    mTvEmpty.setText(spanned);


                }
            });

        }

    }

    @Override
    public void initListener() {
        // Refresh restarts at page 1 so that serviceProductSuccess clears mDatas before filling
        // it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getQuoteList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is advanced before the request; serviceProductSuccess undoes the step if
                // the page comes back empty.
                pageNo++;
                getQuoteList();
            }
        });
    }

    public void serviceProductSuccess(Object obj) {
        List<AddInfoReportData.QuoteListResult.QuoteList> list = (List<AddInfoReportData.QuoteListResult.QuoteList>) obj;
        // A non-empty page switches LoadSir to the content and then either replaces or appends
        // rows, depending on pageNo.
        if (list != null && !list.isEmpty() && list.size() > 0) {
            if (loadOrderService != null)
                loadOrderService.showSuccess();
            if (pageNo == 1) {
                mDatas.clear();
            }
            // The old size is where insertion starts: with 10 rows loaded and page 2 bringing 10
            // more, preEndIndex is 10 and rows 10 to 19 are reported as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(list);
            // Page 1 replaces every row, so a full notifyDataSetChanged is used instead of a range
            // insert.
            if (pageNo == 1) {
                mQuoteListAdapter.notifyDataSetChanged();
            } else {
                mQuoteListAdapter.notifyItemRangeInserted(preEndIndex, list.size());
            }
        } else {//列表为空
            // An empty first page shows the empty-state callback over the list; mDatas itself is
            // left as it was.
            if (pageNo == 1) {
                if (loadOrderService != null)
                    loadOrderService.showCallback(EmptyCallback.class);
            } else if (pageNo > 1) {
                // An empty later page means there is nothing more to load, so pageNo steps back;
                // if page 3 is empty, pageNo returns to 2 and the next load-more asks for page 3
                // again.
                pageNo--;

            }

        }

    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    //获取报价列表
    private void getQuoteList() {
        // Each request asks for 10 items of page pageNo with this fragment's status;
        // Message.obtain(this) addresses the reply to this view, and it arrives in handleMessage.
        AddInfoReportData.QuoteListParma parma = new AddInfoReportData.QuoteListParma();
        parma.status = state;
        parma.page = pageNo;
        parma.limit = 10;
        mPresenter.getQuoteList(context, Message.obtain(QuoteStateFragment.this), parma);

    }

    //关注
    private void followRequir(String id) {
        // Follow and unfollow send only the demand id, and neither changes the row locally.
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.followRequir(context, Message.obtain(this), parma);
    }

    //取消关注
    public void cancelfollowRequir(String id) {
        AddInfoReportData.FollowRequirParma parma = new AddInfoReportData.FollowRequirParma();
        parma.id = id;
        mPresenter.cancelfollowRequir(context, Message.obtain(this), parma);
    }
}
