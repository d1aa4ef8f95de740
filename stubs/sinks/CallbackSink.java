// Stand-in for the Flutter embedding's event sink, written from its callers here.
package sinks;

public interface CallbackSink extends io.flutter.plugin.common.EventChannel.EventSink {
}
