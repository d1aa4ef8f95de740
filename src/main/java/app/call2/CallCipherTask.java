package app.call2;

import app.cloud.upload.AccountSettings;
import app.core.ShareStore;

/**
 * Credential fetch that runs as a deferred task.
 */
public final class CallCipherTask implements of.a_2 {
    public final DirectoryClient engine;
    public final ShareStore request;
    public final byte[] payload;
    public final double deadline;

    public CallCipherTask(DirectoryClient directoryClient, ShareStore shareStore, byte[] bArr, double d) {
        this.engine = directoryClient;
        this.request = shareStore;
        this.payload = bArr;
        this.deadline = d;
    }

    @Override
    public final Object a() {
        // request.holder is read when the task runs, not when it is built, so the latest account
        // and device ids are used. The deadline is passed on unchanged.
        AccountSettings accountSettings = (AccountSettings) this.request.holder;
        return this.engine.fetchCredentials((String) accountSettings.accountId, (String) accountSettings.deviceId, this.payload, this.deadline);
    }
}
