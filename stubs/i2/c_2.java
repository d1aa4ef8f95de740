// Stand-in for AndroidX credentials' CreateCredentialCancellationException, written from its callers here.
package i2;

public class c_2 extends e_2 {
    public c_2(String message) {
        super("android.credentials.CreateCredentialException.TYPE_USER_CANCELED", message);
    }
}
