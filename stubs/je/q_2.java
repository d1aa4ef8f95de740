// Stand-in for the Flutter embedding's method-call result under a short name, written from its callers here.
package je;

import io.flutter.plugin.common.MethodChannel;

/** The result a handler answers a method call through: success, error or not implemented. */
public interface q_2 extends MethodChannel.Result {
}
