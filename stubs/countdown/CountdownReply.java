// Stand-in for a method-call result that releases a latch, written from its callers here.
package countdown;

import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down on an answer, whatever it is; kind tags the sender. */
public class CountdownReply implements MethodChannel.Result {
    public final CountDownLatch latch;
    public final int kind;
    public Object value;
    public String errorCode;

    public CountdownReply(CountDownLatch latch, int kind) {
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void success(Object result) {
        value = result;
        latch.countDown();
    }

    @Override
    public void error(String code, String message, Object details) {
        errorCode = code;
        latch.countDown();
    }

    @Override
    public void notImplemented() {
        errorCode = "not_implemented";
        latch.countDown();
    }
}
