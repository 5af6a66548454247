package com.torroren.android.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.mvp.ui.activity.LoginOldActivity;
import com.torroren.networklib.base.BaseFragment;
import com.torroren.networklib.mvp.IPresenter;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 消息: the IM conversation list. A visitor (nobody logged in) sees a prompt with the login button
 * instead; a logged-in user sees the conversations, newest first, and opens one with a tap. The
 * list is read again each time the page comes back.
 */
public class HomeConversationListFragment extends BaseFragment {

    @BindView(R.id.top_line)
    PercentLinearLayout mTopLine;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.ll_unlogin)
    LinearLayout mLlUnlogin;
    @BindView(R.id.rong_container)
    FrameLayout mRongContainer;

    /**
     * Kept across initView calls, so a recreated page reuses the same inflated tree and its child
     * list.
     */
    View view;
    Context context;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A reused view may still sit in its old parent. Adding it under a new container would
            // then throw, so it is detached first.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // Inflated only once. attachToRoot is false because the framework adds the returned
            // view to the container itself.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_conversation_list, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        mLlBarMenu.getLeftImageView().setVisibility(View.GONE);
        // The IM kit's own conversation list fills the container.
        if (getChildFragmentManager().findFragmentById(R.id.rong_container) == null) {
            // The check keeps a second conversation list from being stacked on the first when
            // initData runs again and the child fragment is still there.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.rong_container, new ConversationListFragment()).commit();
        }
        showState();
    }

    @Override
    public void initListener() {
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArtUtils.startActivity(new Intent(getActivity(), LoginOldActivity.class));
                // Must follow the start call to apply to that transition: the login page slides in
                // from the right while this one stays.
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while the view fields are not bound yet. Afterwards each return to the
        // page re-checks the login, so logging in or out elsewhere is reflected.
        if (mLlUnlogin != null) {
            showState();
        }
    }

    /**
     * Login prompt for visitors, the conversations for a logged-in user.
     */
    private void showState() {
        // getLoginResultInfo answers an empty result (no token) when nobody is logged in.
        boolean loggedIn = !ComCheckhelper.isNullOrEmpty(CommDateGlobal.getLoginResultInfo(context).token);
        // The two panels are exclusive; exactly one of them shows.
        mLlUnlogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        mRongContainer.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public IPresenter obtainPresenter() {
        // This page has no presenter; its list comes from the IM kit's own fragment.
        return null;
    }

    @Override
    public void setData(Object data) {
    }
}
