/*
 * Runs one of two audio start-up steps, chosen by mode. Mode 0 initializes the WebRTC globals,
 * builds the audio device module through a traced nested mode-1 task, stores it on the host and
 * mutes the microphone. It then traces factory creation, may build the media controller, and
 * starts audio preparation on the module. The time is recorded only if that start succeeds. Mode 1
 * only builds the device module, wiring the host into its record and track callbacks. The host's
 * environment hold and preparing flag are rechecked between steps, so the sequence stops early
 * once the hold is gone or preparing is set.
 */
package app.call2;

import android.content.Context;

import checks.Requirements;
import journal.JournalEntry;

import java.util.concurrent.ExecutorService;

import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.audio.PolymorphCallAudioPreparation;

public final class AudioModuleInitTask implements of.a_2 {
    /**
     * Any value other than 0 takes the default branch, which only builds and returns the device
     * module.
     */
    public final int mode;
    public final WebRtcAudioManager host;
    public AudioModuleInitTask(WebRtcAudioManager host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object a() {
        switch (mode) {
            case 0 -> {
                WebRtcAudioManager self = host;
                // WebRTC requires this process-wide initialize call before any factory or audio
                // module is created.
                PeerConnectionFactory.initialize(
                        PeerConnectionFactory.InitializationOptions.builder(self.context)
                                .createInitializationOptions());
                // The module comes from a nested mode-1 task handed to the host's trace under a
                // name, and trace's return is taken as the module.
                JavaAudioDeviceModule module = (JavaAudioDeviceModule) self.trace(
                        "sdk.audio_device",
                        new AudioModuleInitTask(self, 1));
                self.audioModule = module;
                if (module == null) {
                    Requirements.throwIllegalArgument("Required value was null.");
                    return null;
                } else {
                    // The module starts muted, and nothing in this method unmutes it.
                    module.setMicrophoneMute(true);
                    // Returns Unit without error when the hold is gone or preparing is set. The
                    // same check is repeated after the factory step, so a change during that step
                    // is also caught.
                    if (!self.environment.isHeld() || self.preparing.get()) return kotlin.Unit.INSTANCE;
                    self.peerFactory = (PeerConnectionFactory) self.trace(
                            "sdk.factory",
                            new PeerTask(module, self));
                    if (!self.environment.isHeld() || self.preparing.get()) return kotlin.Unit.INSTANCE;
                    if (self.audioRoutingEnabled) {
                        Context appContext = self.context;
                        PeerConnectionFactory factory =
                                self.peerFactory;
                        if (factory == null) {
                            Requirements.throwIllegalArgument("Required value was null.");
                            return null;
                        } else {
                            EglBase eglBase = self.eglBase;
                            if (eglBase == null) {
                                Requirements.throwIllegalArgument("Required value was null.");
                                return null;
                            } else {
                                EglBase.Context renderContext =
                                        eglBase.getEglBaseContext();
                                ExecutorService executor =
                                        self.executor;
                                CallTrace stats =
                                        self.stats;
                                self.audioSession = new CallMediaController(
                                        appContext,
                                        factory,
                                        renderContext,
                                        executor,
                                        stats);
                                // If preparing became set while the controller was built, its
                                // capture manager is disposed at once, but the controller stays
                                // assigned to the host.
                                if (self.preparing.get()) {
                                    CallMediaController controller =
                                            self.audioSession;
                                    if (controller != null) {
                                        VideoCaptureController observer =
                                                controller.manager;
                                        if (observer != null) observer.dispose();
                                    }
                                }
                            }
                        }
                    }
                    CallTrace stats =
                            self.stats;
                    // The prewarm span opens only when stats exist. It ends with 0 on success, or
                    // with -1 when start returns false or throws.
                    JournalEntry operation =
                            stats != null ? stats.begin(
                                    0, "sdk.audio_prewarm") : null;
                    boolean started = false;
                    try {
                        // A false result becomes an IllegalStateException, which still passes
                        // through the finally block, so the span ends with -1.
                        if (!PolymorphCallAudioPreparation.INSTANCE.start(module)) {
                            throw new IllegalStateException("Check failed.");
                        }
                        started = true;
                    } finally {
                        if (operation != null) {
                            if (started)
                                operation.end(0);
                            else
                                operation.end(-1);
                        }
                    }
                    // Reached only after a successful start. nanoTime is monotonic, so this value
                    // is only meaningful as a difference from another nanoTime reading.
                    self.preparedAt = System.nanoTime();
                }
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                // Volume logging is turned off. Each of the four callbacks holds the host, so the
                // host sees recorder and track state changes and errors.
                return JavaAudioDeviceModule.builder(host.context)
                        .setAudioRecordStateCallback(new AudioRecordStateListener(host))
                        .setAudioTrackStateCallback(new AudioTrackCallback(host))
                        .setAudioRecordErrorCallback(new AudioRecordErrorForwarder(host))
                        .setAudioTrackErrorCallback(new AudioTrackErrorListener(host))
                        .setEnableVolumeLogger(false)
                        .createAudioDeviceModule();
            }
        }
    }
}
