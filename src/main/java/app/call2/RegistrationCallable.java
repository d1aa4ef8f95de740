/*
 * Runs one of two registration maintenance exchanges over a NativeCall channel, chosen by kind: 0
 * maintains key packages, any other value recovers terminal delivery. Both capture the epoch
 * token, check it, fetch registration_status and require its binding to match the request's
 * installation JSON key for key before sending their own operation. After the reply they check the
 * epoch again with the same token and accept it only with exactly the expected keys and in-range
 * values, returning a PackageMaintenanceState or a TerminalRecovery.
 */
package app.call2;

import callbacks.ValueSupplier;
import app.core.ShareStore;
import errors.Requirement;
import java.util.Iterator;
import java.util.Set;
import org.json.JSONObject;

public final class RegistrationCallable implements ValueSupplier {
    /**
     * 0 selects maintainKeyPackages; every other value selects recoverTerminalDelivery.
     */
    public final int kind;
    public final CallAccountAuthority session;
    public final ShareStore request;
    public final NativeCall channel;

    public RegistrationCallable(CallAccountAuthority session, ShareStore request, NativeCall channel, int kind) {
        this.kind = kind;
        this.session = session;
        this.request = request;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    return this.maintainKeyPackages();
                default:
                    return this.recoverTerminalDelivery();
            }
        } catch (Throwable thrown) {
            // Checked exceptions from either path propagate unchanged through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns a PackageMaintenanceState only when every check passes; each failed check reaches
     * Requirement.fail.
     */
    private Object maintainKeyPackages() throws Exception {
        // Captured once and reused for every requireEpoch call in this method.
        BindingState epochToken = this.session.getEpochToken();
        this.session.requireEpoch(this.request, epochToken);
        JSONObject json = new JSONObject().put("op", "registration_status");
        byte[] statusBytes = this.channel.requestRaw(json);
        JSONObject binding = new JSONObject(new String(statusBytes, kotlin.text.Charsets.UTF_8)).getJSONObject("binding");
        JSONObject expected = CallProtocol.toInstallationJson((g7.n_2) this.request.holder);
        Set bindingKeys = vf.f_2.w(vf.f_2.u(binding.keys()));
        if (bindingKeys.equals(vf.f_2.w(vf.f_2.u(expected.keys())))) {
            // every expected binding value has to match the reported one
            for (Iterator keys = ((vf.a_2) vf.f_2.u(expected.keys())).iterator(); keys.hasNext();) {
                String key = (String) keys.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(binding.opt(key), expected.get(key))) {
                    continue;
                }
                Requirement.fail("Failed requirement.");
                return null;
            }
            JSONObject maintainRequest = new JSONObject().put("op", "maintain_key_packages");
            byte[] responseBytes = this.channel.requestRaw(maintainRequest);
            // Rechecked with the token taken before registration_status, so both requests are held
            // to one epoch.
            this.session.requireEpoch(this.request, epochToken);
            JSONObject response = new JSONObject(new String(responseBytes, kotlin.text.Charsets.UTF_8));
            // The reply's keys, passed through the same helpers as the binding's, must equal the
            // set of these four names; a missing or extra key fails.
            if (vf.f_2.w(vf.f_2.u(response.keys()))
                    .equals(kotlin.collections.SetsKt.setOf(new String[]{"uploaded", "available", "needs_more",
                    "refresh_after_seconds"}))) {
                Object uploaded = response.get("uploaded");
                Object available = response.get("available");
                Object needsMore = response.get("needs_more");
                Object refreshAfter = response.get("refresh_after_seconds");
                // Both flags must be JSON booleans and both counts numbers; a numeric string such
                // as "8" fails here.
                if (uploaded instanceof Boolean && needsMore instanceof Boolean && available instanceof Number
                        && refreshAfter instanceof Number) {
                    Number availableCount = (Number) available;
                    int count = availableCount.intValue();
                    // a whole count of at most 32 packages, refreshed every 30 seconds
                    if (count >= 0 && count < 33 && availableCount.doubleValue() == availableCount.intValue()) {
                        Number refreshSeconds = (Number) refreshAfter;
                        // Besides refresh being exactly 30, either at least 8 packages are
                        // available or needs_more is true: available 5 with needs_more false
                        // fails, available 5 with needs_more true passes, available 8 passes
                        // either way.
                        if (refreshSeconds.doubleValue() == 30.0 && (availableCount.intValue() >= 8 || (Boolean) needsMore)) {
                            boolean uploadedValue = (Boolean) uploaded;
                            int availableValue = availableCount.intValue();
                            boolean needsMoreValue = (Boolean) needsMore;
                            int refreshValue = refreshSeconds.intValue();
                            return new PackageMaintenanceState(availableValue, refreshValue, uploadedValue, needsMoreValue);
                        }
                    }
                    Requirement.fail("Failed requirement.");
                    return null;
                }
                Requirement.fail("Failed requirement.");
                return null;
            }
            Requirement.fail("Failed requirement.");
            return null;
        }
        Requirement.fail("Failed requirement.");
        return null;
    }

    /**
     * Unlike maintainKeyPackages, this also requires registration_status to report opened as
     * exactly Boolean true; a missing or false opened goes straight to Requirement.fail.
     */
    private Object recoverTerminalDelivery() throws Exception {
        BindingState epochToken = this.session.getEpochToken();
        this.session.requireEpoch(this.request, epochToken);
        JSONObject json = new JSONObject().put("op", "registration_status");
        byte[] statusBytes = this.channel.requestRaw(json);
        JSONObject status = new JSONObject(new String(statusBytes, kotlin.text.Charsets.UTF_8));
        JSONObject binding = status.getJSONObject("binding");
        JSONObject expected = CallProtocol.toInstallationJson((g7.n_2) this.request.holder);
        if (kotlin.jvm.internal.Intrinsics.areEqual(status.opt("opened"), Boolean.TRUE)) {
            Set bindingKeys = vf.f_2.w(vf.f_2.u(binding.keys()));
            if (bindingKeys.equals(vf.f_2.w(vf.f_2.u(expected.keys())))) {
                for (Iterator keys = ((vf.a_2) vf.f_2.u(expected.keys())).iterator(); keys.hasNext();) {
                    String key = (String) keys.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(binding.opt(key), expected.get(key))) {
                        continue;
                    }
                    Requirement.fail("Failed requirement.");
                    return null;
                }
                JSONObject recoverRequest = new JSONObject().put("op", "recover_terminal_delivery");
                byte[] responseBytes = this.channel.requestRaw(recoverRequest);
                this.session.requireEpoch(this.request, epochToken);
                JSONObject response = new JSONObject(new String(responseBytes, kotlin.text.Charsets.UTF_8));
                CallProtocol.requireExactKeys(response, "attempted", "confirmed", "pending");
                int attempted = CallProtocol.getBoundedInt(response, "attempted", 4);
                // confirmed gets the attempted value just read as its limit argument, while
                // attempted uses 4 and pending 128, tying confirmed to what was attempted.
                int confirmed = CallProtocol.getBoundedInt(response, "confirmed", attempted);
                int pending = CallProtocol.getBoundedInt(response, "pending", 128);
                return new TerminalRecovery(attempted, confirmed, pending);
            }
        }
        Requirement.fail("Failed requirement.");
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
