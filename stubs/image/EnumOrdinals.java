// Stand-in for the compiler's enum-as-int helpers (1-based constants), written from their callers here.
package image;

public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    /** The constants 1..count in declaration order. */
    public static int[] valuesOf(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinalOf(int constant) {
        if (constant == 0) {
            throw new NullPointerException();
        }
        return constant - 1;
    }
}
