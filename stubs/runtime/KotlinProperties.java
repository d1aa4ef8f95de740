// Stand-in for the Kotlin runtime's CallableReference.NO_RECEIVER, written from its callers here.
package runtime;

public final class KotlinProperties {
    /** The receiver of a property reference that has none bound. */
    public static final Object NO_RECEIVER = kotlin.jvm.internal.CallableReference.NO_RECEIVER;

    private KotlinProperties() {
    }
}
