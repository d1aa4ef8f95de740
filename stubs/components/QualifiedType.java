// Stand-in for Firebase's Qualified: a component type.
package components;

public final class QualifiedType {
    public final Class type;

    private QualifiedType(Class type) {
        this.type = type;
    }

    public static QualifiedType of(Class type) {
        return new QualifiedType(type);
    }

    @Override
    public boolean equals(Object other) {
        // Compares type only; Firebase's Qualified also compares the qualifier annotation.
        return other instanceof QualifiedType && type == ((QualifiedType) other).type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
