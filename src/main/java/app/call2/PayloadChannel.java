/*
 * Hands out work handles and sends bytes by id; finish completes immediately.
 */
package app.call2;

import callbacks.ValueSupplier;

public interface PayloadChannel {
    RtcWorkHandle next();

    void send(String rid, byte[] bytes);

    default void finish(ValueSupplier completion) {
        completion.invoke();
    }
}
