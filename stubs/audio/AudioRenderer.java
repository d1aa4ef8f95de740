// Stand-in for Media3's MediaCodecAudioRenderer; it renders nothing here and keeps its settings.
package audio;

import android.content.Context;
import android.os.Handler;
import playback.Renderer;
import playback.RendererEventListener;

public final class AudioRenderer implements Renderer {
    public final Context context;
    public final Object codecSelector;
    public final Handler eventHandler;
    public final RendererEventListener eventListener;
    public final AudioSink audioSink;

    public AudioRenderer(Context context, Object codecSelector, Handler eventHandler, RendererEventListener eventListener, AudioSink audioSink) {
        this.context = context;
        this.codecSelector = codecSelector;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.audioSink = audioSink;
    }
}
