package app.async;

// SKELETON
public class SelectorLambda {
    public SelectorLambda(Object... args) {
    }
}
