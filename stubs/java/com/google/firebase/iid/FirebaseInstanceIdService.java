/*
 * Stand-in for Firebase's token service (not served by any registry here): a plain Service that turns the
 * com.google.firebase.INSTANCE_ID_EVENT the SDK delivers when it makes a new token into onTokenRefresh(),
 * called on a worker thread.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            new Thread(this::onTokenRefresh).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
