package com.mirolio.sxsdk.mycoupon;

/**
 * One tab of the coupon screen: the fragment class it shows, its indicator icon and its title.
 * The title is also used as the tab's tag; the last argument (a badge text) is not shown.
 */
public class Tab {

    private final Class<?> fragment;
    private final int icon;
    private final String title;

    /**
     * mark is not stored, so no getter can return it.
     */
    public Tab(Class<?> fragment, int icon, String title, String mark) {
        this.fragment = fragment;
        this.icon = icon;
        this.title = title;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
