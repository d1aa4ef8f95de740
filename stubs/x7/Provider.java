// Stand-in for javax.inject's Provider as a dependency of a service bundle, written from its callers here.
package x7;

/**
 * Declares no get(), unlike javax.inject.Provider.
 */
public interface Provider {
}
