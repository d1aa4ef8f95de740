package app.payload;

/** An event sent to capture listeners. */
public interface EventPayload {
}
