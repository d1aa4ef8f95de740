// Stand-in for AndroidX concurrent's callback-to-future future; one class with futures.ResultFuture.
package completers;

public class ResultFuture extends futures.ResultFuture {
    public ResultFuture(futures.ResultFutureBuilder builder) {
        super(builder);
    }
}
