// Stand-in for kotlinx-coroutines' NULL marker symbol of state flows, written from its callers here.
package cg;

public final class Sentinel {
    /** Stands for a null value inside a state flow. */
    public static final android.support.v4.media.g INSTANCE = new android.support.v4.media.g("NULL", 0);

    private Sentinel() {
    }
}
