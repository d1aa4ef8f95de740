// Stand-in for a Media3 playback timing policy (seek, bitrate and duration answers in microseconds), written from its callers here.
package x8;

public interface Reader {
    long getStartTime();

    long getSeekPosition(long dataSize, long targetOffset);

    long getBitrate(long durationUs, long streamLength);

    long getBufferedPosition(long durationUs);

    long getDurationUs(long timeUs, long offset);

    long adjustTime(long durationUs);

    long clampOffset(long positionUs, long offset);

    long computeRate(long bufferedDurationUs, long targetBufferSize);
}
