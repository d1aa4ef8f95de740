// Stand-in for a Firebase messaging background task, written from its callers here.
package pc;

import com.google.firebase.messaging.FirebaseMessaging;

/** Kind 1 deletes the messaging token; other kinds read it. The task source gets the outcome. */
public class k_2 implements Runnable {
    public final FirebaseMessaging a;
    public final xa.h_2 b;
    public final int c;

    public k_2(FirebaseMessaging messaging, xa.h_2 source, int kind) {
        this.a = messaging;
        this.b = source;
        this.c = kind;
    }

    @Override
    public void run() {
        try {
            if (c == 1) {
                a.deleteToken();
                b.b(null);
            } else {
                b.b(a.e());
            }
        } catch (Exception e) {
            b.c(e);
        }
    }
}
