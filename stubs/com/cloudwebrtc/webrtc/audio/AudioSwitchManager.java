// Stand-in for flutter-webrtc's audio device switcher, written from its callers here.
package com.cloudwebrtc.webrtc.audio;

/** c() selects the audio device of the given class as the preferred one. */
public class AudioSwitchManager {
    public Class<?> preferredDevice;

    public static void c(AudioSwitchManager manager, Class<?> deviceClass) {
        manager.preferredDevice = deviceClass;
    }
}
