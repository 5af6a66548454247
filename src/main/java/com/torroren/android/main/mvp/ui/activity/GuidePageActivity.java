/*
 * Shows a swipeable series of full-screen guide images with a row of page dots, then leaves for
 * the login screen or the visitor main screen. initData builds the page views with getPageList,
 * sizes the dot row from the page count, and then installs the adapter in setPage. onPageSelected
 * keeps the dots in step with the pager and shows the ty button only on the last page. Both exits
 * store the "SGY_IS_LOGIN_FRIST" flag as true before starting the next activity and finishing this
 * one.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.app.Constant;
import com.torroren.android.main.mvp.ui.adapter.MyPageAdapter;
import com.torroren.android.main.widget.MyBitmapImageViewTarget;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IPresenter;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.utils.DeviceUtils;
import com.torroren.networklib.utils.SharedPreHelper;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.layout_dotView)
    LinearLayout layout_dotView;
    @BindView(R.id.vp_guide)
    ViewPager vp_guide;
    @BindView(R.id.btn_gp_ty)
    Button ty;
    @BindView(R.id.iv_jump)
    ImageView iv_jump;

    /**
     * One dot per page, indexed like the pages; initDots fills it and onPageSelected recolours it.
     */
    private ImageView[] imgDots;
    /**
     * Page count, at least 1, because getPageList falls back to four bundled images, so the modulo
     * in onPageSelected cannot divide by zero.
     */
    private int dotCount;
    private List<View> pageList;

    Context context;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_guide_page;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context=this;
        ArtUtils.statuInScreen(this,true);

        // The experience button starts hidden and appears only when the last page is selected.
        ty.setVisibility(View.GONE);
        ty.setOnClickListener(click);

        vp_guide.setOnPageChangeListener(this);
        // Order matters: dotCount must come from the page list before initDots, and the dots must
        // exist before setPage, because setCurrentItem can trigger onPageSelected, which indexes
        // imgDots.
        pageList=getPageList(this);
        dotCount=pageList.size();
        initDots();
        setPage();
    }

    @Override
    public void initListener() {
        // The skip image goes to LoginOldActivity with CLEAR_TOP, while the ty button below goes
        // to VisitorMainActivity; both set the first-run flag before leaving.
        iv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreHelper.setBooleanSF(GuidePageActivity.this,"SGY_IS_LOGIN_FRIST",true);
                Intent intent=new Intent();
                intent.setClass(GuidePageActivity.this, LoginOldActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                GuidePageActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                finish();
            }
        });
    }

    /**
     * Click handler for the ty button, attached in initData.
     */
    View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SharedPreHelper.setBooleanSF(GuidePageActivity.this,"SGY_IS_LOGIN_FRIST",true);
            Intent intent=new Intent();
            intent.setClass(GuidePageActivity.this, VisitorMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            GuidePageActivity.this.startActivity(intent);
            finish();
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        }
    };

    /**
     * 获取页面list
     */
    public static List<View> getPageList(Context context){
        // Uses the site's load_page entries when that list is present and non-empty, one page per
        // entry in order; otherwise it uses four bundled drawables. Being static, it needs only a
        // Context.
        List<View> imgList=new ArrayList<>();
        if(CommDateGlobal.getSiteResultInfo(context).load_page!=null
            && CommDateGlobal.getSiteResultInfo(context).load_page.size()>0) {
            int count= CommDateGlobal.getSiteResultInfo(context).load_page.size();

            for (int i = 0; i < count; i++) {
                imgList.add(getPageView(context, CommDateGlobal.getSiteResultInfo(context).load_page.get(i)));
            }
        }else{
            imgList.add(getPageView(context,R.drawable.one));
            imgList.add(getPageView(context,R.drawable.two));
            imgList.add(getPageView(context,R.drawable.thr));
            imgList.add(getPageView(context,R.drawable.four));
        }
        return imgList;
    }

    /**
     * 获取页面view
     */
    private static View getPageView(Context context, int imgResId){
        /**
         * 获取view
         */
        View pageView= LayoutInflater.from(context).inflate(R.layout.layout_guidepage_item,null);
        /**
         * 获取img
         */
        ImageView imgPage=(ImageView)pageView.findViewById(R.id.imgPage);
        /**
         * 加载图片
         */
        RequestOptions requestOptions=new RequestOptions();
        // Glide decodes the drawable resource as a bitmap into a MyBitmapImageViewTarget wrapping
        // the page's image view; the view is inflated without a parent, and MyPageAdapter places
        // it later.
        Glide.with(context).setDefaultRequestOptions(requestOptions)
                .asBitmap().load(imgResId).into(new MyBitmapImageViewTarget(imgPage));
        return pageView;
    }


    /**
     * 获取页面view
     */
    private static View getPageView(Context context, String imgResId){
        /**
         * 获取view
         */
        View pageView= LayoutInflater.from(context).inflate(R.layout.layout_guidepage_item,null);
        /**
         * 获取img
         */
        ImageView imgPage=(ImageView)pageView.findViewById(R.id.imgPage);
        /**
         * 加载图片
         */
        RequestOptions requestOptions=new RequestOptions();
        // Same as the resource overload, but loads from the string, such as one load_page entry.
        Glide.with(context).setDefaultRequestOptions(requestOptions)
                .asBitmap().load(imgResId).into(new MyBitmapImageViewTarget(imgPage));
        return pageView;
    }


    /**
     * 初始化圆点器
     */
    private void initDots(){
        // Builds one dot per page in layout_dotView; only the first dot is drawn selected, which
        // matches the pager's starting page 0. The margins of 7 are pixels, so neighbouring dots
        // sit 14 px apart.
        imgDots=new ImageView[dotCount];
        for(int i=0;i<dotCount;i++){
            ImageView dotView=new ImageView(GuidePageActivity.this);
            if(i==0){//默认第一个为选中状态
                dotView.setBackgroundResource(R.drawable.ydy_icon_dj);
            }else {
                dotView.setBackgroundResource(R.drawable.ydy_icon);
            }
            imgDots[i]=dotView;

            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(7,0,7,0);
            dotView.setLayoutParams(lp);
            layout_dotView.addView(dotView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        /**
         * 此为循环
         */
        if(Constant.isCycle){
            // With cycling on, the pager position is folded onto a page index; for example, with 4
            // pages, position 103 gives 3, the last page, so the button shows.
            position=position % (dotCount);
        }
        for(int i=0;i<dotCount;i++){
            // Each dot gets the selected drawable only when its index equals the folded position.
            if (i == position) { // 根据当前的页面position，显示正确的小圆点颜色
                imgDots[i].setBackgroundResource(R.drawable.ydy_icon_dj);
            } else {
                imgDots[i].setBackgroundResource(R.drawable.ydy_icon);
            }
            /**
             * 判断当前页是否为最后一页，是则显示  ‘体验按钮’
             */
            if(position == (dotCount-1)){
                // When a navigation bar is present, the button gets a fixed 130×46 dp size,
                // centred at the bottom and lifted by the bar height plus 30 pixels; without a
                // bar, its layout from XML is kept.
                boolean b= DeviceUtils.checkDeviceHasNavigationBar(context);
                if(b){
                    int hight= DeviceUtils.getVirtualBarHeigh(context);
                    hight+=30;
                    FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
                            ArtUtils.dip2px(context,130),ArtUtils.dip2px(context,46)
                    );
                    params.setMargins(0,0,0,hight);
                    params.gravity=Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
                    ty.setLayoutParams(params);
                }
                ty.setVisibility(View.VISIBLE);
            }else{
                ty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private void setPage(){
        vp_guide.setAdapter(new MyPageAdapter(pageList));
        /**
         * 设置循环
         */
        if(Constant.isCycle){
            // With cycling on, the pager starts at position 100, which onPageSelected maps to 100
            // % dotCount, for example 0 for four pages.
            vp_guide.setCurrentItem(100);
        }
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        // No presenter: the page data comes from getPageList alone.
        return null;
    }
}
