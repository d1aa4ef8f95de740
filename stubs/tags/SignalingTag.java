// Stand-in for a shared log tag; one class with common.SignalingTag, written from its callers here.
package tags;

public class SignalingTag extends common.SignalingTag {
}
