// Stand-in for the Flutter embedding's binary messenger under a second name, written from its callers here.
package ae;

public interface b_2 extends io.flutter.plugin.common.BinaryMessenger {
}
