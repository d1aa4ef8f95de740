/*
 * Holds a raw key, its SecretKey form and a journal record. wipe() zeroes the raw key bytes and
 * the record's payload array in place.
 */
package app.transfer;

import java.util.Arrays;

import javax.crypto.SecretKey;

public final class KeyMaterial {
    public final byte[] key;
    public final SecretKey secretKey;
    public final CloudUploadJournalRecord payload;

    public KeyMaterial(byte[] key, SecretKey secretKey, CloudUploadJournalRecord cloudUploadJournalRecord) {
        this.key = key;
        this.secretKey = secretKey;
        this.payload = cloudUploadJournalRecord;
    }

    /**
     * The SecretKey object is left untouched. Only the two byte arrays are cleared.
     */
    public final void wipe() {
        byte[] byArray = this.key;
        Arrays.fill(byArray, 0, byArray.length, (byte)0);
        byArray = this.payload.payload;
        Arrays.fill(byArray, 0, byArray.length, (byte)0);
    }
}
