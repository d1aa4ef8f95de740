package app.calls;

/** A listener of file changes. */
public interface FileListener {
}
