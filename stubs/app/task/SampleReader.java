// Stand-in for Media3's TsExtractor PmtReader; no elementary stream readers are built here.
package app.task;

import common.ByteReader;
import common.TimestampAdjuster;
import extractor.ExtractorOutput;
import ts.SegmentHandler;
import ts.TrackIdGenerator;
import ts.TsStreamState;

/** Reads the program map table of one PID; once it is read, outside HLS its reader is dropped. */
public class SampleReader implements TsStreamState {
    public final SegmentHandler handler;
    public final int pid;

    public SampleReader(SegmentHandler handler, int pid) {
        this.handler = handler;
        this.pid = pid;
    }

    @Override
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput output, TrackIdGenerator idGenerator) {
    }

    /** A table_id of 2 is a program map section. */
    @Override
    public void consume(ByteReader sectionData) {
        // Nothing past table_id is read, and mode 2 skips the whole section; Media3's PmtReader
        // parses the section and ends tracks once remainingPmts reaches 0.
        if (sectionData.readUnsignedByte() != 2 || handler.mode == 2) {
            return;
        }
        handler.payloadReaders.remove(pid);
        handler.remainingPmts--;
    }
}
