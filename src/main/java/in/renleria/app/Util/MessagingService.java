/*
 * Turns each incoming Firebase message that carries a notification payload into one system
 * notification; data-only messages produce nothing. Title and body come from the payload, OfferKey
 * comes from the data map, and an optional image is downloaded into a bitmap. A big-picture style
 * is used when the type is "image", and a tap opens SplashActivity in a fresh task with OfferKey
 * attached. Token refreshes are stored through PreferenceHelper under "DeviceToken".
 */
package in.renleria.app.Util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.PreferenceHelper;

import in.renleria.app.Activity.SplashActivity;
import in.renleria.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

public class MessagingService extends FirebaseMessagingService {
    /**
     * Both fields hold only the most recent message's builder and bitmap and are overwritten each
     * time.
     */
    public NotificationCompat.Builder notificationBuilder;
    public Bitmap notificationImage;
    
    @Override
    public void onMessageReceived(RemoteMessage RemoteMessage) {

        //Check if the message contains a notification payload
        if (RemoteMessage.getNotification() != null) {
            String notificationTitle = RemoteMessage.getNotification().getTitle();
            String notificationSubject = RemoteMessage.getNotification().getBody();

            Uri notificationSound =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Map<String, String> data = RemoteMessage.getData();
            // Absent from the data map gives null, which is still put into the intent extra.
            String Offer_Key = data.get("OfferKey");

            String imageUrl = RemoteMessage.getNotification().getImageUrl();
            // With no image URL the ternary yields a null Uri, and String.valueOf turns it into
            // the text "null". new URL then throws MalformedURLException, an IOException, so the
            // catch leaves bitmap null.
            String url = String.valueOf(imageUrl != null ? Uri.parse(imageUrl) : null);

            Bitmap bitmap = null;
            try {
                URL url1 = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // Blocks the calling thread until the stream is read; decodeStream returns null
                // when the bytes are not a decodable image.
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            notificationImage = bitmap;
            String notificationType = RemoteMessage.getNotification().getType();
            // Messages without this field get a plain notification, as any type other than
            // "image" does.
            if (notificationType == null) notificationType = "";
            Objects.requireNonNull(notificationType);
            Bitmap NotificationImage = notificationImage;

            Intent intent = new Intent(this, SplashActivity.class);
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK removes
            // the existing task so SplashActivity becomes its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("OfferKey", Offer_Key);
            // FLAG_ONE_SHOT lets this pending intent fire once. OfferKey reaches SplashActivity as
            // an extra and may be null.
            // FLAG_UPDATE_CURRENT puts this message's extras into one that has not fired yet.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String channelId = getString(R.string.channel_id);
            NotificationCompat.Builder builder;
            // equalsIgnoreCase lets "Image" or "IMAGE" select the big-picture layout too.
            if (notificationType.equalsIgnoreCase("image")) {
                builder = new NotificationCompat.Builder(this, channelId);
                builder.setSmallIcon(R.drawable.ic_brefcase);
                builder.setContentTitle(notificationTitle);
                builder.setContentText(notificationSubject);
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                s.bigPicture(NotificationImage);
                builder.setStyle(s);
            } else {
                builder = new NotificationCompat.Builder(this, channelId);
                builder.setSmallIcon(R.drawable.ic_brefcase);
                builder.setContentTitle(notificationTitle);
                builder.setContentText(notificationSubject);
            }
            // Auto-cancel removes the notification once the user taps it.
            builder.setAutoCancel(true);
            builder.setSound(defaultSoundUri);
            builder.setContentIntent(pendingIntent);
            notificationBuilder = builder;

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The id is the same channelId given to the builder; calling this on every message
                // with an existing id does not create a duplicate channel.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);

            }

            // Because the id is always 0, each new notification replaces one from this service
            // that is still showing rather than stacking.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }
    

    @Override
    public void onNewToken(String DeviceToken) {
        // The value saved is whatever FirebaseInstanceId.getInstance().getToken() returns, not the token
        // passed in.
        DeviceToken = FirebaseInstanceId.getInstance().getToken();
        // Stored under the "DeviceToken" key, so a later save overwrites the earlier token.
        PreferenceHelper.saveString(MessagingService.this, "DeviceToken", DeviceToken);
        Log.d("testing", "Device token refreshed");
    }
}
