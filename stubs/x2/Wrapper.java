// Stand-in for AndroidX DataStore's preferences update lambda (hands each update to the caller's transform), written from its callers here.
package x2;

/** A suspend lambda (value, continuation) that runs transform on the stored value. */
public class Wrapper implements callbacks.BinaryFunction {
    public final callbacks.BinaryFunction transform;
    public final Object completion;
    public final int kind;

    public Wrapper(callbacks.BinaryFunction transform, Object completion, int kind) {
        this.transform = transform;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return transform.invoke(value, continuation);
    }
}
