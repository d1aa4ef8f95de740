// Stand-in for Media3's DefaultAudioProcessorChain, written from its callers here.
package audiochain;

import audioutil.AudioProcessor;

public final class AudioProcessorChain {
    public final AudioProcessor[] processors;

    public AudioProcessorChain(AudioProcessor[] processors) {
        // Unlike Media3, adds no silence or speed stages.
        this.processors = processors;
    }
}
