// Stand-in for Media3's SubtitleDecoder interface, written from its callers here.
package captions;

/** A decoder of subtitle samples, told the playback position. */
public interface TextDecoder {
    void setPositionUs(long positionUs);
}
