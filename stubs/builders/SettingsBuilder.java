// Stand-in for CameraX's AudioSettings.Builder, written from its callers here.
package builders;

import audiosource.AudioSettings;

public final class SettingsBuilder {
    public final int kind;
    public Integer audioSource;
    public Integer captureSampleRate;
    public Integer encodeSampleRate;
    public Integer channelCount;
    public Integer audioFormat;

    public SettingsBuilder(int kind) {
        this.kind = kind;
    }

    /** Every property must be set (not null, not -1). */
    public AudioSettings build() {
        Integer[] values = {audioSource, captureSampleRate, encodeSampleRate, channelCount, audioFormat};
        for (Integer value : values) {
            if (value == null || value == -1) {
                throw new IllegalStateException("Missing required audio settings");
            }
        }
        return new AudioSettings(audioSource, captureSampleRate, encodeSampleRate, channelCount, audioFormat);
    }
}
