/*
 * A single-method callback taking one untyped value, so a lambda can serve.
 */
package app.consumers;

/** Takes one value. */
public interface Acceptor {
    void accept(Object value);
}
