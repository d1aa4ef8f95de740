// Stand-in for the camera pipeline's auto-focus mode value, written from its callers here.
package focus;

import java.util.Arrays;
import java.util.List;

/** A CONTROL_AF_MODE value. */
public final class AfMode {
    /** OFF, AUTO, MACRO, CONTINUOUS_VIDEO, CONTINUOUS_PICTURE, EDOF. */
    public static final List<AfMode> DEFAULTS = Arrays.asList(new AfMode(0), new AfMode(1), new AfMode(2), new AfMode(3), new AfMode(4), new AfMode(5));

    public final int value;

    public AfMode(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AfMode && ((AfMode) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "AfMode(value=" + value + ")";
    }
}
