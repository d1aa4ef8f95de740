/*
 * Wraps a Callback so that only the first success or error call is forwarded, posting it to a
 * Handler on the main looper. The replied flag is set before posting, so later calls are ignored.
 * Errors go through TaskRunnable type 0, and successes go through ReplyRunnable type 0.
 */
package app.reply;

import android.os.Handler;
import android.os.Looper;

import results.Callback;

import channels.MethodCall;

public final class ReplyHandler {
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public final MethodCall listener;
   public boolean replied;
   public final Callback result;

   public ReplyHandler(Callback result, MethodCall listener) {
      this.result = result;
      this.listener = listener;
      mainHandler.hasMessages(0);
   }

   public static void errorMasked$default(ReplyHandler handler, String code, String message, int mask) {
      // Bit 2 of mask clears the message, so the error is sent with a null message; details are
      // always null.
      if ((mask & 2) != 0) {
         message = null;
      }

      handler.error(code, message, (Object)null);
   }

   public final void error(String code, String message, Object details) {
      if (!this.replied) {
         this.replied = true;
         TaskRunnable task = new TaskRunnable(this.result, code, message, details, 0);
         mainHandler.post(task);
      }
   }

   public final void success(Object value) {
      if (!this.replied) {
         this.replied = true;
         mainHandler.post(new ReplyRunnable(this.result, value, 0));
      }
   }
}
