// Stand-in for the Flutter embedding's view delegate that key events fall back to, written from its callers here.
package embedding;

/** The host view a keyboard manager hands unhandled key events back to. */
public interface ViewDelegate {
}
