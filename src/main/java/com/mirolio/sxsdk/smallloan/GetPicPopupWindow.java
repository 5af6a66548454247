package com.mirolio.sxsdk.smallloan;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolio.sxsdk.R;

/**
 * Bottom popup that asks where a picture comes from: the album (get_pic_photo) or the camera
 * (get_pic_take). Both choices go to the listener the screen passes; cancel and a touch above
 * the menu close it.
 */
public class GetPicPopupWindow extends PopupWindow {

    View mMenuView;

    /**
     * @param showAlbum false hides the album choice, leaving only the camera
     */
    public GetPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, boolean showAlbum) {
        super(context);
        // The layout is inflated without a parent, so its root size is ignored. The popup size
        // comes from setWidth and setHeight below.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.sx_get_pic_popup, null);
        TextView photo = (TextView) mMenuView.findViewById(R.id.get_pic_photo);
        TextView take = (TextView) mMenuView.findViewById(R.id.get_pic_take);
        TextView cancel = (TextView) mMenuView.findViewById(R.id.get_pic_cancel);
        // GONE, not INVISIBLE, so the hidden album row takes no space in the menu.
        photo.setVisibility(showAlbum ? View.VISIBLE : View.GONE);
        photo.setOnClickListener(itemsOnClick);
        take.setOnClickListener(itemsOnClick);
        cancel.setOnClickListener(new DismissPopupClickListener(this));

        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable, with the background set below, lets the back key dismiss the popup.
        setFocusable(true);
        // Half-transparent backdrop over the screen behind the menu.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // The popup fills the screen, so a touch above the menu lands on mMenuView rather than
        // outside the popup.
        mMenuView.setOnTouchListener(new PopupOutsideTouchListener(this));
    }
}
