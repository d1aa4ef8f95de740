/*
 * Holds text views and sets one typeface on each of them, in array order.
 */
package app.task;

import android.graphics.Typeface;
import android.widget.TextView;

/** Applies a typeface loaded off the main thread to the text views that asked for it. */
public class FontApplier {
    public final TextView[] views;

    public FontApplier(TextView... views) {
        this.views = views;
    }

    /**
     * This changes views, so call it on their UI thread; with no views it does nothing.
     */
    public final void applyTypeface(Typeface typeface) {
        for (TextView view : views) {
            view.setTypeface(typeface);
        }
    }
}
