// Stand-in for Media3's WebvttCssStyle, written from its callers here.
package webvtt;

import java.util.Set;

/** One ::cue rule: what it targets and the properties it sets (-1 where unset). */
public class CssStyle {
    public String targetId;
    public String targetTag;
    public Set targetClasses;
    public String targetVoice;
    public String fontFamily;
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int linethrough;
    public int underline;
    public int bold;
    public int italic;
    public int fontSizeUnit;
    public float fontSize;
    public int rubyPosition;
    public boolean combineUpright;
}
