// Stand-in for the Flutter embedding's binary messenger, written from its callers here.
package je;

/** Binary messenger of a plugin binding. */
public interface f_2 extends io.flutter.plugin.common.BinaryMessenger {
}
