// Stand-in for the Flutter embedding's method call result, written from its callers here.
package engine;

public interface ResultHandler extends io.flutter.plugin.common.MethodChannel.Result {
}
