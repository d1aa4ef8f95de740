/*
 * When invoked, acquires the scope named by the response's group_id and confirms under stateLock
 * that this scope is now the held one. It then runs an EpochUpdateTask exclusively on the RPC
 * client and returns the token bytes only after the session's epoch check passes.
 */
package app.call2;

import java.util.Arrays;

import org.json.JSONObject;

import app.core.ShareStore;
import app.transfer.EpochUpdateTask;
import callbacks.ValueSupplier;
import checks.Checks;
import kotlin.jvm.internal.Intrinsics;
import requirements.Requirements;

public final class GroupFetchTask implements ValueSupplier {
    public final ForegroundCallScope owner; public final JSONObject response;
    public final long timestamp;
    public GroupFetchTask(ForegroundCallScope owner,JSONObject response,long timestamp){this.owner=owner;this.response=response;this.timestamp=timestamp;}
    /**
     * A missing group_id throws JSONException from getString. If another scope is held, the call
     * fails with "Check failed.", and a null registration fails as a missing value. If the epoch
     * check fails, the token is zeroed before the exception propagates unchanged.
     */
    @Override public Object invoke(){try{ForegroundCallScope s=owner;JSONObject r=response;long d=timestamp;s.acquireScope(r.getString("group_id"),false);boolean held;synchronized(s.stateLock){held=Intrinsics.areEqual(s.heldScopeName,r.getString("group_id"));}if(held){s.ensureStoreOpen();NativeCall l=s.getRpcClient();CallV2Handle f=s.registration;if(f!=null){byte[] token=(byte[])l.runExclusive(new EpochUpdateTask(d,r,l,f)); try{s.checkState();CallAccountAuthority session=s.cryptoSession;ShareStore active=s.activeSession;if(active==null)throw new IllegalArgumentException("Required value was null.");BindingState handle=s.cachedKeyHandle;if(handle==null)throw new IllegalArgumentException("Required value was null.");session.requireEpoch(active,handle);return token;}catch(Exception error){Arrays.fill(token,0,token.length,(byte)0);throw error;}}Requirements.fail("Required value was null.");}else{Checks.fail("Check failed.");}return null;}catch(Throwable error){throw rethrow(error);} }
    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked") private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }
}
