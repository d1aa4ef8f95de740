/*
 * Extends the base progress document with two untyped slots that upload clients fill.
 */
package ie;

import app.transfer.JournalStore;

/**
 * The upload journal's progress document (see app.channel.MessageChannel), as uploads of parts use
 * it; as an upload client it also holds the HTTP client (validator) and the account access.
 */
public class MessageChannel extends app.channel.MessageChannel {
    public Object validator;
    public Object access;

    public MessageChannel(JournalStore store, String lease, String media) {
        super(store, lease, media);
    }

    /** Fails with the upload's invalid failure unless condition holds. */
    public static void checkRequirement(boolean condition) {
        // Delegates entirely to channel.MessageChannel.require, so the failure thrown is whatever
        // that raises.
        channel.MessageChannel.require(condition);
    }
}
