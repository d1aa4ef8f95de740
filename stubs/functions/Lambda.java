// Stand-in for the Kotlin runtime's base of compiled lambdas; one class with kotlin.jvm.internal.Lambda, written from its callers here.
package functions;

/** A lambda of the given arity. */
public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
