// Stand-in for Media3's HlsMultivariantPlaylist, written from its callers here.
package playlist;

/** The multivariant playlist a media playlist parser is made for. */
public class MultivariantPlaylist {
}
