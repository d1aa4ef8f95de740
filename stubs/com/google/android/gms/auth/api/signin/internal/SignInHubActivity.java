// Stand-in for Play services' sign-in activity, written from its callers here.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** n is the handler that delivers sign-in results on the main thread. */
public class SignInHubActivity extends Activity {
    public final Handler n = new Handler(Looper.getMainLooper());
}
