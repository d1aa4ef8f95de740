/*
 * Completes remote description application queued by CallTask. Kind 0 follows a restart offer,
 * kind 1 a first offer, and any other kind an answer. Each receives whether the description was
 * applied, and false fails the session with remote_description_failed. The offer paths then send
 * the local negotiation with a StateUpdateTask carrying the signal handle, and only the first
 * offer marks the remote side ready. The answer path settles restart state, marks the remote side
 * ready, updates connection state and schedules a tick.
 */
package app.call2;

import kotlin.Unit;
import callbacks.UnaryFunction;

public final class RemoteDescriptionHandler implements UnaryFunction {
   public final int kind;
   public final CallV2Session session;
   public final RtcWorkHandle handle;

   public RemoteDescriptionHandler(CallV2Session session, RtcWorkHandle handle, int kind) {
      this.kind = kind;
      this.session = session;
      this.handle = handle;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch(this.kind) {
      case 0:
         result = this.onRestartOfferApplied((Boolean)value);
         return result;
      case 1:
         result = this.onOfferApplied((Boolean)value);
         return result;
      default:
         result = this.onAnswerApplied((Boolean)value);
         return result;
      }
   }

   private final Object onRestartOfferApplied(boolean applied) {
      if (!applied) {
         this.session.fail("remote_description_failed");
      } else {
         // remoteReady is already true during a restart, so only the negotiation is sent.
         this.session.sendNegotiation(false, false, new StateUpdateTask(this.session, this.handle, 1));
      }

      return Unit.INSTANCE;
   }

   private final Object onOfferApplied(boolean applied) {
      if (!applied) {
         this.session.fail("remote_description_failed");
      } else {
         this.session.remoteReady = true;
         this.session.sendNegotiation(false, false, new StateUpdateTask(this.session, this.handle, 0));
      }

      return Unit.INSTANCE;
   }

   private final Object onAnswerApplied(boolean applied) {
      if (!applied) {
         this.session.fail("remote_description_failed");
      } else {
         // The restart timer is restarted at answer time only for plain ICE restarts; a
         // video-upgrade restart leaves it as is.
         if (this.session.restartActive && !this.session.polling) {
            this.session.restartTimeMs = (Long)this.session.clock.invoke();
         }

         this.session.polling = false;
         this.session.remoteReady = true;
         this.session.restartActive = false;
         // drainComplete is set only if this answer is still the active transaction, so a newer
         // signal that replaced it keeps its own state.
         if (this.session.activeTransaction == this.handle) {
            this.session.drainComplete = true;
         }

         this.session.updateConnectionState();
         this.session.scheduleTick(false);
      }

      return Unit.INSTANCE;
   }
}
