// Stand-in for Kotlin's coroutine context as the camera code joins it, handing on to kotlin-stdlib.
package cf;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** A coroutine context that can be joined with another one by {@link #t}. */
public interface h_2 extends CoroutineContext {
    /** This context joined with {@code other}; other's elements replace this one's of the same key. */
    default h_2 t(CoroutineContext other) {
        return of(plus(other));
    }

    /** {@code context} as an h_2. */
    static h_2 of(CoroutineContext context) {
        return context instanceof h_2 ? (h_2) context : new Of(context);
    }

    /** An h_2 that hands every operation on to the context it wraps. */
    class Of implements h_2 {
        public final CoroutineContext context;

        public Of(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public <E extends Element> E get(Key<E> key) {
            return context.get(key);
        }

        @Override
        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return context.fold(initial, operation);
        }

        @Override
        public CoroutineContext plus(CoroutineContext other) {
            return context.plus(other);
        }

        @Override
        public CoroutineContext minusKey(Key<?> key) {
            return context.minusKey(key);
        }

        @Override
        public String toString() {
            return context.toString();
        }
    }
}
