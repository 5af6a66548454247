package com.torroren.android.main.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IPresenter;
import com.torroren.networklib.widget.CustomNavigatorBar;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 会话列表 as a screen of its own: the IM conversations of the connected user, newest first; a
 * tap opens the conversation. The list is read again whenever the screen comes back.
 */
public class ConversationListActivity extends BaseActivity {

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_conversation_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The IM kit's own conversation list fills the container.
        if (getSupportFragmentManager().findFragmentById(R.id.rong_container) == null) {
            // When the activity is recreated, the fragment manager restores the list fragment it
            // already holds. This check keeps a second copy from being added.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rong_container, new ConversationListFragment()).commit();
        }
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public IPresenter obtainPresenter() {
        // This screen has no presenter. The IM kit fragment does its own loading.
        return null;
    }
}
