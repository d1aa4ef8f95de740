// Stand-in for the Flutter embedding's MessageCodec as the camera plugin names it; one type with je.n_2.
package messaging;

public interface ChannelCodec extends je.n_2 {
}
