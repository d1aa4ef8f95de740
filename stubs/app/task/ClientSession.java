// Stand-in for a Play services API client; Play services do not run here, so it only keeps its settings.
package app.task;

import android.content.Context;
import clients.ClientSettings;

public final class ClientSession implements Client {
    public final Context context;
    public final ClientKey key;
    public final ClientCallbacks callbacks;
    public final ClientSettings settings;
    public final Object extras;

    public ClientSession(Context context, ClientKey key, ClientCallbacks callbacks, ClientSettings settings, Object extras) {
        this.context = context;
        this.key = key;
        this.callbacks = callbacks;
        this.settings = settings;
        this.extras = extras;
    }
}
