// Stand-in for the Flutter embedding's method call result; one class with ie.Callback.
package channels;

public interface Callback extends ie.Callback {
}
