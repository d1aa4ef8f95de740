// Stand-in for a library subscription entry that a dispatcher delivers to, written from its callers here.
package y9;

public interface Entry {
}
