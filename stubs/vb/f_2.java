// Stand-in for FirebaseApp, written from its callers here.
package vb;

/** The default Firebase app, b(). */
public class f_2 {
    private static f_2 instance;
    public final String a;

    public f_2(String name) {
        this.a = name;
    }

    public static synchronized f_2 b() {
        // Made on the first call here, whereas FirebaseApp throws IllegalStateException until the
        // default app has been initialized.
        if (instance == null) {
            instance = new f_2("[DEFAULT]");
        }
        return instance;
    }
}
