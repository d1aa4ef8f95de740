/*
 * Immutable value for a mention in push text: a user key, a handle and a start/end pair, with
 * equality, hashing and a readable form over all four fields.
 */
package app.transfer;

import kotlin.jvm.internal.Intrinsics;

public final class PushMention {
    public final String userKey;
    public final String handle;
    public final int start;
    public final int end;

    /**
     * Arguments arrive as start, end, userKey, handle, which differs from the field order. Both
     * strings are null-checked through getClass(), and start and end are stored unchecked.
     */
    public PushMention(int i, int i2, String str, String str2) {
        str.getClass();
        str2.getClass();
        this.userKey = str;
        this.start = i;
        this.end = i2;
        this.handle = str2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushMention)) {
            return false;
        }
        PushMention pushMention = (PushMention) obj;
        // All four fields must match. Strings are compared by value and ints numerically.
        if (!Intrinsics.areEqual(this.userKey, pushMention.userKey) || this.start != pushMention.start || this.end != pushMention.end || !Intrinsics.areEqual(this.handle, pushMention.handle)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Seeds with userKey's hash times 31, folds start and then end in through the helper with
        // 31, and adds handle's hash. Equal mentions therefore hash alike.
        return this.handle.hashCode() + io.flutter.view.g.h(this.end, io.flutter.view.g.h(this.start, this.userKey.hashCode() * 31, 31), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("AndroidPushMention(userKey=");
        sb.append(this.userKey);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", handle=");
        sb.append(this.handle);
        sb.append(')');
        return sb.toString();
    }
}
