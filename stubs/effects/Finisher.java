// Stand-in for Media3's effect pipeline end-of-input listener, written from its callers here.
package effects;

public interface Finisher {
    void finish();
}
