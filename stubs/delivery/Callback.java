// Stand-in for the Flutter embedding's method call result; one class with channel.Callback, written from its callers here.
package delivery;

public interface Callback extends channel.Callback {
}
