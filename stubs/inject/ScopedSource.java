// Stand-in for Dagger's provider of a scoped dependency, written from its callers here.
package inject;

public interface ScopedSource extends Provider<Object> {
}
