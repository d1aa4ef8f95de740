/*
 * Runs one operation on the session's ForegroundCallScope through runExclusive, chosen by mode.
 * Mode 0 runs RegistrationTask 0 and decodes the returned bytes as UTF-8. Mode 2 runs
 * RegistrationTask 2 and returns its Boolean. Mode 1 and every other mode run the same
 * DispatchCallable with the scope's context and return true.
 */
package app.call2;

import java.nio.charset.Charset;

import app.call.dispatch.DispatchCallable;
import callbacks.ValueSupplier;
import camera.session.CleanupTicketHolder;
import kotlin.text.Charsets;

/**
 * Runs one store operation inside the store's exclusive section: mode 0 reads
 * bytes as a string, mode 2 reads a flag, the other modes run the dispatch
 * task and report success.
 */
public final class StorageReadTask implements ValueSupplier {
    public final int mode;
    public final CallSession database;

    public StorageReadTask(CallSession database, int mode) {
        this.mode = mode;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                ForegroundCallScope scope = database.store;
                scope.getClass();
                byte[] bytes = (byte[]) scope.runExclusive(new RegistrationTask(scope, 0));
                Charset utf8 = Charsets.UTF_8;
                // For example, the bytes 0x68 0x69 decode to "hi"; this String constructor
                // replaces malformed UTF-8 sequences instead of throwing.
                return new String(bytes, utf8);
            }
            case 1: {
                ForegroundCallScope scope = database.store;
                CleanupTicketHolder ticket = scope.context;
                scope.runExclusive(new DispatchCallable(ticket, 23, scope));
                // True is returned whenever runExclusive returns normally; its result is
                // discarded.
                return Boolean.TRUE;
            }
            case 2: {
                ForegroundCallScope scope = database.store;
                scope.getClass();
                Boolean result = (Boolean) scope.runExclusive(new RegistrationTask(scope, 2));
                // getClass() makes a null result fail with NullPointerException instead of being
                // returned.
                result.getClass();
                return result;
            }
            default: {
                ForegroundCallScope scope = database.store;
                CleanupTicketHolder ticket = scope.context;
                scope.runExclusive(new DispatchCallable(ticket, 23, scope));
                return Boolean.TRUE;
            }
        }
    }
}
