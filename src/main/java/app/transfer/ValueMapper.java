/*
 * A UnaryFunction whose mode picks one small conversion or action. These include formatting audio
 * devices, sort clauses and hex bytes, setting flags on job JSON entries, completing CallRoute
 * results, and handing ValueSupplier blocks to executors or the main handler. Each mode casts its
 * argument to the type it expects, so passing the wrong type fails with a ClassCastException.
 * Modes that act for their effect return Unit. Modes outside 0 to 28 return Boolean.TRUE. Checked
 * exceptions, such as those from JSON calls, are rethrown unchecked.
 */
package app.transfer;

import android.media.AudioDeviceInfo;

import app.call2.ByteArrayWrapper;
import app.call2.CallIcePreparation;
import app.call2.CallRegistry;
import app.call2.NotificationControl;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import kotlin.Unit;
import errors.Analytics;
import je.CallRoute;
import io.polymorph.polymorph.MainActivity;
import org.json.JSONObject;
import sorting.SortColumn;
import strings.ByteEncoding;
import tasks.ExecuteTask;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

public final class ValueMapper implements UnaryFunction {

    public final int mode;

    public ValueMapper(int mode) {
        this.mode = mode;
    }

    /** Hands block to this mapper's executor (modes 20 to 24), as invoke does. */
    public final void post(ValueSupplier block) {
        invoke(block);
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            boolean z = false;
            Unit unit = Unit.INSTANCE;
            switch (this.mode) {
                case 0:
                    AudioDeviceInfo inputDevice = (AudioDeviceInfo) obj;
                    int pipRatio = MainActivity.DEFAULT_PIP_RATIO;
                    // The key is the numeric device type, a colon and the product name, for
                    // example "7:" followed by the name.
                    return inputDevice.getType() + ":" + inputDevice.getProductName();
                case 1:
                    // Modes 1 and 2 give the same result.
                    return ByteEncoding.matches((String) obj, "host");
                case 2:
                    return ByteEncoding.matches((String) obj, "host");
                case 3:
                    JSONObject entry = (JSONObject) obj;
                    // Only an entry that is not paused is marked failed. getBoolean throws when
                    // "paused" is missing.
                    if (!entry.getBoolean("paused")) {
                        entry.put("failed", true);
                    }
                    return unit;
                case 4:
                    JSONObject entry2 = (JSONObject) obj;
                    entry2.put("release_pending", false);
                    return unit;
                case 5:
                    JSONObject entry3 = (JSONObject) obj;
                    entry3.put("paused", true);
                    return unit;
                case 6:
                    JSONObject entry4 = (JSONObject) obj;
                    // Resumes the entry and clears its failure in one chained update.
                    entry4.put("paused", false).put("failed", false);
                    return unit;
                case 7:
                    JSONObject entry5 = (JSONObject) obj;
                    entry5.put("outbox_ready", true).put("release_pending", true);
                    return unit;
                case 8:
                    return unit;
                case 9:
                    // Formats one value as at least two lowercase hex digits. For example, 10
                    // gives "0a", and the Byte -1 gives "ff". Mode 25 behaves the same.
                    return String.format("%02x", Arrays.copyOf(new Object[]{obj}, 1));
                case 10:
                    CallRoute callRoute = (CallRoute) obj;
                    // Modes 10, 13, 14 and 15 all complete the route with success(null). Modes 11
                    // and 12 complete it with an error coded "voice_note".
                    callRoute.success(null);
                    return unit;
                case 11:
                    CallRoute callRoute2 = (CallRoute) obj;
                    callRoute2.error("voice_note", "detached", null);
                    return unit;
                case 12:
                    CallRoute callRoute3 = (CallRoute) obj;
                    callRoute3.error("voice_note", "Microphone permission required.", null);
                    return unit;
                case 13:
                    CallRoute callRoute4 = (CallRoute) obj;
                    callRoute4.success(null);
                    return unit;
                case 14:
                    CallRoute callRoute5 = (CallRoute) obj;
                    callRoute5.success(null);
                    return unit;
                case 15:
                    CallRoute callRoute6 = (CallRoute) obj;
                    callRoute6.success(null);
                    return unit;
                case 16:
                    SortColumn sortColumn = (SortColumn) obj;
                    // For example, column "name" ascending gives "name asc". Mode 17 uses
                    // uppercase instead.
                    String str = sortColumn.ascending ? "asc" : "desc";
                    StringBuilder sb = new StringBuilder();
                    sb.append(sortColumn.name);
                    sb.append(" ");
                    sb.append(str);
                    return sb.toString();
                case 17:
                    // A missing "column" or "isAsc" key throws a NullPointerException. For
                    // example, {column: "date", isAsc: false} gives "date DESC".
                    String str2 = (String) ((Map) obj).get("column");
                    Objects.requireNonNull(str2);
                    Object obj2 = ((Map) obj).get("isAsc");
                    Objects.requireNonNull(obj2);
                    boolean ascending = ((Boolean) obj2).booleanValue();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(str2);
                    sb2.append(" ");
                    sb2.append(ascending ? "ASC" : "DESC");
                    return sb2.toString();
                case 18:
                    ValueSupplier callback = (ValueSupplier) obj;
                    // Runs the callback on the main thread after 500 ms. postDelayed returns false
                    // when the message cannot be queued, usually because the looper is quitting,
                    // and this mode then returns null after reporting to Analytics.
                    if (CallRegistry.mainHandler.postDelayed(new ExecuteTask(callback, 2), 500L)) {
                        return unit;
                    }
                    Analytics.fail("Check failed.");
                    return null;
                case 19:
                    return ((ByteArrayWrapper) obj).bytes;
                case 20:
                    ValueSupplier block = (ValueSupplier) obj;
                    // Modes 20 to 24 differ only in the executor and the ExecuteTask code. Each
                    // returns Unit at once, without waiting for the block.
                    CallRegistry.primaryExecutor.execute(new ExecuteTask(block, 7));
                    return unit;
                case 21:
                    ValueSupplier block2 = (ValueSupplier) obj;
                    CallRegistry.primaryExecutor.execute(new ExecuteTask(block2, 3));
                    return unit;
                case 22:
                    ValueSupplier block3 = (ValueSupplier) obj;
                    CallRegistry.secondaryExecutor.execute(new ExecuteTask(block3, 5));
                    return unit;
                case 23:
                    ValueSupplier block4 = (ValueSupplier) obj;
                    CallRegistry.secondaryExecutor.execute(new ExecuteTask(block4, 4));
                    return unit;
                case 24:
                    ValueSupplier block5 = (ValueSupplier) obj;
                    CallRegistry.primaryExecutor.execute(new ExecuteTask(block5, 1));
                    return unit;
                case 25:
                    return String.format("%02x", Arrays.copyOf(new Object[]{obj}, 1));
                case 26:
                    ValueSupplier block6 = (ValueSupplier) obj;
                    try {
                        // A RuntimeException from execute, such as a rejection, is swallowed, and
                        // the call returns false instead of throwing.
                        CallIcePreparation.executor.execute(new ExecuteTask(block6, 13));
                        z = true;
                    } catch (RuntimeException ignored) {
                    }
                    return Boolean.valueOf(z);
                case 27:
                    // Tests whether the string begins with "m=", using ByteEncoding.startsWith
                    // with its flag set to false.
                    return ByteEncoding.startsWith((String) obj, "m=", false);
                case 28:
                    NotificationControl notificationControl = (NotificationControl) obj;
                    return notificationControl.label;
                default:
                    // Any mode outside 0 to 28 returns TRUE without looking at the argument.
                    return Boolean.TRUE;
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
