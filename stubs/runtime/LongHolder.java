// Stand-in for the Kotlin runtime's Ref.LongRef; one class with refs.LongRef, written from its callers here.
package runtime;

public class LongHolder extends refs.LongRef {
}
