/* Stand-in for the Firebase Cloud Messaging service (not available here): delivers message and
 * new-token intents to the subclass the way the push service would. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A message is handled on a background thread; a new token on the calling thread. */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            Bundle extras = intent.getExtras();
            final RemoteMessage message = new RemoteMessage(extras == null ? new Bundle() : extras);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        onMessageReceived(message);
                    } catch (RuntimeException e) {
                        Log.w("FirebaseMessaging", "Message handler failed", e);
                    } finally {
                        stopSelf(startId);
                    }
                }
            }, "FirebaseMessagingService").start();
        } else {
            // onNewToken runs on the calling thread here, unlike the real service, which calls
            // both handlers on a background thread.
            if (ACTION_NEW_TOKEN.equals(action)) {
                onNewToken(FirebaseInstanceId.getInstance().getToken());
            }
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }
}
