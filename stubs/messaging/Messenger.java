// Stand-in for the Flutter embedding's BinaryMessenger as the camera plugin names it; one type with je.f_2.
package messaging;

public interface Messenger extends je.f_2 {
}
