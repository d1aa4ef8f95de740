// Stand-in for Guava's Splitter.Strategy (kind 29: split on the matcher in o), written from its callers here.
package app.core;

public final class h1_2 {
    public final Object o;
    public final int kind;

    public h1_2(Object o, int kind) {
        this.o = o;
        this.kind = kind;
    }

    /** As an event receiver: hands {@code event} on to the consumer held in o. */
    public void f(Object event) {
        ((java.util.function.Consumer<Object>) o).accept(event);
    }
}
