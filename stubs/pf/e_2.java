// Stand-in for the Kotlin runtime's KClass, written from its callers here.
package pf;

/** A Kotlin class reference; a() gives its Java class. */
public interface e_2 {
    Class a();
}
