/*
 * Runs one deferred action selected by type, keeping up to four arguments in the shared receiver,
 * code, message and details fields and casting them back in run. The general constructor serves
 * every type except 6 and 7, which have their own constructors. The actions include sending a
 * Callback or ReplyHolder error, forwarding camera capture events, finishing a lease after a
 * check, sending an uploadSettled message and swapping a media controller's callback.
 */
package app.reply;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.work.impl.WorkDatabase;

import app.call2.CallMediaController;
import app.call2.VideoTrackBinder;
import app.cache.CaptureAbortHandler;
import app.cloud.upload.AudioRouteListener;
import app.cloud.upload.SignalingEvent;
import app.transfer.CloudUploadPlugin;
import app.transfer.LeaseCheck;

import callbacks.QuaternaryFunction;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;

import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;

import calls.CallSession;

import caller.AckTask;
import caller.CallerInfo;

import replies.ReplyHolder;

import results.Callback;

import channels.Logger2;

import callstate.CallStateHolder;

import countdown.CountdownReply;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import workconfig.ScheduleRequest;

import tuples.Pair2;

import scheduling.Observer;
import scheduling.WorkUpdater;

import maps.MapUtils;

public final class TaskRunnable implements Runnable {
   public final int type;
   public final Object receiver;
   public final Object code;
   public final Object details;
   public final Object message;

   /**
    * Which field a value lands in depends on the type. For type 8, receiver holds the new
    * callback, code the controller, message the token and details the completion action.
    */
   public TaskRunnable(Object receiver, Object code, Object message, Object details, int type) {
      this.type = type;
      this.receiver = receiver;
      this.code = code;
      this.message = message;
      this.details = details;
   }

   public TaskRunnable(UnaryFunction onReady, CallStateHolder holder, CallSession session, String leaseId) {
      this.type = 6;
      this.receiver = onReady;
      this.message = holder;
      this.details = session;
      this.code = leaseId;
   }

   public TaskRunnable(CloudUploadPlugin plugin, CountDownLatch latch, String lease, String operation) {
      this.type = 7;
      this.receiver = plugin;
      this.details = latch;
      this.code = lease;
      this.message = operation;
   }

   @Override
   public final void run() {
      // Each case casts the fields back to the types its constructor call stored, so a type code
      // that does not match the stored arguments fails with ClassCastException.
      switch(this.type) {
      case 0:
         ((Callback)this.receiver).error((String)this.code, (String)this.message, this.details);
         return;
      case 1:
         AnyThreadResult.b((AnyThreadResult)this.receiver, (String)this.code, (String)this.message, this.details);
         return;
      case 2:
         AnyThreadSink.a((AnyThreadSink)this.receiver, (String)this.code, (String)this.message, this.details);
         return;
      case 3:
         ((CallerInfo)this.receiver).dispatch((AckTask)this.code, (Executor)this.message, (AudioRouteListener)this.details);
         return;
      case 4:
         ((ReplyHolder)this.receiver).callback.error((String)this.code, (String)this.message, this.details);
         return;
      case 5:
         ((ReplyHolder)this.receiver).callback.error((String)this.code, (String)this.message, this.details);
         return;
      case 6:
         UnaryFunction onReady = (UnaryFunction)this.receiver;
         CallStateHolder holder = (CallStateHolder)this.message;
         CallSession session = (CallSession)this.details;
         String leaseId = (String)this.code;
         LeaseCheck check = new LeaseCheck(holder, session, 2);

         // The lease is finished under holder.lock in a finally block, so it is released whether
         // the check returns false, throws, or onReady throws.
         try {
            // onReady receives the check object itself and runs only when the check's invoke
            // returns true.
            if ((Boolean)check.invoke()) {
               onReady.invoke(check);
            }
         } finally {
            synchronized(holder.lock) {
               holder.finish(leaseId);
            }
         }

         return;
      case 7:
         CloudUploadPlugin plugin = (CloudUploadPlugin)this.receiver;
         CountDownLatch latch = (CountDownLatch)this.details;
         String lease = (String)this.code;
         String operation = (String)this.message;
         Logger2 channel = plugin.channel;
         // Without an attached plugin and a channel, the latch is counted down at once, so a
         // thread awaiting it is not left waiting on a message that is never sent. Otherwise the
         // latch is handed to the reply object.
         if (plugin.attached && channel != null) {
            channel.send("uploadSettled", MapUtils.mapOf(new Pair2("lease", lease), new Pair2("operation", operation)), new CountdownReply(latch, 1));
         } else {
            latch.countDown();
         }

         return;
      case 8:
         QuaternaryFunction newCallback = (QuaternaryFunction)this.receiver;
         CallMediaController controller = (CallMediaController)this.code;
         VideoTrackBinder token = (VideoTrackBinder)this.message;
         ValueSupplier onDone = (ValueSupplier)this.details;
         // A request that clears the callback using a token other than the controller's current
         // stateToken only runs onDone and leaves the current callback in place.
         if (newCallback == null && controller.stateToken != token) {
            onDone.invoke();
         } else {
            QuaternaryFunction previous = controller.callback;
            // The outgoing callback is invoked once with null, null, FALSE and controller.active
            // before it is replaced.
            if (previous != null) {
               previous.invoke(null, null, Boolean.FALSE, controller.active);
            }

            // Once the manager is disposed, no new callback is installed, and the state token is
            // cleared along with it.
            if (controller.manager.disposed.get()) {
               newCallback = null;
            }

            controller.callback = newCallback;
            controller.stateToken = newCallback == null ? null : token;
            controller.notifyState();
            // onDone runs on both branches, so the caller is always notified of completion.
            onDone.invoke();
         }

         return;
      case 9:
         ((CaptureAbortHandler)this.receiver).delegate.onCaptureCompleted((CameraCaptureSession)this.code, (CaptureRequest)this.message, (TotalCaptureResult)this.details);
         return;
      case 10:
         ((CaptureAbortHandler)this.receiver).delegate.onCaptureFailed((CameraCaptureSession)this.code, (CaptureRequest)this.message, (CaptureFailure)this.details);
         return;
      default:
         List observers = (List)this.receiver;
         SignalingEvent event = (SignalingEvent)this.code;
         ScheduleRequest request = (ScheduleRequest)this.message;
         WorkDatabase database = (WorkDatabase)this.details;

         // Every observer handles the event id before WorkUpdater.update receives the same
         // observer list.
         for(Observer observer : (List<Observer>)observers) {
            observer.handle(event.id);
         }

         WorkUpdater.update(request, database, observers);
      }
   }
}
