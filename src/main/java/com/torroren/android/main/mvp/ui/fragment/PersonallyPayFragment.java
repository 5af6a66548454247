/*
 * Provides a payment screen backed by an OrderPresenter. It is created through getInstance with an
 * int type and a category string. initView inflates its layout once and reuses it on later calls.
 * The loading, hiding and toast callbacks route through AlertHelper, using the activity context
 * captured in initView. The data, listener and message hooks are empty.
 */
package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.presenter.OrderPresenter;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;

/********************************************************
 * 描述 : 个人支付
 ********************************************************/
public class PersonallyPayFragment extends BaseFragment<OrderPresenter> implements IView {
    /**
     * Set from the host activity in initView. The AlertHelper calls below read it, so they rely on
     * initView having run first.
     */
    Context context;
    View view;

    /**
     * The arguments go into a Bundle so the framework can restore them if it re-creates the
     * fragment.
     */
    public static PersonallyPayFragment getInstance(int type, String category) {
        PersonallyPayFragment fragment = new PersonallyPayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is detached from any previous parent because an Android View may have
        // only one parent, and returning an attached view for a new container would fail when it
        // is added.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Inflation happens only the first time. attachToRoot is false because the framework
            // attaches the returned view to the container itself.
            if (view == null) {
                //加载布局
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_personally_pay,
                        container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public OrderPresenter obtainPresenter() {

        // The presenter's dependencies come from the app component held by the activity's
        // application.
        return new OrderPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(getActivity(), "请稍后...");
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

    }
}
