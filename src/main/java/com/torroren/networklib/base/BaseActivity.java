package com.torroren.networklib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.torroren.networklib.mvp.IPresenter;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens: {@link #initView(Bundle)} gives the layout, which is set and bound with
 * ButterKnife; then the presenter is made ({@link #obtainPresenter()}), and
 * {@link #initData(Bundle)} and {@link #initListener()} run. The screen's {@code @Subscriber}
 * methods receive EventBus posts while it exists. The presenter is destroyed with the screen.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {

    protected P mPresenter;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else and unregistered in onDestroy, so a subclass that
        // overrides onDestroy must still call super.
        EventBus.getDefault().register(this);
        int layoutResID = initView(savedInstanceState);
        // A layout id of 0 skips setContentView and binding, which leaves mUnbinder null;
        // onDestroy allows for that.
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        // Made after binding, so the presenter may touch bound views. It may be null.
        mPresenter = obtainPresenter();
        initData(savedInstanceState);
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // ButterKnife returns Unbinder.EMPTY for a class with no bindings, and there is nothing to
        // unbind then.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        // Destroying the presenter ends its running requests, so no result reaches a destroyed
        // screen.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /**
     * The layout resource id of this screen (0 for none).
     */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public abstract void initListener();

    /**
     * The presenter of this screen, or null when it has none.
     */
    @Nullable
    public abstract P obtainPresenter();
}
