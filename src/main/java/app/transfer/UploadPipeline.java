package app.transfer;

import app.camera.HttpResponse;
import app.core.DelegateHolder;
import app.media.HttpTransport;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import org.json.JSONObject;

/**
 * Talks to the media service for one messenger attachment: JSON requests under the account's
 * origin, authorized with the account token, and file uploads read from the account's files.
 */
public class UploadPipeline {
    public final MediaUploadLease plan;
    public final Object record;
    public final CloudUploadAccess access;
    public final DelegateHolder files;
    public final TransferState signal;
    public final Object inFlight;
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
        return plan.getReserve().optBoolean("skip_reserve", false);
    }

    /** POSTs body to path under the origin; any status outside 2xx fails with that status. */
    public JSONObject post(final String path, final JSONObject body) throws Exception {
        return (JSONObject) access.executeAuthorized(access.accountName, new CancelOnClose(signal),
                new callbacks.BinaryFunction() {
                    @Override
                    public Object invoke(Object token, Object stillAuthorized) {
                        try {
                            signal.checkCanceled();
                            URI uri = new URI(access.folderPath.replaceAll("/+$", "") + "/" + path);
                            HttpResponse response = transport.post(uri, (String) token,
                                    body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), signal);
                            if (response.status < 200 || response.status >= 300) {
                                throw new AttachmentHttpException(response.status);
                            }
                            return ReminderUploadHelpers.decodeLimited(4194304, (byte[]) response.body);
                        } catch (Exception e) {
                            throw sneaky(e);
                        }
                    }
                });
    }

    /** Uploads one file of the plan to the target the service gives for it. */
    public void upload(String name, Payload payload) throws Exception {
        JSONObject target = post("media/upload", new JSONObject().put("media_id", plan.mediaId).put("name", name)
                .put("bytes", payload.bytes).put("blob_id", payload.blobId));
        putDirect(name, payload, target.optJSONObject("upload") != null ? target.getJSONObject("upload") : target);
    }

    /** PUTs the file's bytes to target's url with its headers, after checking the file is the planned one. */
    public void putDirect(String name, Payload payload, JSONObject target) throws Exception {
        JSONObject checkpoint = files.readCheckpoint(payload);
        Path source = PathUtils.resolveChild(payload.name, (Path) files.target);
        HttpURLConnection connection = (HttpURLConnection) new URI(target.getString("url")).toURL().openConnection();
        connection.setRequestMethod(target.optString("method", "PUT"));
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(payload.bytes);
        JSONObject headers = target.optJSONObject("headers");
        if (headers != null) {
            for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                connection.setRequestProperty(key, headers.getString(key));
            }
        }
        signal.setConnection(connection);
        try {
            try (InputStream in = Files.newInputStream(source); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[262144];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    signal.checkCanceled();
                    out.write(buffer, 0, n);
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new AttachmentHttpException(status);
            }
        } finally {
            signal.clearConnection(connection);
            connection.disconnect();
        }
        files.verifyCheckpoint(payload, checkpoint);
    }

    /** Cancels the transfer when the account access closes while a request runs. */
    static final class CancelOnClose implements callbacks.ValueSupplier {
        final TransferState signal;

        CancelOnClose(TransferState signal) {
            this.signal = signal;
        }

        @Override
        public Object invoke() {
            signal.cancel();
            return xe.Unit.INSTANCE;
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneaky(Throwable error) throws T {
        throw (T) error;
    }
}
