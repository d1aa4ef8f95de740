package app.transfer;

import callbacks.ValueSupplier;

/** Checked by an authorized block between its steps: fails once the access was closed or the token no longer fits. */
public final class ExecuteCallback implements ValueSupplier, of.a_2 {
    public final CloudUploadAccess access;
    public final String token;

    public ExecuteCallback(CloudUploadAccess access, String token) {
        this.access = access;
        this.token = token;
    }

    @Override
    public Object invoke() {
        synchronized (access.lock) {
            access.checkAuthorized(token);
        }
        return xe.Unit.INSTANCE;
    }

    @Override
    public Object a() {
        return invoke();
    }
}
