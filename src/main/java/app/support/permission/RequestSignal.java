/*
 * Pairs a request number with a yf.q_2 signal as a value. Two instances are equal when the numbers
 * match and the signals are equal, and the hash is 31 times the number plus the signal's hash, so
 * number 2 gives 62 plus that hash.
 */
package app.support.permission;

public final class RequestSignal {
    public final yf.q_2 signal;
    public final int requestNo;

    public RequestSignal(int requestNo, final yf.q_2 signal) {
        // A null signal fails here with NullPointerException before any field is set.
        signal.getClass();
        this.requestNo = requestNo;
        this.signal = signal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestSignal)) {
            return false;
        }
        RequestSignal owner = (RequestSignal) other;
        if (this.requestNo != owner.requestNo) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.signal, owner.signal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = this.requestNo;
        return (Integer.hashCode(i) * 31) + this.signal.hashCode();
    }

    @Override
    public final String toString() {
        return "RequestSignal(requestNo=" + this.requestNo + ", signal=" + this.signal + ")";
    }
}
