// Stand-in for the cause Media3 attaches to a playback error, chosen by kind.
package player;

public class ErrorCause extends Exception {
    public final int kind;

    public ErrorCause(int kind) {
        this.kind = kind;
    }
}
