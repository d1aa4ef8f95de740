// Stand-in for a consumer of values, written from its callers here.
package app.observe;

public interface Sink {
    void accept(Object value);
}
