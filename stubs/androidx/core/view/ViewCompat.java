// Stand-in for AndroidX core's ViewCompat constants, written from its callers here.
package androidx.core.view;

public final class ViewCompat {
    public static final int MEASURED_STATE_MASK = 0xff000000;
}
