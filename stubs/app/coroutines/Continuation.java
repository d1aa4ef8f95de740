// Stand-in for the Kotlin runtime's Continuation; one class with coroutines.Continuation, written from its callers here.
package app.coroutines;

public interface Continuation<T> extends coroutines.Continuation<T> {
}
