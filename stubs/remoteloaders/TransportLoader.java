// Stand-in for Glide's HttpGlideUrlLoader, written from its callers here.
package remoteloaders;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import loaders.Loader;

/** Loads a URL model (its text is the address) as a stream over HTTP. */
public class TransportLoader implements Loader {
    /** The table of models the factory shares between its loaders. */
    public final Object modelCache;

    public TransportLoader(Object modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(Object model) {
        return model != null;
    }

    @Override
    public DataFetcher<?> buildFetcher(Object model) {
        String address = String.valueOf(model);
        return new DataFetcher<InputStream>() {
            private HttpURLConnection connection;

            @Override
            public InputStream loadData() throws IOException {
                connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(2500);
                connection.setReadTimeout(2500);
                int code = connection.getResponseCode();
                // Any status outside 200 to 299 fails here; Glide's HttpUrlFetcher follows up to
                // five redirects itself, where this stub leaves them to HttpURLConnection.
                if (code / 100 != 2) {
                    throw new IOException("Http request failed with status " + code);
                }
                return connection.getInputStream();
            }

            @Override
            public void cleanup() {
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }
        };
    }
}
