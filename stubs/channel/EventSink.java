// Stand-in for the Flutter embedding's event sink, written from its callers here.
package channel;

public interface EventSink extends io.flutter.plugin.common.EventChannel.EventSink {
}
