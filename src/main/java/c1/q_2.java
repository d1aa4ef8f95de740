package c1;

import app.transfer.BlockCheckAction;
import app.transfer.CloudUploadAccess;
import app.transfer.LeaseStore;
import app.transfer.Selection2;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/** Kind 8 opens access to the active lease under the state lock: named by the lease, with its origin and token. */
public final class q_2 implements of.a_2 {
    public final LeaseStore owner;
    public final int kind;
    public final String lease;

    public q_2(LeaseStore owner, int kind, String lease) {
        this.owner = owner;
        this.kind = kind;
        this.lease = lease;
    }

    @Override
    public Object a() {
        Selection2 state = owner.loadState();
        if (!state.active || !lease.equals(state.lease)) {
            LeaseStore.throwUnauthorized();
        }
        JSONObject blob = owner.decryptLeaseBlob(state);
        try {
            byte[] token = blob.getString("token").getBytes(StandardCharsets.US_ASCII);
            return new CloudUploadAccess(lease, blob.getString("origin"), token,
                    new BlockCheckAction(owner, state, 0));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
