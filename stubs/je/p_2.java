// Stand-in for the Flutter embedding's method call handler, written from its callers here.
package je;

import io.flutter.plugin.common.MethodChannel;

public interface p_2 extends MethodChannel.MethodCallHandler {
}
