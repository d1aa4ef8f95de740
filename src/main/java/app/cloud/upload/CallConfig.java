/*
 * Holds either an account binding with its key bytes, which toJson turns into a two-field JSON
 * object, or a store, kind and adapter. Both constructors pass the same three values to the
 * superclass and also keep them in the fields. The account-and-key form always leaves adapter
 * null, and the store form always leaves token null.
 */
package app.cloud.upload;

import org.json.JSONException;
import org.json.JSONObject;

import app.call2.CallProtocol;

/**
 * A request context: an account binding with its key bytes (sent to the native call store as
 * JSON), or an account store, kind and auth adapter for cloud-upload auth (the sealed-blob vault
 * of the lease store, hence one class with g7.l_2).
 */
public final class CallConfig extends g7.l_2 {
    public final Object account;
    public final Object token;
    public final Object adapter;

    public CallConfig(AccountSettings account, byte[] token) {
        super(account, 0, token);
        this.account = account;
        this.token = token;
        this.adapter = null;
    }

    public CallConfig(Object store, int kind, Object adapter) {
        super(store, kind, adapter);
        this.account = store;
        this.token = null;
        this.adapter = adapter;
    }

    /** The binding under "binding" and the key base64url-encoded under "key". */
    public final JSONObject toJson() throws JSONException {
        return new JSONObject().put("binding", CallProtocol.toInstallationJson((AccountSettings) this.account))
                .put("key", CallProtocol.encodeBase64Url((byte[]) this.token));
    }
}
