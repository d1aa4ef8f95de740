// Stand-in for AndroidX DataStore's InitializerApi (what migrations update the data through).
package t2;

/** The store as its initializers (migrations) see it. */
public interface i {
}
