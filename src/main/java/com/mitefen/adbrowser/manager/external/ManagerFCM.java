/*
 * Receives Firebase push messages and turns each one into a notification that opens
 * ActivityExternal, with the message's url and texts as extras. A new push token is sent to the
 * server together with the previous one, then saved in preferences. When the message has an image
 * URL, Glide fetches the bitmap without caching and the notification is posted from the load
 * callback: as a big picture on success, or plain on failure. Without an image it is posted at
 * once. Every post uses id 1, so a newer notification replaces the one on screen. On Android O and
 * later, the channel is created before each post.
 */
package com.mitefen.adbrowser.manager.external;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.Dlog;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.service.ServiceUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class ManagerFCM extends FirebaseMessagingService {

    private int requestCode = 0;
    private int notiId = 1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Dlog.d(remoteMessage.getData().get("title"));
        // Data messages that carry this key show nothing and are dropped here.
        if (remoteMessage.getData().containsKey("af-uinstall-tracking")){
            return;
        }
        // Keys missing from the data map come through as null; sendNotification swaps in default
        // text for a null title or body.
        sendNotification(
                remoteMessage.getData().get("title"),
                remoteMessage.getData().get("body"),
                remoteMessage.getData().get("url"),
                remoteMessage.getData().get("img")
        );
    }

    // Token 값이 새롭게 갱신될 때 동작되는 메서드
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // Sent to the server as the main screen sends it (the token sent before, then the new one), and kept.
        new ServiceUser(getApplicationContext()).setDeviceToken(ManagerPreference.getDeviceToken(getApplicationContext()), s);
        // This must run after the line above, which reads the stored token as the old one;
        // swapping the two would send the new token twice.
        ManagerPreference.setDeviceToken(getApplicationContext(), s);
    }

    /**
     * A null title becomes "ADBROWSER" and a null body becomes "ADBROWSER!!", while a null url
     * leaves out contentURL but is still put under "url".
     */
    public void sendNotification (String title, String body, String url, String img) {
        Intent intent = new Intent(ManagerFCM.this, ActivityExternal.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an ActivityExternal already at the top and
        // delivers the intent to it, instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (title == null) title = "ADBROWSER";
        if (body == null) body = "ADBROWSER!!";
        // Only a non-null url sets contentURL, the key ActivityExternal checks first. Without it,
        // a tap reaches that activity's type check, and since no type extra is set here, it opens
        // the intro.
        if (url != null) intent.putExtra("contentURL", url);
        intent.putExtra("title", title);
        intent.putExtra("contents", body);
        intent.putExtra("url",url);

        // Every notification uses request code 0, so FLAG_UPDATE_CURRENT puts this message's extras into the pending
        // intent, which the notification shown (always id 1) opens. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(ManagerFCM.this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder and every channel created below use this same resource id, so the
        // notification is posted on that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // PRIORITY_HIGH applies before Android O; from O on, importance comes from the channel,
        // which is created with IMPORTANCE_HIGH.
        NotificationCompat.Builder notiBuilder = new NotificationCompat.Builder(ManagerFCM.this, channelId)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setNumber(1)
                .setContentIntent(pendingIntent);

        // An empty string counts as no image, so the notification is posted at once without Glide.
        if (img != null && !img.equals("")) {

            // DiskCacheStrategy.NONE with skipMemoryCache(true) fetches the image fresh every
            // time. submit() starts the load without a view target, so the listener callbacks do
            // all the posting.
            Glide.with(this).asBitmap().load(img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // On failure the notification is posted without the image. Returning false lets
                    // Glide pass the error on to the submitted target.
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel that already exists keeps its importance, so running
                        // this for every message adds no second channel.
                        NotificationChannel channel = new NotificationChannel(channelId,
                                "ADBALL",
                                NotificationManager.IMPORTANCE_HIGH
                        );
                        notificationManager.createNotificationChannel(channel);
                    }
                    notificationManager.notify(notiId, notiBuilder.build());
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                    // Attaching the style to notiBuilder shows the bitmap in the expanded view
                    // under the fixed title "ADBrowser"; bigLargeIcon(null) hides the large icon
                    // while expanded.
                    NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle(notiBuilder);
                    bigStyle.bigPicture(resource).setBigContentTitle("ADBrowser").bigLargeIcon(null);

                    // The collapsed view shows the same bitmap as its large icon.
                    notiBuilder.setLargeIcon(resource);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = new NotificationChannel(channelId,
                                "channel adball",
                                NotificationManager.IMPORTANCE_HIGH
                        );
                        notificationManager.createNotificationChannel(channel);
                    }
                    notificationManager.notify(notiId, notiBuilder.build());
                    // Returning false lets Glide also hand the bitmap to the submitted target.
                    return false;
                }
            }).submit();

        } else {

            // No image, so the notification is built and posted immediately on the calling thread.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "ADBALL",
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(notiId, notiBuilder.build());
        }

    }

}
