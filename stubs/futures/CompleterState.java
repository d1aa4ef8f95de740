// Stand-in for the cancellation future that AndroidX concurrent's completer keeps, written from its callers here.
package futures;

/** The state a completer is given before it is handed out. */
public class CompleterState {
}
