/*
 * Untyped bag of shared fields used by call scopes and camera cleanup tickets. The map and config
 * are guarded by lock. validate is a standalone check on account ids.
 */
package camera.session;

import java.util.HashMap;
import java.util.UUID;

/**
 * Shared state of a call scope (its directory client, keys, clock and active scope) and of a camera
 * cleanup ticket (its capture config, session cache and camera keys). Fields are untyped; each user
 * casts them to what it stored.
 */
public final class CleanupTicketHolder {
    /**
     * Monitor guarding map and config.
     */
    public final Object lock = new Object();
    /** Tickets by key; guarded by {@link #lock}. */
    public final HashMap<Object, Object> map = new HashMap<>();
    public Object owner;
    public Object activeScope;
    public Object client;
    public Object directoryClient;
    public Object directory;
    public Object dispatchHost;
    public Object pluginHandler;
    public Object installer;
    public Object callback;
    public Object clock;
    public Object supplier;
    public Object token;
    public Object callKey;
    public Object keyBytes;
    public Object keyMaterial;
    public Object config;
    public Object cache;
    public Object keys;
    /** The camera threads to close with the session. */
    public SessionThreads threads;
    /** The session controller whose close is shared. */
    public SessionController controller;

    /** Throws unless {@code accountId} is a UUID in canonical lower-case form. */
    public static void validate(String accountId) {
        boolean valid;
        try {
            // Parsing and reprinting must give the same string. Uppercase hex fails, and so does a
            // short form such as "1-2-3-4-5", which parses but prints back padded as
            // "00000001-0002-0003-0004-000000000005".
            valid = UUID.fromString(accountId).toString().equals(accountId);
        } catch (IllegalArgumentException e) {
            valid = false;
        }
        if (!valid) {
            throw new IllegalArgumentException("Invalid account id");
        }
    }

    /** Drops the capture config, so the ticket is acted on once. */
    public void detach() {
        // Taking lock orders this write against other code that holds lock; a second detach
        // changes nothing.
        synchronized (lock) {
            config = null;
        }
    }
}
