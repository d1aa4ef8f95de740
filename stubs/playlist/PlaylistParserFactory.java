// Stand-in for Media3's HlsPlaylistParserFactory, written from its callers here.
package playlist;

import manifest.ManifestParser;

public interface PlaylistParserFactory {
    ManifestParser createParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist mediaPlaylist);

    ManifestParser createParser();
}
