// Stand-in for WorkManager's NetworkRequestConstraintController, written from its callers here.
package c7;

import android.net.ConnectivityManager;

/** Tracks whether a work spec's network request is met, through connectivity manager a. */
public class g {
    public final ConnectivityManager a;

    public g(ConnectivityManager manager) {
        this.a = manager;
    }
}
