/*
 * Search entry screen that shows a fixed set of recommended terms and the saved search history as
 * tappable tags, and opens a result screen chosen by the "enterType" extra, passing the chosen
 * term as "searchName". Both term lists are static: initData fills them and onDestroy empties
 * them. Each tag adapter wraps the same list instance, so changing a list and calling
 * notifyDataChanged updates the tags. Typing a term and tapping the search icon stores it through
 * CommDateGlobal and appends it to history. A long press on a history tag removes it and writes
 * the remaining terms back to the store.
 */
package com.torroren.android.main.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.android.R;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.helper.AlertHelper;
import com.torroren.android.main.helper.ComCheckhelper;
import com.torroren.android.main.helper.NoDoubleClickListener;
import com.torroren.android.main.mvp.presenter.ProductMenuPresenter;
import com.torroren.networklib.base.BaseActivity;
import com.torroren.networklib.mvp.IView;
import com.torroren.networklib.mvp.Message;
import com.torroren.networklib.utils.ArtUtils;
import com.torroren.networklib.widget.percentsupport.PercentLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity  extends BaseActivity<ProductMenuPresenter> implements IView{

    @BindView(R.id.home_searchs)
    LinearLayout homeSearchs;
    @BindView(R.id.searchBack)
    ImageView searchBack;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.fl_recommend)
    TagFlowLayout flRecommend;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.fl_history)
    TagFlowLayout flHistory;


    /**
     * Static, so the list belongs to the class rather than to one screen instance; see onDestroy
     * for why it is emptied.
     */
    public  static List<String> searchRecommend = new ArrayList<>();
    /**
     * Static history list that the history adapter wraps; it is filled from
     * CommDateGlobal.getSreachData in initData, grown by the search button and shrunk by long
     * presses.
     */
    public  static List<String> searchHistory = new ArrayList<>();

    private TagAdapter<String> mRecommendAdapter;
    private TagAdapter<String> mHistoryAdapter;
    Context context;
    /**
     * Checked with "0".equals and similar calls, so a null or any other value matches no branch,
     * and taps then fill the search box but open nothing.
     */
    private String enterType;//搜索结果页: 0 商品列表  1 供货商  2 超市


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ComCheckhelper.closeKeyboard(this);
        // Requires the launching intent to carry extras, since getExtras() returns null when there
        // are none.
        enterType = getIntent().getExtras().getString("enterType");
        searchRecommend.add("玉麒麟西瓜");
        searchRecommend.add("秘本南瓜");
        searchRecommend.add("精品墨茄");
        searchRecommend.add("猕猴桃");
        searchRecommend.add("合川红薯");
        searchRecommend.add("麻辣小龙虾");
        searchRecommend.add("无沙田螺");
        searchRecommend.add("紫甘蓝");

        // Only a non-null, non-empty stored result is copied into history, so with nothing stored
        // the history tags start empty.
        if(CommDateGlobal.getSreachData(this)!=null&&!CommDateGlobal.getSreachData(this).isEmpty()) {
            searchHistory.addAll(CommDateGlobal.getSreachData(this));
        }
        // Runs after both lists are filled because each TagAdapter is built around the list it is
        // given.
        initAdapter();
    }


    private void initAdapter() {
        // Each tag is a TextView inflated with attachToRoot false so that TagFlowLayout adds it
        // itself. A tap puts the term in the search box and opens the result screen for enterType.
        // Unlike the search button, it does not record the term in history.
        mRecommendAdapter = new TagAdapter<String>(searchRecommend) {


            @Override
            public View getView(FlowLayout parent, final int ps, String data) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_flow_tv, flRecommend, false);
                tv.setText(data);
                tv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // ps is the position captured when this tag view was built, and the term
                        // is read from the list by that index at tap time.
                        searchContent.setText(searchRecommend.get(ps));
                        if("0".equals(enterType)){
                            Intent intent =new Intent(SearchActivity.this, SearchListActivity.class);
                            intent.putExtra("searchName",searchRecommend.get(ps));
                            startActivity(intent);
                        }else if("1".equals(enterType)){
                            Intent intent =new Intent(SearchActivity.this, SearchSupplyActivity.class);
                            intent.putExtra("searchName", searchRecommend.get(ps));
                            startActivity(intent);
                        }else if("2".equals(enterType)){
                            Intent intent =new Intent(SearchActivity.this, SearchSupperMarketActivity.class);
                            intent.putExtra("searchName", searchRecommend.get(ps));
                            startActivity(intent);
                        }

                    }
                });
                return tv;

            }
        };
        flRecommend.setAdapter(mRecommendAdapter);

        // History tags behave like recommend tags on tap, and also handle a long press that
        // deletes the entry.
        mHistoryAdapter = new TagAdapter<String>(searchHistory) {

            @Override
            public View getView(FlowLayout parent, final int positionHis, String data) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_flow_tv, flHistory, false);
                tv.setText(data);
                tv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        searchContent.setText(searchHistory.get(positionHis));
                        if("0".equals(enterType)){
                            Intent intent =new Intent(SearchActivity.this, SearchListActivity.class);
                            intent.putExtra("searchName",searchHistory.get(positionHis));
                            startActivity(intent);
                        }else if("1".equals(enterType)){
                            Intent intent =new Intent(SearchActivity.this, SearchSupplyActivity.class);
                            intent.putExtra("searchName", searchHistory.get(positionHis));
                            startActivity(intent);
                        }else if("2".equals(enterType)){
                            Intent intent =new Intent(SearchActivity.this, SearchSupperMarketActivity.class);
                            intent.putExtra("searchName", searchHistory.get(positionHis));
                            startActivity(intent);
                        }

                    }
                });
                tv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Removes by the position captured when the view was built, then notifies
                        // the adapter so the tags are redrawn from the shorter list.
                        searchHistory.remove(positionHis);
                        mHistoryAdapter.notifyDataChanged();
                        AlertHelper.getInstance(context).showCenterToast("已删除");
                        // Writes each remaining term back to the store one call at a time, in list
                        // order.
                        for(String data:searchHistory){
                            CommDateGlobal.setSreachData(SearchActivity.this,data);
                        }

                        // Returning false leaves the long click unconsumed.
                        return false;
                    }
                });
                return tv;

            }
        };
        flHistory.setAdapter(mHistoryAdapter);
    }


    @Override
    public void initListener() {
        searchBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ComCheckhelper.closeKeyboard(SearchActivity.this);
                finish();
            }
        });
        ivSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When ComCheckhelper.isNullOrEmpty reports the box empty, nothing happens: no
                // store write, no history tag and no navigation. For a term such as "kiwi", the
                // term is stored, appended to history and sent as "searchName".
                if(!ComCheckhelper.isNullOrEmpty(searchContent.getText().toString())){
                     CommDateGlobal.setSreachData(SearchActivity.this,searchContent.getText().toString());
                    // Appended even when the term is already in history, so searching the same
                    // term twice shows it twice.
                    searchHistory.add(searchContent.getText().toString());
                    mHistoryAdapter.notifyDataChanged();
                    if("0".equals(enterType)){
                        Intent intent =new Intent(SearchActivity.this, SearchListActivity.class);
                        intent.putExtra("searchName",searchContent.getText().toString());
                        startActivity(intent);
                    }else if("1".equals(enterType)){
                        Intent intent =new Intent(SearchActivity.this, SearchSupplyActivity.class);
                        intent.putExtra("searchName", searchContent.getText().toString());
                        startActivity(intent);
                    }else if("2".equals(enterType)){
                        Intent intent =new Intent(SearchActivity.this, SearchSupperMarketActivity.class);
                        intent.putExtra("searchName", searchContent.getText().toString());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {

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
        switch (message.what){

        }
    }

    @Override
    public ProductMenuPresenter obtainPresenter() {
        return new ProductMenuPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }



    @Override
    public void onResume() {
        super.onResume();
        // Closes the keyboard again on every resume, including on return from a result screen.
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are static and initData adds the eight recommend terms each time. Without
        // clearing, the next SearchActivity would show the previous history plus a second copy of
        // those terms.
        if(!searchHistory.isEmpty()){
            searchHistory.clear();
        }
        if(!searchRecommend.isEmpty()){
            searchRecommend.clear();
        }
        mHistoryAdapter=null;
        mRecommendAdapter=null;
    }
}
