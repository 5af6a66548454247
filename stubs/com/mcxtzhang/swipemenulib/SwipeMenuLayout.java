// Stand-in for the SwipeMenuLayout library (com.mcxtzhang.swipemenulib): written from this project's callers.
// A row whose first child is the content and whose other children are menu buttons laid out
// beside it; a horizontal drag scrolls the buttons into view. Only one row is open at a time.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SwipeMenuLayout extends ViewGroup {
    /** The row that is open now, or null. */
    private static SwipeMenuLayout openView;

    private boolean ios;
    private boolean leftSwipe = true;
    private boolean swipeEnable = true;

    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private int downScrollX;
    private boolean dragging;
    private boolean closeOnUp;
    private boolean blocked;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library reads swipeEnable, ios and leftSwipe from this view's XML attributes; this stub
     * passes attrs only to ViewGroup and ignores them, so those options change only through the
     * setters.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The row that is open now (or opening), or null when every row is closed. */
    public static SwipeMenuLayout getViewCache() {
        return openView;
    }

    /**
     * true: while a row is open, a touch on any other row only closes it. false: a row that
     * starts opening closes the one that was open.
     */
    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /** true: drag to the left to show menus placed right of the content; false: the mirror. */
    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        if (this.leftSwipe != leftSwipe) {
            this.leftSwipe = leftSwipe;
            quickClose();
            requestLayout();
        }
        return this;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
    }

    /** Scrolls the menus out of view. */
    public void smoothClose() {
        animateTo(0);
    }

    private void smoothExpand() {
        if (openView != null && openView != this) {
            openView.smoothClose();
        }
        openView = this;
        animateTo(leftSwipe ? menuWidth : -menuWidth);
    }

    private void quickClose() {
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
        if (openView == this) {
            openView = null;
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (target == 0 && openView == this) {
            openView = null;
        }
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        LayoutParams clp = content.getLayoutParams();
        content.measure(getChildMeasureSpec(widthMeasureSpec, 0, clp.width),
                getChildMeasureSpec(heightMeasureSpec, 0, clp.height));
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        // The content always fills the row.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int menus = 0;
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                    menu.getLayoutParams().width), exactHeight);
            menus += menu.getMeasuredWidth();
        }
        menuWidth = menus;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        int x = leftSwipe ? width : 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            int w = menu.getMeasuredWidth();
            if (leftSwipe) {
                menu.layout(x, 0, x + w, height);
                x += w;
            } else {
                menu.layout(x - w, 0, x, height);
                x -= w;
            }
        }
    }

    /** Whether a touch at x (view coordinates) lands on the part of the content still shown. */
    private boolean onContent(float x) {
        return leftSwipe ? x < getWidth() - getScrollX() : x > -getScrollX();
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (swipeEnable && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            closeOnUp = false;
            lastX = ev.getX();
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                closeOnUp = false;
                blocked = false;
                if (openView != null && openView != this) {
                    if (ios) {
                        // The touch only closes the row that is open.
                        openView.smoothClose();
                        blocked = true;
                        return true;
                    }
                }
                if (getScrollX() != 0 && onContent(ev.getX())) {
                    // A tap on the content of an open row closes it instead of clicking it.
                    closeOnUp = true;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return blocked || startDragIfHorizontal(ev);
            default:
                return dragging || blocked || closeOnUp;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (blocked) {
                    return true;
                }
                if (!dragging && !startDragIfHorizontal(ev)) {
                    return true;
                }
                if (openView != null && openView != this) {
                    openView.smoothClose();
                }
                int target = getScrollX() + (int) (lastX - ev.getX());
                int min = leftSwipe ? 0 : -menuWidth;
                int max = leftSwipe ? menuWidth : 0;
                scrollTo(Math.max(min, Math.min(max, target)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float shown = menuWidth == 0 ? 0 : Math.abs(getScrollX()) / (float) menuWidth;
                    boolean open = downScrollX != 0 ? shown > 0.7f : shown > 0.3f;
                    if (open) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                } else if (closeOnUp) {
                    smoothClose();
                }
                dragging = false;
                closeOnUp = false;
                blocked = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        quickClose();
        super.onDetachedFromWindow();
    }
}
