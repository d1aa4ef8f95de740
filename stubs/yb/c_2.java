// Stand-in for Firebase components' ComponentFactory, written from its callers here.
package yb;

/** Makes a component's instance from the container of its dependencies. */
public interface c_2 {
    Object m(b0.n_2 container);
}
