/*
 * Stand-in for Firebase Cloud Messaging's service, for running under Robolectric; not the real
 * library. Nothing connects to Firebase: a push is delivered by calling onMessageReceived with a
 * RemoteMessage, as the messaging client would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
