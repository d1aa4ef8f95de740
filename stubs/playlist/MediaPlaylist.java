// Stand-in for Media3's HlsMediaPlaylist, written from its callers here.
package playlist;

/** The previous media playlist a parser is made for. */
public class MediaPlaylist {
}
