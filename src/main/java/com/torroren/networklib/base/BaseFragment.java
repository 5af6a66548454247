package com.torroren.networklib.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.networklib.mvp.IPresenter;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: {@link #initView(LayoutInflater, ViewGroup, Bundle)} gives the view,
 * which is bound with ButterKnife; once the activity is created the presenter is made
 * ({@link #obtainPresenter()}), and {@link #initData(Bundle)} and {@link #initListener()} run.
 * The fragment's {@code @Subscriber} methods receive EventBus posts while it exists. The presenter
 * is destroyed with the fragment.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment {

    protected P mPresenter;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so posts keep arriving while the view
        // is recreated, until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            // A null view means the fragment has no UI. Binding is skipped and onDestroyView has
            // nothing to unbind.
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs again each time the view is recreated. The presenter is kept, but initData and
        // initListener run every time.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        initData(savedInstanceState);
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view goes away before the fragment does. Unbinding here stops bound fields from
        // holding the old view while the fragment sits on the back stack.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter lives as long as the fragment, not as long as its view.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /**
     * Inflates and returns the fragment's view.
     */
    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void initListener();

    /**
     * The presenter of this fragment, or null when it has none.
     */
    @Nullable
    public abstract P obtainPresenter();

    /**
     * Hands data to the fragment from its owner.
     */
    public abstract void setData(@Nullable Object data);
}
