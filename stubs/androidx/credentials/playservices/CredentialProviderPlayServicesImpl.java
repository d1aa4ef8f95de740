// Stand-in for AndroidX credentials' Play services provider (its companion and clear-credential success lambda), written from its callers here.
package androidx.credentials.playservices;

import app.credentials.Session;

public final class CredentialProviderPlayServicesImpl {
    public static final Companion Companion = new Companion();

    private CredentialProviderPlayServicesImpl() {
    }

    /** The clear-credential call succeeded: its callback is told on its executor, with no result. */
    public static void $r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc(Session session, Object result) {
        session.executor.execute(() -> session.callback.accept(null));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
