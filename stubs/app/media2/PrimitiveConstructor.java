// Stand-in for Tink's PrimitiveConstructor: a key class, a primitive class and the function that makes one from the other.
package app.media2;

public class PrimitiveConstructor {
    public final Class keyClass;
    public final Class primitiveClass;
    public final CaptureTask function;

    public PrimitiveConstructor(Class keyClass, Class primitiveClass, CaptureTask function) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
        this.function = function;
    }
}
