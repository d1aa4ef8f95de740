package app.callback;

/** The final result of a capture. */
public interface ResultCallback {
}
