/*
 * Sends one JSON POST and reads back a reply of limited size. post sets up the connection and
 * registers it with the TransferState before any I/O, so the state can reach it while the request
 * runs. It then writes the body and drains the reply through readBounded. The finally block
 * unregisters and disconnects the connection on every exit, including a timeout or an oversize
 * reply.
 */
package app.media;

import app.camera.HttpResponse;
import app.transfer.TransferState;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;

/** Posts JSON to the upload service with a bearer token; the transfer state can cancel the request. */
public class HttpTransport {
    /**
     * Upper bound on a reply body: 4 * 1024 * 1024 = 4,194,304 bytes. readBounded throws rather
     * than buffer more.
     */
    public static final int MAX_RESPONSE_BYTES = 4 * 1024 * 1024;

    public HttpResponse post(URI uri, String token, byte[] json, TransferState state) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(60000);
        connection.setFixedLengthStreamingMode(json.length);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        state.setConnection(connection);
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json);
            }
            int status = connection.getResponseCode();
            // For status 400 and above the body comes from getErrorStream, which can be null when
            // the server sent none; that case becomes an empty array.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(status, in == null ? new byte[0] : readBounded(in));
        } finally {
            state.clearConnection(connection);
            connection.disconnect();
        }
    }

    static byte[] readBounded(InputStream in) throws java.io.IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = body.read(buffer)) > 0; ) {
                // The check runs before each write, so a body of exactly 4,194,304 bytes passes;
                // 4,190,000 buffered plus a full 16,384-byte chunk exceeds the limit and throws.
                if (out.size() + n > MAX_RESPONSE_BYTES) throw new java.io.IOException("Response too large");
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
