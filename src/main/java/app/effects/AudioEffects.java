/*
 * Creates and enables up to three audio effects on one session id. Each is made only when it is
 * requested and the platform reports it available, and the fields keep the effect objects for as
 * long as this object lives.
 */
package app.effects;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/** The gain, echo and noise effects attached to one audio session; an effect not asked for or not available is null. */
public class AudioEffects {
    public final Object agc;
    public final Object aec;
    public final Object ns;

    public AudioEffects(int sessionId, boolean autoGain, boolean echoCancel, boolean noiseSuppress) {
        // create can return null even when the effect is available, so enable passes null through
        // and the field stays null.
        this.agc = autoGain && AutomaticGainControl.isAvailable() ? enable(AutomaticGainControl.create(sessionId)) : null;
        this.aec = echoCancel && AcousticEchoCanceler.isAvailable() ? enable(AcousticEchoCanceler.create(sessionId)) : null;
        this.ns = noiseSuppress && NoiseSuppressor.isAvailable() ? enable(NoiseSuppressor.create(sessionId)) : null;
    }

    private static Object enable(android.media.audiofx.AudioEffect effect) {
        if (effect != null) {
            effect.setEnabled(true);
        }
        return effect;
    }
}
