/*
 * Builds a CallV2Session from the two callbacks passed to invoke, choosing between two parallel
 * construction paths by kind. Both paths cast the generic fields to concrete types and wrap
 * session and lease into a PluginHandler. Each obtains the session's CallMarker by applying the
 * mapper to the IceConfiguration and puts the handler behind an AudioRouteListener when an
 * executor is present. Kind 0 yields a session whose first constructor flag is false, with
 * StringCallbackAction wrappers. Any other kind yields true with StringForwarder wrappers.
 */
package app.call2;

import app.call.ActionRunner;
import app.call.dispatch.DispatchCallable;
import app.callback.MultiCallback;
import app.cloud.upload.AudioRouteListener;
import app.plugin.PluginHandler;
import app.transfer.ValueMapper;
import callbacks.BinaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import camera.session.CallbackDispatcher;
import java.util.concurrent.ExecutorService;
import unnamed.MediaCapabilityProvider;

public final class CallConnectionFactory implements BinaryFunction {
   /**
    * Chooses the path in invoke: 0 builds with callback actions, any other value builds with
    * forwarders.
    */
   public final int kind;
   public final ForegroundCallScope session;
   public final MediaLease config;
   public final ValueSupplier contextProvider;
   public final UnaryFunction onSuccess;
   public final IceConfiguration statsSink;
   public final ExecutorService executor;
   public final UnaryFunction onFailure;
   public final ValueSupplier clock;

   public CallConnectionFactory(ForegroundCallScope session, MediaLease config, ValueSupplier contextProvider, UnaryFunction onSuccess, IceConfiguration statsSink, ExecutorService executor, UnaryFunction onFailure, ValueSupplier clock, int kind) {
      this.kind = kind;
      this.session = session;
      this.config = config;
      this.contextProvider = contextProvider;
      this.onSuccess = onSuccess;
      this.statsSink = statsSink;
      this.executor = executor;
      this.onFailure = onFailure;
      this.clock = clock;
   }

   @Override
   public final Object invoke(final Object first, final Object second) {
      switch(this.kind) {
      case 0:
         // Both arguments must be UnaryFunction instances; each becomes one of the session's two
         // wrapped callbacks.
         return this.createWithCallbackActions((UnaryFunction)first, (UnaryFunction)second);
      default:
         return this.createWithForwarders((UnaryFunction)first, (UnaryFunction)second);
      }
   }

   private final CallV2Session createWithCallbackActions(final UnaryFunction first, final UnaryFunction second) {
      // These casts assume the fields were supplied with the kind-0 types; a mismatch surfaces as
      // ClassCastException when invoke runs, not when the factory is constructed.
      ActionRunner runner = (ActionRunner)this.contextProvider;
      ValueMapper mapper = (ValueMapper)this.onSuccess;
      UnaryFunction failureCallback = this.onFailure;
      MediaCapabilityProvider clockProvider = (MediaCapabilityProvider)this.clock;
      PluginHandler handoffPlugin = new PluginHandler(this.session, this.config, runner, 8);
      // The mapper's result must be a CallMarker, which the session receives as its store.
      Object callback = mapper.invoke(this.statsSink);
      CallMarker store = (CallMarker)callback;
      ExecutorService executorService = this.executor;
      PayloadChannel channel;
      // With an executor the handler is wrapped in an AudioRouteListener together with that
      // executor; with null, the handler itself is used as the channel.
      if (executorService != null) {
         channel = new AudioRouteListener(handoffPlugin, executorService);
      } else {
         channel = handoffPlugin;
      }

      // Indices 0 and 1 tell the two wrapped callbacks apart, while both share the same runner
      // taken from contextProvider.
      CallV2Session callV2Session = new CallV2Session(false, store, channel, failureCallback, clockProvider, new StringCallbackAction(first, runner, 0), new StringCallbackAction(second, runner, 1));
      return callV2Session;
   }

   private final CallV2Session createWithForwarders(final UnaryFunction first, final UnaryFunction second) {
      // Same sequence as createWithCallbackActions, but contextProvider and onSuccess must be the
      // dispatch-based types here.
      DispatchCallable runner = (DispatchCallable)this.contextProvider;
      CallbackDispatcher mapper = (CallbackDispatcher)this.onSuccess;
      UnaryFunction failureCallback = this.onFailure;
      MediaCapabilityProvider clockProvider = (MediaCapabilityProvider)this.clock;
      PluginHandler handoffPlugin = new PluginHandler(this.session, this.config, runner, 8);
      Object callback = mapper.invoke(this.statsSink);
      CallMarker store = (CallMarker)callback;
      ExecutorService executorService = this.executor;
      PayloadChannel channel;
      if (executorService != null) {
         channel = new AudioRouteListener(handoffPlugin, executorService);
      } else {
         channel = handoffPlugin;
      }

      CallV2Session callV2Session = new CallV2Session(true, store, channel, failureCallback, clockProvider, new StringForwarder(first, runner, 0), new StringForwarder(second, runner, 1));
      return callV2Session;
   }
}
