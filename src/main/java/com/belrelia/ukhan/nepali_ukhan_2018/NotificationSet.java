/*
 * Builds and posts one notification each time the broadcast arrives, keeping nothing between
 * calls. On Android 8 and later the channel is created first, on every call. Creating a channel
 * that already exists again leaves its settings as they are, so the repeat does no harm.
 */
package com.belrelia.ukhan.nepali_ukhan_2018;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Receives the daily alarm that SettingActivity schedules and posts the daily notification, whose
 * tap opens SplashScreenActivity.
 */
public class NotificationSet extends BroadcastReceiver {
    /**
     * The builder below must use this same id, because on Android 8 and later a notification
     * posted without a matching channel is not shown.
     */
    static final String CHANNEL_ID = "daily_ukhan";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String app_name = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, app_name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, SplashScreenActivity.class);
        // Request code 0 with no flags, so every call yields a PendingIntent for the same intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(app_name)
                .setContentText("Read today's ukhan.")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The id is fixed at 1, so each new notification replaces the previous one instead of
        // adding another.
        manager.notify(1, builder.build());
    }
}
