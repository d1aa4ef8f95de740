// Stand-in for Media3's Util constants under its short package; one class with mediautil.SignalingTag.
package p3;

public class SignalingTag extends mediautil.SignalingTag {
    /** The charset name that text is decoded with. */
    public static final String encoding = "UTF-8";
}
