/*
 * Runnable that cancels whatever TaskHandle an AtomicReference holds when it runs. Every kind
 * takes the same path: read the reference, then cancel the handle if one is present.
 */
package app.transfer;

import app.task.TaskHandle;
import io.polymorph.polymorph.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceRunnable implements Runnable {
    public final int kind;
    public final AtomicReference reference;

    public ReferenceRunnable(AtomicReference atomicReference, int i) {
        this.kind = i;
        this.reference = atomicReference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        AtomicReference atomicReference = this.reference;
        switch (i) {
            case 0:
                int i2 = MainActivity.DEFAULT_PIP_RATIO;
                // The reference is read at run time, not at construction, so a handle stored after
                // this runnable was built still gets cancelled.
                TaskHandle taskHandle = (TaskHandle) atomicReference.get();
                // An empty reference makes the run a no-op.
                if (taskHandle != null) {
                    taskHandle.cancel();
                }
                break;
            case 1:
                int i3 = MainActivity.DEFAULT_PIP_RATIO;
                TaskHandle taskHandle2 = (TaskHandle) atomicReference.get();
                if (taskHandle2 != null) {
                    taskHandle2.cancel();
                }
                break;
            case 2:
                int i4 = MainActivity.DEFAULT_PIP_RATIO;
                TaskHandle taskHandle3 = (TaskHandle) atomicReference.get();
                if (taskHandle3 != null) {
                    taskHandle3.cancel();
                }
                break;
            default:
                TaskHandle taskHandle4 = (TaskHandle) atomicReference.get();
                if (taskHandle4 != null) {
                    taskHandle4.cancel();
                }
                break;
        }
    }
}
