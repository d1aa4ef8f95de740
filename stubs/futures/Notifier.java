// Stand-in for Guava's FutureCallback, written from its callers here.
package futures;

public interface Notifier {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
