// Stand-in for a futures callback (Guava's FutureCallback as CameraX uses it), written from its callers here.
package camera;

/** Told a future's outcome: its result or its failure. */
public interface ResultCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
