/*
 * Posts a single-line notification under the id and application context fixed at construction. On
 * Android O and later it first makes sure the notification channel exists, then combines the
 * sound, vibration and lights flags into one defaults mask and builds the notification.
 */
package com.torroren.networklib.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts one notification (under the id given at construction).
 */
public class NotifyUtil {

    private static final String CHANNEL_ID = "networklib_notify";

    private final Context mContext;
    private final int mNotifyId;
    private final NotificationManager mManager;

    public NotifyUtil(Context context, int notifyId) {
        // The application context is kept, not the caller's, so holding this object does not keep
        // an Activity alive.
        this.mContext = context.getApplicationContext();
        this.mNotifyId = notifyId;
        this.mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A single-line notification that opens {@code pendingIntent} when tapped; sound, vibration
     * and lights as asked.
     */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker,
                                       String title, String content, boolean sound,
                                       boolean vibrate, boolean lights) {
        // If the system returned no NotificationManager, nothing is posted.
        if (mManager == null) {
            return;
        }
        // Channels exist only from Android O; the lookup means the channel is created once and
        // later calls reuse it, named after the app's label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && mManager.getNotificationChannel(CHANNEL_ID) == null) {
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Each flag adds one bit; for example sound and lights give DEFAULT_SOUND |
        // DEFAULT_LIGHTS, and no flags leave 0, a silent notification.
        int defaults = 0;
        if (sound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= NotificationCompat.DEFAULT_LIGHTS;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(defaults);
        // Every call uses the same id, so a new notification replaces the one already shown rather
        // than adding another.
        mManager.notify(mNotifyId, builder.build());
    }
}
