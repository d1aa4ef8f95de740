// Stand-in for a holder of one value under the name the export code uses; one class with support.ValueHolder.
package holder;

public class ValueHolder extends support.ValueHolder<Object> {
}
