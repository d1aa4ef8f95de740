// Stand-in for a library one-argument function, written from its callers here.
package functions;

public interface Mapper {
    Object apply(Object input);
}
