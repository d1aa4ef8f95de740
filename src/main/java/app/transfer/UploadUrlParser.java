/*
 * Holds one of two callbacks, selected by the constructor used. Kind 0 validates the server's
 * upload ticket for one part of a cloud upload and returns a CloudUploadPartTicket holding the
 * parsed URI and the request's length. Kind 1 continues a call session's candidate exchange. The
 * Object-typed fields hold different types for each kind and are cast back in c. Any Throwable,
 * such as a URISyntaxException, leaves c unchanged through sneakyThrow.
 */
package app.transfer;

import java.net.URI;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import app.call2.CallV2Session;
import app.call2.RtcWorkHandle;
import channel.MessageChannel;
import model.UploadRequest;

public final class UploadUrlParser implements of.l_2 {
    public final int kind;
    public final Object validator;
    public final Object binding;
    public final int number;
    public final Object upload;

    public UploadUrlParser(Object validator, CloudUploadPlan binding, int number, UploadRequest upload) {
        this.kind = 0;
        this.validator = validator;
        this.binding = binding;
        this.number = number;
        this.upload = upload;
    }

    @Override
    public final Object c(Object p1) {
        try {
        switch (this.kind) {
            case 0: {
                MessageChannel validator = (MessageChannel) this.validator;
                CloudUploadPlan binding = (CloudUploadPlan) this.binding;
                int number = this.number;
                long contentLength = ((UploadRequest) this.upload).length;
        JSONObject json = (JSONObject) p1;
        MessageChannel.checkKeys(json, new String[]{"", "binding", "number", "upload"});
        MessageChannel.checkBinding(MessageChannel.requireObject("binding", json), binding);
        String blobId = binding.blobId;
        // The reply must be for the part number this parser was built for, compared as a long.
        MessageChannel.require(ReminderUploadHelpers.requireNonNegativeLong("number", json) == (long) number);
        JSONObject ticket = MessageChannel.requireObject("upload", json);
        MessageChannel.checkKeys(ticket, new String[]{"blob_id", "url", "method", "headers", "expires_in", "content_length"});
        long expires = ReminderUploadHelpers.requireNonNegativeLong("expires_in", ticket);
        // expires_in must be between 1 and 300, and content_length must equal the local
        // UploadRequest length.
        boolean ticketValid = MessageChannel.getString("blob_id", ticket).equals(blobId)
                && MessageChannel.getString("method", ticket).equals("PUT")
                && 1L <= expires && expires < 301L
                && ReminderUploadHelpers.requireNonNegativeLong("content_length", ticket)
                        == contentLength;
        MessageChannel.require(ticketValid);
        // Only an empty headers object passes, so the returned ticket carries nothing but the URI
        // and the length.
        MessageChannel.require(MessageChannel.requireObject("headers", ticket).length() == 0);
        String url = MessageChannel.getString("url", ticket);
        boolean urlCharsValid;
        if (url.length() > 16384) {
            urlCharsValid = false;
        } else {
            urlCharsValid = true;
            for (int i = 0; i < url.length(); i++) {
                char c = url.charAt(i);
                // Only printable ASCII from '!' to '~', minus backslash, passes, so spaces,
                // control chars and non-ASCII chars are rejected before URI parsing.
                if (!('!' <= c && c < 0x7F && c != '\\')) {
                    urlCharsValid = false;
                    break;
                }
            }
        }
        MessageChannel.require(urlCharsValid);
        URI uri = new URI(url);
        // plain HTTPS to an allowed origin, with path ending in the blob id and no relative segments
        boolean uriValid = kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "https")
                && uri.getHost() != null
                && uri.getRawUserInfo() == null
                && uri.getRawFragment() == null
                && (uri.getPort() == -1 || uri.getPort() == 443)
                && uri.getRawPath() != null && uri.getRawPath().length() != 0
                && uri.getRawQuery() != null && uri.getRawQuery().length() != 0
                && ((Set) validator.allowedHosts).contains(
                new URI(uri.getScheme(), null, uri.getHost(), uri.getPort(), null, null, null).toString())
                && uri.getPath().endsWith("/".concat(blobId));
        if (uriValid) {
            // The decoded path is checked here, so percent-encoded dots compare as "." or ".."
            // just like literal ones.
            for (String s : (List<String>) wf.g.j0(uri.getPath(), new char[]{'/'}, 6)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(s, ".") || kotlin.jvm.internal.Intrinsics.areEqual(s, "..")) {
                    uriValid = false;
                    break;
                }
            }
        }
        MessageChannel.require(uriValid);
                        return new CloudUploadPartTicket(uri, contentLength);
            }
            default: {
                CallV2Session session = (CallV2Session) this.validator;
                List topicIds = (List) this.binding;
                RtcWorkHandle workHandle = (RtcWorkHandle) this.upload;
                int number = this.number;
        // p1 is unboxed as a Boolean, so null throws NullPointerException; true sends the next
        // candidate with number + 1, and false fails the session.
        if (!(Boolean) p1) {
            session.fail("remote_candidate_failed");
        } else {
            session.sendCandidate(topicIds, workHandle, number + 1);
        }
        return kotlin.Unit.INSTANCE;
            }
        }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets kind 1 and stores the session, the topic id list and the work handle in the shared
     * Object fields.
     */
    public UploadUrlParser(CallV2Session validator, List binding, RtcWorkHandle upload, int number) {
        this.kind = 1;
        this.validator = validator;
        this.binding = binding;
        this.upload = upload;
        this.number = number;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
