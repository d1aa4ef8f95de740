// Stand-in for the Kotlin when-mapping of CameraX's audio source states, written from its callers here.
package imaging;

public final class States {
    /** The index a switch on the state uses: the state's own number. */
    public static int ordinal(int state) {
        return state;
    }
}
