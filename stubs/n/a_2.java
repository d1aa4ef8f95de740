// Stand-in for an AndroidX functional marker interface, written from its callers here.
package n;

/** Marks a helper that the registry treats as a function object. */
public interface a_2 {
}
