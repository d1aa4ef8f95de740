/*
 * Handles the activity result for one request code and, when the user approved, starts capture for
 * the pending call request. The pending request is taken from CallRegistry and cleared first, so
 * each result is consumed once.
 */
package app.call2;

import android.content.Intent;

import activity.ActivityResultListener;
import app.crypto.mac.KeyProtoHandler;
import app.plugin.PluginHandler;
import io.polymorph.polymorph.callsv2.CallV2VoiceService;

import java.util.concurrent.RejectedExecutionException;

public final class CallVoiceResultHandler implements ActivityResultListener {
   @Override
   public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      CallRegistry registry = CallRegistry.instance;
      // Other request codes return false.
      if (requestCode != 20566) {
         return false;
      }

      PluginHandler pending = CallRegistry.pendingRequest;
      if (pending != null) {
         CallRegistry.pendingRequest = null;
         CallAudioController controller = (CallAudioController) pending.primary;
         // -1 is Activity.RESULT_OK; capture proceeds only with returned data, a call not yet
         // ended, and a voice service that accepts the foreground type update.
         if (resultCode == -1 && data != null && !controller.getPolicy().ended) {
            CallV2VoiceService voiceService = controller.voiceService;
            if (voiceService != null && voiceService.updateForegroundType(controller, true)) {
               CallFeedbackAction feedback = new CallFeedbackAction(controller, 0);
               VideoTrackBinder binder = (VideoTrackBinder) pending.secondary;
               // A binder takes the data directly; otherwise the channel runs the capture task on
               // its executor, and a released channel or rejected task runs the feedback at once.
               if (binder != null) {
                  binder.config.startCapture(data, feedback);
                  return true;
               }

               CameraStateChannel channel = (CameraStateChannel) pending.tertiary;
               if (channel == null) {
                  KeyProtoHandler.throwIllegalArgument("Required value was null.");
                  return false;
               }

               if (channel.released.get()) {
                  feedback.invoke();
               } else {
                  try {
                     channel.executor.execute(new TaskRunnable(channel, feedback, data, 4));
                  } catch (RejectedExecutionException rejected) {
                     feedback.invoke();
                  }
               }
            }
         }
      }

      return true;
   }
}
