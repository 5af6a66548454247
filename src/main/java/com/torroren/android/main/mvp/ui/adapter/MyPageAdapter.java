package com.torroren.android.main.mvp.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torroren.android.app.Constant;

import java.util.List;

/**
 * Pager adapter over ready-made page views (the guide pages). With {@link Constant#isCycle} the
 * pages repeat without end: position p shows page p % size.
 */
public class MyPageAdapter extends PagerAdapter {

    private final List<View> pageList;

    public MyPageAdapter(List<View> pageList) {
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        if (pageList == null || pageList.isEmpty()) {
            return 0;
        }
        // Integer.MAX_VALUE stands in for an endless pager. An empty list gives 0, so the modulo
        // below never divides by zero.
        return Constant.isCycle ? Integer.MAX_VALUE : pageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 pages, position 7 shows page 1.
        View page = pageList.get(position % pageList.size());
        // In cycle mode the same view can come back for another position: take it off first.
        ViewGroup parent = (ViewGroup) page.getParent();
        if (parent != null) {
            parent.removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is taken off the container; it stays in pageList for later positions.
        container.removeView((View) object);
    }
}
