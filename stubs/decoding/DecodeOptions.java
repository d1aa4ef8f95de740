// Stand-in for Glide's decode options, written from its callers here.
package decoding;

public class DecodeOptions {
}
