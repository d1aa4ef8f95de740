// Stand-in for a serializer of enum values by name, written from its callers here.
package codec;

/** Serializes an enum's constants by name; kind names which enum it serves. */
public final class Codec {
    public final int kind;

    public Codec(int kind) {
        this.kind = kind;
    }

    public String encode(Enum<?> value) {
        return value.name();
    }

    public <E extends Enum<E>> E decode(Class<E> type, String name) {
        return Enum.valueOf(type, name);
    }
}
