// Stand-in for the Flutter embedding's key event reply holder (the responder it tells), written from its callers here.
package app.wrapper;

public final class Wrapper {
    public final Object validator;

    public Wrapper(Object validator) {
        this.validator = validator;
    }
}
