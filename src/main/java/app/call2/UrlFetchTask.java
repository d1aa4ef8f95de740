/*
 * Performs the fetch through the static ApiRequester.fetchJson, passing the stored URL, body,
 * attempt count and weight, and returns its result. The body array is zeroed in a finally block,
 * so the caller's buffer is cleared whether the fetch returns or throws.
 */
package app.call2;

import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Sends the request bytes to the URL and wipes the buffer once the request
 * returns or fails.
 */
public final class UrlFetchTask implements Callable {
    public final ApiRequester fetcher;
    public final URL url;
    public final byte[] bytes;
    public final int attempts;
    public final double weight;

    public UrlFetchTask(ApiRequester fetcher, URL url, byte[] bytes, int attempts, double weight) {
        this.fetcher = fetcher;
        this.url = url;
        this.bytes = bytes;
        this.attempts = attempts;
        this.weight = weight;
    }

    @Override
    public final Object call() {
        ApiRequester fetcher = this.fetcher;
        URL url = this.url;
        byte[] bytes = this.bytes;
        int attempts = this.attempts;
        double weight = this.weight;
        try {
            // getClass() only rejects a null fetcher; the fetch itself is a static call.
            fetcher.getClass();
            return ApiRequester.fetchJson(url, bytes, attempts, weight);
        } finally {
            java.util.Arrays.fill(bytes, 0, bytes.length, (byte) 0);
        }
    }
}
