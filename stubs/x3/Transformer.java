// Stand-in for Media3's LoaderErrorThrower together with a track output lookup, written from its callers here.
package x3;

public interface Transformer {
    /** Throws the failure of the load, if there was one. */
    void rethrowIfFailed();

    y3.FileSpec getTrackOutput(long pids);
}
