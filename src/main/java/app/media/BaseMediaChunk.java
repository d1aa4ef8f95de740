/*
 * Holds the fixed description of one loadable media chunk: the request to fetch, its track type,
 * format and selection details, and its time span in microseconds. Construction wraps the given
 * source in a CountingDataSource and takes a process-wide id from a shared counter.
 */
package app.media;

import datasource.CountingDataSource;
import datasource.DataSource;
import datasource.ImageRequest;

import loader.Loadable;

import mediacommon.Format;

import source.ChunkUids;

public abstract class BaseMediaChunk implements Loadable {

    public final CountingDataSource dataSource;
    public final ImageRequest dataSpec;
    public final int trackType;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long chunkUid;

    public BaseMediaChunk(DataSource dataSourcefactory, ImageRequest imageRequest, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs) {
        this.dataSource = new CountingDataSource(dataSourcefactory);
        this.dataSpec = imageRequest;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // Each instance takes the counter's current value and advances it, so chunks get distinct
        // ids that rise in creation order.
        this.chunkUid = ChunkUids.nextUid.getAndIncrement();

    }

}
