/*
 * Answers three channel requests for an owning CaptureOptionsApi, with the kind fixed at
 * construction choosing which one runs. The three requests are: build and register a
 * capture-option context, read a value from such a context, or apply an integer to one. Each
 * branch unpacks positional arguments from a List message, runs its work inside try, and replies
 * through multiHolder.n. The reply is either a result wrapped by d_2.x or a three-element error
 * list built the same way in every branch.
 */
package app.core;

import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.util.Range;

import java.util.List;

import l0.u1_2;

/**
 * Handles capture request channel messages; the kind selects the operation.
 */
public final class CaptureHandler implements je.b_2 {

    /**
     * 0 selects the create-and-register branch, 1 the read branch, and any other value the apply
     * branch.
     */
    public final int kind;
    public final CaptureOptionsApi owner;

    public CaptureHandler(CaptureOptionsApi api, int i) {

        this.kind = i;
        this.owner = api;
    }

    @Override
    public final void v(Object message, nb.d0_2 multiHolder) {

        InstanceRegistry registry;
        List x;
        int i2 = this.kind;
        CaptureOptionsApi api = this.owner;
        switch (i2) {
            // message is [Long id, c1.z0_2 config, Range or null]; these casts run before the try,
            // so a malformed message throws out of v instead of producing an error reply.
            case 0:
                List list = (List) message;
                Long l = (Long) list.get(0);
                l.longValue();
                c1.z0_2 cameraConfig = (c1.z0_2) list.get(1);
                Range range = (Range) list.get(2);
                try {
                    registry = api.registrar.instanceRegistry;
                    c1.t0 captureRequestBuilder = new c1.t0(cameraConfig);
                    l0.q1_2 plus = captureRequestBuilder.o;
                    // With no range, no AE target FPS entry is added; with one, it is stored under
                    // CONTROL_AE_TARGET_FPS_RANGE with the ALWAYS_OVERRIDE option.
                    if (range != null) {
                        CaptureRequest.Key<Range<Integer>> key = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE;
                        plus.y(u1.d_2.w(key), l0.s0_2.ALWAYS_OVERRIDE, range);
                    }
                    d1.a_2 config = new d1.a_2(u1_2.u(plus));
                    long longValue = l.longValue();
                    c1.x0_2 cameraContext = new c1.x0_2(config);
                    registry.getClass();
                    // The new context is stored in instanceRegistry under the id taken from the
                    // first message element.
                    registry.add(longValue, cameraContext);
                    x = com.bumptech.glide.d_2.x(null);
                } catch (Throwable th) {
                    // A ChannelError keeps its own code, message and details; any other throwable
                    // becomes [simple class name, toString(), a text holding its cause and stack
                    // trace].
                    if (th instanceof ChannelError) {
                        x = kotlin.collections.CollectionsKt.listOf(new Object[]{((ChannelError) th).code, ((ChannelError) th).message, ((ChannelError) th).details});
                    } else {
                        x = kotlin.collections.CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(), q.b0_2.i("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                multiHolder.n(x);
                return;
            // message is [c1.x0_2 context]; the reply wraps whatever O() returns on that context.
            case 1:
                Object item = ((List) message).get(0);
                c1.x0_2 cameraContext2 = (c1.x0_2) item;
                try {
                    api.getClass();
                    x = com.bumptech.glide.d_2.x(cameraContext2.O());
                } catch (Throwable th2) {
                    if (th2 instanceof ChannelError) {
                        x = kotlin.collections.CollectionsKt.listOf(new Object[]{((ChannelError) th2).code, ((ChannelError) th2).message, ((ChannelError) th2).details});
                    } else {
                        x = kotlin.collections.CollectionsKt.listOf(new String[]{th2.getClass().getSimpleName(), th2.toString(), q.b0_2.i("Cause: ", th2.getCause(), ", Stacktrace: ", Log.getStackTraceString(th2))});
                    }
                }
                multiHolder.n(x);
                return;
            // message is [c1.x0_2 context, Long]; the Long is narrowed to int for C, and S runs
            // only when C returns true. The reply is null either way.
            default:
                List list2 = (List) message;
                Object first = list2.get(0);
                c1.x0_2 cameraContext3 = (c1.x0_2) first;
                Object second = list2.get(1);
                long longValue2 = ((Long) second).longValue();
                try {
                    api.getClass();
                    if (cameraContext3.C((int) longValue2)) {
                        cameraContext3.S();
                    }
                    x = com.bumptech.glide.d_2.x(null);
                } catch (Throwable th3) {
                    if (th3 instanceof ChannelError) {
                        x = kotlin.collections.CollectionsKt.listOf(new Object[]{((ChannelError) th3).code, ((ChannelError) th3).message, ((ChannelError) th3).details});
                    } else {
                        x = kotlin.collections.CollectionsKt.listOf(new String[]{th3.getClass().getSimpleName(), th3.toString(), q.b0_2.i("Cause: ", th3.getCause(), ", Stacktrace: ", Log.getStackTraceString(th3))});
                    }
                }
                multiHolder.n(x);
                return;
        }
    }
}
