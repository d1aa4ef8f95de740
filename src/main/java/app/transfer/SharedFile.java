/*
 * Describes a shareable file: its name, its optional MIME type and the callable that opens it. It
 * can serve as a map key or set element because equals and hashCode agree on all three fields.
 */
package app.transfer;

import app.call.dispatch.DispatchCallable;

/**
 * Value object over name, mime and open, with open compared by its own equals.
 */
public final class SharedFile {
    public final String mime;
    public final DispatchCallable open;
    public final String name;

    public SharedFile(String name, String mime, DispatchCallable open) {
        this.name = name;
        this.mime = mime;
        this.open = open;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SharedFile)) {
                return false;
            }
            SharedFile mediaSource2 = (SharedFile) other;
            // mime may be null and is compared null-safely; name and open must be non-null.
            if (!this.name.equals(mediaSource2.name) || !kotlin.jvm.internal.Intrinsics.areEqual(this.mime, mediaSource2.mime) || !this.open.equals(mediaSource2.open)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier mix, and a null mime contributes 0. So (name, null, open)
        // hashes as ((name.hashCode() * 31) + 0) * 31 + open.hashCode(). A null name or open
        // throws here.
        int result = this.name.hashCode();
        return (((result * 31) + (this.mime == null ? 0 : this.mime.hashCode())) * 31) + this.open.hashCode();
    }

    public String toString() {
        return "Source(name=" + this.name + ", mime=" + this.mime + ", open=" + this.open + ")";
    }
}
