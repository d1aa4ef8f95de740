/*
 * Supplies a call result lazily, with the work chosen by kind and the flag fresh marking a first
 * attempt. Kinds 0 and 1 run tasks exclusively on a CallSession's store: kind 0 runs a CallTask
 * for a CallInfo, and kind 1 sets up an incoming call. Kinds 2 and 3 pump call delivery through a
 * ForegroundCallScope's RPC client and then run state checks on the scope and on the pending call
 * or session. The two constructors fill the same fields in a different parameter order.
 */
package app.call2;

import app.call.CallTask;
import callinfo.CallInfo;
import callbacks.ValueSupplier;

public final class LazyResultSupplier implements ValueSupplier {
  public final int kind;
  public final boolean fresh;
  public final Object owner;
  public final Object request;

  public LazyResultSupplier(boolean firstAttempt, CallSession session, Object request, int kind) {
    this.kind = kind;
    this.fresh = firstAttempt;
    this.owner = session;
    this.request = request;
  }

  public LazyResultSupplier(ForegroundCallScope scope, boolean first, Object second, int kind) {
    this.kind = kind;
    this.owner = scope;
    this.fresh = first;
    this.request = second;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        {
          CallSession session = (CallSession) owner;
          CallInfo request2 = (CallInfo) this.request;
          var freshAttempt = this.fresh;
          // Only the first attempt runs RegistrationTask 5 first; retries go straight to the call task.
          if (freshAttempt) session.store.runExclusive(new RegistrationTask(session.store, 5));
          var builder = new CallTask(request2, session.store, null, session.store.context, 7);
          return ((TerminalRecovery) session.store.runExclusive(builder));
        }
      case 1:
        {
          CallSession session = (CallSession) owner;
          IncomingCall callRequest = ((IncomingCall) this.request);
          var freshAttempt = this.fresh;
          // As in kind 0, only a fresh attempt runs registration task 5 before the setup steps.
          if (freshAttempt) session.store.runExclusive(new RegistrationTask(session.store, 5));
          boolean outgoing = session.outgoing;
          var scope = session.store;
          // Outgoing sessions also run RegistrationTask 6 before setup.
          if (outgoing) scope.runExclusive(new RegistrationTask(scope, 6));
          SecureBytes socket = callRequest.socket;
          if (socket != null) {
            // When the request holds a socket, signalling is tried through it first; only a null
            // result falls through to the SessionSetupTask below.
            var result = ((IncomingOffer) socket.use(new SignalingCallback(1, session, callRequest)));
            if (result != null) return result;
          }
          var newResult = new SessionSetupTask(scope, callRequest.callId, null, scope.context, 0);
          return ((IncomingOffer) scope.runExclusive(newResult));
        }
      case 2:
        {
          ForegroundCallScope scope = (ForegroundCallScope) owner;
          BackgroundCall pendingCall = ((BackgroundCall) this.request);
          // The second flag is true only on a retry whose RTC owner is not yet ready.
          var peerResult = NativeCall.pumpCallDelivery(scope.getRpcClient(), !this.fresh && !pendingCall.rtcOwner.isReady(), false, 2);
          // The checks run after the pump, so the result is returned only once both checks
          // complete.
          scope.checkState();
          pendingCall.ensureNotClosed();
          return peerResult;
        }
      default:
        {
          ForegroundCallScope scope = (ForegroundCallScope) owner;
          SessionState state = ((SessionState) this.request);
          CallRtcOwner rtcOwner = state.rtcOwner;
          // Unlike kind 2, the retry flag here requires a ready RTC owner, and whether it is open
          // is passed along too.
          var peerResult = NativeCall.pumpCallDelivery(scope.getRpcClient(), !this.fresh && rtcOwner.isReady(), rtcOwner.isOpen(), 4);
          scope.checkState();
          state.checkIdle();
          return peerResult;
        }
    }
  }
}
