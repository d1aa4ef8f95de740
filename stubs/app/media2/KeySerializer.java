// Stand-in for Tink's KeySerializer: a key class and the function that serializes it.
package app.media2;

public final class KeySerializer {
    public final Class keyClass;
    public final KeySerializationFunction function;

    public KeySerializer(Class keyClass, KeySerializationFunction function) {
        this.keyClass = keyClass;
        this.function = function;
    }
}
