/* Stand-in for a Firebase Cloud Messaging message (not available here): built from the delivered
 * extras; "title", "body", "image", "type" make the notification, other keys are the data. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Notification notification;
    private final Map<String, String> data = new HashMap<String, String>();

    public RemoteMessage(Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        // This stub reads the notification from plain "title", "body", "image" and "type" extras,
        // while the Firebase library reads it from its own prefixed notification keys.
        if (bundle.containsKey("title") || bundle.containsKey("body")) {
            notification = new Notification(text(bundle, "title"), text(bundle, "body"),
                    text(bundle, "image"), text(bundle, "type"));
        } else {
            notification = null;
        }
        for (String key : bundle.keySet()) {
            String value = text(bundle, key);
            if (value != null && !key.equals("title") && !key.equals("body")
                    && !key.equals("image") && !key.equals("type")) {
                data.put(key, value);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static String text(Bundle bundle, String key) {
        Object value = bundle.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The notification payload, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;
        private final String type;

        Notification(String title, String body, String imageUrl, String type) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        /**
         * This stub returns the image URL as a String; the Firebase class returns an android Uri.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        /** The notification type, such as "image". */
        public String getType() {
            return type;
        }
    }
}
