// Stand-in for the Kotlin runtime's ClassReference, written from its callers here.
package pf;

/** Class reference over the Java class n. */
public class d_2 implements e_2 {
    public final Class n;

    public d_2(Class jClass) {
        this.n = jClass;
    }

    @Override
    public Class a() {
        return n;
    }

    @Override
    public boolean equals(Object other) {
        // References to int and Integer differ here; Kotlin's ClassReference compares boxed types.
        return other instanceof d_2 && n == ((d_2) other).n;
    }

    @Override
    public int hashCode() {
        return n.hashCode();
    }

    @Override
    public String toString() {
        return n.toString() + " (Kotlin reflection is not available)";
    }
}
