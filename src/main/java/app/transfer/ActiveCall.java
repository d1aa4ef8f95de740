/*
 * Immutable value describing one call: its id, conversation, display name, transport, avatar path
 * and whether it has video. Equality and hashing cover all six fields, and toString prints each of
 * them by name, ending with hasVideo.
 */
package app.transfer;

import app.cache.EnumParsers;

public final class ActiveCall {
    public final String callId;
    public final String conversationId;
    public final String displayName;
    public final String callTransport;
    public final String avatarPath;
    public final boolean hasVideo;

    public ActiveCall(String callId, String conversationId, String displayName, String callTransport, String avatarPath, boolean hasVideo) {
        // Throws NullPointerException at construction when callId is null; the other strings are
        // stored without a check.
        callId.getClass();
        this.callId = callId;
        this.conversationId = conversationId;
        this.displayName = displayName;
        this.callTransport = callTransport;
        this.avatarPath = avatarPath;
        this.hasVideo = hasVideo;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ActiveCall)) {
                return false;
            }
            ActiveCall other = (ActiveCall) obj;
            // callId is compared with the null-tolerant areEqual, while the other strings use
            // equals on this instance's fields; hasVideo is checked last.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(callId, other.callId) || !conversationId.equals(other.conversationId) || !displayName.equals(other.displayName) || !callTransport.equals(other.callTransport) || !avatarPath.equals(other.avatarPath) || hasVideo != other.hasVideo) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        String str = callId;
        // Fields enter the hash in the order callId, conversationId, displayName, callTransport,
        // avatarPath, with hasVideo's hash added at the end; changing this order changes every
        // hash value.
        return Boolean.hashCode(hasVideo) + io.flutter.view.g.i(io.flutter.view.g.i(io.flutter.view.g.i(io.flutter.view.g.i(str.hashCode() * 31, 31, conversationId), 31, displayName), 31, callTransport), 31, avatarPath);
    }

    public final String toString() {
        StringBuilder sb = EnumParsers.concatFiveStrings("ActiveCall(callId=", callId, ", conversationId=", conversationId, ", displayName=");
        EnumParsers.appendFourStrings(sb, displayName, ", callTransport=", callTransport, ", avatarPath=");
        sb.append(avatarPath);
        sb.append(", hasVideo=");
        sb.append(hasVideo);
        sb.append(")");
        return sb.toString();
    }
}
