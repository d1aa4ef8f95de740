// Stand-in for the Flutter embedding's method call result, written from its callers here.
package reply;

public interface Callback extends io.flutter.plugin.common.MethodChannel.Result {
}
