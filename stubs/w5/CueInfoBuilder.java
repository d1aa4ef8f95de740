// Stand-in for Media3's WebvttCueParser.WebvttCueInfoBuilder, written from its callers here.
package w5;

/** Cue settings read from a WebVTT cue; line, position and size are fractions (null: default). */
public class CueInfoBuilder {
    public CharSequence text;
    public Float line;
    public Float position;
    public Float size;

    public o3.CueBuilder toCueBuilder() {
        // Copies four settings only, whereas Media3 also sets alignment, anchors and line type.
        o3.CueBuilder builder = new o3.CueBuilder();
        builder.text = text;
        builder.line = line;
        builder.position = position;
        builder.size = size;
        return builder;
    }
}
