// Stand-in for the BadgeView library (q.rorbin.badgeview): written from this project's callers.
package q.rorbin.badgeview;

import android.view.View;

/** A small count drawn over the corner of a target view. */
public interface Badge {
    /** Shows the count (0 hides it). */
    Badge setBadgeNumber(int badgeNumber);

    /** Moves the badge in from the target's top right corner, in dp when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Puts the badge over the target, which must be a ViewGroup such as a RelativeLayout or FrameLayout. */
    Badge bindTarget(View targetView);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    /** Hides the badge until the next setBadgeNumber. */
    void hide(boolean animate);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
