/*
 * Shows one notice. initData reads the "id" extra and passes it to getNotice, which asks the
 * CommPresenter for that notice's details. The presenter replies through handleMessage: for what
 * 1, the result fills the title and content views, and a null result only shows a toast. The bar's
 * left image closes the screen.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.mvp.entity.NoticeData;
import com.torroren.android.main.mvp.presenter.CommPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.CustomNavigatorBar;

public class NoticeActivity extends BaseActivity<CommPresenter> implements IView{

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;
    Context context;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Expects the intent to carry extras; if the "id" key is absent, the id is null.
        String id=bundle.getString("id");
        getNotice(id);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    public void getNotice(String id){
        // The id goes into a NoticeParam, and Message.obtain(this) ties the request message to
        // this view.
        NoticeData.NoticeParam  search=new NoticeData.NoticeParam();
        search.id=id;
        mPresenter.getNoticeItemInfoParam(context, Message.obtain(this),search);

    }
    @Override
    public CommPresenter obtainPresenter() {
        return new CommPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String s) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1:
               // For what 1 the presenter must put a NoticeItemInfo in obj; any other type fails
               // the cast.
               NoticeData.NoticeItemInfo data=(NoticeData.NoticeItemInfo)message.obj;
               if(data==null){
                   AlertHelper.getInstance(context).showCenterToast("参数错误");
                   return;
               }
               tv_notice_title.setText(data.title);
               tv_notice_content.setText(data.content);
                break;
            default:
               break;
        }
    }
}
