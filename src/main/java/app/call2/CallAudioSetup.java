/*
 * Creates the audio manager for a call lease and later builds peer sessions on top of it. prepare
 * must run first. It registers a new WebRtcAudioManager as the lease's release callback and starts
 * the manager's poll task. createPeerSession reads that manager back from the lease under the
 * lease lock, and it fails with call_audio_not_prepared when none has been registered.
 */
package app.call2;

import android.content.Context;

import java.util.List;
import java.util.Objects;

import collections.CollectionUtils;
import tasks.PollTask;
import unnamed.StatusCode;

public final class CallAudioSetup {
    public static void prepare(Context context, CallAudioLease lease, CallTrace trace, boolean routingEnabled) {
        WebRtcAudioManager manager = new WebRtcAudioManager(Objects.requireNonNull(context.getApplicationContext()), lease, trace, routingEnabled);
        try {
            // If registering fails, the new manager still gets prepare with status 25 before the
            // exception propagates.
            lease.setReleaseCallback(manager);
        } catch (Exception e) {
            manager.prepare(new StatusCode(25));
            throw e;
        }
        synchronized (manager) {
            // The ready flag, checked under the manager's lock, stops the poll task from being
            // queued twice or after the executor has shut down.
            if (manager.ready || manager.executor.isShutdown()) {
                return;
            }
            manager.ready = true;
            manager.executor.execute(new PollTask(manager, 3));
        }
    }

    public final synchronized CameraStateChannel createPeerSession(Context context, List list, CallAudioLease lease, boolean routingEnabled, VideoSendLimit sendLimit) {
        WebRtcAudioManager webRtcAudioManager;
        // The record-audio permission must be granted (0 is PERMISSION_GRANTED), and the server
        // list must hold 1 to 8 entries; any other case throws IllegalArgumentException.
        if (context.getApplicationContext().checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!list.isEmpty() && list.size() <= 8) {
            synchronized (lease.lock) {
                webRtcAudioManager = lease.releaseCallback;
            }
            if (webRtcAudioManager == null) {
                webRtcAudioManager = null;
            }
            if (webRtcAudioManager == null) {
                throw new IllegalStateException("call_audio_not_prepared");
            } else if (webRtcAudioManager.audioRoutingEnabled == routingEnabled) {
                List servers = CollectionUtils.toList(list);
                return new CameraStateChannel(servers, lease, webRtcAudioManager, sendLimit);
            } else {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        } else {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
