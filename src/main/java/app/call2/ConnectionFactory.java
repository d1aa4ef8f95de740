package app.call2;

import java.util.concurrent.ExecutorService;

import app.cloud.upload.AudioRouteListener;
import app.plugin.PluginHandler;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds the media session of a negotiated call when its queue starts (mode 0: background call
 * as callee, mode 1: foreground session as caller), like CallConnectionFactory does for the
 * other call paths: the accepted ICE configuration is mapped to the session's transport, signalling goes through a
 * hand-off plugin (on the executor when there is one), failures reach onError, onDone is the
 * clock, and every state or error report is followed by the completion.
 */
public final class ConnectionFactory implements BinaryFunction {
    public final ForegroundCallScope session;
    public final MediaLease winner;
    public final of.a_2 completion;
    public final of.l_2 transportMapper;
    public final IceConfiguration slot;
    public final ExecutorService executor;
    public final of.l_2 onError;
    public final of.a_2 clock;
    public final int mode;

    public ConnectionFactory(ForegroundCallScope session, MediaLease winner, of.a_2 completion, of.l_2 transportMapper,
            IceConfiguration slot, ExecutorService executor, of.l_2 onError, of.a_2 clock, int mode) {
        this.session = session;
        this.winner = winner;
        this.completion = completion;
        this.transportMapper = transportMapper;
        this.slot = slot;
        this.executor = executor;
        this.onError = onError;
        this.clock = clock;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object stateSink, Object errorSink) {
        CallMarker transport = (CallMarker) transportMapper.c(slot);
        Object handoff = new PluginHandler(session, winner, completion, 8);
        PayloadChannel channel = (PayloadChannel) handoff;
        if (executor != null) {
            channel = new AudioRouteListener(channel, executor);
        }
        Function1<Object, Object> dispatcher = value -> onError.c(value);
        Function0<Object> sessionClock = clock::a;
        Function1<Object, Object> stateListener = value -> forward(stateSink, value);
        Function1<Object, Object> errorListener = value -> forward(errorSink, value);
        return new CallV2Session(mode == 1, transport, channel, dispatcher, sessionClock, stateListener, errorListener);
    }

    /** Hands value to sink (any of the app's one-argument function types), then runs the completion. */
    private Object forward(Object sink, Object value) {
        if (sink instanceof UnaryFunction) {
            ((UnaryFunction) sink).invoke(value);
        } else if (sink instanceof of.l_2) {
            ((of.l_2) sink).c(value);
        } else if (sink instanceof Function1) {
            ((Function1) sink).invoke(value);
        }
        completion.a();
        return kotlin.Unit.INSTANCE;
    }
}
