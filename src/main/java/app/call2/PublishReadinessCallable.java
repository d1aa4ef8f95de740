/*
 * Reports call readiness after confirming that the server's registration binding matches this
 * installation. It captures the epoch token, checks it, reads registration_status, and requires
 * the binding to carry the same keys and values as the installation JSON built from the request.
 * It then sends publish_readiness with ready and, when video is set, video_ready, checks the epoch
 * again, and returns ready only if the reply carries just that flag with the same value.
 */
package app.call2;

import callbacks.ValueSupplier;
import app.core.ShareStore;
import errors.Requirement;
import java.util.Iterator;
import java.util.Set;
import org.json.JSONObject;

public final class PublishReadinessCallable implements ValueSupplier {
    public final CallAccountAuthority session;
    public final ShareStore request;
    public final NativeCall channel;
    public final boolean video;
    public final boolean ready;

    public PublishReadinessCallable(CallAccountAuthority session, ShareStore request, NativeCall channel, boolean video, boolean ready) {
        this.session = session;
        this.request = request;
        this.channel = channel;
        this.video = video;
        this.ready = ready;
    }

    @Override
    public final Object invoke() {
        try {
            BindingState epochToken = this.session.getEpochToken();
            this.session.requireEpoch(this.request, epochToken);
            JSONObject json = new JSONObject().put("op", "registration_status");
            byte[] statusBytes = this.channel.requestRaw(json);
            JSONObject binding = new JSONObject(new String(statusBytes, kotlin.text.Charsets.UTF_8)).getJSONObject("binding");
            JSONObject expected = CallProtocol.toInstallationJson((g7.n_2) this.request.holder);
            Set bindingKeys = vf.f_2.w(vf.f_2.u(binding.keys()));
            // Differing key sets fail before any value is compared; with equal key sets, each
            // expected key's value must equal the reported one.
            if (bindingKeys.equals(vf.f_2.w(vf.f_2.u(expected.keys())))) {
                for (Iterator keys = ((vf.a_2) vf.f_2.u(expected.keys())).iterator(); keys.hasNext();) {
                    String key = (String) keys.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(binding.opt(key), expected.get(key))) {
                        continue;
                    }
                    Requirement.fail("Failed requirement.");
                    return null;
                }
                boolean video = this.video;
                boolean ready = this.ready;
                // video can only be reported ready together with the call itself
                if (video && !ready) {
                    Requirement.fail("Failed requirement.");
                    return null;
                }
                // Accepted combinations: ready alone sends ready true, ready with video adds
                // video_ready true, and neither sends ready false.
                JSONObject publishRequest = new JSONObject().put("op", "publish_readiness").put("ready", ready);
                if (video) {
                    publishRequest.put("video_ready", true);
                }
                byte[] responseBytes = this.channel.requestRaw(publishRequest);
                JSONObject response = new JSONObject(new String(responseBytes, kotlin.text.Charsets.UTF_8));
                // Uses the token captured before the first request, after the reply is read and
                // before it is relied on.
                this.session.requireEpoch(this.request, epochToken);
                // A reply with extra keys, or with a ready value differing from the one sent,
                // fails; otherwise the boxed ready flag is returned.
                if (vf.f_2.w(vf.f_2.u(response.keys())).equals(g7.f_2.B("ready")) && kotlin.jvm.internal.Intrinsics.areEqual(response.opt("ready"), ready)) {
                    return ready;
                }
                Requirement.fail("Failed requirement.");
                return null;
            }
            Requirement.fail("Failed requirement.");
            return null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
