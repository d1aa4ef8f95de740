// Stand-in for Media3's VideoFrameProcessor.Factory, written from its callers here.
package m3;

import android.content.Context;
import app.task.SessionStarter;

public interface ProcessorFactory {
    FrameProcessor create(Context context, VideoInfo videoInfo, ColorSettings colorInfo, boolean useSurface, SessionStarter listener) throws FrameProcessingException;
}
