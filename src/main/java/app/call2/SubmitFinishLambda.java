/*
 * Function1 that forwards a submit outcome to CallRegistry.finishSubmit together with eight
 * captured values: the timeline, direction flag, session entry, timestamp, Flutter result channel
 * and the error, cancel and done callbacks.
 */
package app.call2;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SubmitFinishLambda extends FunctionReferenceImpl implements Function1 {
    public final CallTrace timeline;
    public final boolean outgoing;
    public final CallSession entry;
    public final long timestamp;
    public final MethodChannel.Result resultChannel;
    public final Function1 onError;
    public final Function0 onCancel;
    public final Function1 onDone;

    public SubmitFinishLambda(CallTrace t, boolean out, CallSession e, long ts, MethodChannel.Result ch,
                       Function1 err, Function0 cancel, Function1 done) {
        // Arity 1, owner class, name and signature describe the reference to
        // FunctionReferenceImpl. invoke below does not use them.
        super(1, pf.h_2.class, "finish",
                "submit$lambda$2$finish(Lio/polymorph/polymorph/callsv2/CallV2Timeline;ZLio/polymorph/polymorph/callsv2/CallV2AccountChannel$Entry;JLio/flutter/plugin/common/MethodChannel$Result;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function1;Ljava/lang/Object;)V",
                0);
        timeline = t;
        outgoing = out;
        entry = e;
        timestamp = ts;
        resultChannel = ch;
        onError = err;
        onCancel = cancel;
        onDone = done;
    }

    @Override public final Object invoke(Object p) {
        // The argument is cast to xe.g and its n field becomes the last argument to finishSubmit.
        // An argument of any other type throws ClassCastException.
        Object r = ((xe.g) p).n;
        CallRegistry.finishSubmit(timeline, outgoing, entry, timestamp, resultChannel, onError, onCancel, onDone, r);
        return Unit.INSTANCE;
    }
}
