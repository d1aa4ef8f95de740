/*
 * Runnable that carries one deferred update, chosen by kind. Kinds 0 and 1 update a
 * CallMediaController and are skipped once its manager is disposed. Kind 0 changes the stopping
 * and failed flags only when they differ, while kind 1 always applies the active and
 * capture-failed flags and then calls notifyState. Kind 2, which only the AudioRouter constructor
 * sets, cancels a pending ActionRunnable on the router's handler and then updates the wake lock.
 * The fields are generic, so each branch casts target and payload back to the types its
 * constructor stored.
 */
package app.call2;

import app.audio.router.AudioRouter;
import app.cloud.upload.ComponentHolder;
import app.concurrent.HandlerHolder;
import app.processing.ActionRunnable;

public final class DeferredTask implements Runnable {
  public final int kind;
  public final Object payload;
  public final boolean enabled;
  public final boolean forced;
  public final Object target;

  public DeferredTask(CallMediaController controller, boolean changed, boolean audio, CallTrace trace, int kind) {
    this.kind = kind;
    this.target = controller;
    this.enabled = changed;
    this.forced = audio;
    this.payload = trace;
  }

  public DeferredTask(AudioRouter target2, ActionRunnable runnable, boolean on, boolean userChoice) {
    this.kind = 2;
    this.target = target2;
    this.payload = runnable;
    this.enabled = on;
    this.forced = userChoice;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0: {
        CallMediaController controller = (CallMediaController) target;
        boolean changed = this.enabled;
        boolean audio = this.forced;
        CallTrace instance = (CallTrace) this.payload;
        if (!controller.manager.disposed.get() && (controller.stopping != changed || controller.failed != audio)) {
          controller.stopping = changed;
          controller.failed = audio;
          // The event value packs both flags as bits: stopping true and failed false records 1,
          // both true records 3.
          if (instance != null) instance.record(0, (changed ? 1 : 0) | (audio ? 2 : 0), "video.paused", "event");
          var listener = controller.listener;
          if (listener != null) listener.invoke();
        }
        return;
      }
      case 1: {
        CallMediaController controller2 = (CallMediaController) target;
        boolean changed2 = this.enabled;
        boolean audio2 = this.forced;
        CallTrace instance2 = (CallTrace) this.payload;
        if (!controller2.manager.disposed.get()) {
          // Unlike kind 0, this branch writes the flags and notifies even when they are unchanged,
          // and only the active flag is recorded.
          controller2.active = changed2;
          controller2.captureFailed = audio2;
          if (instance2 != null) instance2.record(0, changed2 ? 1 : 0, "video.capture", "event");
          var listener = controller2.listener;
          if (listener != null) listener.invoke();
          controller2.notifyState();
        }
        return;
      }
      default: {
        AudioRouter controller3 = (AudioRouter) target;
        ActionRunnable runnable = (ActionRunnable) this.payload;
        boolean changed3 = this.enabled;
        boolean audio3 = this.forced;
        ((HandlerHolder) controller3.handlerHolder).handler.removeCallbacks(runnable);
        ComponentHolder.updateWakeLock((ComponentHolder) controller3.componentHolder, changed3, audio3);
        return;
      }
    }
  }
}
