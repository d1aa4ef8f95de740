// Stand-in for the enum-ordinal helper that R8 leaves where enums became ints, written from its callers here.
package f0;

/** Position of an int-coded enum value (values count from 1; 0 stands for null). */
public class w_2 {

    /** The zero-based position of {@code value}; throws for the null value 0. */
    public static int c(int value) {
        if (value == 0) {
            throw new NullPointerException("enum value is null");
        }
        return value - 1;
    }
}
