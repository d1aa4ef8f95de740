/*
 * Holds one queued unit of work: a type label, replaceable payload bytes, the supplier that does
 * it, and mutable done and state fields, with state starting at 1.
 */
package app.call2;

import callbacks.ValueSupplier;

public final class PendingTask {
    public boolean done;
    public final String type;
    public byte[] payloadJson;
    public final ValueSupplier work;
    public int state;

    public PendingTask(String type, byte[] payloadJson, ValueSupplier work) {
        this.type = type;
        this.payloadJson = payloadJson;
        this.work = work;
        this.state = 1;
    }
}
