/*
 * Immutable description of one network job: two flags for its type and the Function0 that does the
 * work.
 */
package app.call2;

import kotlin.jvm.functions.Function0;

/** A network job of a call account: publish, receipt or receive, and the work it runs. */
public final class InboundJob {
    public final boolean publish;
    public final boolean receipt;
    public final Function0 work;

    public InboundJob(boolean publish, boolean receipt, Function0 work) {
        this.publish = publish;
        this.receipt = receipt;
        this.work = work;
    }
}
