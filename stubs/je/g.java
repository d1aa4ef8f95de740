// Stand-in for the Flutter embedding's event sink, written from its callers here.
package je;

public interface g extends io.flutter.plugin.common.EventChannel.EventSink {
}
