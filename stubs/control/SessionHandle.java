// Stand-in for camera-pipe's use case camera request control, written from its callers here.
package control;

import java.util.Map;

public interface SessionHandle {
    /** Submits capture request parameters; the result completes once they are applied. */
    concurrent.ListenableFuture submit(Map parameters, RequestMode mode, TemplateType template);
}
