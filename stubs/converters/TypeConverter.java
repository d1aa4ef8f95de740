// Stand-in for Tink's internal config holder of a key type's primitive getters, chosen by kind.
package converters;

public final class TypeConverter {
    public final int kind;

    public TypeConverter(int kind) {
        this.kind = kind;
    }
}
