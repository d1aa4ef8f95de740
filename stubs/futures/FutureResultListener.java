// Stand-in for Guava's FutureCallback, written from its callers here.
package futures;

public interface FutureResultListener {
    void accept(Object result);

    void onFailure(Throwable error);
}
