/*
 * Defers a directory credential fetch for an upload until invoke is called, and returns whatever
 * fetchCredentials gives back for the file name, MIME type, bytes and video duration.
 */
package app.call2;

import callbacks.ValueSupplier;

public final class BytesUploadAction implements ValueSupplier {
    public final int variant;
    public final byte[] bytes;
    public final String fileName;
    public final String mimeType;
    public final DirectoryClient repository;
    public final double videoDuration;

    /**
     * The arguments come in the order client, name, MIME type, bytes, duration, variant, which is
     * not the order of the fields.
     */
    public BytesUploadAction(DirectoryClient directoryClient, String str, String str2, byte[] bArr, double d, int i) {
        this.variant = i;
        this.repository = directoryClient;
        this.fileName = str;
        this.mimeType = str2;
        this.bytes = bArr;
        this.videoDuration = d;
    }

    @Override // callbacks.ValueSupplier
    public final Object invoke() {
        Object result;
        // Both branches make the identical call, so variant does not change the result.
        switch (this.variant) {
            case 0:
                result = this.repository.fetchCredentials(this.fileName, this.mimeType, this.bytes, this.videoDuration);
                break;
            default:
                result = this.repository.fetchCredentials(this.fileName, this.mimeType, this.bytes, this.videoDuration);
                break;
        }
        return result;
    }
}
