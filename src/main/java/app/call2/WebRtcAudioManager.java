/*
 * Holds the WebRTC peer connection factory, audio device module and EGL context used for call
 * audio, preparing them on a single daemon executor and releasing them in dispose. prepare claims
 * the preparing flag by compare-and-set, flushes any current capture controller, and queues the
 * work together with the callback. dispose releases each resource in turn, ignoring failures, then
 * shuts down the executor and runs its callback. reportReuse records timings for a finished
 * preparation, and trace times a block in a journal entry.
 */
package app.call2;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import journal.JournalEntry;
import media.effect.CallContext;
import media.effect.DispatchRunnable;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.audio.PolymorphCallAudioPreparation;
import threads.NamedDaemonThreadFactory;

public final class WebRtcAudioManager {
    public final Context context;
    public final CallAudioLease environment;
    public final CallTrace stats;
    public final boolean audioRoutingEnabled;
    public final AtomicBoolean preparing;
    public final ExecutorService executor;
    public PeerConnectionFactory peerFactory;
    public JavaAudioDeviceModule audioModule;
    public volatile CallMediaController audioSession;
    public long preparedAt;
    /**
     * preparedAt is compared with System.nanoTime, and requestedAt with preparedAt; a requestedAt
     * of zero or less makes reportReuse fail.
     */
    public long requestedAt;
    public boolean ready;
    public EglBase eglBase;

    public WebRtcAudioManager(Context context, CallAudioLease callAudioLease, CallTrace callTrace, boolean z) {
        this.context = context;
        this.environment = callAudioLease;
        this.stats = callTrace;
        this.audioRoutingEnabled = z;
        this.executor = Executors.newSingleThreadExecutor(new NamedDaemonThreadFactory(11));
        this.preparing = new AtomicBoolean(false);
    }

    public final synchronized void prepare(of.a_2 callback) {
        // A call while preparing is still set throws IllegalStateException before anything is
        // flushed or queued.
        if (!this.preparing.compareAndSet(false, true)) {
            throw new IllegalStateException("Check failed.");
        }
        CallMediaController callMediaController = this.audioSession;
        if (callMediaController != null) {
            VideoCaptureController videoCaptureController = callMediaController.manager;
            if (videoCaptureController != null) {
                videoCaptureController.flush();
            }
        }
        // The work runs on the executor thread, so prepare returns without waiting for it.
        this.executor.execute(new DispatchRunnable(this, 26, callback));
    }

    /**
     * Each release step sits in its own try, so one failing step does not stop the later ones, and
     * each field is nulled either way. The finally shuts down the executor, so a later prepare has
     * its execute rejected, and it calls callback even if something escapes.
     */
    public final void dispose(of.a_2 callback) {
        try {
            JavaAudioDeviceModule javaAudioDeviceModule = this.audioModule;
            if (javaAudioDeviceModule != null) {
                try {
                    javaAudioDeviceModule.setMicrophoneMute(true);
                } catch (Throwable unused) {
                }
                try {
                    PolymorphCallAudioPreparation.INSTANCE.stop(javaAudioDeviceModule);
                } catch (Throwable unused2) {
                }
            }
            // audioSession is volatile, so the cleared value is seen by other threads that read
            // it, such as one running prepare.
            this.audioSession = null;
            try {
                PeerConnectionFactory peerConnectionFactory = this.peerFactory;
                if (peerConnectionFactory != null) {
                    peerConnectionFactory.dispose();
                }
            } catch (Throwable unused3) {
            }
            this.peerFactory = null;
            try {
                JavaAudioDeviceModule javaAudioDeviceModule2 = this.audioModule;
                if (javaAudioDeviceModule2 != null) {
                    javaAudioDeviceModule2.release();
                }
            } catch (Throwable unused4) {
            }
            this.audioModule = null;
            try {
                EglBase eglBase = this.eglBase;
                if (eglBase != null) {
                    eglBase.release();
                }
            } catch (Throwable unused5) {
            }
            this.eglBase = null;
        } finally {
            this.executor.shutdown();
            callback.a();
        }
    }

    public final void reportReuse(CallTrace callTrace) {
        long j = this.requestedAt;
        boolean z = j > 0 && this.preparedAt >= j;
        // Only a finished preparation is reported: requestedAt must be positive, preparedAt at or
        // after it, the lease held and no prepare running. Otherwise Check failed is reported and
        // nothing is recorded.
        if (!z || !this.environment.isHeld() || this.preparing.get()) {
            vc.a_2.e("Check failed.");
            return;
        }
        if (callTrace != null) {
            CallContext callContext = CallTrace.guard;
            callTrace.event(0, "audio.prepared_reused");
        }
        if (callTrace != null) {
            // Nanosecond gaps become milliseconds by dividing by 1,000,000; for example,
            // requestedAt 1,000,000,000 and preparedAt 1,250,000,000 give 250 for
            // audio.prepare_ms.
            callTrace.record(0, (int) n3.g.f((this.preparedAt - this.requestedAt) / 1000000, 0L, 1000000L), "audio.prepare_ms", "event");
        }
        if (callTrace != null) {
            callTrace.record(0, (int) n3.g.f((System.nanoTime() - this.preparedAt) / 1000000, 0L, 1000000L), "audio.prepared_age_ms", "event");
        }
    }

    public final Object trace(String str, of.a_2 block) {
        JournalEntry begin;
        CallTrace callTrace = this.stats;
        if (callTrace != null) {
            CallContext callContext = CallTrace.guard;
            begin = callTrace.begin(0, str);
        } else {
            begin = null;
        }
        Object call;
        try {
            // The entry finishes with -1 if block throws, and the throwable is then rethrown
            // unchanged, or with 0 after a normal return; with no stats, no entry is made.
            call = block.a();
        } catch (Throwable th) {
            if (begin != null) {
                begin.finish(-1);
            }
            throw th;
        }
        if (begin != null) {
            begin.finish(0);
        }
        return call;
    }
}
