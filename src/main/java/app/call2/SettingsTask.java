/*
 * Starts work on a background call in two steps. Kind 0 resubmits a kind-1 copy of itself through
 * the scope's runExclusive. Kind 1 then runs a SessionStarter through the call's CallRtcOwner and
 * returns the resulting CallFuture. The enabled flag decides which owner method and which starter
 * mode are used.
 */
package app.call2;

import kotlin.jvm.functions.Function0;
import app.transfer.ValueMapper;

public final class SettingsTask implements callbacks.ValueSupplier {
   public final int kind;
   public final ForegroundCallScope owner;
   public final String label;
   public final BackgroundCall settings;
   public final boolean enabled;
   public final ReceiveConfig host;

   public SettingsTask(ForegroundCallScope owner, String label, BackgroundCall settings, boolean enabled, ReceiveConfig host, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.label = label;
      this.settings = settings;
      this.enabled = enabled;
      this.host = host;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            ForegroundCallScope scope = this.owner;
            // The copy carries the same label, settings, enabled flag and host, and only the kind
            // changes.
            return (CallFuture)scope.runExclusive(new SettingsTask(scope, this.label, this.settings, this.enabled, this.host, 1));
         }
         default: {
            ForegroundCallScope scope = this.owner;
            // The call returned here is not used. The settings field supplies the call whose
            // rtcOwner runs the starter.
            scope.getBackgroundCall(this.label);
            BackgroundCall state = this.settings;
            // ensureNotClosed runs before rtcOwner is read and before either starter is built.
            state.ensureNotClosed();
            CallRtcOwner rtcOwner = state.rtcOwner;
            boolean enabled = this.enabled;
            ReceiveConfig host = this.host;
            CallFuture future;
            // When enabled, SessionStarter mode 2 runs through runIfActive. Otherwise
            // mode 3 runs through runWithReleaseCheck.
            if (enabled) {
               SessionStarter starter = new SessionStarter(host, scope, 2);
               // runIfActive receives a ValueMapper of mode 29 along with the mode-2 starter.
               future = (CallFuture)rtcOwner.runIfActive(new ValueMapper(29), starter::invoke);
            } else {
               future = (CallFuture)rtcOwner.runWithReleaseCheck(new SessionStarter(host, scope, 3)::invoke);
            }

            return future;
         }
      }
   }
}
