// Stand-in for kotlinx-coroutines' MutableStateFlow(value) factory, written from its callers here.
package bg;

public final class Holders {
    private Holders() {
    }

    public static StateHolder of(Object value) {
        return new StateHolder(value);
    }
}
