// Stand-in for Play services' Api.AbstractClientBuilder, written from its callers here.
package output;

import android.os.Looper;
import app.task.Client;
import app.task.ClientCallbacks;
import app.task.ClientKey;
import app.task.ClientOptions;

public interface Sink {
    Client buildClient(ClientKey key, Looper looper, ClientCallbacks callbacks, ClientOptions options);
}
