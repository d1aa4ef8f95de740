/*
 * Adds nothing to transport.CallTransport.
 */
package ke;

/** The same class as transport.CallTransport, under the name some callers use. */
public class CallTransport extends transport.CallTransport {
    public CallTransport(int kind) {
        super(kind);
    }
}
