/*
 * Stand-in for Firebase's RemoteMessage (see FirebaseMessagingService): read from the extras of
 * the push intent. Keys "gcm.notification.title" and "gcm.notification.body" make the
 * notification payload; every other key is data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits push extras into string data and an optional notification.
 */
public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            // Keeps other gcm. keys and google. keys, stringifying non-text values, unlike
            // Firebase, which drops both.
            if (!key.startsWith(NOTIFICATION_PREFIX)) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        boolean hasNotification = extras.containsKey(NOTIFICATION_PREFIX + "title") || extras.containsKey(NOTIFICATION_PREFIX + "body");
        notification = hasNotification ? new Notification(extras.getString(NOTIFICATION_PREFIX + "title"), extras.getString(NOTIFICATION_PREFIX + "body")) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
