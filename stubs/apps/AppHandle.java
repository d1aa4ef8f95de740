// Stand-in for Firebase's FirebaseApp; Firebase does not run here, so it only keeps its name, id and context.
package apps;

import android.content.Context;
import android.util.Base64;
import java.nio.charset.StandardCharsets;

public class AppHandle {
    public final Context context;
    public final String name;
    public final String applicationId;
    public volatile boolean deleted;

    public AppHandle(Context context, String name, String applicationId) {
        this.context = context;
        this.name = name;
        this.applicationId = applicationId;
    }

    /** The app name and id, each URL-safe Base64 without padding, joined by '+'. */
    public String getPersistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(applicationId.getBytes(StandardCharsets.UTF_8), flags);
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
