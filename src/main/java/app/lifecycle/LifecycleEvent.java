package app.lifecycle;

/** A lifecycle change sent to progress listeners. */
public interface LifecycleEvent {
}
