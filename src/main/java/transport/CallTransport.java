/*
 * Groups unrelated helpers whose shared state is small. resume keeps an insertion-ordered history
 * in entries and uses entries as its lock. upload makes one HTTP PUT, registered with
 * TransferState for the length of the call. toReply reports whatever step another thread last
 * wrote into the volatile operation. describeNetwork is static and uses no instance state. The two
 * constructors fill different fields: kind, or capacity and repeatable.
 */
package transport;

import android.net.NetworkCapabilities;
import app.callback.ActionCallback;
import app.transfer.CloudUploadException;
import app.transfer.CloudUploadPartTicket;
import app.transfer.RangeCopier;
import app.transfer.ShareException;
import app.transfer.SyncOperation;
import app.transfer.TransferState;
import app.transfer.UploadError;
import callbacks.ValueSupplier;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One class with several roles: the step an upload hand-off has reached (operation, toReply), a
 * bounded history of delivered keys (resume), a keyed table of entries, and the device's network
 * state (connectivity, describeNetwork).
 */
public class CallTransport {
    /**
     * Set only by the one-argument constructor; the history constructor leaves it at 0.
     */
    public final int kind;
    /**
     * Zero or less means resume never trims the history.
     */
    public final int capacity;
    public final boolean repeatable;
    /** The step last entered; after a failure it names where the failure happened. */
    public volatile SyncOperation operation;
    /** The ConnectivityManager that describeNetwork reads. */
    public Object connectivity;
    /**
     * Maps each key to its delivery time, with the oldest key first. resume also locks on this
     * map.
     */
    public final LinkedHashMap entries = new LinkedHashMap();

    /**
     * This form has capacity 0, so the history is never trimmed, and it lets every key run again.
     */
    public CallTransport(int kind) {
        this.kind = kind;
        this.capacity = 0;
        this.repeatable = true;
    }

    public CallTransport(int capacity, boolean repeatable) {
        this.kind = 0;
        this.capacity = capacity;
        this.repeatable = repeatable;
    }

    /**
     * Delivers key at time now: the action runs unless the key was delivered before and repeats
     * are not allowed. The latest capacity keys are kept, with the time of their delivery.
     */
    public final void resume(String key, long now, ValueSupplier action) {
        synchronized (entries) {
            // When repeats are allowed, a key that was delivered before passes and becomes the
            // newest entry.
            if (key == null || (!repeatable && entries.containsKey(key))) {
                return;
            }
            // Removing before put moves a known key to the end, because put alone keeps a key
            // where it already is. Example with capacity 2: deliveries a, b, a leave the order b,
            // a; delivering c then evicts b.
            entries.remove(key);
            entries.put(key, now);
            // The iterator starts at the oldest key, so each removal drops the earliest delivery
            // until the size is back at capacity.
            Iterator it = entries.keySet().iterator();
            while (capacity > 0 && entries.size() > capacity && it.hasNext()) {
                it.next();
                it.remove();
            }
        }
        // The action runs after the lock is released, so a slow action does not hold up other
        // deliveries. It is skipped only for a null key or a refused repeat.
        action.invoke();
    }

    /**
     * PUTs one part's body to the ticket's URL, which takes exactly the ticket's length, and
     * returns the ETag the server gives it. check runs, and cancellation is tested, before and after
     * each step; the body writes itself out with check and progress (the bytes sent so far).
     * 401/403 fail as unauthorized; 408, 409, 425, 429 and 5xx as retryable; any other status
     * outside 2xx as rejected.
     */
    public final String upload(CloudUploadPartTicket ticket, RangeCopier body, TransferState state,
            ValueSupplier check, ActionCallback progress) throws IOException, CloudUploadException, ShareException {
        // Proxy.NO_PROXY sends the request directly and ignores any system proxy.
        HttpURLConnection conn = (HttpURLConnection) ticket.uri.toURL().openConnection(Proxy.NO_PROXY);
        // Stays registered on state for the whole upload; the finally block clears this same
        // connection.
        state.setConnection(conn);
        try {
            state.checkCanceled();
            check.invoke();
            // Redirects are not followed, so a 3xx answer falls through to the rejected case
            // below.
            conn.setInstanceFollowRedirects(false);
            conn.setUseCaches(false);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Fixed-length streaming sends exactly ticket.length as the content length without
            // buffering the body; writing a different number of bytes makes the request fail.
            conn.setFixedLengthStreamingMode(ticket.length);
            // Closing the stream completes the body before the response code is read.
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out, check, progress);
            }
            int code = conn.getResponseCode();
            // Cancellation and check run again after the response, so a part the server accepted
            // is still not returned if the upload was cancelled meanwhile.
            state.checkCanceled();
            check.invoke();
            if (code == 401 || code == 403) {
                throw new CloudUploadException(UploadError.unauthorized, code, false, null, null, null, null, 0);
            }
            // Only this case builds the exception with its third argument set to true.
            if (code == 408 || code == 409 || code == 425 || code == 429 || (500 <= code && code < 600)) {
                throw new CloudUploadException(UploadError.retryable, code, true, null, null, null, null, 0);
            }
            String etag = conn.getHeaderField("ETag");
            // A 2xx answer with no ETag is rejected as well. Examples: 200 without the header is
            // rejected; 204 with an ETag returns that ETag.
            if (code < 200 || code >= 300 || etag == null) {
                throw new CloudUploadException(UploadError.rejected, code, false, null, null, null, null, 0);
            }
            return etag;
        } finally {
            // Runs on every path, including a failure thrown by a check or a cancellation.
            conn.disconnect();
            state.clearConnection(conn);
        }
    }

    /** The error details of a failed hand-off: the step reached and the failure's kind. */
    public final Map<String, Object> toReply(Exception failure, int flags) {
        // Follows at most four causes. Example: if A was caused by B and B by C, the error is C's
        // class; a chain six deep stops at its fifth exception.
        Throwable root = failure;
        for (int i = 0; i < 4 && root.getCause() != null; i++) {
            root = root.getCause();
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        // operation is read once, so the reply uses one value even if another thread changes the
        // field meanwhile.
        SyncOperation step = operation;
        reply.put("operation", step != null ? step.wireName : null);
        // Only the simple class name is sent, never the exception's message.
        reply.put("error", root.getClass().getSimpleName());
        return reply;
    }

    /**
     * The kinds of network the capabilities show, as "wifi", "ethernet", "vpn", "mobile",
     * "bluetooth" or "other"; "none" without a network that reaches the internet.
     */
    public static ArrayList describeNetwork(NetworkCapabilities caps) {
        ArrayList types = new ArrayList();
        // Without the internet capability no transport is checked, so a network that is up but has
        // no internet reads as none.
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            types.add("none");
            return types;
        }
        // Wi-Fi Aware is reported as wifi too.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            types.add("wifi");
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            types.add("ethernet");
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            types.add("vpn");
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            types.add("mobile");
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            types.add("bluetooth");
        }
        // One network can give several entries; for example, Wi-Fi under a VPN gives wifi and vpn.
        // other appears only when none of the listed transports matched.
        if (types.isEmpty()) {
            types.add("other");
        }
        return types;
    }
}
