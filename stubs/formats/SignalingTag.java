// Stand-in for Media3's utility log tag; one class with common.SignalingTag, written from its callers here.
package formats;

public class SignalingTag extends common.SignalingTag {
}
