/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, for running under Robolectric; not the
 * real library. A message is its data payload plus an optional notification part.
 */
package com.google.firebase.messaging;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;
    private final String messageId;
    private final long sentTime;

    public RemoteMessage(Map<String, String> data, Notification notification, String messageId, long sentTime) {
        this.data = new HashMap<>(data);
        this.notification = notification;
        this.messageId = messageId;
        this.sentTime = sentTime;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Always null in this stub, while Firebase's RemoteMessage gives the sender of the message.
     */
    public String getFrom() {
        return null;
    }

    public String getTo() {
        return null;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return null;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getPriority() {
        return 0;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        /**
         * Icon, link, sound, tag and color are always null in this stub, whereas Firebase gives
         * those sent with the notification.
         */
        public String getIcon() {
            return null;
        }

        public Uri getLink() {
            return null;
        }

        public String getSound() {
            return null;
        }

        public String getTag() {
            return null;
        }

        public String getColor() {
            return null;
        }
    }
}
