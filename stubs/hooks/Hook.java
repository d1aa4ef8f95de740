// Stand-in for a Tink marker interface of wrapped primitives, written from its callers here.
package hooks;

public interface Hook {
}
