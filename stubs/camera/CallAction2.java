// Stand-in for a Kotlin no-argument function as the camera code calls it, written from its callers here.
package camera;

public interface CallAction2 {
    void invoke();
}
