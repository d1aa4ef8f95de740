/*
 * Bundles a kind, a payload and an int value into one Runnable. run casts the payload according to
 * kind and applies value to it. Depending on kind, that means setting the thread priority before
 * running a command, changing the state field m0 and its follow-up work, or rounding a buffer size
 * down to whole frames. Other kinds send a "SystemChrome.systemUIChange" message, offer value to a
 * queue, or forward value to an audio focus listener, indexed handler or controller.
 */
package app.camera.util;

import android.os.Looper;
import android.os.Process;
import android.view.View;

import app.call.dispatch.j0_2;
import app.call.dispatch.l0_2;

import f0.k1_2;

import app.camera2.x_2;

import java.util.Arrays;

import l0.u0_2;

import p3.c0_2;
import p3.f0_2;

import u3.i0_2;

/** Runs one of several small tasks on its payload, selected by {@code kind}. */
public final class TaskRunner implements Runnable {
  public final int kind;

  public final Object payload;

  public final int value;

  public TaskRunner(final int tid, final Runnable target) {
    this.kind = 0;
    this.value = tid;
    this.payload = target;
  }

  public TaskRunner(final Object payload, final int value, final int kind) {
    this.kind = kind;
    this.payload = payload;
    this.value = value;
  }

  /**
   * The boolean only selects this overload, with kind fixed at 7 and index stored as value.
   */
  public TaskRunner(final i0_2 player, final int index, final boolean ignored) {
    this.kind = 7;
    this.payload = player;
    this.value = index;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0 -> {
        final var command = (Runnable)payload;
        // Process.setThreadPriority changes the calling thread, so the priority stays in effect
        // for later work on that same thread.
        Process.setThreadPriority(value);
        command.run();
      }
      case 1 -> {
        final var videoCodec = (l0_2)payload;
        // Only a real change of m0 triggers follow-up work, and setting the same state just logs.
        final int oldState = videoCodec.m0;
        videoCodec.m0 = value;
        if (oldState != value) {
          f0.d_2.G("Recorder");
          // In state 3 with no C, the pending h0 is marked done, its future is cancelled without
          // interrupting, and h0 is cleared before z(false). When C is present, b0_3 is set and an
          // unfinished recording r is passed to w with 4.
          if (value == 3) {
            if (videoCodec.C == null) {
              final j0_2 futureWithScope = videoCodec.h0;
              if (futureWithScope != null) {
                if (!futureWithScope.d) {
                  futureWithScope.d = true;
                  if (futureWithScope.f != null) {
                    futureWithScope.f.cancel(false);
                    futureWithScope.f = null;
                  }
                }
                videoCodec.h0 = null;
              }
              videoCodec.z(false);
            } else {
              videoCodec.b0_3 = true;
              final c1.g recording = videoCodec.r;
              if (recording != null && !recording.y) {
                videoCodec.w(recording, 4, null);
              }
            }
          } else if (value == 2) {
            if (videoCodec.a0 != null &&
                videoCodec.a0.cancel(false) && videoCodec.G != null) {
              l0_2.v(videoCodec.G);
            }
          }
        } else {
          f0.d_2.G("Recorder");
        }
      }
      case 2 -> {
        f1.n_2 client = (f1.n_2)payload;
        if (client.l != value) {
          // Make sure size is a multiple of frame.
          final var frameSizeInBytes = client.h;
          // Integer division rounds down to whole frames, so value 1000 with h of 6 gives 996.
          client.l = value / frameSizeInBytes * frameSizeInBytes;
          f0.d_2.G("BufferedAudioStream");
        }
      }
      case 3 -> {
        final io.flutter.plugin.platform.c_2 activityAware =
            (io.flutter.plugin.platform.c_2)payload;
        final g7.l_2 apiContextHolder = (g7.l_2)activityAware.b.r;
        // The message argument is true exactly when the fullscreen flag is clear in value.
        if ((this.value & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
          ((je.r_2)apiContextHolder.o_2).a("SystemChrome.systemUIChange",
              Arrays.asList(true), null);
        } else {
          ((je.r_2)apiContextHolder.o_2).a("SystemChrome.systemUIChange",
              Arrays.asList(false), null);
        }
      }
      case 4 -> {
        final var queue = (j1.v_2)payload;
        final boolean wasClosed = queue.j;
        final x_2 recorder = queue.l;
        // When j is set, value is dropped and only a log call runs.
        if (wasClosed) {
          f0.d_2.G(recorder.a);
        } else
          switch (f0.w_2.c(recorder.F)) {
            case 1, 2, 3, 4, 5, 6 -> {
              recorder.k.offer(value);
              recorder.c();
            }
            case 7, 8, 0 -> {
              // Nothing to do
            }
            default -> {
              String errorMessage =
                  "Unknown state: ".concat(io.flutter.view.g.B(recorder.F));
              vc.a_2.e(errorMessage);
            }
          }
      }
      case 5 -> {
        final k1_2 d = (k1_2)payload;
        final k0.o oldValue = (k0.o)((a0.a_2)d.b).a_3;
        // When a_3 is unset, value is dropped.
        if (oldValue != null) {
          oldValue.a(value);
        }
      }
      case 6 -> {
        n3.e_2 pauser = (n3.e_2)payload;
        pauser.o.onAudioFocusChange(value);
      }
      case 7 -> {
        final i0_2 tag = (i0_2)payload;
        final int eventType = value;
        v3.d_2 metricsSession = tag.J;
        // eventType indexes n directly, so it has to be within n's bounds.
        tag.n[eventType].a.f();
        metricsSession.N(metricsSession.M(), 1033, new uc.b_2(19));
      }
      case 8 -> {
        final l0.p_2 actionHandler = (l0.p_2)payload;
        actionHandler.a(value);
      }
      default -> {
        final g7.v_2 session = (g7.v_2)payload;
        final u3.v_2 signalingChannel = (u3.v_2)session.p;
        final String ignored = f0_2.a;
        final k.b_2 controller = signalingChannel.n.D;
        final var focusChangeTask = new u3.r_2(value, 2);
        // The result of comparing the current looper with the controller's looper goes to u1.d_2.u
        // before a is incremented and the u3.r_2 task is queued through j.
        u1.d_2.u(
            (Looper.myLooper() == ((c0_2)controller.c).a.getLooper()));
        controller.a++;
        controller.j(new u0_2(controller, 22,
            focusChangeTask));
        final Integer ignoredValue = (Integer)controller.e;
        // m receives value only after the task has been queued.
        controller.m(value);
      }
    }
  }
}
