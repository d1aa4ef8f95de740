/*
 * Immutable value pairing an endpoint id with a kind string. Equality and hashing use both fields,
 * so two instances with the same id and kind match as map keys or set members.
 */
package app.call2;

public final class AudioEndpoint {
    public final String id;
    public final String kind;

    public AudioEndpoint(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioEndpoint)) {
            return false;
        }
        AudioEndpoint audioEndpoint = (AudioEndpoint) obj;
        // id is compared through the null-tolerant areEqual, but kind is dereferenced directly, so
        // kind must not be null.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, audioEndpoint.id) && this.kind.equals(audioEndpoint.kind);
    }

    @Override
    public final int hashCode() {
        return this.kind.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CallV2AudioEndpoint(id=" + this.id + ", kind=" + this.kind + ")";
    }
}
