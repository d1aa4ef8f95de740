// Stand-in for Media3's AudioAttributes as the capabilities receiver keeps them, written from its callers here (they only name the type).
package mediacore;

public interface PlaybackAttributes {
}
