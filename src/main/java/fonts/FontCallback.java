/*
 * Runnable that fails an emoji font load request with a RuntimeException and then shuts down the
 * executor it was given.
 */
package fonts;

import app.cloud.upload.JsonValue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Finishes an emoji font load request. Downloading the font through the provider is not available
 * here, so the request fails and the loader's executor is shut down.
 */
public final class FontCallback implements Runnable {
    public final JsonValue request;
    public final ThreadPoolExecutor executor;

    public FontCallback(JsonValue request, ThreadPoolExecutor executor) {
        this.request = request;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            request.fail(new RuntimeException("EmojiCompat font loading is not available"));
        } finally {
            executor.shutdown();
        }
    }
}
