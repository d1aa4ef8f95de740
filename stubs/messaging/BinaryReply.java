// Stand-in for the Flutter embedding's binary reply, written from its callers here.
package messaging;

public interface BinaryReply extends io.flutter.plugin.common.BinaryMessenger.BinaryReply {
}
