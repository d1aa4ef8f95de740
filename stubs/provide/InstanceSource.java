// Stand-in for Dagger's factory of a dependency, written from its callers here.
package provide;

public interface InstanceSource extends inject.Provider<Object> {
}
