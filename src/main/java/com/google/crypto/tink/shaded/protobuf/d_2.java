/*
 * Scans the top-level boxes of the file in d for the first moov box, reads that box whole into
 * memory if it is no larger than c, and walks its trak boxes. For each track, mdhd gives the
 * timescale and duration and stsz the total sample bytes, from which a bitrate in bits per second
 * is computed. children and first find child boxes inside in-memory slices, and fourCc turns box
 * names into the ints that headers are compared against.
 */
package com.google.crypto.tink.shaded.protobuf;

import app.transfer.Track;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an ISO-BMFF (MP4/QuickTime) file's sample tables and gives each track's average bitrate:
 * the sum of its sample sizes (stsz) over its media duration (mdhd), tagged with its handler type
 * ("vide", "soun", ...). d is the file, a its length, c the largest moov box read into memory.
 */
public final class d_2 {
    public RandomAccessFile d;
    public long a;
    public int c;

    /** One Track per track with a known duration and sample sizes; empty when there is no moov. */
    public List d() throws IOException {
        ArrayList<Track> tracks = new ArrayList<>();
        long offset = 0;
        // At least a full 8-byte header must remain within length a; a shorter tail ends the scan.
        while (offset + 8 <= a) {
            d.seek(offset);
            // RandomAccessFile reads big-endian, and the mask makes the 32-bit size unsigned, so
            // sizes of 2^31 and above stay positive.
            long size = d.readInt() & 0xFFFFFFFFL;
            int type = d.readInt();
            int header = 8;
            // Size 1 means a 64-bit size follows the type, making the header 16 bytes.
            if (size == 1) {
                size = d.readLong();
                header = 16;
            } else if (size == 0) {
                // Size 0 means the box runs to the end of the file.
                size = a - offset;
            }
            // A size smaller than its own header marks a malformed box, and the scan stops there.
            if (size < header) {
                break;
            }
            if (type == fourCc("moov")) {
                long payload = size - header;
                // A moov larger than c is not read and no tracks are returned; this bound also
                // keeps the int cast below in range.
                if (payload > c) {
                    return tracks;
                }
                byte[] moov = new byte[(int) payload];
                d.readFully(moov);
                ByteBuffer buffer = ByteBuffer.wrap(moov);
                // Only trak boxes directly under moov are read, and a trak that lacks a needed box
                // yields null and is skipped.
                for (ByteBuffer trak : children(buffer, "trak")) {
                    Track track = readTrack(trak);
                    if (track != null) {
                        tracks.add(track);
                    }
                }
                // Only the first moov is used; the scan ends here.
                return tracks;
            }
            // Size includes the header, so this jumps to the next top-level box.
            offset += size;
        }
        return tracks;
    }

    private static Track readTrack(ByteBuffer trak) {
        ByteBuffer mdia = first(trak, "mdia");
        if (mdia == null) {
            return null;
        }
        ByteBuffer hdlr = first(mdia, "hdlr");
        ByteBuffer mdhd = first(mdia, "mdhd");
        ByteBuffer minf = first(mdia, "minf");
        ByteBuffer stbl = minf == null ? null : first(minf, "stbl");
        ByteBuffer stsz = stbl == null ? null : first(stbl, "stsz");
        // hdlr needs 12 bytes: 4 of version and flags, 4 reserved, then the 4-byte handler type.
        if (hdlr == null || mdhd == null || stsz == null || hdlr.remaining() < 12) {
            return null;
        }
        byte[] handler = new byte[4];
        hdlr.position(hdlr.position() + 8);
        hdlr.get(handler);
        int version = mdhd.get() & 0xFF;
        // Skips the 3 flag bytes after the version byte.
        mdhd.position(mdhd.position() + 3);
        long timescale;
        long duration;
        if (version == 1) {
            // Version 1 has 64-bit creation and modification times (16 bytes) and a 64-bit
            // duration.
            mdhd.position(mdhd.position() + 16);
            timescale = mdhd.getInt() & 0xFFFFFFFFL;
            duration = mdhd.getLong();
        } else {
            // Version 0 has 32-bit creation and modification times (8 bytes) and a 32-bit
            // duration.
            mdhd.position(mdhd.position() + 8);
            timescale = mdhd.getInt() & 0xFFFFFFFFL;
            duration = mdhd.getInt() & 0xFFFFFFFFL;
        }
        // Without a positive duration and timescale no rate can be computed, so the track is
        // dropped; a version 1 duration with its top bit set reads as negative and is dropped too.
        if (timescale == 0 || duration <= 0) {
            return null;
        }
        // Skips stsz's version and flags to reach sample_size and sample_count.
        stsz.position(stsz.position() + 4);
        long sampleSize = stsz.getInt() & 0xFFFFFFFFL;
        long count = stsz.getInt() & 0xFFFFFFFFL;
        long total;
        if (sampleSize != 0) {
            // A nonzero sample_size means every sample has that size; e.g. 100 samples of 4 bytes
            // total 400.
            total = sampleSize * count;
        } else {
            total = 0;
            // Otherwise count 32-bit entries follow, and summing stops early if the box holds
            // fewer than count says.
            for (long i = 0; i < count && stsz.remaining() >= 4; i++) {
                total += stsz.getInt() & 0xFFFFFFFFL;
            }
        }
        // The rate is bytes times 8 divided by seconds (duration / timescale), computed in double.
        // Example: 1,000,000 bytes, timescale 1000 and duration 10,000 give 8,000,000 × 1000 /
        // 10,000 = 800,000.
        long bitrate = (long) Math.ceil(total * 8d * timescale / duration);
        return new Track(bitrate, new String(handler, java.nio.charset.StandardCharsets.US_ASCII));
    }

    /** The payload of the first child box of the given type, or null. */
    private static ByteBuffer first(ByteBuffer parent, String type) {
        List<ByteBuffer> found = children(parent, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The payloads of the child boxes of the given type. */
    private static List<ByteBuffer> children(ByteBuffer parent, String type) {
        ArrayList<ByteBuffer> found = new ArrayList<>();
        int wanted = fourCc(type);
        // Scans from the buffer's current position, which is 0 for the slices made here.
        int position = parent.position();
        int end = parent.limit();
        while (position + 8 <= end) {
            long size = parent.getInt(position) & 0xFFFFFFFFL;
            int boxType = parent.getInt(position + 4);
            int header = 8;
            // The 64-bit size is read only if all 16 header bytes fit; otherwise size stays 1 and
            // the check below stops the scan.
            if (size == 1 && position + 16 <= end) {
                size = parent.getLong(position + 8);
                header = 16;
            } else if (size == 0) {
                size = end - position;
            }
            // A box that overruns its parent stops the scan, so matching boxes after it are not
            // found.
            if (size < header || position + size > end) {
                break;
            }
            if (boxType == wanted) {
                // duplicate then slice gives a view of the same bytes that starts at 0 and ends at
                // the box end, so readers cannot run into the next box and the parent's position
                // stays put.
                ByteBuffer child = parent.duplicate();
                child.position(position + header);
                child.limit((int) (position + size));
                found.add(child.slice());
            }
            position += (int) size;
        }
        return found;
    }

    private static int fourCc(String type) {
        // Packs the four chars big-endian, giving the same int that readInt returns for those four
        // ASCII bytes in a header.
        return (type.charAt(0) << 24) | (type.charAt(1) << 16) | (type.charAt(2) << 8) | type.charAt(3);
    }
}
