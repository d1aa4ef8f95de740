// Stand-in for a future callback (value or failure), written from its callers here.
package m4;

public interface Receiver {
    void complete(Object result);

    void onFailure(Throwable error);
}
