// Stand-in for the Flutter embedding's method call result, written from its callers here.
package ie;

public interface Callback extends results.Callback {
}
