/*
 * Exposes one embedded track of a parent ChunkSource as a readable sample stream over that track's
 * sample queue. Reads and skips return nothing while the parent has a reset pending. When the
 * parent has a chunk index, they are also stopped at the first sample index it gives for
 * trackIndex + 1. The first read or successful skip sends a single format-changed event for the
 * track.
 */
package app.media;

import app.cloud.upload.ComponentHolder;

import decoder.DecoderInputBuffer;

import source.CallDirectory;
import source.EventDispatcher;
import source.Listener;

public final class EmbeddedSampleStream implements CallDirectory {
    public boolean formatSent;
    public final ChunkSource parent;
    public final ChunkSource owner;
    public final Listener sampleQueue;
    public final int trackIndex;

    public EmbeddedSampleStream(ChunkSource parent, ChunkSource owner, Listener sampleQueue, int trackIndex) {
        this.parent = parent;
        this.owner = owner;
        this.sampleQueue = sampleQueue;
        this.trackIndex = trackIndex;
    }

    @Override // CallDirectory
    public final boolean isReady() {
        // Ready only when no reset is pending and the queue has data, or loading has finished, as
        // the queue judges it.
        return !this.parent.isResetPending() && this.sampleQueue.isReady(this.parent.loadingFinished);
    }

    @Override // CallDirectory
    public final void checkError() {
    }

    /**
     * Reports the track type, track id and the parent's sourceTimeUs once per stream. formatSent
     * is never cleared here.
     */
    public final void maybeNotifyFormat() {
        if (!this.formatSent) {
            ChunkSource parent = this.parent;
            EventDispatcher eventDispatcher = parent.eventDispatcher;
            int[] trackTypes = parent.trackTypes;
            int trackIndex = this.trackIndex;
            eventDispatcher.formatChanged(trackTypes[trackIndex], parent.trackIds[trackIndex], 0, null, parent.sourceTimeUs);
            this.formatSent = true;
        }
    }

    @Override // CallDirectory
    public final int readData(ComponentHolder holder, DecoderInputBuffer buffer, int readFlags) {
        ChunkSource parent = this.parent;
        if (parent.isResetPending()) {
            return -3;
        }
        ChunkIndex chunkIndex = parent.chunkIndex;
        Listener sampleQueue = this.sampleQueue;
        // Once the queue's read index reaches the boundary index, reading stops with -3 and
        // nothing is read. For example, with a boundary of 50 and read index 50, nothing is read.
        if (chunkIndex != null && chunkIndex.getFirstSampleIndex(this.trackIndex + 1) <= sampleQueue.getReadIndex()) {
            return -3;
        }
        this.maybeNotifyFormat();
        return sampleQueue.read(holder, buffer, readFlags, parent.loadingFinished);
    }


    @Override // CallDirectory
    public final int skipData(long positionUs) {
        ChunkSource parent = this.parent;
        if (parent.isResetPending()) {
            return 0;
        }
        Listener loadControl = this.sampleQueue;
        boolean loadingFinished = parent.loadingFinished;
        int v = loadControl.getSkipCount(positionUs, loadingFinished);
        ChunkIndex chunkIndex = parent.chunkIndex;
        if (chunkIndex != null) {
            int trackIndex = this.trackIndex;
            // Clamps the skip to the distance left before the boundary. For example, a skip count
            // of 10 with boundary 50 and read index 45 skips 5.
            v = Math.min(v, chunkIndex.getFirstSampleIndex(trackIndex + 1) - loadControl.getReadIndex());
        }
        loadControl.skip(v);
        if (v > 0) {
            this.maybeNotifyFormat();
        }
        return v;
    }
}
