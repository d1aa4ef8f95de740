/*
 * Carries a run's collaborators in untyped public fields, which each method casts to the type its
 * role needs. applyCameraIds replaces the selected camera set under lock. advance runs one upload
 * step by passing this binding to step. check throws when the transfer signal reports cancellation
 * or the currency condition fails. sink records each part's progress in
 * CloudUploadWorker.activeParts under the run's key.
 */
package app.camera2;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.transfer.ShareAction;
import app.transfer.TransferState;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

/**
 * Binds the parts one run needs, for two roles: a camera pipe (lazy pipe and adapter, id
 * coordinator, presence monitor, selected cameras) and a cloud-upload driver (upload journal,
 * access, ticket channel, account store, cancel signal, log tracker and the step that advances it).
 */
public final class TokenBinding {
    public Object pipeLazy;
    public Object contextInfo;
    public Object callConfig;
    public Object cameraOptions;
    public Object coordinator;
    public Object adapterLazy;
    public Object selectedCameras;
    /**
     * The only lock applyCameraIds takes; code that shares it relies on this field not being
     * replaced.
     */
    public Object lock = new Object();
    public Object closed;
    public Object presenceSource;
    public Object lazyValue;
    public Object upload;
    public Object access;
    public Object channel;
    public Object accounts;
    public Object signal;
    public Object cache;
    public Object keyed;
    public Object marker;
    public Object tracker;
    public Object step;
    public Object transport;
    /** Told each part's bytes sent so far (part number, bytes): the run's active part, under its key (keyed). */
    public Object sink = (of.p_2) (part, sent) -> io.polymorph.polymorph.CloudUploadWorker.activeParts.put(((ValueSupplier) keyed).invoke(), new base.Pair2(part, sent));

    /** Makes cameraIds the selected cameras. */
    public final void applyCameraIds(List cameraIds) {
        synchronized (this.lock) {
            // The list is copied into a LinkedHashSet, which keeps first-seen order and drops
            // repeats: ids [B, A, B] give {B, A}. Later changes to cameraIds do not reach the
            // selection.
            this.selectedCameras = new LinkedHashSet(cameraIds);
        }
    }

    /** Runs one step of the upload through step; true while work remains. */
    public final boolean advance() {
        // Any result other than Boolean TRUE, including null, returns false.
        return Boolean.TRUE.equals(((UnaryFunction) this.step).invoke(this));
    }

    /** Throws when the run was canceled or action is no longer current by condition. */
    public static void check(ValueSupplier condition, TokenBinding driver, ShareAction action) {
        ((TransferState) driver.signal).checkCanceled();
        // Cancellation is checked first, so a canceled run throws from checkCanceled even when the
        // condition still holds. Otherwise, a condition returning anything but TRUE throws a
        // CancellationException naming the action's id.
        if (!Boolean.TRUE.equals(condition.invoke())) {
            throw new CancellationException("Upload action " + action.id + " is no longer current");
        }
    }
}
