package app.async;

// SKELETON
public class Factory {
    public Factory(Object... args) {
    }
}
