/*
 * Keeps one TabInfo per added tab and shows each tab's fragment in a shared container. setup must
 * run before addTab, because addTab uses the stored context and fragment manager. Until the view
 * is attached to a window, tab changes do no fragment work. onAttachedToWindow then matches
 * fragments the manager restored by tag, detaches every one except the current tab's, and lets
 * switchTab attach or create the current one. switchTab and lastTab are the single path for
 * showing a fragment: it detaches the previous tab's fragment and attaches or adds the new one,
 * all in one transaction.
 */
package com.mirolio.sxsdk.mycoupon;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * TabHost whose tabs are support fragments: the fragment of the current tab is attached in the
 * container given to setup, the others are detached, so each keeps its view state.
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Tabs in the order they were added; switchTab finds a tab by comparing tags in this list.
     */
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * The tab whose fragment is currently attached; null until the first switch.
     */
    private TabInfo lastTab;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; onTabChanged and addTab start
     * transactions only while it is true.
     */
    private boolean attached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the manager returns a fragment for the tag or switchTab creates one.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Tab content placeholder: the real content is the fragment in the container, so the tab
     * itself shows an empty view.
     */
    static final class EmptyTabFactory implements TabHost.TabContentFactory {
        private final Context context;

        EmptyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            // A bare view with zero minimum size, so the tab's own content area takes no room.
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    /**
     * Saved state: the tag of the current tab.
     */
    static class SavedState extends BaseSavedState {
        String curTab;

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads values in the order writeToParcel writes them: the superclass state first, then
         * the tab tag.
         */
        SavedState(Parcel in, byte unused) {
            super(in);
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }
    }

    public TabFragmentHost(Context context) {
        super(context, null);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * super.setup() prepares TabHost's tab widget and content views; the listener makes every tab
     * change go through onTabChanged.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new EmptyTabFactory(context));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        // A fragment restored by the manager for this tag is reused; when it is not the current
        // tab it is detached again.
        info.fragment = fragmentManager.findFragmentByTag(tag);
        // Only while attached is a restored fragment of a non-current tab detached here; otherwise
        // onAttachedToWindow does it.
        if (attached && info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.detach(info.fragment);
            ft.commit();
        }
        tabs.add(info);
        // TabHost makes the first added tab current, which reaches onTabChanged. Before attachment
        // that call does nothing, and onAttachedToWindow creates the fragment instead.
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTab = getCurrentTabTag();
        FragmentTransaction ft = null;
        // Restored fragments that are still attached are checked one by one: the current tab's
        // becomes lastTab, and each of the others is detached in one transaction that is started
        // only if needed.
        for (TabInfo tab : tabs) {
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTab)) {
                    lastTab = tab;
                } else {
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }
        // attached is set before switchTab so that later tab changes work; the transaction from
        // the loop is reused so there is one commit.
        attached = true;
        ft = switchTab(currentTab, ft);
        if (ft != null) {
            ft.commit();
            // Running the transaction at once means the current fragment's view exists as soon as
            // the host is attached.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.curTab = getCurrentTabTag();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Selecting the saved tag goes through onTabChanged, which does nothing before attachment;
        // onAttachedToWindow then shows that tab.
        setCurrentTabByTag(ss.curTab);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            FragmentTransaction ft = switchTab(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
    }

    private FragmentTransaction switchTab(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        // The loop has no break, so with duplicate tags the last matching tab wins.
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag, or the tab already shown, returns ft unchanged (possibly null), so the
        // caller commits nothing.
        if (newTab == null || lastTab == newTab) {
            return ft;
        }
        if (ft == null) {
            ft = fragmentManager.beginTransaction();
        }
        if (lastTab != null && lastTab.fragment != null) {
            // Detaching destroys the fragment's view but keeps the fragment in the manager, so its
            // state survives for the next attach.
            ft.detach(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            // The first visit creates the fragment from its class name with args as its arguments
            // and adds it under the tab's tag, so findFragmentByTag can find it later.
            newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.attach(newTab.fragment);
        }
        lastTab = newTab;
        return ft;
    }
}
