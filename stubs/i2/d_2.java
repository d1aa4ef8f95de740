// Stand-in for AndroidX credentials' create-credential failures chosen by kind (1 interrupted, 4 unknown), written from its callers here.
package i2;

public class d_2 extends e_2 {
    public final int kind;

    public d_2(String message, int kind) {
        super(kind == 1 ? "android.credentials.CreateCredentialException.TYPE_INTERRUPTED"
                : "android.credentials.CreateCredentialException.TYPE_UNKNOWN", message);
        this.kind = kind;
    }
}
