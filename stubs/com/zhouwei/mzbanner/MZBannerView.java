// Stand-in for the MZBannerView library (com.zhouwei.mzbanner): written from this project's callers.
// A banner on the support library's ViewPager that pages through the given data and scrolls on
// its own between start() and pause().
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView extends RelativeLayout {
    private static final long DELAY_MS = 3000;
    /** With more than one page the pager gets this many rounds of the data, so it can go on forever. */
    private static final int ROUNDS = 1000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        // Only the pager is added. MZBannerView also shows indicator dots for the pages.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per item of datas, each built by a holder from the creator. */
    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        final List<T> items = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        pager.setAdapter(new BannerAdapter<>(items, creator));
        if (items.size() > 1) {
            // Start in the middle, on a page that shows the first item.
            int middle = items.size() * ROUNDS / 2;
            pager.setCurrentItem(middle - middle % items.size(), false);
        }
        if (playing) {
            schedule();
        }
    }

    /** Starts turning the pages every few seconds. */
    public void start() {
        playing = true;
        schedule();
    }

    /** Stops turning the pages. */
    public void pause() {
        playing = false;
        handler.removeCallbacks(next);
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (playing) {
            handler.postDelayed(next, DELAY_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the automatic turning until it is lifted.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private static final class BannerAdapter<T> extends PagerAdapter {
        private final List<T> items;
        private final MZHolderCreator<? extends MZViewHolder<T>> creator;

        BannerAdapter(List<T> items, MZHolderCreator<? extends MZViewHolder<T>> creator) {
            this.items = items;
            this.creator = creator;
        }

        @Override
        public int getCount() {
            return items.size() > 1 ? items.size() * ROUNDS : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = position % items.size();
            MZViewHolder<T> holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, items.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
