package app.async;

// SKELETON
public class NoopReplyHandler {
    public NoopReplyHandler(Object... args) {
    }
}
