/*
 * A three-argument callback whose meaning depends on kind. Kinds 0 and 1 build one ICE server from
 * a URL list, username and password and ask CameraStateChannel.CONFIG for a peer session. Any
 * other kind reports a held element to its queue's undelivered handler. The captured objects are
 * cast differently for each kind, so the constructor's argument order must match the kind chosen.
 */
package app.call2;

import android.content.Context;

import java.util.List;

import org.webrtc.PeerConnection;

import callbacks.TernaryFunction;
import contexts.ScopeContext;
import delivery.Undelivered;
import queue.ElementQueue;
import queue.QueueSymbols;
import kotlin.Unit;
import waiters.Waiter;

public final /* synthetic */ class AudioCallFactory implements TernaryFunction {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object primary;
    public final /* synthetic */ Object secondary;
    public final /* synthetic */ Object tertiary;

    public /* synthetic */ AudioCallFactory(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object rawServers, Object rawUser, Object rawPass) {
        // Kinds 0 and 1 match line for line except for the boolean passed to createPeerSession,
        // which is true for kind 0 and false for kind 1.
        switch (this.kind) {
            case 0:
                Context context = (Context) this.primary;
                CallAudioLease lease = (CallAudioLease) this.secondary;
                IceConfiguration config = (IceConfiguration) this.tertiary;
                List<String> urls = (List<String>) rawServers;
                String user = (String) rawUser;
                String pass = (String) rawPass;
                // The URLs, username and password go into a single IceServer, so every URL in the
                // list shares the same credentials.
                List<PeerConnection.IceServer> servers = com.bumptech.glide.d_2.x((PeerConnection.IceServer) PeerConnection.IceServer.builder(urls).setUsername(user).setPassword(pass).createIceServer());
                // The send limit comes from the captured IceConfiguration's sink, not from the
                // call arguments.
                VideoSendLimit limit = config.sink;
                return CameraStateChannel.CONFIG.createPeerSession(context, servers, lease, true, limit);
            case 1:
                Context context2 = (Context) this.primary;
                CallAudioLease lease2 = (CallAudioLease) this.secondary;
                IceConfiguration config2 = (IceConfiguration) this.tertiary;
                List<String> urls2 = (List<String>) rawServers;
                String user2 = (String) rawUser;
                String pass2 = (String) rawPass;
                List<PeerConnection.IceServer> servers2 = com.bumptech.glide.d_2.x((PeerConnection.IceServer) PeerConnection.IceServer.builder(urls2).setUsername(user2).setPassword(pass2).createIceServer());
                VideoSendLimit limit2 = config2.sink;
                return CameraStateChannel.CONFIG.createPeerSession(context2, servers2, lease2, false, limit2);
            default:
                ElementQueue elementQueue = (ElementQueue) this.secondary;
                Waiter waiter = (Waiter) this.tertiary;
                Throwable throwable = (Throwable) rawServers;
                ScopeContext scopeContext = (ScopeContext) rawPass;
                android.support.v4.media.g noElement = QueueSymbols.NO_ELEMENT;
                Object element = this.primary;
                // NO_ELEMENT marks that no element is held, so only a real element goes to the
                // queue's onUndelivered handler, together with the waiter's context.
                if (element != noElement) {
                    Undelivered.report(elementQueue.onUndelivered, element, waiter.context);
                }
                return Unit.INSTANCE;
        }
    }
}
