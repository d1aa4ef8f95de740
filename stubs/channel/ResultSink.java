// Stand-in for the Flutter embedding's event sink as its senders hold it; one interface with channel.EventSink.
package channel;

public interface ResultSink extends io.flutter.plugin.common.EventChannel.EventSink {
}
