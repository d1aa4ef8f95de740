/*
 * A value key made of id and generation: two instances with the same pair are equal and hash
 * alike, so they stand for one entry in maps and sets.
 */
package app.cloud.upload;

/** Identifies one generation of a piece of work: its id and generation number. */
public class SignalingEvent {
    public final String id;
    public final int generation;

    public SignalingEvent(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        // id must be non-null, because both equals and hashCode call methods on it.
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignalingEvent)) {
            return false;
        }
        SignalingEvent event = (SignalingEvent) other;
        return this.id.equals(event.id) && this.generation == event.generation;
    }

    @Override
    public int hashCode() {
        // Example: id "a" (hash 97) with generation 2 gives 97 * 31 + 2 = 3009; int overflow wraps
        // without error.
        return this.id.hashCode() * 31 + this.generation;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + this.id + ", generation=" + this.generation + ")";
    }
}
