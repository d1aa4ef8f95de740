// Stand-in for the Flutter embedding's method call result, written from its callers here.
package channel;

public interface Result extends io.flutter.plugin.common.MethodChannel.Result {
}
