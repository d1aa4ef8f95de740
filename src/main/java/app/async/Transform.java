package app.async;

// SKELETON
public class Transform {
    public Transform(Object... args) {
    }
}
