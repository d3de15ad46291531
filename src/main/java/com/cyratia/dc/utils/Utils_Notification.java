/*
 * Posts status-bar notifications through one shared instance. sendNotification builds a single
 * notification with a token layout under the fixed id NOTIFY_ID, and updateToken redraws its
 * digits and progress bar in place. showNotification posts separate push messages, each with a
 * fresh random id, gated by flags in the "sugarBean" preferences. Both paths leave the last built
 * notification and the manager in fields, which clearAll uses to cancel. On Android O and later
 * each path first registers its channel, "update" or "push".
 */
package com.cyratia.dc.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.cyratia.dc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Utils_Notification {
    /**
     * Fixed id, so every send or update replaces the same token notification instead of stacking a
     * new one.
     */
    private final static int NOTIFY_ID = 0;
    Notification mNotification;
    NotificationManager mNotificationManager;
    /**
     * Created once; the context from the first getInstance call is the one showNotification uses.
     */
    private static Utils_Notification instance = null;
    private Context context;
    /**
     * Ids of notifications posted with tag_im.
     */
    private List<Integer> imNotiIds = null;
    private SimpleDateFormat sdf;

    /**
     * Random per process, so a tag matches only when callers pass this very constant.
     */
    public static final String tag_im = UUID.randomUUID().toString();

    private Utils_Notification(Context context) {
        this.context = context;
        imNotiIds = new ArrayList<Integer>();
        sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static Utils_Notification getInstance(Context context) {
        if (instance == null) {
            synchronized (FinalData.class) {
                instance = new Utils_Notification(context);
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context mContext, String channelId, String channelName, int importance) {
        // Lights, vibration and sound are switched off, so notifications on this channel make no
        // light, vibration or sound.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        // 配置通知渠道的属性
        channel.enableLights(false);
        channel.enableVibration(false);
        long[] mVirate = new long[]{0};// 设置震动
        channel.setVibrationPattern(mVirate);
        channel.setSound(null, null);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // 在创建的通知渠道上发送通知
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Must run before updateToken, which reuses the mNotification and mNotificationManager fields
     * set here. The layout starts without digits; updateToken fills them in.
     */
    public void sendNotification(Context mContext) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String channelId = "update";
            // 用户可以看到的通知渠道的名字.
            String channelName = "update";
            // 重要性级别
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(mContext, channelId, channelName, importance);
            // The O-and-later builder needs the channel id just registered; older versions use the
            // deprecated constructor.
            mNotification = new Notification.Builder(mContext, "update")
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContentTitle(mContext.getResources().getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis())
                    .build();
        } else {
            mNotification = new Notification(
                    R.mipmap.app_icon,
                    mContext.getResources().getString(R.string.app_name),
                    System.currentTimeMillis());
        }
        mNotificationManager = (NotificationManager) mContext.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE);
        mNotification.vibrate = new long[]{0};
        mNotification.defaults = 8;
        RemoteViews contentView = new RemoteViews(
                mContext.getPackageName(), R.layout.notification_token);
        mNotification.contentView = contentView;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Casting the millisecond clock to int keeps only its low 32 bits; it only varies the
        // request code from call to call.
        int reqID = (int) System.currentTimeMillis();
        // Android 12 requires each PendingIntent to state its mutability, and FLAG_IMMUTABLE does
        // so.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, reqID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mNotification.contentIntent = contentIntent;
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }


    /**
     * Each call installs a fresh layout, so every view has to be set again. Progress max is total
     * and its value is total - current, e.g. total 30 and current 10 show 20 of 30. Only the first
     * six characters reach the six digit views; extra characters are dropped, and a shorter token
     * leaves the later views unset.
     */
    public void updateToken(Context mContext, String token, int total, int current) {
        RemoteViews contentview2 = new RemoteViews(
                mContext.getPackageName(), R.layout.notification_token);
        mNotification.contentView = contentview2;
        contentview2.setProgressBar(R.id.n_progress, total, total - current, false);
        for (int i = 0; i < token.length(); i++) {
            char tokenChar = token.charAt(i);
            if (i == 0) {
                contentview2.setTextViewText(R.id.tv_num_1, String.valueOf(tokenChar));
            } else if (i == 1) {
                contentview2.setTextViewText(R.id.tv_num_2, String.valueOf(tokenChar));
            } else if (i == 2) {
                contentview2.setTextViewText(R.id.tv_num_3, String.valueOf(tokenChar));
            } else if (i == 3) {
                contentview2.setTextViewText(R.id.tv_num_4, String.valueOf(tokenChar));
            } else if (i == 4) {
                contentview2.setTextViewText(R.id.tv_num_5, String.valueOf(tokenChar));
            } else if (i == 5) {
                contentview2.setTextViewText(R.id.tv_num_6, String.valueOf(tokenChar));
            }
        }
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    /**
     * Does nothing until a send or show has set the manager; cancelAll also removes the tagged
     * push notifications. Exceptions are printed, not rethrown.
     */
    public void clearAll() {
        try {
            if (mNotificationManager != null) {
                mNotificationManager.cancel(NOTIFY_ID);
                mNotificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Returns early when newMessage_remind or newMessage_exit is false; both default to true.
     * Sound and vibration defaults are added according to newMessage_sound and
     * newMessage_vibration. tag must be non-null, since equals is called on it.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public void showNotification(String tag, String title, String content, Intent intent) {
        // 检查是否需要弹出 通知
        if (!context.getSharedPreferences("sugarBean", android.content.Context.MODE_PRIVATE
        ).getBoolean("newMessage_remind", true)) {
            return;
        }
        // 检查是否处于退出状态并且不需要 弹出通知
        if (!context.getSharedPreferences("sugarBean", android.content.Context.MODE_PRIVATE
        ).getBoolean("newMessage_exit", true)) {
            return;
        }
        // 检查是否处于退出模式 并且是消息推送
        if (!context.getSharedPreferences("sugarBean", android.content.Context.MODE_PRIVATE
        ).getBoolean("newMessage_exit", true)) {
            return;
        }
        Notification mNotification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            String channelId = "push";
            // 用户可以看到的通知渠道的名字.
            String channelName = "push";
            // 重要性级别
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(channelId, channelName, importance);
            mNotification = new Notification.Builder(context, "push")
                    .setSmallIcon(R.mipmap.app_icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .build();
        } else {
            mNotification = new Notification(R.mipmap.app_icon, context.getResources().getString(R.string.app_name) + "下载中...", System.currentTimeMillis());
        }
        mNotificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (context.getSharedPreferences("sugarBean", android.content.Context.MODE_PRIVATE).getBoolean("newMessage_sound", true)) {
            mNotification.defaults |= Notification.DEFAULT_SOUND;
        }
        if (context.getSharedPreferences("sugarBean", android.content.Context.MODE_PRIVATE).getBoolean("newMessage_vibration", true)) {
            mNotification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // 设置通知的内容
        RemoteViews contentView = new RemoteViews(
                context.getPackageName(), R.layout.notification_view);
        contentView.setImageViewResource(R.id.notification_large_icon, R.mipmap.ic_launcher);
        contentView.setTextViewText(R.id.notification_title, title);
        contentView.setTextViewText(R.id.notification_text, content);
        contentView.setTextViewText(R.id.notification_time, sdf.format(new Date()));
        mNotification.contentView = contentView;
        int reqID = (int) System.currentTimeMillis();
        if (intent != null) {
            // 随机action，使每条通知的PendingIntent互不覆盖
            intent.setAction(UUID.randomUUID().toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, reqID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mNotification.contentIntent = contentIntent;
        } else {
            // Without a caller intent an empty one is used, still with a random action so its
            // PendingIntent stays separate.
            Intent it = new Intent();
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.setAction(UUID.randomUUID().toString());
            PendingIntent notifyPIntent = PendingIntent.getActivity(context, reqID, it, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mNotification.contentIntent = notifyPIntent;
        }
        // 把Notification传递给NotificationManager
        // 设置Notification的id, 不能被覆盖
        int notificationId = UUID.randomUUID().hashCode();
        // Each push is identified by its tag together with this id, and ids posted under tag_im
        // are recorded in imNotiIds.
        if (tag.equals(tag_im)) {
            this.imNotiIds.add(notificationId);
        }
        mNotificationManager.notify(tag, notificationId, mNotification);
    }
}
