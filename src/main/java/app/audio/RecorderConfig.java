/*
 * Every field is final and set once. Logger2.createEncoder reads sampleRate, numChannels and
 * bitRate for the AAC format, and outputPath for the encoder's destination.
 */
package app.audio;

/** What a voice recording captures and where it is written. */
public class RecorderConfig {
    public final String outputPath;
    public final int sampleRate;
    public final int numChannels;
    public final int bitRate;
    public final boolean autoGain;
    public final boolean echoCancel;
    public final boolean noiseSuppress;

    public RecorderConfig(String outputPath, int sampleRate, int numChannels, int bitRate, boolean autoGain, boolean echoCancel, boolean noiseSuppress) {
        this.outputPath = outputPath;
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
        this.bitRate = bitRate;
        this.autoGain = autoGain;
        this.echoCancel = echoCancel;
        this.noiseSuppress = noiseSuppress;
    }
}
