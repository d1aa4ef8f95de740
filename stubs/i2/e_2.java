// Stand-in for AndroidX credentials' CreateCredentialException, written from its callers here.
package i2;

/** A failed create-credential request, with its type name. */
public abstract class e_2 extends Exception {
    public final String type;

    protected e_2(String type, String message) {
        super(message);
        this.type = type;
    }
}
