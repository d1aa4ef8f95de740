/*
 * Kind 15 formats and every other kind parses. Only event names listed in CallWakeLog.callEvents
 * are read back.
 */
package app.async;

import app.transfer.CallWakeLog;
import app.transfer.EventEntry;
import callbacks.UnaryFunction;

/**
 * The line form of call-wake log entries, "event|valueMs|atMs" (valueMs empty when absent): kind
 * 15 writes an entry as a line, kind 16 reads a line back (null for a line that is not an entry).
 */
public final class SelectorLambda implements UnaryFunction {
    public final int kind;

    public SelectorLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 15) {
            EventEntry entry = (EventEntry) value;
            return entry.event + "|" + (entry.valueMs == null ? "" : entry.valueMs) + "|" + entry.atMs;
        }
        // The -1 limit keeps empty fields, so "e||5" splits into three parts and its empty middle
        // reads back as a null value. A non-numeric field gives null.
        String[] parts = ((String) value).split("\\|", -1);
        if (parts.length != 3 || !CallWakeLog.callEvents.contains(parts[0])) {
            return null;
        }
        try {
            Long valueMs = parts[1].isEmpty() ? null : Long.valueOf(parts[1]);
            return new EventEntry(parts[0], valueMs, Long.parseLong(parts[2]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
