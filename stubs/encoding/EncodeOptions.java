// Stand-in for Glide's Options, written from its callers here.
package encoding;

public class EncodeOptions {
}
