/*
 * Delivers one stored value to a Callback on whichever thread runs it, either as a success or as
 * the details of a fixed upload error chosen by type.
 */
package app.reply;

import app.transfer.CloudUploadPlugin;
import app.transfer.SessionHelper;

import results.Callback;

public final class ReplyRunnable implements Runnable {
   public final int type;
   public final Callback result;
   public final Object value;

   public ReplyRunnable(Callback result, Object value, int type) {
      this.type = type;
      this.result = result;
      this.value = value;
   }

   @Override
   public final void run() {
      int type = this.type;
      Object value = this.value;
      Callback result = this.result;
      switch(type) {
      // Only type 0, the type ReplyHandler posts, swallows an IllegalStateException thrown by
      // success.
      case 0:
         try {
            result.success(value);
            return;
         } catch (IllegalStateException e) {
            return;
         }
      case 1:
         result.success(value);
         return;
      case 2:
         SessionHelper helper = CloudUploadPlugin.sessionHelper;
         result.success(value);
         return;
      case 3:
         result.success(value);
         return;
      // Types 4 and above report errors with value as the details. Type 4 uses upload_failed, and
      // all other types use upload_handoff_failed.
      case 4:
         result.error("upload_failed", "Could not hand off attachment upload", value);
         return;
      default:
         result.error("upload_handoff_failed", "Could not queue every attachment", value);
      }
   }
}
