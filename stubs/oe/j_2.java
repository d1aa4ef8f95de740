// Stand-in for AndroidX core's FontRequestCallback, written from its callers here.
package oe;

import android.graphics.Typeface;

public interface j_2 {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
