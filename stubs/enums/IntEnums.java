// Stand-in for the values() of an enum that R8 turned into ints (ordinals from 1), written from its callers here.
package enums;

public final class IntEnums {
    private IntEnums() {
    }

    /** The count constants of such an enum, in declaration order: 1, 2, ... count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}
