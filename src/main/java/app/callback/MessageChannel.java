/*
 * Records a messenger upload's stages through the inherited journal methods or, when built from an
 * account access, requests cloud upload tickets. requestTicket runs inside the account's
 * executeAuthorized. It builds the ticket URI from the account's folder path and posts the JSON
 * payload with the given token and signer. It then checks the status and hands the decoded body to
 * the parser.
 */
package app.callback;

import app.camera.HttpResponse;
import app.media.HttpTransport;
import app.transfer.AttachmentHttpException;
import app.transfer.CloudUploadAccess;
import app.transfer.CloudUploadPlan;
import app.transfer.JournalStore;
import app.transfer.MediaUploadLease;
import app.transfer.ReminderUploadHelpers;
import app.transfer.TransferState;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/**
 * Two roles. Made from a journal, lease and media: the stage record of a messenger upload. Made
 * from an account access: the ticket channel of cloud uploads, which posts ticket requests to
 * {@link #TICKET_PATH} under the account's origin.
 */
public class MessageChannel extends ie.MessageChannel implements bridge.MessageChannel {
    /** Where ticket requests go, under the origin; the ticket kind is appended. */
    public static final String TICKET_PATH = "cloud/upload/tickets/";
    public final Object inFlight;
    public final HttpTransport transport = new HttpTransport();

    public MessageChannel(JournalStore store, String lease, String media) {
        super(store, lease, media);
        this.inFlight = null;
    }

    public MessageChannel(CloudUploadAccess access, Object inFlight) {
        // No journal, lease or media is passed on. requestTicket relies on access, set next,
        // holding a CloudUploadAccess.
        super(null, null, null);
        this.access = access;
        this.inFlight = inFlight;
    }

    /** Fails unless the run still exists. */
    public final void load() {
        touch();
    }

    public final boolean hasStage(String stage) {
        return hasStatus(stage);
    }

    public final MediaUploadLease plan() {
        return readLease();
    }

    /** Applies the stage change to the progress document and stores it. */
    public final boolean advance(UnaryFunction change) {
        return updateState(change);
    }

    /** The stages reached so far (empty when none or no run). */
    public final JSONObject stages() {
        JSONObject state = readState();
        JSONObject stages = state == null ? null : state.optJSONObject("stages");
        // An empty object is returned when the state or its stages are missing; it is a new object
        // and is not stored.
        return stages != null ? stages : new JSONObject();
    }

    @Override
    public Object requestTicket(final String kind, CloudUploadPlan plan, final JSONObject payload,
            final TransferState signer, ValueSupplier onFailure, final of.l_2 parser) {
        final CloudUploadAccess account = (CloudUploadAccess) access;
        try {
            return account.executeAuthorized(account.accountName, onFailure, new BinaryFunction() {
                @Override
                public Object invoke(Object token, Object stillAuthorized) {
                    try {
                        // Trailing slashes are stripped first: folder path "/base//" with kind
                        // "photo" gives /base/cloud/upload/tickets/photo.
                        URI uri = new URI(account.folderPath.replaceAll("/+$", "") + "/" + TICKET_PATH + kind);
                        HttpResponse response = transport.post(uri, (String) token,
                                payload.toString().getBytes(StandardCharsets.UTF_8), signer);
                        // Only 200–299 pass; for example, 204 is accepted and 304 raises
                        // AttachmentHttpException with that status.
                        if (response.status < 200 || response.status >= 300) {
                            throw new AttachmentHttpException(response.status);
                        }
                        // The body goes through decodeLimited with 65536 before the parser sees
                        // it, and the parser's result is the ticket returned.
                        return parser.c(ReminderUploadHelpers.decodeLimited(65536, (byte[]) response.body));
                    } catch (Exception e) {
                        // Checked exceptions leave unwrapped and keep their original type for the
                        // caller.
                        throw MessageChannel.<RuntimeException>sneaky(e);
                    }
                }
            });
        } catch (RuntimeException e) {
            // Unchecked failures escaping executeAuthorized run onFailure, and then the same
            // exception is rethrown.
            onFailure.invoke();
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> T sneaky(Throwable error) throws T {
        // Erasure makes the cast unchecked, so any throwable is thrown as it is while the compiler
        // treats it as T.
        throw (T) error;
    }
}
