// Stand-in for the BottomNavigationViewEx library (com.ittianyu.bottomnavigationviewex): written from this project's callers.
// The support library's BottomNavigationView with the switches the app calls, done through the
// view's public API and its item views; setupWithViewPager keeps the bar and a ViewPager in step.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * false: the checked item's label keeps the size of the others, so nothing grows or moves
     * when the selection changes.
     */
    public void enableAnimation(boolean enable) {
        if (enable) {
            return;
        }
        for (BottomNavigationItemView item : itemViews()) {
            List<TextView> labels = labels(item);
            if (!labels.isEmpty()) {
                float size = labels.get(0).getTextSize();
                for (TextView label : labels) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        }
    }

    /** false: every item always shows its label. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? android.support.design.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : android.support.design.bottomnavigation.LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** false: the items keep their places when one is selected. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /** Icon size of every item, in dp. */
    public void setIconSize(float width, float height) {
        int w = dp(width);
        int h = dp(height);
        for (BottomNavigationItemView item : itemViews()) {
            for (int i = 0; i < item.getChildCount(); i++) {
                View child = item.getChildAt(i);
                if (child instanceof ImageView) {
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    lp.width = w;
                    lp.height = h;
                    child.setLayoutParams(lp);
                }
            }
        }
    }

    /** Label text size of every item (checked or not), in sp. */
    public void setTextSize(float sp) {
        for (BottomNavigationItemView item : itemViews()) {
            for (TextView label : labels(item)) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            }
        }
    }

    /** Selects the item at this position (as a tap on it would). */
    public void setCurrentItem(int index) {
        if (index >= 0 && index < getMenu().size()) {
            setSelectedItemId(getMenu().getItem(index).getItemId());
        }
    }

    /** The view of the item at this position, e.g. to put a badge on it. */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return itemViews().get(position);
    }

    /**
     * Selecting an item shows the page at the item's position, and turning the pager selects the
     * item at the page's position. The pager's adapter may be set later.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < getMenu().size() && getSelectedItemId() != getMenu().getItem(position).getItemId()) {
                    setCurrentItem(position);
                }
            }
        });
        setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                for (int i = 0; i < getMenu().size(); i++) {
                    if (getMenu().getItem(i) == item) {
                        if (viewPager.getAdapter() != null && i < viewPager.getAdapter().getCount()) {
                            viewPager.setCurrentItem(i, false);
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    private List<BottomNavigationItemView> itemViews() {
        List<BottomNavigationItemView> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                ViewGroup menuView = (ViewGroup) child;
                for (int j = 0; j < menuView.getChildCount(); j++) {
                    if (menuView.getChildAt(j) instanceof BottomNavigationItemView) {
                        items.add((BottomNavigationItemView) menuView.getChildAt(j));
                    }
                }
            }
        }
        return items;
    }

    /** The item's label TextViews (the unchecked one first, then the checked one). */
    private static List<TextView> labels(ViewGroup group) {
        List<TextView> found = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                found.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                found.addAll(labels((ViewGroup) child));
            }
        }
        return found;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
