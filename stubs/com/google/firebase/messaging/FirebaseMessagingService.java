// Stand-in for Firebase's messaging service: Play services is absent, so it hands intents delivered to it to the message and token callbacks.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import proxy.ResultMapper;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Object lock = new Object();
    private int lastStartId;
    private int runningTasks;

    public void onMessageReceived(ResultMapper message) {}

    public void onNewToken(String token) {}

    public void onDeletedMessages() {}

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (lock) {
            lastStartId = startId;
            runningTasks++;
        }
        if (intent == null) {
            a(null);
            return START_NOT_STICKY;
        }
        executor.execute(() -> {
            try {
                b(intent);
            } finally {
                a(intent);
            }
        });
        return START_REDELIVER_INTENT;
    }

    /** Marks one delivered intent as handled and stops the service when none is left. */
    public void a(Intent intent) {
        synchronized (lock) {
            runningTasks--;
            if (runningTasks == 0) {
                stopSelfResult(lastStartId);
            }
        }
    }

    /** Handles one delivered intent: a new token or a message. */
    public void b(Intent intent) {
        String action = intent.getAction();
        if (ACTION_NEW_TOKEN.equals(action)) {
            // The issued token is the app's token from now on, as Firebase's token store keeps it.
            FirebaseMessaging.getInstance(vb.f_2.b()).token = intent.getStringExtra("token");
            onNewToken(intent.getStringExtra("token"));
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // Any other intent counts as a message here; Firebase's service also checks the receive
        // action, handles send_event and send_error types, and drops duplicate message ids.
        if ("deleted_messages".equals(extras.getString("message_type"))) {
            onDeletedMessages();
            return;
        }
        onMessageReceived(new ResultMapper(extras));
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
