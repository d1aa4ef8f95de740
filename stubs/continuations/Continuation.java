// Stand-in for the Kotlin runtime's Continuation; one class with coroutines.Continuation.
package continuations;

public interface Continuation<T> extends coroutines.Continuation<T> {
}
