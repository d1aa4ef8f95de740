// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl20 (the base of the builders by API level), written from its callers here.
package insets;

import android.view.WindowInsets;

/** Builds window insets; the subclasses stand for the builders of later API levels. */
public class LifecycleJournalParser {
    /** Insets with nothing set. */
    public InsetsSnapshot build() {
        return new InsetsSnapshot(new WindowInsets.Builder().build());
    }
}
