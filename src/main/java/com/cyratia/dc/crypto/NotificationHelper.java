/*
 * Shows two kinds of notification through one shared instance. The first is a code notification
 * under a fixed id, whose digits and countdown bar get redrawn. The second is message
 * notifications, each posted under a fresh id. showUpdateNotification must run before
 * updateProgress, because it creates the Notification and NotificationManager that updateProgress
 * reuses. cancelNotifications acts only once a show method has set the manager. On Android O and
 * later, each kind first creates its own channel, update or push. Message notifications are
 * filtered and shaped by switches read from the sugarBean preference file.
 */
package com.cyratia.dc.crypto;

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

public class NotificationHelper {
    
    /**
     * The code notification and all its redraws share this id, so each notify replaces the same
     * entry instead of adding a new one.
     */
    private static final int DEFAULT_ID = 0;
    private static NotificationHelper instance;
    private Context context;
    private SimpleDateFormat timeFormat;
    /**
     * Collects the ids of message notifications posted with the sessionId tag.
     */
    private List<Integer> notificationIds=null;
    /**
     * A random value made once when the class loads. A message notification tagged with it has its
     * id recorded.
     */
    public static final String sessionId= UUID.randomUUID().toString();

    private NotificationHelper(Context context){
        this.context=context;
        notificationIds=new ArrayList<>();
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }
    
    /**
     * Keeps the context from the first call only. showMessageNotification uses this stored
     * context, while the update methods use the context passed to them.
     */
    public static NotificationHelper getInstance(Context context){
        if(instance==null){
            synchronized (NotificationHelper.class){
                instance=new NotificationHelper(context);
            }
        }
        return instance;
    }

    /**
     * Set by showUpdateNotification and reused by updateProgress. showMessageNotification also
     * replaces notificationManager.
     */
    Notification notification;
    NotificationManager notificationManager;
    
    public void showUpdateNotification(Context context){
    
        // Android O and later need a channel id on the builder, and older versions use the
        // deprecated constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, "update", "update", NotificationManager.IMPORTANCE_HIGH);
            notification =
                    new Notification.Builder(context,"update")
                            .setSmallIcon(R.mipmap.app_icon)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setWhen(System.currentTimeMillis())
                            .build();
        }else
        notification = new Notification(R.mipmap.app_icon,
                context.getResources().getString(R.string.app_name), System.currentTimeMillis()); // 通知消息
    
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification.vibrate = new long[]{0};
    
    
        notification.defaults = 8;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_token);
        notification.contentView = views;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code comes from the clock, so each call gets its own PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = contentIntent;
        notificationManager.notify(DEFAULT_ID, notification);
    
    }
    
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(Context context, String id, String name, int noti) {
        NotificationChannel channel =
                new NotificationChannel(
                        id, name, noti);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null,null);
        NotificationManager notificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
    
    /**
     * Redraws the code notification from a fresh layout each time, so any view not set below shows
     * the layout's default. The bar is set to maxProgress minus progress, so it counts down: max
     * 30 and progress 10 show 20 of 30. Characters fill the six digit views in order, and any past
     * the sixth are dropped.
     */
    public void updateProgress(Context context,String code, int maxProgress,int progress){
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_token);
        notification.contentView = views;
        views.setProgressBar(R.id.n_progress, maxProgress, maxProgress-progress, false);
        for (int i=0;i<code.length();i++){
            char c=code.charAt(i);
            if(i==0){
                views.setTextViewText(R.id.tv_num_1,String.valueOf(c));
            }else if (i==1){
                views.setTextViewText(R.id.tv_num_2,String.valueOf(c));
    
            }else if (i==2){
                views.setTextViewText(R.id.tv_num_3,String.valueOf(c));
    
            }else if (i==3){
                views.setTextViewText(R.id.tv_num_4,String.valueOf(c));
    
            }else if (i==4){
                views.setTextViewText(R.id.tv_num_5,String.valueOf(c));
    
            }else if (i==5){
                views.setTextViewText(R.id.tv_num_6,String.valueOf(c));
    
            }
        }
        // Reusing DEFAULT_ID replaces the notification posted by showUpdateNotification.
        notificationManager.notify(DEFAULT_ID, notification);
    }
    
    /**
     * Cancels the code notification, then all of the app's notifications. It does nothing until a
     * show method has set the manager, and any exception is only logged.
     */
    public void cancelNotifications() {

        try{
            if(notificationManager!=null) {
                notificationManager.cancel(DEFAULT_ID);
                notificationManager.cancelAll();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    
    @TargetApi(Build.VERSION_CODES.O)
    private void createDefaultChannel(String id, String name, int noti) {
        NotificationChannel mChannel = new NotificationChannel(id, name, noti);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(mChannel);
    }

    // 消息通知中心的通知
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public void showMessageNotification(String tag, String title, String meassage, Intent intent) {

        // Either switch set to false suppresses the notification, and an unset switch counts as
        // on.
        if(!context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_remind",true)){
            return;
        }
        if(!context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_exit",true)){
            return;
        }

        if(!context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_exit",true)){
            return;
        }
        Notification notification;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            createDefaultChannel("push", "push", NotificationManager.IMPORTANCE_HIGH);
            notification = new Notification.Builder(context,  "push")
                    .setSmallIcon(R.mipmap.app_icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .build();
        }else {
            notification = new Notification(R.mipmap.app_icon,
                    context.getResources().getString(R.string.app_name) + "下载中...",
                    System.currentTimeMillis()); // 通知消息
        }
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Sound and vibration are added only when their switches are on or unset. On Android O and
        // later, the channel's own settings decide these instead.
        if(context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_sound", true)){
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        if(context.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).getBoolean("newMessage_vibration", true)){
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        notificationView.setImageViewResource(R.id.notification_large_icon, R.mipmap.ic_launcher);//应用的图标
        notificationView.setTextViewText(R.id.notification_title, title);
        notificationView.setTextViewText(R.id.notification_text, meassage);
        notificationView.setTextViewText(R.id.notification_time, timeFormat.format(new Date()));
        notification.contentView = notificationView;

        // The clock-based request code and the random action together make each PendingIntent
        // distinct. This stops FLAG_UPDATE_CURRENT from overwriting the extras of a notification
        // still shown.
        int notificationIntentIdx = (int) System.currentTimeMillis();
        if(intent!=null) {
            intent.setAction(UUID.randomUUID().toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationIntentIdx, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = contentIntent;
        }else {
            Intent defintent = new Intent();
            defintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            defintent.setAction(UUID.randomUUID().toString());
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationIntentIdx, defintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notification.contentIntent = contentIntent;
        }
        // A random id per message lets messages stack instead of replacing each other, since
        // notify keys on the tag together with the id.
        int notificationId = UUID.randomUUID().hashCode();
        // tag must not be null, and only ids posted under sessionId are recorded.
        if(tag.equals(sessionId)) {
            notificationIds.add(notificationId);
        }
        notificationManager.notify(tag, notificationId, notification);
    }
    
    
}
