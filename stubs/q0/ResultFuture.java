// Stand-in for CameraX's ListFuture (its completer is set once), written from its callers here.
package q0;

public class ResultFuture {
    /** The completer of the combined future, set once when it is attached. */
    public p1.ResultFutureBuilder result;
}
