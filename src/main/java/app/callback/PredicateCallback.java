/*
 * Holds one time value and, by caseId, either writes it into a store or tests a record's timestamp
 * against it. The three test cases return TRUE for a timestamp outside an allowed window around
 * the held time.
 */
package app.callback;

import java.util.Map;

import app.call2.CallFailureRecord;
import app.call2.PendingCallFailure;

public final class PredicateCallback implements of.l_2 {
    public final int caseId;
    public final long time;

    public PredicateCallback(long time, int caseId) {
        this.caseId = caseId;
        this.time = time;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.caseId) {
            // Writes the held time under TIME_KEY and returns null.
            case 0:
                ((x2.b_2) obj).c(CallResultReply.TIME_KEY, Long.valueOf(this.time));
                return null;
            case 1: {
                CallFailureRecord callFailureRecord = (CallFailureRecord) obj;
                callFailureRecord.getClass();
                long j = callFailureRecord.at;
                long j2 = this.time;
                // TRUE when the record is more than 60000 ahead of time or at least 86400000
                // behind it; with time 1000000, at 1070000 gives TRUE and at 1000000 gives FALSE.
                if (j > 60000 + j2 || j2 - j >= 86400000) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            case 2: {
                PendingCallFailure pendingCallFailure = (PendingCallFailure) obj;
                pendingCallFailure.getClass();
                long j3 = pendingCallFailure.at;
                long j4 = this.time;
                // Same kind of test, but the backward limit is 600000 instead of 86400000.
                if (j4 - j3 >= 600000 || j3 > j4 + 60000) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            default: {
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                // FALSE only when the value is at most time and less than 60000 behind it: with
                // time 100000, value 50000 gives FALSE, while 30000 and 150000 both give TRUE.
                if (this.time >= ((Number) entry.getValue()).longValue()) {
                    long j5 = this.time;
                    Object value = entry.getValue();
                    value.getClass();
                    if (j5 - ((Number) value).longValue() < 60000) {
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }
        }
    }
}
