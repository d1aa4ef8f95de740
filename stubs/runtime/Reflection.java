// Stand-in for the Kotlin runtime's Reflection (its reflection factory), written from its callers here.
package runtime;

public final class Reflection {
    public static final kotlin.jvm.internal.ReflectionFactory factory = new kotlin.jvm.internal.ReflectionFactory();

    private Reflection() {
    }
}
