/*
 * Holds a resume result, a label and three saved values for the terminal worker. m stores the
 * incoming value, sets the highest bit of label, and calls worker.f again with this same object.
 */
package app.call2;

import io.polymorph.polymorph.callsv2.CallV2TerminalWorker;

import java.io.Serializable;

public final class TerminalWorkerContinuation extends ef.c_2 {
    public Object result;
    public String savedString;
    public yf.q_2 savedHandle;
    public Serializable savedSerializable;
    public int label;
    public final CallV2TerminalWorker worker;

    public TerminalWorkerContinuation(CallV2TerminalWorker callV2TerminalWorker, ef.c_2 continuationImpl) {
        super(continuationImpl);
        this.worker = callV2TerminalWorker;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.worker.f(this);
    }
}
