// Stand-in for CameraX's QuirkSettingsHolder, written from its callers here.
package quirks;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** The app-wide quirk settings, observable through {@link #observable}. */
public class QuirkSettingsHolder {
    public static final QuirkSettingsHolder DEFAULT = new QuirkSettingsHolder();
    public final Observable observable = new Observable(new QuirkSettings(true, Collections.emptySet(), Collections.emptySet()));

    /** Holds the current settings. */
    public static final class Observable {
        public volatile QuirkSettings value;

        public Observable(QuirkSettings value) {
            this.value = value;
        }

        /** The current settings, as a completed future. */
        public Future<QuirkSettings> fetchData() {
            return CompletableFuture.completedFuture(value);
        }
    }
}
