// Stand-in for the Kotlin coroutines' flow collector, written from its callers here.
package flow;

public interface Emitter {
    void emit(Object value);
}
