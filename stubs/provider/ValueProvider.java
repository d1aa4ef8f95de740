// Stand-in for javax.inject's Provider, written from its callers here.
package provider;

public interface ValueProvider extends inject.Provider<Object> {
}
