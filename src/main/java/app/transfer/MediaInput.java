/*
 * Immutable pair of integers with value equality: two inputs are equal when both identifier and
 * type match. hashCode combines them as 31 * identifier + type, so id 2 with type 3 hashes to 65.
 */
package app.transfer;

public final class MediaInput {

    public final int identifier;
    public final int type;

    public MediaInput(int identifier, int type) {
        this.identifier = identifier;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaInput)) {
            return false;
        }
        MediaInput input = (MediaInput) other;
        return this.identifier == input.identifier && this.type == input.type;
    }

    @Override
    public final int hashCode() {
        return (Integer.hashCode(this.identifier) * 31) + Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        return s7.Concat.of("Input(id=", this.identifier, ", type=", this.type, ")");
    }
}
