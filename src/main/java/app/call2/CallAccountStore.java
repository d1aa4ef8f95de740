/*
 * A process-wide cache of account scopes. of builds the single store and its shared parts once.
 * load returns a kept scope while it is valid, or else takes one from the registry's open sessions
 * or builds a cold one from the shared key. of locks the class and load locks the instance.
 */
package app.call2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.cloud.upload.DispatchHost;
import app.plugin.PluginHandler;
import camera.session.CleanupTicketHolder;
import keys.KeyCache;
import unnamed.MediaCapabilityProvider;

/**
 * The calls v2 account scopes of the application, one per tag, built once and kept. A tag is the
 * session token of an account scope; a null tag asks for the cold scope a call wake runs in. The
 * parts every scope shares (directory client, native storage host, key manager, clock) live in
 * {@link #shared}; its 32-byte callKey is set by whoever binds the account, as this side stores
 * none. A tag with no usable scope fails, and the callers retry or report the account unavailable.
 */
public final class CallAccountStore {
    private static CallAccountStore instance;

    public final Context context;
    public final CleanupTicketHolder shared = new CleanupTicketHolder();
    private final Map<String, ForegroundCallScope> scopes = new HashMap<>();

    private CallAccountStore(Context context) {
        this.context = context;
        DirectoryClient directory = new DirectoryClient(new ApiRequester());
        shared.directoryClient = directory;
        shared.dispatchHost = new DispatchHost();
        shared.pluginHandler = new PluginHandler(new KeyCache());
        shared.callback = new MediaCapabilityProvider(19);
    }

    /** The store of the application that context belongs to. */
    public static synchronized CallAccountStore of(Context context) {
        if (instance == null) {
            // getApplicationContext avoids holding an activity for the life of the process. Only
            // the context from the first call is ever used.
            instance = new CallAccountStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The kept scope of tag while its account is still valid; otherwise, for a tag, the scope of an
     * open session whose session token it is, and for null a new cold scope.
     */
    public synchronized ForegroundCallScope load(String tag) {
        // HashMap allows a null key, so the cold scope is cached under null like any other tag.
        ForegroundCallScope scope = scopes.get(tag);
        if (scope != null && isValid(scope, tag)) {
            return scope;
        }
        // An invalid kept scope is dropped before a replacement is sought, so a failed lookup
        // leaves no entry behind.
        scopes.remove(tag);
        scope = null;
        if (tag != null) {
            // Both sessions are checked. When both match, currentSession wins because it is
            // checked last.
            for (CallSession session : new CallSession[]{CallRegistry.session, CallRegistry.currentSession}) {
                if (session != null && session.store != null && tag.equals(session.store.getSessionToken())) {
                    scope = session.store;
                }
            }
        } else if (shared.callKey != null) {
            // A cold scope needs the shared callKey. Without it, a null tag fails.
            scope = new ForegroundCallScope(shared, null, null, null, false, true, null);
        }
        if (scope == null) {
            throw new IllegalStateException("No calls v2 account scope for this tag");
        }
        // A newly stored scope is checked for validity only when a later load reuses it.
        scopes.put(tag, scope);
        return scope;
    }

    private static boolean isValid(ForegroundCallScope scope, String tag) {
        // The scope's lock is taken while the store's monitor is held, which fixes the lock order
        // as store first, then scope.
        synchronized (scope.stateLock) {
            return scope.accountState == null && (tag == null || tag.equals(scope.sessionToken));
        }
    }
}
