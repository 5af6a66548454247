/*
 * Pins a group header over an ExpandableListView and handles taps on it. configureHeader alone
 * decides headerVisible, headerGroup and headerOffset, and it is called from onLayout,
 * onScrollChanged, setGroupDataListener and the tap handler. dispatchDraw paints from those fields
 * and dispatchTouchEvent hit-tests against them. The header view is measured, laid out and drawn
 * here by hand at the list's top edge.
 */
package com.torroren.android.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that pins a header row over the top of the list while the rows of an
 * expanded group scroll under it (the friends list). The header is a view given by the screen;
 * {@link HeaderDataListener#setData} fills it whenever the group at the top changes. The next
 * group's row pushes the header up as it arrives, and tapping the header collapses its group.
 */
public class CustomExpandableListView extends ExpandableListView {

    /**
     * Fills the pinned header for groupPosition; collapsEnable tells whether that group is
     * expanded (so a tap on the header would collapse it).
     */
    public interface HeaderDataListener {
        void setData(int groupPosition, boolean collapsEnable);
    }

    private View headerView;
    private HeaderDataListener headerDataListener;
    private boolean headerVisible;
    /**
     * This is the group whose data the header shows. A value of -1 forces the next configureHeader
     * to call setData and re-measure the header.
     */
    private int headerGroup = -1;
    /**
     * Vertical shift of the header, zero or negative: how far the arriving next group row has
     * pushed it up.
     */
    private int headerOffset;
    /**
     * Set when a press starts inside the header, so that the rest of that gesture is kept from the
     * list.
     */
    private boolean headerTouched;

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeaderView(View view) {
        headerView = view;
        // measureChild reads the child's layout params, so a view without any is given full width
        // and wrap-content height here.
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerGroup = -1;
        requestLayout();
    }

    public void setGroupDataListener(HeaderDataListener listener) {
        headerDataListener = listener;
        headerGroup = -1;
        configureHeader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            configureHeader();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The list reports every scroll step here.
        super.onScrollChanged(l, t, oldl, oldt);
        configureHeader();
    }

    /**
     * Works out which group is at the top, whether its header shows, and how far the next group
     * pushes it up.
     */
    private void configureHeader() {
        if (headerView == null || getExpandableListAdapter() == null || getChildCount() == 0) {
            headerVisible = false;
            return;
        }
        int first = getFirstVisiblePosition();
        // The flat position of the top row is turned into a packed group/child position. Its group
        // is negative when the position maps to no group.
        long packed = getExpandableListPosition(first);
        int group = getPackedPositionGroup(packed);
        // A collapsed group at the top shows its own row, so no header is drawn; invalidate
        // removes a header painted earlier.
        if (group < 0 || !isGroupExpanded(group)) {
            headerVisible = false;
            invalidate();
            return;
        }
        headerVisible = true;
        // setData and the re-measure run only when the top group changes, not on every scroll
        // step. collapsEnable is always true here because the group was just found expanded.
        if (group != headerGroup) {
            headerGroup = group;
            if (headerDataListener != null) {
                headerDataListener.setData(group, isGroupExpanded(group));
            }
            // Exact list width and unbounded height let the header take the height its content
            // wants.
            headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
        headerOffset = 0;
        int headerHeight = headerView.getHeight();
        long nextPacked = getExpandableListPosition(first + 1);
        // Only a group row directly below the top row pushes the header, and getChildCount() > 1
        // guarantees that getChildAt(1) exists. For example, a header 60 px high with the next
        // group row's top at 40 gives an offset of -20, so the header is drawn 20 px higher; at a
        // top of 60 or more the offset stays 0.
        if (getPackedPositionType(nextPacked) == PACKED_POSITION_TYPE_GROUP && getChildCount() > 1) {
            int nextTop = getChildAt(1).getTop();
            if (nextTop < headerHeight) {
                headerOffset = nextTop - headerHeight;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is painted after the list's children so it lies above the rows. The save and
        // restore keep the translation from leaking into later drawing.
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null) {
            int save = canvas.save();
            canvas.translate(0, headerOffset);
            drawChild(canvas, headerView, getDrawingTime());
            canvas.restoreToCount(save);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerVisible && headerView != null) {
            // The hit area follows the pushed header: with offset -20 and height 60, y from -20 to
            // 40 counts as inside.
            boolean inHeader = ev.getY() >= headerOffset && ev.getY() <= headerOffset + headerView.getHeight();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Consuming the press keeps the list from scrolling or pressing a row under
                    // the header for this gesture.
                    if (inHeader) {
                        headerTouched = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (headerTouched) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (headerTouched) {
                        headerTouched = false;
                        // The group collapses only if the finger is still over the header when
                        // lifted. setSelectedGroup then moves that group's row to the top, and
                        // headerGroup -1 forces a fresh setData for the next header shown.
                        if (inHeader && headerGroup >= 0) {
                            int group = headerGroup;
                            collapseGroup(group);
                            setSelectedGroup(group);
                            headerGroup = -1;
                            configureHeader();
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture ends the header press without collapsing anything.
                    if (headerTouched) {
                        headerTouched = false;
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
