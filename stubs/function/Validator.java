// Stand-in for a bundled library's one-argument function interface, written from its callers here.
package function;

public interface Validator {
    Object apply(Object value);
}
