/*
 * Uploads a byte range of one local file with a single HTTP PUT, run as a two-argument callback
 * whose second argument is a cancel check. The file is resolved by the payload's name under the
 * delegate's target path. A checkpoint read from the session and the file size are verified before
 * sending and again after the response, so a file that changed mid-upload fails. The connection is
 * registered in the transfer state for the whole request, and progress reports the cumulative
 * bytes sent.
 */
package app.transfer;

import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.json.JSONObject;

import ie.MessageChannel;
import k.SessionHolder;
import app.crypto.mac.KeyProtoHandler;
import app.core.DelegateHolder;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import kotlin.Unit;
import ye.ArrayUtils;

public final class ChunkedUploader implements BinaryFunction {

    public final SessionHolder session;

    public final Payload target;

    public final URI uri;

    public final String contentType;

    /**
     * Bytes to send from offset on, and also the fixed length declared for the request body.
     */
    public final long length;

    public final long offset;

    /**
     * Called with the running total of bytes sent after each write.
     */
    public final UnaryFunction progressListener;

    public ChunkedUploader(SessionHolder session, Payload target, URI uri, String contentType, long length, long offset, UnaryFunction progressListener) {
        this.session = session;
        this.target = target;
        this.uri = uri;
        this.contentType = contentType;
        this.length = length;
        this.offset = offset;
        this.progressListener = progressListener;
    }

    @Override
    public final Object invoke(final Object key, final Object checkCanceled) {
        try {
            final URI uri = this.uri;
            final long length = this.length;
            final long offset = this.offset;
            final UnaryFunction progressListener = this.progressListener;
            final ValueSupplier cancelCheck = (ValueSupplier) checkCanceled;
            // While a process-wide CookieHandler is installed the upload does not proceed:
            // throwIllegalArgument is called and null returned.
            if (CookieHandler.getDefault() != null) {
                KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                return null;
            }
            final SessionHolder session = this.session;
            final Payload payload = this.target;
            JSONObject checkpoint = session.readCheckpoint(payload);
            final MessageChannel messageChannel = (MessageChannel) session.channel;
            final DelegateHolder delegateHolder = (DelegateHolder) session.delegate;
            final TransferState transferState = (TransferState) session.state;

            Path source = PathUtils.resolveChild(payload.name, (Path) delegateHolder.target);

            long bytes = payload.bytes;
            // Opened read-only, without following a symbolic link at the resolved path.
            FileChannel channel = FileChannel.open(source, ArrayUtils.toSet(new Object[] { StandardOpenOption.READ, LinkOption.NOFOLLOW_LINKS }));

            Throwable e = null;
            try {
                delegateHolder.verifyCheckpoint(payload, checkpoint);

                if (!(channel.size() == bytes)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                // Proxy.NO_PROXY connects directly, ignoring system proxy settings.
                HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection(Proxy.NO_PROXY);

                try {
                    // Lets the transfer state reach the open connection; the finally below removes
                    // it again.
                    transferState.setConnection(conn);

                    cancelCheck.invoke();

                    messageChannel.touch();

                    // With redirects off, a 3xx reply falls into the non-2xx branch below instead
                    // of being followed.
                    conn.setInstanceFollowRedirects(false);

                    conn.setUseCaches(false);

                    conn.setRequestMethod("PUT");

                    conn.setDoOutput(true);

                    if (contentType != null) {
                        conn.setRequestProperty("Content-Type", contentType);
                    }

                    conn.setConnectTimeout(30000);

                    conn.setReadTimeout(30000);

                    conn.setFixedLengthStreamingMode(length);

                    // Reading starts at offset, so only the bytes from there on are sent.
                    channel.position(offset);

                    OutputStream os = conn.getOutputStream();

                    Throwable t = null;
                    try {
                        ByteBuffer buf = ByteBuffer.allocate(0x40000);
                        long prog = 0L;

                        while (prog < length) {

                            transferState.checkCanceled();

                            cancelCheck.invoke();

                            buf.clear();
                            // Each read is capped at what remains: for length 600000 the reads are
                            // 262144, 262144 and 75712 bytes.
                            buf.limit((int) Math.min(buf.capacity(), length - prog));

                            int r = channel.read(buf);
                            // A read of zero or less means the file ends before offset plus
                            // length.
                            if (!(r > 0)) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }

                            os.write(buf.array(), 0, r);
                            prog += r;
                            progressListener.invoke(prog);
                        }
                    } catch (Throwable failure) {
                        t = failure;
                        throw failure;
                    } finally {
                        // Closes the stream, attaching a close failure as suppressed when another
                        // failure is already propagating.
                        kotlin.jdk7.AutoCloseableKt.closeFinally(os, t);
                    }

                    int code = conn.getResponseCode();

                    transferState.checkCanceled();

                    cancelCheck.invoke();

                    messageChannel.touch();

                    // Re-checking after the reply catches a file that changed while it was being
                    // sent.
                    delegateHolder.verifyCheckpoint(payload, checkpoint);

                    if (!(channel.size() == bytes)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }

                    // Rejected credentials are reported as a conflict.
                    if (code == 401 || code == 403) {
                        throw new AttachmentHttpException(409);
                    } else if (200 <= code && code < 300) {

                    } else {
                        // Any other status, including 3xx, fails with the code itself.
                        throw new AttachmentHttpException(code);
                    }
                } finally {
                    conn.disconnect();
                    transferState.clearConnection(conn);
                }
            } catch (Throwable failure) {
                e = failure;
                throw failure;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(channel, e);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
