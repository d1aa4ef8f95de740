// Stand-in for a client that serves requests through its handler, written from its callers here.
package org.apache.tika.pipes;

import java.io.IOException;
import pipeline.PipeRequest;

/** Runs each request through its handler. */
public class PipesClient {
    /** Answers one request. */
    public interface Handler {
        Object handle(PipeRequest request) throws IOException;
    }

    public final Handler handler;

    public PipesClient(Handler handler) {
        this.handler = handler;
    }

    public static Object a(PipesClient client, PipeRequest request) throws IOException {
        return client.handler.handle(request);
    }
}
