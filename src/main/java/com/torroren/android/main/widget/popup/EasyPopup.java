package com.torroren.android.main.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up in a chain: content layout, animation, outside-touch dismissal and a dimmed
 * background behind it, then {@link #createPopup()}. {@link #showAtAnchorView} places it against a
 * view: vertGravity 0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned;
 * horizGravity 0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges aligned; then
 * x/y offsets in pixels.
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    /**
     * By default the popup takes focus and closes on an outside touch.
     */
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    /**
     * By default the window behind is left at alpha 0.3 (1 - 0.7).
     */
    private float dimValue = 0.7f;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        // A new layout drops the old inflated view, and createPopup inflates the new one.
        this.contentView = null;
        return this;
    }

    public EasyPopup setContentView(int layoutId, int width, int height) {
        this.width = width;
        this.height = height;
        return setContentView(layoutId);
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * true: the popup takes focus and a touch outside it closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    /**
     * How dark the window behind gets, 0 (not at all) to 1 (black).
     */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup createPopup() {
        if (contentView == null && layoutId != 0) {
            // Inflated without a parent, so the root's layout params are ignored and width and
            // height here set the size.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // Older platform versions dismiss on an outside touch only when the popup has a
        // background, hence the transparent one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Routes every way of closing through onDismiss, which lifts the dimming.
        popupWindow.setOnDismissListener(this);
        return this;
    }

    /**
     * A view of the content layout by id (null when the popup is not created yet).
     */
    public View getView(int viewId) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(viewId);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            createPopup();
        }
        // UNSPECIFIED lets the content report its natural size, which the offsets need when the
        // size is WRAP_CONTENT.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A positive size is used as given. WRAP_CONTENT and MATCH_PARENT are negative, so the
        // measured size is used instead.
        int popW = width > 0 ? width : contentView.getMeasuredWidth();
        int popH = height > 0 ? height : contentView.getMeasuredHeight();
        int dx;
        switch (horizGravity) {
            case 1:
                dx = -popW;
                break;
            case 2:
                dx = anchor.getWidth();
                break;
            case 3:
                dx = 0;
                break;
            case 4:
                dx = anchor.getWidth() - popW;
                break;
            default:
                // For example, an anchor 200 wide and a popup 120 wide give dx = 40.
                dx = (anchor.getWidth() - popW) / 2;
                break;
        }
        int dy;
        switch (vertGravity) {
            case 1:
                // Offsets count from the anchor's bottom edge, e.g. anchor 48 and popup 100 give
                // dy = -148.
                dy = -popH - anchor.getHeight();
                break;
            case 2:
                dy = 0;
                break;
            case 3:
                dy = -anchor.getHeight();
                break;
            case 4:
                dy = -popH;
                break;
            default:
                // For example, anchor 48 and popup 100 give -(148) / 2 = -74, which centres both.
                dy = -(anchor.getHeight() + popH) / 2;
                break;
        }
        // showAsDropDown measures from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor, dx + x, dy + y);
        // Dims only after showing, and only when dimming is enabled in an Activity.
        dimBackground(true);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // When the popup is not showing, this only lifts any dimming.
            dimBackground(false);
        }
    }

    /**
     * Closes the popup (if it is showing) and lifts the dimming.
     */
    @Override
    public void onDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        dimBackground(false);
    }

    private void dimBackground(boolean dim) {
        // Only an Activity context has a window to dim.
        if (!backgroundDimEnable || !(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Sets the alpha of the whole window, e.g. dimValue 0.7 leaves it at 0.3.
        lp.alpha = dim ? 1f - dimValue : 1f;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
