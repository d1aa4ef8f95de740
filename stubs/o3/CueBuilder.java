// Stand-in for Media3's Cue.Builder, written from its callers here.
package o3;

public class CueBuilder {
    public CharSequence text;
    public Float line;
    public Float position;
    public Float size;

    public Cue build() {
        return new Cue(text, line, position, size);
    }
}
