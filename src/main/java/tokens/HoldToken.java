/*
 * Pairs a key with a release flag; the flag is volatile, so other threads see a release.
 */
package tokens;

/** The token of one piece of keyed call work: its key (tag) and whether it was released. */
public class HoldToken {
    public final String tag;
    public volatile boolean released;

    public HoldToken(String tag) {
        this.tag = tag;
    }
}
