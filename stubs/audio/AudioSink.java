// Stand-in for Media3's DefaultAudioSink; it plays nothing here and keeps its settings.
package audio;

import audiochain.AudioProcessorChain;

public final class AudioSink {
    public final AudioProcessorChain processorChain;
    public final CapabilitiesProvider capabilitiesProvider;

    public AudioSink(AudioSinkBuilder builder) {
        this.processorChain = builder.processorChain;
        this.capabilitiesProvider = builder.capabilitiesProvider;
    }
}
