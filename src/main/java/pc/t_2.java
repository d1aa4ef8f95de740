/*
 * Reads and writes one preferences key, chosen from kind, in a single private preferences file
 * that every kind shares.
 */
package pc;

import android.content.Context;
import android.content.SharedPreferences;

import app.call2.TokenHolder;

/**
 * Keeps one string token of the calls feature in private shared preferences, so it outlives the
 * process; the kind picks the slot (kind 1 holds the call failure records).
 */
public final class t_2 implements TokenHolder {
    public final Context context;
    public final int kind;

    public t_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("polymorph-calls-v2-store", Context.MODE_PRIVATE);
    }

    private String key() {
        // Kind 1 maps to call_failures and any other kind to token_ plus the number, for example
        // kind 3 to token_3.
        return kind == 1 ? "call_failures" : "token_" + kind;
    }

    @Override
    public String getToken() {
        // Null when the key has never been written or has been cleared.
        return preferences().getString(key(), null);
    }

    /** A null token clears the slot; a failed write throws so the caller can tell. */
    @Override
    public void setToken(String token) {
        SharedPreferences.Editor editor = token == null ? preferences().edit().remove(key()) : preferences().edit().putString(key(), token);
        // commit writes synchronously and reports failure, which apply would not, so the exception
        // can be thrown here.
        if (!editor.commit()) {
            throw new IllegalStateException("Could not write " + key());
        }
    }
}
