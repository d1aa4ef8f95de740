// Stand-in for a library's token state held in ConnectionStatus's token flow, written from its callers here.
package state;

/** The token's mode: 0 or 1. */
public class TokenState {
    public final int mode;

    public TokenState(int mode) {
        this.mode = mode;
    }
}
