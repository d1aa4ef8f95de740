package app.cache;

/** A capture job a processor's sink runs under its chunk's key. */
public interface CaptureTask extends Runnable {
}
