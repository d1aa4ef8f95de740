// Stand-in for Media3's MediaMetadata, written from its callers here.
package m3;

/** Title and artist of the playing item. */
public class k0_2 {
    public final CharSequence title;
    public final CharSequence artist;

    public k0_2(CharSequence title, CharSequence artist) {
        this.title = title;
        this.artist = artist;
    }
}
