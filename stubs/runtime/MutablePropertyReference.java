// Stand-in for the Kotlin runtime's MutablePropertyReference1Impl (a delegated property's reference), written from its callers here.
package runtime;

public class MutablePropertyReference extends kotlin.jvm.internal.MutablePropertyReference1Impl implements properties.PropertyRef {
    public MutablePropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
