// Stand-in for Media3's Cue, written from its callers here.
package o3;

/** A subtitle cue: text, and line, position and size as fractions of the viewport (null: default). */
public class Cue {
    public final CharSequence text;
    public final Float line;
    public final Float position;
    public final Float size;

    public Cue(CharSequence text, Float line, Float position, Float size) {
        this.text = text;
        this.line = line;
        this.position = position;
        this.size = size;
    }
}
