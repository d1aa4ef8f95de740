// Stand-in for a dependency handle of a service bundle, written from its callers here.
package u7;

public interface Handle {
}
