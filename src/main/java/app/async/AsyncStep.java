package app.async;

// SKELETON
public class AsyncStep {
    public AsyncStep(Object... args) {
    }
}
