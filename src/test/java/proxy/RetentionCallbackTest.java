/*
 * Checks that RetentionCallback.onSuccess writes the requested boolean to proxy_retention in the
 * FileOps preferences, first true and then false. The main looper is idled after each call so that
 * work the callback posted has run before the read. The opposite defaults make each assert fail if
 * nothing was written.
 */
package proxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RetentionCallbackTest {

    @Test
    public void successStoresTheRequestedRetention() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = FileOps.getPreferences(context);

        new RetentionCallback(context, true).onSuccess(null);
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("proxy_retention", false));

        new RetentionCallback(context, false).onSuccess(null);
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("proxy_retention", true));
    }
}
