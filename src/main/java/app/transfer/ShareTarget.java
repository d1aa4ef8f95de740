/*
 * Value type describing one share destination: id, title, group flag, user key, optional avatar,
 * participants list and last activity time in milliseconds.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.Arrays;

public final class ShareTarget {
    public final String id;
    public final String title;
    public final boolean isGroup;
    public final String userKey;
    public final byte[] avatarBytes;
    public final ArrayList participants;
    public final long lastActivityAtMs;

    public ShareTarget(String id, String title, boolean isGroup, String userKey, byte[] avatarBytes, ArrayList participants, long lastActivityAtMs) {
        this.id = id;
        this.title = title;
        this.isGroup = isGroup;
        this.userKey = userKey;
        this.avatarBytes = avatarBytes;
        this.participants = participants;
        this.lastActivityAtMs = lastActivityAtMs;
    }

    @Override
    public final String toString() {
        String s = Arrays.toString(this.avatarBytes);
        return "ShareTarget(id=" + this.id + ", title=" + this.title + ", isGroup=" + this.isGroup + ", userKey=" + this.userKey + ", avatarBytes=" + s + ", participants=" + this.participants + ", lastActivityAtMs=" + this.lastActivityAtMs + ")";
    }

    @Override
    public final int hashCode() {
        // Every field is folded in declaration order, multiplying by 31 between steps. A null
        // avatar contributes 0, the participants list contributes its element-based hash, and the
        // timestamp is added last without a further multiply.
        int n = (((this.id.hashCode() * 0x1F + this.title.hashCode()) * 0x1F + Boolean.hashCode(this.isGroup)) * 0x1F + this.userKey.hashCode()) * 0x1F;
        int withAvatar = (n + (this.avatarBytes == null ? 0 : Arrays.hashCode(this.avatarBytes))) * 0x1F;
        int withParticipants = (this.participants.hashCode() + withAvatar) * 0x1F;
        return Long.hashCode(this.lastActivityAtMs) + withParticipants;
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are checked in declaration order and the first mismatch returns false;
        // participants are compared element by element through ArrayList.equals.
        if(this != other) {
            if(!(other instanceof ShareTarget)) {
                return false;
            }
            if(!this.id.equals(((ShareTarget)other).id)) {
                return false;
            }
            if(!this.title.equals(((ShareTarget)other).title)) {
                return false;
            }
            if(this.isGroup != ((ShareTarget)other).isGroup) {
                return false;
            }
            if(!this.userKey.equals(((ShareTarget)other).userKey)) {
                return false;
            }
            if(!kotlin.jvm.internal.Intrinsics.areEqual(this.avatarBytes, ((ShareTarget)other).avatarBytes)) {
                return false;
            }
            if(!this.participants.equals(((ShareTarget)other).participants)) {
                return false;
            }
            return this.lastActivityAtMs == ((ShareTarget)other).lastActivityAtMs;
        }
        return true;
    }
}
