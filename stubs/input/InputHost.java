// Stand-in for the Flutter embedding's view that owns the keyboard handler, written from its callers here.
package input;

public class InputHost {
    /** The key-event handler (a shared.Holder of the key responders), or null. */
    public Object keyboardHandler;
}
