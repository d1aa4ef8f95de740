/*
 * Sends authenticated GET requests for a few allowed paths against one fixed HTTPS base and
 * returns the raw JSON body as bytes. request checks the base address, the joined URL, the path,
 * the size limit and the token. It then gives a copy of the token to a task on the shared EXECUTOR
 * and waits no longer than the time left before the deadline. fetchJson takes a URL, token, byte
 * limit and deadline and sends the request itself, turning status, content type, encoding and body
 * size into FailureReason values. remainingMillis converts the deadline into a timeout and fails
 * once it has passed.
 */
package app.call2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.KotlinNothingValueException;
import kotlin.text.Charsets;
import text.StringsKt;
import threads.NamedDaemonThreadFactory;

public final class ApiRequester {
    /**
     * No core threads, at most two, and a SynchronousQueue that holds nothing, so a task arriving
     * while two are busy is rejected at once rather than queued; idle threads end after 30
     * seconds.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(
            0, 2, 30, TimeUnit.SECONDS, new SynchronousQueue<>(), new NamedDaemonThreadFactory(9)
    );

    /**
     * Never returns normally: the reason is wrapped in a CallDirectoryException and thrown without
     * being declared, so any caller can end its flow with it.
     */
    public static void fail(FailureReason reason) {
        throw sneakyThrow(new CallDirectoryException(reason));
    }

    /**
     * Returns the response body for path, or throws. path is appended to the base,
     * maxResponseBytes must lie in 1..65536, token must be 1..8192 bytes, and deadline is in
     * seconds on the System.nanoTime scale used by remainingMillis. Failed checks report
     * INVALID_RESPONSE; a default CookieHandler, a full executor, interruption, a wait timeout or
     * an unexpected task error report UNAVAILABLE.
     */
    public final byte[] request(String path, byte[] token, int maxResponseBytes, double deadline) {
        try {
            URI uri = new URI("https://api.calls.example");

            boolean valid;
            // The labeled block sets valid to true only when every base check passes; any failed
            // check falls through to the assignment after the nested ifs.
            validation:
            {
                if (Intrinsics.areEqual(uri.getScheme(), "https")) {
                    String part = uri.getHost();
                    if (part != null && part.length() != 0 && uri.getRawUserInfo() == null) {
                        part = uri.getRawPath();
                        // The base must have an empty path, no query or fragment, and no backslash
                        // or percent character in its text; only then is the port looked at.
                        if ((part == null || part.length() == 0) && uri.getRawQuery() == null && uri.getRawFragment() == null && !StringsKt.contains(
                                "https://api.calls.example", '\\'
                        ) && !StringsKt.contains("https://api.calls.example", '%')) {
                            valid = true;
                            // getPort returns -1 when no port is written, which is accepted; a
                            // written port must lie in 1..65535, so an explicit port 0 marks the
                            // base invalid.
                            if (uri.getPort() != -1) {
                                int port = uri.getPort();
                                boolean portInvalid;
                                if (1 <= port && port < 65536) {
                                    portInvalid = false;
                                } else {
                                    portInvalid = true;
                                }

                                if (portInvalid) {
                                    valid = false;
                                }
                            }
                            break validation;
                        }
                    }
                }

                valid = false;
            }

            if (!valid) {
                fail(FailureReason.INVALID_RESPONSE);
                throw new KotlinNothingValueException();
            } else {
                // The joined URL is checked again for scheme, user info and fragment before the
                // path allowlist runs, so a path containing '#' already fails here.
                URL url = new URL("https://api.calls.example".concat(path));
                if (!Intrinsics.areEqual(url.getProtocol(), "https") || url.getUserInfo() != null || url.getRef() != null) {
                    fail(FailureReason.INVALID_RESPONSE);
                    throw new KotlinNothingValueException();
                } else {
                    // Exact matches skip the regex; anything else must match the whole pattern, a
                    // credentials query whose id is 36 characters drawn from digits, a-f and
                    // hyphens, such as a lowercase UUID. Uppercase hex, extra characters or a
                    // second parameter fail.
                    if (!path.equals("/v1/devices") && !path.equals("/v1/media/turn-credentials")
                            && !path.equals("/v1/media/turn-credentials?video_send=1")) {
                        Pattern pattern = Pattern.compile("/v1/auth/credentials\\?device_id=[0-9a-f-]{36}");
                        if (!pattern.matcher(path).matches()) {
                            fail(FailureReason.INVALID_RESPONSE);
                            throw new KotlinNothingValueException();
                        }
                    }

                    // Both bounds are inclusive: a 65536-byte limit and an 8192-byte token pass,
                    // while 65537 or 8193 fall through to INVALID_RESPONSE below, as does any
                    // token byte outside the printable range.
                    if (1 <= maxResponseBytes && maxResponseBytes < 65537 && 1 <= token.length && token.length < 8193) {
                        byte[] tokenBytes = token;
                        int length = token.length;
                        int index = 0;

                        // every token byte must be a printable, non-space ASCII character
                        while (true) {
                            // The request is issued from inside the loop, and only after every
                            // token byte has passed the check below.
                            if (index >= length) {
                                // URL connections consult the default CookieHandler when one is
                                // set, so with one installed the request is refused with
                                // UNAVAILABLE.
                                if (CookieHandler.getDefault() != null) {
                                    fail(FailureReason.UNAVAILABLE);
                                    throw new KotlinNothingValueException();
                                } else {
                                    // The wait timeout is computed before submitting, so an
                                    // expired deadline or one more than 10 seconds away fails here
                                    // with UNAVAILABLE.
                                    long timeoutMillis = remainingMillis(deadline);
                                    // The worker gets its own copy of the token, never the
                                    // caller's array; that copy is zeroed if the executor rejects
                                    // the task.
                                    byte[] tokenCopy = Arrays.copyOf(token, token.length);
                                    FutureTask task = new FutureTask(new UrlFetchTask(this, url, tokenCopy, maxResponseBytes, deadline));

                                    try {
                                        // Throws RejectedExecutionException, a RuntimeException,
                                        // when both worker threads are busy.
                                        EXECUTOR.execute(task);
                                    } catch (RuntimeException rejected) {
                                        Arrays.fill(tokenCopy, (byte) 0);
                                        fail(FailureReason.UNAVAILABLE);
                                        throw new KotlinNothingValueException();
                                    }

                                    try {
                                        // Waits at most the remaining time; a TimeoutException
                                        // falls to the last catch and reports UNAVAILABLE.
                                        Object result = task.get(timeoutMillis, TimeUnit.MILLISECONDS);
                                        return (byte[]) result;
                                    } catch (ExecutionException executionFailure) {
                                        Throwable cause = executionFailure.getCause();
                                        // A CallDirectoryException raised inside the task is
                                        // rethrown unchanged so its own reason, such as
                                        // UNAUTHORIZED or MISSING, reaches the caller; any other
                                        // cause becomes UNAVAILABLE.
                                        CallDirectoryException known = cause instanceof CallDirectoryException ? (CallDirectoryException) cause : null;
                                        CallDirectoryException toThrow;
                                        if (known == null) {
                                            toThrow = new CallDirectoryException(FailureReason.UNAVAILABLE);
                                        } else {
                                            toThrow = known;
                                        }

                                        throw toThrow;
                                    } catch (InterruptedException interrupted) {
                                        // Sets the interrupt flag again, since the interrupted
                                        // wait cleared it, so the caller's thread still sees the
                                        // interruption after the UNAVAILABLE failure.
                                        Thread.currentThread().interrupt();
                                        fail(FailureReason.UNAVAILABLE);
                                        throw new KotlinNothingValueException();
                                    } catch (Exception other) {
                                        fail(FailureReason.UNAVAILABLE);
                                        throw new KotlinNothingValueException();
                                    }
                                }
                            }

                            byte b = tokenBytes[index];
                            // Accepts bytes 33 through 126; Java bytes are signed, so any byte of
                            // 0x80 or above is negative and also ends the loop into
                            // INVALID_RESPONSE.
                            if (33 > b || b >= 127) {
                                break;
                            }

                            ++index;
                        }
                    }

                    fail(FailureReason.INVALID_RESPONSE);
                    throw new KotlinNothingValueException();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever escaped without change, including checked URISyntaxException or
            // MalformedURLException, without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends one GET with the bearer token and returns the body. Anything but a 200
     * application/json response with identity encoding and at most maxBytes bytes fails with a
     * FailureReason. The connection bypasses any proxy, must be HTTPS and is disconnected on every
     * exit.
     */
    public static byte[] fetchJson(URL url, byte[] token, int maxBytes, double deadline) {
        try {
            // openConnection returns a plain HttpURLConnection for an http URL, and that case is
            // rejected here.
            URLConnection connection = url.openConnection(Proxy.NO_PROXY);
            HttpsURLConnection https = connection instanceof HttpsURLConnection ? (HttpsURLConnection) connection : null;
            if (https == null) {
                fail(FailureReason.INVALID_RESPONSE);
                throw new KotlinNothingValueException();
            }

            try {
                // Redirects are not followed, so a 3xx status reaches the status checks below and
                // ends as INVALID_RESPONSE.
                https.setInstanceFollowRedirects(false);
                https.setUseCaches(false);
                // Both timeouts come from the time left before the deadline; the read timeout is
                // set again before each read below.
                https.setConnectTimeout(remainingMillis(deadline));
                https.setReadTimeout(remainingMillis(deadline));
                https.setRequestMethod("GET");
                https.setRequestProperty("Accept", "application/json");
                // Asking for identity encoding matches the later check that rejects any other
                // Content-Encoding.
                https.setRequestProperty("Accept-Encoding", "identity");
                https.setRequestProperty("Cache-Control", "no-store");
                https.setRequestProperty("Authorization", "Bearer " + new String(token, Charsets.UTF_8));
                int statusCode = https.getResponseCode();
                RequestMetrics.statusCodeHolder.set(statusCode);
                // Called only to throw UNAVAILABLE if the deadline passed while waiting for the
                // status line.
                remainingMillis(deadline);
                // 401 and 403 give UNAUTHORIZED, 404 gives MISSING, 408, 425, 429 and 500..599
                // give UNAVAILABLE, and every other non-200 code, such as 201 or 304, gives
                // INVALID_RESPONSE.
                if (statusCode != 200) {
                    if (statusCode == 401 || statusCode == 403) {
                        fail(FailureReason.UNAUTHORIZED);
                        throw new KotlinNothingValueException();
                    }

                    if (statusCode == 404) {
                        fail(FailureReason.MISSING);
                        throw new KotlinNothingValueException();
                    }

                    switch (statusCode) {
                        case 408:
                        case 425:
                        case 429:
                            fail(FailureReason.UNAVAILABLE);
                            throw new KotlinNothingValueException();
                    }

                    if (500 <= statusCode && statusCode < 600) {
                        fail(FailureReason.UNAVAILABLE);
                        throw new KotlinNothingValueException();
                    }

                    fail(FailureReason.INVALID_RESPONSE);
                    throw new KotlinNothingValueException();
                }

                // Parameters after the first semicolon are dropped and the rest is trimmed and
                // lower-cased with the root locale, so "Application/JSON; charset=utf-8" becomes
                // "application/json"; a missing header leaves mediaType null and fails.
                String ct = https.getContentType();
                String mediaType;
                if (ct != null) {
                    int semi = StringsKt.indexOf(ct, ';', 0, 6);
                    String base;
                    if (semi != -1) {
                        base = ct.substring(0, semi);
                    } else {
                        base = ct;
                    }

                    mediaType = StringsKt.trim(base).toString();
                    if (mediaType != null) {
                        mediaType = mediaType.toLowerCase(Locale.ROOT);
                    } else {
                        mediaType = null;
                    }
                } else {
                    mediaType = null;
                }

                if (!Intrinsics.areEqual(mediaType, "application/json")) {
                    fail(FailureReason.INVALID_RESPONSE);
                    throw new KotlinNothingValueException();
                }

                String encoding = https.getContentEncoding();
                // A missing Content-Encoding is accepted; a present one must equal identity,
                // ignoring case.
                if (encoding != null) {
                    encoding = encoding.toLowerCase(Locale.ROOT);
                    if (!encoding.equals("identity")) {
                        fail(FailureReason.INVALID_RESPONSE);
                        throw new KotlinNothingValueException();
                    }
                }

                // getContentLengthLong returns -1 when the length is unknown, which passes; a
                // declared length above maxBytes fails before any body is read.
                if (https.getContentLengthLong() > (long) maxBytes) {
                    fail(FailureReason.INVALID_RESPONSE);
                    throw new KotlinNothingValueException();
                }

                ByteArrayOutputStream output = new ByteArrayOutputStream();
                InputStream input = https.getInputStream();

                try {
                    byte[] buffer = new byte[4096];

                    // reads at most one byte past the limit so an oversized body is detected
                    while (true) {
                        https.setReadTimeout(remainingMillis(deadline));
                        // With maxBytes 10000 and 8192 bytes held, the next read asks for 1809
                        // bytes; once exactly 10000 are held it asks for one byte, which either
                        // reaches end of stream or makes the size check below fail.
                        int count = input.read(buffer, 0, Math.min(4096, maxBytes + 1 - output.size()));
                        // Throws UNAVAILABLE if the deadline passed during the read, even when
                        // data arrived.
                        remainingMillis(deadline);
                        if (count == -1) {
                            break;
                        }

                        output.write(buffer, 0, count);
                        if (output.size() > maxBytes) {
                            fail(FailureReason.INVALID_RESPONSE);
                            throw new KotlinNothingValueException();
                        }
                    }
                } catch (Throwable readFailure) {
                    // Closes the stream, attaching any close failure to readFailure as suppressed,
                    // then rethrows the original.
                    kotlin.jdk7.AutoCloseableKt.closeFinally(input, readFailure);
                    throw readFailure;
                }

                input.close();
                return output.toByteArray();
            } finally {
                https.disconnect();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the milliseconds left until deadline, both in seconds on the System.nanoTime scale.
     * A NaN or infinite remainder, a deadline already reached, or one more than 10 seconds away
     * fails with UNAVAILABLE. For example, 2.5 seconds left gives 2500, and 0.0004 seconds
     * truncates to 0 and is raised to 1, since a timeout of 0 means no timeout for URLConnection.
     */
    public static int remainingMillis(double deadline) {
        double remaining = deadline - (double) System.nanoTime() / (double) 1000000000L;
        boolean expired;
        if (!(Math.abs(remaining) <= Double.MAX_VALUE) || remaining <= 0.0 || remaining > (double) 10) {
            expired = true;
        } else {
            expired = false;
        }

        if (expired) {
            fail(FailureReason.UNAVAILABLE);
            throw new KotlinNothingValueException();
        } else {
            int millis = (int) (remaining * (double) 1000);
            int result;
            if (millis < 1) {
                result = 1;
            } else {
                result = millis;
            }

            return result;
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
