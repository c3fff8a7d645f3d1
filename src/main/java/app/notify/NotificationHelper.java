/*
 * Builds and posts a single progress notification with the fixed id 341. On Android 8 (O) and
 * later it uses the platform builder with a channel; on older versions it uses NotificationCompat.
 * showNotification is the entry point: it fills in the app label when no title is given, creates
 * the channel on newer systems, then builds and posts the notification. It cancels the
 * notification at once when autoClose is set. The constructor must run first, because every method
 * uses the context and NotificationManager that init stores.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class NotificationHelper {

    public Context context;

    public NotificationManager notificationManager = null;

    public NotificationHelper(Context context) {
        init(context);
    }

    @SuppressLint("WrongConstant")
    public final Notification.Builder buildProgressNotification(String title, String content, int progress, PendingIntent pendingIntent, String channelId) {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                .setAutoCancel(false)
                .setContentText(content)
                .setOnlyAlertOnce(true);
        // The progress bar only appears when progress is above 0, out of a maximum of 100. A value
        // of 0 or less gives a plain notification.
        if (progress > 0) {
            builder.setProgress(100, progress, false);

           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_PROGRESS);
            }
        } 
        return builder;
    }

    public final NotificationCompat.Builder buildCompatProgressNotification(String title,String content, int progress, PendingIntent pendingIntent) {

        // This builder has no channel, and unlike the platform builder it sets the default sound.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(false)
                .setContentText(content)
                .setOnlyAlertOnce(true);
        if (progress > 0) {
            builder.setProgress(100, progress, false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_PROGRESS);
            }

        }
        
        return builder;
    }


    public final void init(Context context) {
        this.context = context;
        // The NotificationManager is stored here because createChannels and showNotification use
        // it without a null check.
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        String pkg = this.context.getApplicationInfo().packageName;

    }

    public void createChannels(ArrayMap<String,String> groups) {
      
        // An empty map creates one default channel. Otherwise each key becomes a channel id and
        // its value the channel name.
        if(groups.size() == 0) {
            String channelId = "mti_channel_1";
            String channelName = "消息通知";
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(true);
            // The sound is set to null and importance to low, so these channels make no sound.
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
           
        } else {
            List<NotificationChannel> channels=new ArrayList<NotificationChannel>();
            for (Map.Entry<String, String> entry : groups.entrySet()) {
                String channelId = entry.getKey();
                String channelName = entry.getValue();
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(true);
                channel.setSound(null, null);
                channels.add(channel);
            }
            // All channels are registered in a single call.
            notificationManager.createNotificationChannels(channels);
        }
    }

    public void showNotification(String appName, String appDesc, int progress,boolean autoClose) {
    
            Notification notify = null;
            // Any exception raised while building or posting is printed and swallowed, so callers
            // never see a failure.
            try {  
                if(TextUtils.isEmpty(appName)) {
                    PackageManager pm = context.getPackageManager(); 
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    appName = (String) pm.getApplicationLabel(applicationInfo);
                }
                
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ArrayMap<String,String> names=new ArrayMap<String,String>();
                    names.put("mti_channel_1","消息通知");
                    createChannels(names);
                    // The channel is created before posting, because on O and later a notification
                    // for a channel that does not exist is not shown.
                    notify = buildProgressNotification(appName,appDesc, progress, null, "mti_channel_1").build();
                } else {
                    notify = buildCompatProgressNotification(appName,appDesc, progress, null).build();
                }
                // The same id 341 is used on every call, so each call replaces the previous
                // notification instead of adding another.
                notificationManager.notify(341, notify);
                if(autoClose) {
                    // With autoClose the notification is removed right after it is posted.
                    notificationManager.cancel(341);
                }
            } catch (Exception exc) { exc.printStackTrace();}
        
    }

}
