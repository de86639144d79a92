/*
 * A started service that clears the app's notifications and, on Android O and later, posts one
 * high-priority call-category notification. That notification opens TestActivity with "action" and
 * "type" extras. Below O it posts nothing. Binding is refused, and each start returns the default
 * start mode from Service.
 */
package com.calronix.achilles;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.getui.gtc.R;

import app.module.core.util.NotificationHelper;

public class TestService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e("TestService", "xxxxxxxxx: " );
        NotificationHelper mHelper = new NotificationHelper(this);
        final NotificationManager manager = (NotificationManager) mHelper.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has shown before the new one is built.
        manager.cancelAll();
        String title = getString(R.string.app_name);
        String content = "callfromdevice";
        Notification notification;
        // Notification channels exist only from O on, so the whole notification is built and
        // posted inside this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_1", "notification", NotificationManager.IMPORTANCE_HIGH);
            //创建通知渠道
            if (mHelper.notificationManager == null) {
                // The helper's manager field may be unset, so it is filled before first use, here
                // and again before notify.
                mHelper.notificationManager = (NotificationManager) mHelper.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            mHelper.notificationManager.createNotificationChannel(channel);

            Intent nfIntent = new Intent(mHelper, TestActivity.class);
            nfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nfIntent.putExtra("action", content);
            nfIntent.putExtra("type", "ad"); //广告类型

            // Request code 0 with FLAG_UPDATE_CURRENT means a later start reuses the same pending
            // intent and replaces its extras.
            PendingIntent pIntention = PendingIntent.getActivity(mHelper, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            d.h.b.i_2 builder = new d.h.b.i_2(mHelper, "channel_1");
            builder.s.icon = com.pelledor.smartbox.R.mipmap.ic_launcher;
            builder.d_4 = d.h.b.i_2.b(title);
            builder.s.tickerText = d.h.b.i_2.b("fullscreen intent test");
            builder.c("fullscreen intent test");
            builder.e(Notification.FLAG_AUTO_CANCEL, true);
            builder.d(Notification.DEFAULT_ALL);
            builder.h = Notification.PRIORITY_MAX;
            builder.o = Notification.CATEGORY_CALL;
            builder.g = pIntention;
            builder.e(Notification.FLAG_HIGH_PRIORITY, true);
            notification = builder.a();

            if (mHelper.notificationManager == null) {
                mHelper.notificationManager = (NotificationManager) mHelper.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The fixed id 1 makes each start replace the previous notification rather than add
            // another.
            mHelper.notificationManager.notify(1, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
