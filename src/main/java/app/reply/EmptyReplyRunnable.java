/*
 * Delivers one fixed reply to a Callback when run, chosen by the type code given at construction
 * and carrying no payload. Code 0 reports notImplemented, and codes 3 to 5 succeed with a fresh
 * empty HashMap. Codes 6 and 10 to 13 report errors with fixed codes and messages and null
 * details. Every other code, including any above 14, succeeds with null.
 */
package app.reply;

import results.Callback;

import java.util.HashMap;

public final class EmptyReplyRunnable implements Runnable {
   public final int type;
   public final Callback result;

   public EmptyReplyRunnable(Callback result, int type) {
      this.type = type;
      this.result = result;
   }

   @Override
   public final void run() {
      // Each case returns right after its single callback call, so exactly one reply is sent per
      // run.
      switch(this.type) {
      case 0:
         this.result.notImplemented();
         return;
      case 1:
         this.result.success((Object)null);
         return;
      case 2:
         this.result.success((Object)null);
         return;
      case 3:
         // A new map is created on every run, so no two replies share one.
         HashMap firstMap = new HashMap();
         this.result.success(firstMap);
         return;
      case 4:
         HashMap secondMap = new HashMap();
         this.result.success(secondMap);
         return;
      case 5:
         HashMap thirdMap = new HashMap();
         this.result.success(thirdMap);
         return;
      case 6:
         this.result.error("key_missing", "app lock key missing", (Object)null);
         return;
      case 7:
         this.result.success((Object)null);
         return;
      case 8:
         this.result.success((Object)null);
         return;
      case 9:
         this.result.success((Object)null);
         return;
      case 10:
         this.result.error("cancel_failed", "Could not cancel transfer.", (Object)null);
         return;
      case 11:
         this.result.error("denied", "Calendar access is not allowed.", (Object)null);
         return;
      case 12:
         this.result.error("failed", "The calendar could not be read.", (Object)null);
         return;
      case 13:
         this.result.error("upload_receipt_pending", "Attachment cleanup deferred", (Object)null);
         return;
      case 14:
         this.result.success((Object)null);
         return;
      default:
         this.result.success((Object)null);
      }
   }
}
