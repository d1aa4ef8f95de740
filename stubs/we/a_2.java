// Stand-in for Dagger's Provider, written from its callers here.
package we;

/** Gives a value, made on each call or held. */
public interface a_2 {
    Object get();
}
