// Stand-in for the Flutter embedding's BinaryMessenger under the name the plugins here use; one type with io.flutter's.
package channels;

public interface BinaryMessenger extends io.flutter.plugin.common.BinaryMessenger {
}
