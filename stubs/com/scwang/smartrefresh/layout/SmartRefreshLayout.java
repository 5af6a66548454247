// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): written from this project's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Container around one content view (laid out full size). Pulling the content down while it is
 * at its top calls the refresh listener; pulling it up while it is at its end calls the
 * load-more listener. The content follows the finger and slides back on release; no header or
 * footer view is drawn. A new refresh (or load-more) starts only after finishRefresh()
 * (finishLoadmore()); setEnableLoadmore(false) turns load-more off. Disabled (setEnabled(false)) it passes all touches to the content.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int TRIGGER_DP = 64;
    private static final int MAX_DRAG_DP = 160;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean enableLoadmore = true;

    private final int touchSlop;
    private final float triggerDistance;
    private final float maxDrag;
    private float downX;
    private float downY;
    private final List<View> scrollTargets = new ArrayList<>();
    /** 1 while pulling down (refresh), -1 while pulling up (load more), 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = TRIGGER_DP * density;
        maxDrag = MAX_DRAG_DP * density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enabled) {
        this.enableLoadmore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return detectDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the touch: follow it here so the empty area can be pulled.
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !detectDrag(ev)) {
                    return true;
                }
                float dy = ev.getY() - downY;
                float offset = dragDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                offset = offset * DRAG_RATE;
                if (Math.abs(offset) > maxDrag) {
                    offset = Math.signum(offset) * maxDrag;
                }
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (direction == 0) {
                    return true;
                }
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(content.getTranslationY()) >= triggerDistance * DRAG_RATE;
                // The content slides back at once even when a refresh or load-more starts, and
                // finishRefresh() and finishLoadmore() only clear a flag. The library keeps its
                // header or footer open while refreshing or loading, and closes it only on those
                // calls.
                content.animate().translationY(0).setDuration(200).start();
                if (trigger) {
                    if (direction > 0) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    } else {
                        loading = true;
                        loadmoreListener.onLoadmore(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragDirection = 0;
        scrollTargets.clear();
        findScrollables(this, (int) ev.getRawX(), (int) ev.getRawY(), scrollTargets);
        if (scrollTargets.isEmpty()) {
            scrollTargets.add(content());
        }
    }

    /** Starts a pull once the finger has moved vertically past the slop in a direction allowed. */
    private boolean detectDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && canRefresh() && !canScroll(-1)) {
                dragDirection = 1;
            } else if (dy < 0 && canLoadmore() && !canScroll(1)) {
                dragDirection = -1;
            }
            if (dragDirection != 0) {
                downY = ev.getY();
                return true;
            }
        }
        return false;
    }

    private boolean canRefresh() {
        return refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadmore() {
        return enableLoadmore && loadmoreListener != null && !loading && !refreshing;
    }

    /** Whether any scrolling view under the finger can still scroll in this direction. */
    private boolean canScroll(int direction) {
        for (View v : scrollTargets) {
            if (v.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    /** Collects the scrolling views (lists, scroll views, web views) under a screen point. */
    private static void findScrollables(View view, int rawX, int rawY, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = new Rect();
        if (!view.getGlobalVisibleRect(r) || !r.contains(rawX, rawY)) {
            return;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findScrollables(group.getChildAt(i), rawX, rawY, out);
            }
        }
    }
}
