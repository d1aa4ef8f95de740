// Stand-in for Tink's PrimitiveRegistry constructor index, written from its callers here.
package app.media2;

import java.util.Objects;

/** A key class with a primitive class, as a map key. */
public final class ConstructorKey {
    public final Class keyClass;
    public final Class primitiveClass;

    public ConstructorKey(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConstructorKey && ((ConstructorKey) other).keyClass.equals(keyClass)
                && ((ConstructorKey) other).primitiveClass.equals(primitiveClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
