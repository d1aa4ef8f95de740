/*
 * Sends authorized JSON POSTs for one attachment upload. post gets the account token through
 * access.executeAuthorized, builds the URL from folderPath and a relative path, sends the body as
 * UTF-8 and parses the reply as a size-capped JSON object. The shared TransferState is checked
 * before each request, handed to the transport and canceled by CancelOnClose, so one cancel stops
 * the pipeline.
 */
package app.transfer;

import app.camera.HttpResponse;
import app.core.DelegateHolder;
import app.media.HttpTransport;
import java.net.URI;
import org.json.JSONObject;

/**
 * Talks to the media service for one messenger attachment: JSON requests under the account's
 * origin, authorized with the account token; the media bridge PUTs the files through its access.
 */
public class UploadPipeline {
    public final MediaUploadLease plan;
    public final Object record;
    public final CloudUploadAccess access;
    public final DelegateHolder files;
    public final TransferState signal;
    public final Object inFlight;
    /**
     * One transport per pipeline, created with it and reused by every post.
     */
    public final HttpTransport transport = new HttpTransport();

    public UploadPipeline(MediaUploadLease plan, Object record, CloudUploadAccess access, DelegateHolder files,
            TransferState signal, Object inFlight) {
        this.plan = plan;
        this.record = record;
        this.access = access;
        this.files = files;
        this.signal = signal;
        this.inFlight = inFlight;
    }

    /** Reserve can be skipped only for a plan whose thumb and original are already known to the server. */
    public boolean canSkipReserve() {
        // optBoolean yields false when the reserve object lacks skip_reserve, so reserve runs
        // unless the plan asks otherwise.
        return plan.getReserve().optBoolean("skip_reserve", false);
    }

    /** POSTs body to path under the origin; any status outside 2xx fails with that status. */
    public JSONObject post(final String path, final JSONObject body) throws Exception {
        return (JSONObject) access.executeAuthorized(access.accountName, new CancelOnClose(signal),
                new callbacks.BinaryFunction() {
                    @Override
                    public Object invoke(Object token, Object stillAuthorized) {
                        try {
                            // Checked first so that a canceled transfer makes no request at all.
                            signal.checkCanceled();
                            URI uri = new URI(access.folderPath.replaceAll("/+$", "") + "/" + path);
                            HttpResponse response = transport.post(uri, (String) token,
                                    body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), signal);
                            if (response.status < 200 || response.status >= 300) {
                                throw new AttachmentHttpException(response.status);
                            }
                            // Bodies are parsed with a 4194304-byte cap. Any exception, checked or
                            // not, leaves through sneaky as the same object.
                            return ReminderUploadHelpers.decodeLimited(4194304, (byte[]) response.body);
                        } catch (Exception e) {
                            throw sneaky(e);
                        }
                    }
                });
    }

    /** Cancels the transfer when the account access closes while a request runs. */
    public static final class CancelOnClose implements callbacks.ValueSupplier {
        final TransferState signal;

        public CancelOnClose(TransferState signal) {
            this.signal = signal;
        }

        @Override
        public Object invoke() {
            signal.cancel();
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Rethrows error without wrapping it. The cast to T is erased at run time, so checked
     * exceptions pass through a callback that cannot declare them. The RuntimeException return
     * type only lets callers write throw sneaky(e); the method never returns.
     */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable error) throws T {
        throw (T) error;
    }
}
