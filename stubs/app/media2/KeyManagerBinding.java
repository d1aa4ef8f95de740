// Stand-in for Tink's PrimitiveConstructor under the name the MAC registration uses; one class with PrimitiveConstructor.
package app.media2;

public final class KeyManagerBinding extends PrimitiveConstructor {
    public KeyManagerBinding(Class keyClass, Class primitiveClass, CaptureTask function) {
        super(keyClass, primitiveClass, function);
    }
}
