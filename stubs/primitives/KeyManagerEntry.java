// Stand-in for Tink's Parameters: what a key of some type looks like, without the key bytes.
package primitives;

public interface KeyManagerEntry {
}
