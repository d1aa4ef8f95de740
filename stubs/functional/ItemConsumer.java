// Stand-in for AndroidX core's Consumer, written from its callers here.
package functional;

public interface ItemConsumer {
    void accept(Object value);
}
