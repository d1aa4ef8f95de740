/*
 * Switches on kind on every call and casts target and value to the types that kind expects. A
 * wrong pairing fails with ClassCastException, and an unknown kind fails with
 * IllegalStateException. Only kind 12 does I/O: send registers the connection with the
 * TransferState, writes the body, and then always unregisters and disconnects it.
 */
package app.async;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CancellationException;

import app.call2.CallFailureRecord;
import app.call2.CallRtcOwner;
import app.completer.ResultFutureBuilder;
import app.transfer.TransferState;
import app.transfer.UploadRequest;
import callbacks.ValueSupplier;
import channels.Channel;
import core.Pair;
import kotlin.jvm.functions.Function1;

/**
 * One-argument function chosen by kind: 0 lists a settings store's migrations, 11 completes a
 * future when a job ends, 12 sends one finalize request and returns its HTTP status, 14 sends a
 * trace event map over a channel, 15 matches failure records of one (user, device) pair, and 16
 * runs a media callback only while its call owner is not released.
 */
public final class DispatchFunction implements Function1<Object, Object> {
    public final Object target;
    public final int kind;

    public DispatchFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Same as invoke, for callers that hand over a value without using a result. */
    public void dispatch(Object value) {
        invoke(value);
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // A fresh store has nothing to migrate from.
                ((Context) value).getClass();
                return new ArrayList<>();
            case 11: {
                ResultFutureBuilder completer = (ResultFutureBuilder) this.target;
                // Cancellation is tested first because a CancellationException is also a
                // Throwable. Any value that is not a Throwable, null included, counts as normal
                // completion.
                if (value instanceof CancellationException) {
                    completer.setCancelled();
                } else if (value instanceof Throwable) {
                    completer.setException((Throwable) value);
                } else {
                    completer.set(null);
                }
                return null;
            }
            case 12:
                return Integer.valueOf(send((UploadRequest) value, (TransferState) this.target));
            case 14:
                ((Channel) this.target).invokeMethod("trace", (Map) value);
                return null;
            case 15: {
                Pair device = (Pair) this.target;
                CallFailureRecord record = (CallFailureRecord) value;
                // Both fields must match, and null matches only null. For example, record (u1,
                // null) matches pair (u1, null) but not (u1, d1).
                return Boolean.valueOf(equal(record.user, device.first) && equal(record.device, device.second));
            }
            case 16:
                return ((CallRtcOwner) this.target).runWithReleaseCheck((ValueSupplier) value);
            default:
                throw new IllegalStateException("DispatchFunction kind " + this.kind);
        }
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** POSTs the request's JSON body with its bearer token; the connection is cancelable. */
    private static int send(UploadRequest request, TransferState state) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            try {
                // The connection is registered before anything is written. The finally block
                // undoes the registration on every path, even when writing or reading the status
                // throws.
                state.setConnection(connection);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setRequestProperty("Content-Type", "application/json");
                // A null or empty token sends no Authorization header at all.
                if (request.token != null && request.token.length() > 0) {
                    connection.setRequestProperty("Authorization", "Bearer " + request.token);
                }
                byte[] body = request.body.toString().getBytes(StandardCharsets.UTF_8);
                // The fixed length is the UTF-8 byte count, not the character count; for example,
                // "é" is one char but two bytes.
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(body);
                }
                // Every status, 4xx and 5xx included, is returned as a number rather than thrown.
                return connection.getResponseCode();
            } finally {
                state.clearConnection(connection);
                connection.disconnect();
            }
        } catch (java.io.IOException error) {
            // invoke cannot throw checked exceptions, so IOExceptions from opening, writing or
            // reading leave wrapped in a RuntimeException.
            throw new RuntimeException(error);
        }
    }
}
