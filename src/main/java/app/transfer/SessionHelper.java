/*
 * Helpers for upload sessions: a symlink-aware existence check, a status map built from
 * LeaseState, a LeaseStore obtained through CacheLoader, and a close step that waits for the
 * upload plugin on the main handler.
 */
package app.transfer;

import android.content.Context;

import app.reply.TaskRunnable;

import loaders.CacheLoader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SessionHelper {
    /**
     * Reading attributes with NOFOLLOW_LINKS counts a dangling symlink as existing; only
     * NoSuchFileException means absent, and other I/O errors propagate.
     */
    public static boolean fileExists(Path path) throws IOException {
        try {
            Files.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            return true;
        } catch (NoSuchFileException e) {
            return false;
        }
    }

    public static final Map toStatusMap(LeaseState repository) {
        // supported is always TRUE, and the other three values come straight from the LeaseState.
        return ye.v_2.P(new xe.e_2[]{new xe.e_2("supported", Boolean.TRUE), new xe.e_2("revision", repository.revision), new xe.e_2("lease", repository.lease), new xe.e_2("active", repository.active)});
    }

    /**
     * Synchronized so threads do not race each other into loading the store.
     */
    public final synchronized LeaseStore getCache(Context context) {
        return (LeaseStore) new CacheLoader(context, 5).a();
    }

    /**
     * Returns early when there is no plugin instance or it is not attached.
     */
    public final void closeAndWait(Context context, String sessionId, String ackId) throws InterruptedException {
        CloudUploadPlugin plugin = (CloudUploadPlugin) CloudUploadPlugin.instance.get();
        if (plugin == null) {
            return;
        }
        if (!plugin.attached) {
            plugin = null;
        }
        if (plugin == null) {
            return;
        }
        try {
            // The handle is opened and closed at once, and any Exception from this step ends the
            // call quietly.
            kotlin.jdk7.AutoCloseableKt.closeFinally(getCache(context).openHandle(sessionId), null);
        } catch (Exception e) {
            return;
        }
        CountDownLatch latch = new CountDownLatch(1);
        CloudUploadPlugin.mainHandler.post(new TaskRunnable(plugin, latch, sessionId, ackId));
        // Waits at most 10 s; the await result is ignored, so a timeout returns just like
        // completion.
        latch.await(10L, TimeUnit.SECONDS);
    }
}
