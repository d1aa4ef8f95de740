/*
 * Groups small, unrelated callbacks behind one UnaryFunction, and the branch field picks the case
 * invoke runs. The cases range from zeroing a pending task's payload, asserting a flag and
 * delaying a supplier on the main handler, to forwarding a map to the trace sink, formatting a
 * byte as hex, filtering context elements and returning constant results.
 */
package app.call2;

import java.util.Arrays;
import java.util.Map;

import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import cameracore.CameraLog;
import concurrent.DispatcherElement;
import context.ContextElement;
import diagnostics.Analytics;
import app.async.DispatchFunction;
import exec.ExecuteTask;
import focus.FocusEvent;
import focus.FocusState;
import io.flutter.view.g;
import kotlin.Unit;
import logging.Logger;
import logging.Loggers;
import rng.RandomSource;

public final class CallUtilFunctions implements UnaryFunction {
    public final int branch;

    public CallUtilFunctions(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                // Case 0 zeroes the payload bytes in place only for a task that is not done and
                // has a positive state, then returns whether it did so. For example, done=false
                // with state=2 wipes the array and returns true, while state=0 leaves it and
                // returns false.
                PendingTask pendingTask = (PendingTask) obj;
                pendingTask.getClass();
                boolean z = !pendingTask.done && pendingTask.state > 0;
                if (z) {
                    byte[] bArr = pendingTask.payloadJson;
                    Arrays.fill(bArr, 0, bArr.length, (byte) 0);
                }
                return z;
            case 1:
                // Case 1 returns Unit for true; for false it reports a failed check and returns
                // null.
                if (((Boolean) obj).booleanValue()) {
                    return Unit.INSTANCE;
                }
                Analytics.fail("Check failed.");
                return null;
            case 2:
                ValueSupplier valueSupplier = (ValueSupplier) obj;
                valueSupplier.getClass();
                // Case 2 wraps the supplier in an ExecuteTask and posts it 500 ms later on the
                // call manager's main handler.
                CallManager.mainHandler.postDelayed(new ExecuteTask(valueSupplier, 14), 500L);
                return Unit.INSTANCE;
            case 3:
                Map it = (Map) obj;
                it.getClass();
                // Without a trace sink set, the map is simply dropped.
                DispatchFunction dispatchFunction2 = CallTrace.sink;
                if (dispatchFunction2 != null) {
                    dispatchFunction2.invoke(it);
                }
                return Unit.INSTANCE;
            case 4:
                // Masking with 255 maps a signed byte into 0..255 before formatting, so (byte) -1
                // gives "ff" and not a negative value; %02x pads to two digits, so 10 gives "0a".
                String format = String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 255)}, 1));
                format.getClass();
                return format;
            case 5:
                // Same two-digit lowercase hex formatting as the case above.
                String format2 = String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 255)}, 1));
                format2.getClass();
                return format2;
            case 6:
                ((FocusEvent) obj).getClass();
                return Boolean.TRUE;
            case 7:
                Throwable th = (Throwable) obj;
                CameraLog.isLoggable("CXCP");
                return Unit.INSTANCE;
            case 8:
                Throwable th2 = (Throwable) obj;
                CameraLog.isLoggable("CXCP");
                return Unit.INSTANCE;
            case 9:
                ((FocusState) obj).getClass();
                return Unit.INSTANCE;
            case 10:
                ((String) obj).getClass();
                return "?";
            case 11:
                ((String) obj).getClass();
                return "?";
            case 12:
                String it2 = (String) obj;
                Logger logger = Loggers.DEFAULT;
                it2.getClass();
                return "?";
            case 13:
                return g.k((Integer) obj, "media_type = ");
            case 14:
                obj.getClass();
                // Case 14 uses the argument only for a null check and returns a random int offset
                // by 65536.
                return RandomSource.DEFAULT.nextInt() + 65536;
            case 15:
                // Case 15 returns whether its argument is null.
                return obj == null;
            case 16:
                ContextElement it4 = (ContextElement) obj;
                // Case 16 keeps a context element only when it is a DispatcherElement and maps
                // anything else to null.
                return it4 instanceof DispatcherElement ? (DispatcherElement) it4 : null;
            default:
                // Every branch value above 16 lands here and returns TRUE for a non-null Unit.
                Unit it5 = (Unit) obj;
                it5.getClass();
                return Boolean.TRUE;
        }
    }
}
