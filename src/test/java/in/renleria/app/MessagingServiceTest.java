/*
 * Tests for the Firebase messaging service without a server. A fresh service is built for each
 * test, messages are fed as string bundles to onMessageReceived, and the posted notification is
 * read from the notification manager's shadow. The tests cover a text message with an OfferKey
 * that opens SplashActivity, an image message whose picture is downloaded from a local HTTP
 * server, a data-only message that posts nothing, and token storage.
 */
package in.renleria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import app.util.PreferenceHelper;
import in.renleria.app.Activity.SplashActivity;
import in.renleria.app.Util.MessagingService;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own service and notification
     * state.
     */
    private final MessagingService service = Robolectric.setupService(MessagingService.class);
    private final NotificationManager manager =
            (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /**
     * Arguments alternate key and value: (title, A, OfferKey, K7) makes a bundle of two entries;
     * an odd count throws on the missing value.
     */
    private Notification receive(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
        // Looks up the notification posted under id 0, so the service must post with that id; it
        // is null when nothing was posted.
        return notifications.getNotification(0);
    }

    @Test
    public void notificationMessagePostsNotificationThatOpensSplashWithOfferKey() {
        // The manifest must register the service for the messaging event action, or resolveService
        // finds nothing.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(service.getPackageName());
        assertEquals(MessagingService.class.getName(),
                service.getPackageManager().resolveService(push, 0).serviceInfo.name);

        Notification n = receive("title", "New jobs", "body", "50 posts", "type", "text", "OfferKey", "K7");
        // Exactly one notification is posted for one message.
        assertEquals(1, notifications.size());
        assertEquals("renleria_channel", n.getChannelId());
        assertNotNull(manager.getNotificationChannel("renleria_channel"));
        assertEquals("New jobs", shadowOf(n).getContentTitle());
        assertEquals("50 posts", shadowOf(n).getContentText());
        // Auto-cancel removes the notification when it is tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The tap intent opens SplashActivity and carries the message's OfferKey.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("K7", tap.getStringExtra("OfferKey"));
        // Android 12+ refuses a PendingIntent that states neither mutability flag.
        int flags = shadowOf(n.contentIntent).getFlags();
        assertTrue((flags & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);

        // A message without a type still posts, and its tap opens its own offer.
        Notification next = receive("title", "More jobs", "body", "12 posts", "OfferKey", "K9");
        assertEquals("More jobs", shadowOf(next).getContentTitle());
        assertEquals("K9", shadowOf(next.contentIntent).getSavedIntent().getStringExtra("OfferKey"));
    }

    @Test
    public void imageMessageShowsDownloadedPicture() throws Exception {
        // A 3 by 2 red bitmap, served as PNG from an HTTP server on a free port chosen by passing
        // port 0.
        Bitmap picture = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png";
            // An image-type message makes the service download the URL and use the picture in the
            // notification.
            Notification n = receive("title", "Result", "body", "Out now", "type", "image", "image", url);
            Bitmap shown = n.extras.getParcelable(Notification.EXTRA_PICTURE);
            assertEquals(3, shown.getWidth());
            assertEquals(2, shown.getHeight());
            // Checking size and a pixel shows the picture is the decoded download and not a
            // placeholder.
            assertEquals(Color.RED, shown.getPixel(1, 1));
        } finally {
            // Stops the server with no delay even if an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        // With no title or body the message is data only and no notification is posted.
        receive("OfferKey", "K7");
        assertEquals(0, notifications.size());
    }

    @Test
    public void newTokenStoresInstanceIdToken() {
        // The token argument is not stored; the stored DeviceToken equals the FirebaseInstanceId
        // token.
        service.onNewToken("ignored");
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                PreferenceHelper.preferences(service).getString("DeviceToken", null));
    }
}
