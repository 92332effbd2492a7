// Stand-in for the FCM host's service (firebase-messaging is served, but needs a configured FirebaseApp and Google's
// servers): FCM starts it with each message (action
// com.google.android.c2dm.intent.RECEIVE, the message in the extras) and each new token (action
// com.google.firebase.messaging.NEW_TOKEN, extra "token"), and it hands them to the app's subclass.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) onNewToken(intent.getStringExtra("token"));
        else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
