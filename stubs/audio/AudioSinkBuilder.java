// Stand-in for Media3's DefaultAudioSink.Builder, written from its callers here.
package audio;

import android.content.Context;
import app.media2.MultiHolder;
import audiochain.AudioProcessorChain;

public final class AudioSinkBuilder {
    public final Context context;
    public boolean built;
    public AudioProcessorChain processorChain;
    public CapabilitiesProvider capabilitiesProvider;
    public MultiHolder contextHolder;
    public TrackProviders trackProvider;
    public AudioCapabilities capabilities;

    public AudioSinkBuilder(Context context) {
        this.context = context;
    }
}
