/*
 * Lets an extractor write each of its tracks to an output taken from a ComponentHolder. It keeps
 * one SegmentTrackOutput per track id, and a track whose type matches trackType is preset with the
 * given sample format. setSeekRange must run before tracks are created. Its first call starts the
 * host, and later calls seek the host again and point every existing track at the new holder's
 * outputs. endTracks collects every track's format, and after it no new track id is accepted.
 */
package app.media;

import android.util.SparseArray;

import app.cloud.upload.ComponentHolder;

import checks.Preconditions;

import extractor.ExtractorFactory;
import extractor.ExtractorHost;
import extractor.ExtractorOutput;
import extractor.LifecycleEvent;
import extractor.SeekMap;
import extractor.TrackOutput;

import mediacommon.Format;

import seeking.SeekMapWrapper;

public final class SegmentExtractorOutput implements ExtractorOutput {
    public static final ExtractorFactory READER_FACTORY = new ExtractorFactory();
    public final ExtractorHost extractorHost;
    public final SparseArray<SegmentTrackOutput> trackOutputs;
    public boolean initialized;
    public ComponentHolder seekMap;
    public long seekTimeUs;
    public final int trackType;
    public final Format sampleFormat;
    public LifecycleEvent extractor;
    public Format[] trackFormats;
    public final LoadPolicy defaultPolicy;


    public SegmentExtractorOutput(ExtractorHost extractorHost, int trackType, Format format) {
        this.extractorHost = extractorHost;
        this.trackType = trackType;
        this.sampleFormat = format;
        this.trackOutputs = new SparseArray<>();
        this.defaultPolicy = LoadPolicy.DEFAULT;
    }

    /**
     * The stored extractor may itself be a SeekMap or may wrap one. Any other value, including
     * null, gives null.
     */
    public final SeekMap getSeekMap(){
        LifecycleEvent extractor = this.extractor;

        if (extractor instanceof SeekMap) {
            return (SeekMap) extractor;
        } else if (extractor instanceof SeekMapWrapper) {
            return ((SeekMapWrapper) extractor).seekMap;
        }

        return null;
    }

    public final void setSeekRange(ComponentHolder mediaPeriodCallback, long startPositionUs, long endPositionUs) {
        this.seekMap = mediaPeriodCallback;
        this.seekTimeUs = endPositionUs;
        if (!this.initialized) {
            this.extractorHost.init(this);
            // A start of -9223372036854775807 means no start position. On the first call the seek
            // is skipped, and on later calls it becomes a seek to 0.
            if (startPositionUs != -9223372036854775807L) {
                this.extractorHost.seek(0L, startPositionUs);
            }

            this.initialized = true;
        } else {

            ExtractorHost extractorHost = this.extractorHost;
            extractorHost.seek(0L, startPositionUs == -9223372036854775807L ? 0L : startPositionUs);

            for(int i = 0; i < this.trackOutputs.size(); ++i) {
                SegmentTrackOutput trackOutput = this.trackOutputs.valueAt(i);
                // With no holder, each track falls back to its own default output. Otherwise it
                // takes the holder's output for its type, and any known format is replayed to the
                // new output so the output learns it before new samples arrive.
                if (mediaPeriodCallback == null) {
                    trackOutput.output = trackOutput.defaultOutput;
                } else {
                    trackOutput.seekTimeUs = endPositionUs;
                    TrackOutput output = trackOutput.output = mediaPeriodCallback.getTrack(trackOutput.type);
                    Format format = trackOutput.format;
                    if (format != null) {
                        output.format(format);
                    }
                }
            }

        }
    }

    @Override
    public final TrackOutput createTrackOutput(int id, int type) {
        SegmentTrackOutput output = this.trackOutputs.get(id);

        if(output == null) {
            // New track ids are rejected once endTracks has built trackFormats. Asking again for
            // an existing id still returns its output.
            Preconditions.checkState(this.trackFormats == null);
            Format format = type == this.trackType ? this.sampleFormat : null;
            output = new SegmentTrackOutput(id, type, format, this.defaultPolicy);
            ComponentHolder seekMap = this.seekMap;
            long seekTimeUs = this.seekTimeUs;
            if (seekMap == null) {
                output.output = output.defaultOutput;
            } else {
                output.seekTimeUs = seekTimeUs;
                TrackOutput trackOutput = output.output = seekMap.getTrack(type);
                Format trackFormat = output.format;
                if (trackFormat != null) {
                    trackOutput.format(trackFormat);
                }
            }
            this.trackOutputs.put(id, output);
        }

        return output;
    }

    @Override
    public final void setSeekMap(LifecycleEvent extractor) {
        this.extractor = extractor;
    }

    @Override
    public final void endTracks() {
        Format[] formats = new Format[this.trackOutputs.size()];

        for(int i = 0; i < this.trackOutputs.size(); ++i) {
            Format format = ((SegmentTrackOutput)this.trackOutputs.valueAt(i)).format;
            // Throws a NullPointerException if any track has no format by the time tracks end.
            format.getClass();
            formats[i] = format;
        }

        this.trackFormats = formats;
    }

}
