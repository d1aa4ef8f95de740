// Stand-in for AndroidX concurrent's callback-to-future completer; one class with futures.ResultFutureBuilder, written from its callers here.
package futures;

public class Receiver extends ResultFutureBuilder {
}
