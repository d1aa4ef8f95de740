// Stand-in for Media3's Util constants under another package; one class with mediautil.SignalingTag.
package util;

public class SignalingTag extends mediautil.SignalingTag {
}
