/*
 * Value type for a person offered as a share recipient: key, display title and optional avatar
 * bytes.
 */
package app.transfer;

import java.util.Arrays;

public final class SharePerson {
    public final String key;
    public final String title;
    public final byte[] avatarBytes;

    public SharePerson(String key, String title, byte[] avatarBytes) {
        this.key = key;
        this.title = title;
        this.avatarBytes = avatarBytes;
    }

    @Override
    public final boolean equals(Object p) {
        if (this == p) {
            return true;
        }
        if (!(p instanceof SharePerson)) {
            return false;
        }
        SharePerson sharePerson = (SharePerson) p;
        return this.key.equals(sharePerson.key) && this.title.equals(sharePerson.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.avatarBytes, sharePerson.avatarBytes);
    }

    @Override
    public final int hashCode() {
        int n = (this.key.hashCode() * 0x1F + this.title.hashCode()) * 0x1F;
        // A null avatar adds nothing to the hash; otherwise the array's content hash is added to
        // (31 × key hash + title hash) × 31.
        return this.avatarBytes == null ? n : n + Arrays.hashCode(this.avatarBytes);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the avatar byte by byte, or "null" when there is none.
        String s = Arrays.toString(this.avatarBytes);
        return "SharePerson(key=" + this.key + ", title=" + this.title + ", avatarBytes=" + s + ")";
    }
}
