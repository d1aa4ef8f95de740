/*
 * A reply with a non-null error always fails the callback, even if it also holds a value;
 * otherwise its value, possibly null, is the success.
 */
package app.core;

import f0.CallResultReply;

/** Hands a capture listener's reply on to a pigeon result callback: its error, else its value. */
public class ReplyRouter extends ShareResults {
    public static void route(CallResultReply reply, ShareSessionKey callback) {
        if (reply.error != null) {
            fail(callback, reply.error);
        } else {
            succeed(reply.value, callback);
        }
    }
}
