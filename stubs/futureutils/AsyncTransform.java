// Stand-in for Guava's AsyncFunction, written from its callers here.
package futureutils;

public interface AsyncTransform {
    futures.PendingResult apply(Object input) throws Exception;
}
