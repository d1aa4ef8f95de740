// Stand-in for the Flutter embedding's method call result, under the name the key dispatcher casts to.
package support;

public interface Callback extends io.flutter.plugin.common.MethodChannel.Result {
}
