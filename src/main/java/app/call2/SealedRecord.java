/*
 * Holds a private copy of a payload together with the device key used for wrapping and three ratio
 * values. A random UUID string is assigned as the record's id at construction and can be replaced
 * later.
 */
package app.call2;

import java.util.Arrays;
import java.util.UUID;

public final class SealedRecord {
    public String id;
    public final byte[] payload;
    public final double ratioHigh;
    public final double ratioLow;
    public final double ratioMid;
    public final CurrentDevice wrapKey;

    public SealedRecord(byte[] data, CurrentDevice wrapKey, double ratioLow, double ratioMid, double ratioHigh) {
        wrapKey.getClass();
        this.wrapKey = wrapKey;
        this.ratioLow = ratioLow;
        this.ratioMid = ratioMid;
        this.ratioHigh = ratioHigh;
        // Copying means later changes to the caller's array do not alter the stored payload.
        this.payload = Arrays.copyOf(data, data.length);
        String string = UUID.randomUUID().toString();
        string.getClass();
        this.id = string;
    }
}
