// Stand-in for the Flutter embedding's method call result under the name the connectivity handler uses, written from its callers here.
package ie;

public interface ReplyResult extends io.flutter.plugin.common.MethodChannel.Result {
}
