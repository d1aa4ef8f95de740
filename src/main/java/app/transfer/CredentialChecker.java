/*
 * Zero-argument function that runs access.checkAuthorized(credential) while holding access.lock
 * and returns Unit; any exception from the check propagates to whoever invokes it.
 */
package app.transfer;

public final class CredentialChecker extends pf.FunctionReference implements callbacks.ValueSupplier {
    public final /* synthetic */ CloudUploadAccess access;
    public final /* synthetic */ String credential;

    public CredentialChecker(CloudUploadAccess self, String str) {
        super(0, pf.h_2.class, "check", "withCredential$check(Lio/polymorph/polymorph/CloudUploadNativeAccess;Ljava/lang/String;)V", 0);
        this.access = self;
        this.credential = str;
    }

    @Override
    public final Object invoke() {
        CloudUploadAccess cloudUploadAccess = this.access;
        String str = this.credential;
        // Holding lock serialises the check with other code that synchronises on the same object.
        synchronized (cloudUploadAccess.lock) {
            cloudUploadAccess.checkAuthorized(str);
        }
        return kotlin.Unit.INSTANCE;
    }
}
