/*
 * Defers a call-related action as a Kotlin Function0, and which constructor built it fixes the
 * kind. Kind 0, built from a ReceiveConfig, wraps the transform, a completion lambda and a
 * ValueMapper into a WakeTask and runs it on CallRegistry.executor. Kind 1, built from a
 * JournalEntry, posts an AccountOperation carrying the same callbacks to CallRegistry.mainHandler.
 * In both kinds invoke returns Unit at once, and results reach the caller later through the
 * captured MethodChannel.Result.
 */
package app.call2;

import core.CoreFunction;
import io.flutter.plugin.common.MethodChannel;
import journal.JournalEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import tasks.ExecuteTask;
import tracing.CallContext;
import app.transfer.ValueMapper;
import app.transfer.WakeTask;

public final class ActionTask implements Function0 {
   public final int kind;
   public final Object subject;
   public final Function1 transform;
   public final CallTrace telemetry;
   public final boolean flag;
   public final CallSession session;
   public final long timeout;
   public final MethodChannel.Result route;
   public final Function1 onFailure;
   public final Function0 supplier;
   /**
    * Kind 0 stores a Function1 here and casts it back on use, while kind 1 passes whatever object
    * it was given straight on to AccountOperation.
    */
   public final Object extra;

   public ActionTask(ReceiveConfig subject, Function1 transform, CallTrace telemetry, boolean flag, CallSession session, long timeout, MethodChannel.Result route, Function1 onFailure, Function0 supplier, Function1 extra) {
      this.kind = 0;
      this.subject = subject;
      this.transform = transform;
      this.telemetry = telemetry;
      this.flag = flag;
      this.session = session;
      this.timeout = timeout;
      this.route = route;
      this.onFailure = onFailure;
      this.supplier = supplier;
      this.extra = extra;
   }

   /**
    * Takes its arguments in a different order from the kind-0 constructor. Callers must match this
    * order, because transform and onFailure are both Function1 and would compile if swapped.
    */
   public ActionTask(JournalEntry subject, CallTrace telemetry, boolean flag, CallSession session, long timeout, MethodChannel.Result route, Function1 transform, Object extra, Function0 supplier, Function1 onFailure) {
      this.kind = 1;
      this.subject = subject;
      this.telemetry = telemetry;
      this.flag = flag;
      this.session = session;
      this.timeout = timeout;
      this.route = route;
      this.transform = transform;
      this.extra = extra;
      this.supplier = supplier;
      this.onFailure = onFailure;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      Object subject = this.subject;
      switch (this.kind) {
         case 0: {
            ReceiveConfig config = (ReceiveConfig)subject;
            Function1 extraFunction = (Function1)this.extra;
            ValueMapper mapper = new ValueMapper(23);
            CoreFunction coreFunction = new CoreFunction(1, this.transform);
            // The completion lambda receives every reporting field, including extra cast back to
            // Function1.
            SubmitFinishLambda finish = new SubmitFinishLambda(this.telemetry, this.flag, this.session, this.timeout, this.route, this.onFailure, this.supplier, extraFunction);
            CallContext companion = CallTrace.Companion;
            // Captures the trace that is current on the invoking thread and hands it to the
            // WakeTask that runs on the executor.
            CallTrace trace = CallContext.current();
            WakeTask wakeTask = new WakeTask(trace, config, mapper, finish, coreFunction, 8);
            CallRegistry.executor.execute(new ExecuteTask(wakeTask, 6));
            return unit;
         }
         default: {
            JournalEntry entry = (JournalEntry)subject;
            // Kind 1 runs on the main handler's thread rather than the executor, and each field is
            // cast to the callback type that AccountOperation takes.
            CallRegistry.mainHandler.post(new AccountOperation(entry, this.telemetry, this.flag, this.session, this.timeout, (channel.CallRoute) this.route, (callbacks.UnaryFunction) this.transform, this.extra, (callbacks.ValueSupplier) this.supplier, (callbacks.UnaryFunction) this.onFailure));
            return unit;
         }
      }
   }
}
