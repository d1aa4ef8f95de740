// Stand-in for the app's audio pre-warm helper placed in WebRTC's audio package; with no native audio it records which modules are warmed.
package org.webrtc.audio;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Starts and stops the audio of a call's device module ahead of the call. */
public final class PolymorphCallAudioPreparation {
    public static final PolymorphCallAudioPreparation INSTANCE = new PolymorphCallAudioPreparation();

    private final Set<JavaAudioDeviceModule> started = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private PolymorphCallAudioPreparation() {
    }

    /** False for a released module; true once its audio is warmed. */
    public boolean start(JavaAudioDeviceModule module) {
        if (module == null || module.released) {
            return false;
        }
        started.add(module);
        return true;
    }

    /** Returns whether the module had been started. */
    public boolean stop(JavaAudioDeviceModule module) {
        return started.remove(module);
    }
}
