// Stand-in for Firebase messaging's FirebaseMessaging: Play services is absent, so it keeps the token locally.
package com.google.firebase.messaging;

/** The app's messaging entry: holds the current registration token, if any. */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    public final Object app;
    public volatile String token;

    public FirebaseMessaging(Object app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(vb.f_2 app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** The stored token, or null when none has been issued. */
    public String e() {
        return token;
    }

    /** The stored token, read on a background thread as Firebase reads it; null when none was issued. */
    public xa.m_2 getToken() {
        // No token is ever requested here, unlike Firebase, whose getToken registers with FCM to
        // issue one; without a stored token the result is null.
        xa.h_2 source = new xa.h_2();
        new Thread(new pc.k_2(this, source, 0)).start();
        return source.a;
    }

    /** Forgets the stored token. */
    public void deleteToken() {
        token = null;
    }
}
