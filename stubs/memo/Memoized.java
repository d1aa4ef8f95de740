// Stand-in for Dagger's provider that builds its value once, written from its callers here.
package memo;

public interface Memoized extends inject.ScopedSource {
}
