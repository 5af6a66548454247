package com.torroren.android.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新布局：横向滑动（轮播图、横向列表）不被当作下拉，交给子控件处理。
 */
public class SwipRefreshLayout extends SmartRefreshLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mIsDraggingHorizontally;

    public SwipRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a gesture is judged horizontal, every later move in it goes to the child until up
        // or cancel clears the flag.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mIsDraggingHorizontally = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDraggingHorizontally) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - mStartX);
                float distanceY = Math.abs(ev.getY() - mStartY);
                // A gesture counts as horizontal only past the touch slop and when X movement
                // exceeds Y. With slop 16, dx 20 and dy 10 go to the child, while dx 20 and dy 25
                // stay with refresh.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsDraggingHorizontally = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDraggingHorizontally = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
