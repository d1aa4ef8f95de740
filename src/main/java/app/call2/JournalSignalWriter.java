/*
 * Performs one round of durable signalling for a CallV2Session. It may take the next pending entry
 * from the session's scheduler; if none is taken it sends the pending signal, completes or closes
 * the RTC stream and sends each ICE candidate with its payload, noting each step in a
 * ProgressChecklist. Most steps check the session's closing flag first and are timed through the
 * tracer when one is present. Afterwards the payload buffers are zeroed and the checklist goes to
 * the session's dispatcher in a CallTask, with a failure shown only as its held flag.
 */
package app.call2;

import app.call.ActionRunner;
import app.call.CallTask;
import kotlin.Unit;
import callbacks.ValueSupplier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import journal.JournalEntry;
import util.ArrayUtils;
import util.Lists;

// Writes the pending signal and ICE candidates to the journal, then wipes the payload buffers
// and hands the collected progress to the session's dispatcher.
public final class JournalSignalWriter implements ValueSupplier {
    /**
     * When true, the session's rate limiter flags are reset under its lock before any other work.
     */
    public final boolean resetJournal;
    public final CallV2Session session;
    public final boolean persist;
    public final PendingTask signal;
    public final RtcWorkHandle stream;
    /**
     * The candidate at position i is sent with the payload at the same position in payloads, so
     * payloads needs at least as many entries; a shorter list throws inside the try and marks the
     * checklist held.
     */
    public final List iceCandidates;
    public final boolean batched;
    public final byte[] payload;
    public final ArrayList payloads;
    public final Object token;

    public JournalSignalWriter(boolean resetJournal, CallV2Session session, boolean persist, PendingTask signal, RtcWorkHandle stream, List iceCandidates, boolean batched, byte[] payload, ArrayList payloads, Object token) {
        this.resetJournal = resetJournal;
        this.session = session;
        this.persist = persist;
        this.signal = signal;
        this.stream = stream;
        this.iceCandidates = iceCandidates;
        this.batched = batched;
        this.payload = payload;
        this.payloads = payloads;
        this.token = token;
    }

    @Override
    public final Object invoke() {
        boolean resetJournal = this.resetJournal;
        CallV2Session session = this.session;
        boolean persist = this.persist;
        PendingTask signal = this.signal;
        RtcWorkHandle stream = this.stream;
        Iterable iceCandidates = this.iceCandidates;
        boolean batched = this.batched;
        byte[] payload = this.payload;
        ArrayList payloads = this.payloads;
        Object token = this.token;
        if (resetJournal) {
            DebounceGate debounceGate = session.rateLimiter;
            // The three flags change together under the gate's monitor, so another thread
            // synchronizing on it never sees them half updated.
            synchronized (debounceGate) {
                debounceGate.reservedFlag1 = false;
                debounceGate.reservedFlag2 = true;
                debounceGate.timestampSet = true;
            }
        }
        ProgressChecklist checklist = new ProgressChecklist();
        try {
            if (persist) {
                // A step that touches the scheduler checks the closing flag first; the
                // IllegalStateException is caught below and only sets held.
                if (session.closing.get()) {
                    throw new IllegalStateException("Check failed.");
                }
                CallTrace callTelemetry = session.tracer;
                // The trace entry is finished in finally, so it closes even when next throws.
                JournalEntry journalEntry = callTelemetry != null ? callTelemetry.begin(0, "journal.next") : null;
                RtcWorkHandle next;
                try {
                    next = session.scheduler.next();
                } finally {
                    if (journalEntry != null) {
                        journalEntry.finish(0);
                    }
                }
                // speakerOn records that next was already called, which keeps the batched step at
                // the end from calling it a second time.
                checklist.listener = next;
                checklist.speakerOn = true;
            }
            // Nothing more to write once a pending entry has been picked up.
            if (checklist.listener == null) {
                if (signal != null && stream != null) {
                    // With both a signal and a stream, the response is prepared through the traced
                    // ActionRunner and the stream closed; videoOn then keeps the stream from being
                    // completed again below.
                    session.traced("journal.prepare_response", new ActionRunner(stream, signal, payload, 26));
                    checklist.muted = true;
                    checklist.videoOn = true;
                    stream.close();
                    CallTrace callTelemetry = session.tracer;
                    if (callTelemetry != null) callTelemetry.record(0, session.isCaller ? 1 : 2, "rtc.signal_durable", "event");
                } else if (signal != null) {
                    if (session.closing.get()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    CallTrace callTelemetry = session.tracer;
                    JournalEntry journalEntry = callTelemetry != null ? callTelemetry.begin(0, "journal.prepare") : null;
                    try {
                        // A signal without a stream is sent directly with its type and the shared
                        // payload.
                        session.scheduler.send(signal.type, payload);
                    } finally {
                        if (journalEntry != null) {
                            journalEntry.finish(0);
                        }
                    }
                    checklist.muted = true;
                    CallTrace callTelemetry2 = session.tracer;
                    if (callTelemetry2 != null) callTelemetry2.record(0, session.isCaller ? 1 : 2, "rtc.signal_durable", "event");
                }
                // A stream not already closed above has its key callback run and is then closed.
                if (stream != null && !checklist.videoOn) {
                    if (session.closing.get()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    CallTrace callTelemetry = session.tracer;
                    JournalEntry journalEntry = callTelemetry != null ? callTelemetry.begin(0, "journal.complete") : null;
                    try {
                        stream.rtcKeys.invoke();
                        stream.close();
                    } finally {
                        if (journalEntry != null) {
                            journalEntry.finish(0);
                        }
                    }
                    checklist.videoOn = true;
                }
                int index = 0;
                for (Object item : iceCandidates) {
                    int nextIndex = index + 1;
                    // A negative index can only come from the counter overflowing past
                    // Integer.MAX_VALUE.
                    if (index < 0) {
                        Lists.throwIndexOverflow();
                        throw null;
                    }
                    PendingTask pendingTask = (PendingTask) item;
                    if (session.closing.get()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    CallTrace callTelemetry = session.tracer;
                    JournalEntry journalEntry = callTelemetry != null ? callTelemetry.begin(0, "journal.prepare") : null;
                    try {
                        session.scheduler.send(pendingTask.type, (byte[]) payloads.get(index));
                    } finally {
                        if (journalEntry != null) {
                            journalEntry.finish(0);
                        }
                    }
                    // retryCount ends up as the number of candidates sent before any failure.
                    checklist.retryCount++;
                    CallTrace callTelemetry2 = session.tracer;
                    if (callTelemetry2 != null) callTelemetry2.record(0, 3, "rtc.signal_durable", "event");
                    CallTrace callTelemetry3 = session.tracer;
                    if (callTelemetry3 != null) callTelemetry3.record(0, pendingTask.state, "rtc.ice_batch", "event");
                    index = nextIndex;
                }
                // In batched mode next is fetched only if neither the persist step nor a signal
                // send happened in this round.
                if (batched && !checklist.speakerOn && !checklist.muted) {
                    if (session.closing.get()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    CallTrace callTelemetry = session.tracer;
                    JournalEntry journalEntry = callTelemetry != null ? callTelemetry.begin(0, "journal.next") : null;
                    RtcWorkHandle next;
                    try {
                        next = session.scheduler.next();
                    } finally {
                        if (journalEntry != null) {
                            journalEntry.finish(0);
                        }
                    }
                    checklist.listener = next;
                    checklist.speakerOn = true;
                }
            }
        } catch (Exception exception) {
            // Any Exception skips the remaining steps but not the dispatch; the checklist keeps
            // the flags set so far plus held.
            checklist.held = true;
        } finally {
            // Zeroing sits in finally so payload bytes are not left in memory after this round,
            // whether or not sending succeeded; payloads itself must not be null here.
            if (payload != null) {
                Arrays.fill(payload, (byte) 0);
            }
            int size = payloads.size();
            for (int i = 0; i < size; i++) {
                ArrayUtils.wipe((byte[]) payloads.get(i));
            }
        }
        // The dispatcher receives the checklist after the buffers are wiped, even after a caught
        // failure; only a Throwable that is not an Exception skips it.
        session.dispatcher.invoke(new CallTask(session, checklist, token, signal, 10));
        return Unit.INSTANCE;
    }
}
