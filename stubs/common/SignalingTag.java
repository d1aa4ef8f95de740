// Stand-in for Media3's utility log tag constant, written from its callers here.
package common;

public class SignalingTag {
    public static final String TAG = "Util";
}
