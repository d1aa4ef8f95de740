// Stand-in for AndroidX concurrent's callback-to-future completer; one class with futures.ResultFutureBuilder.
package completers;

public class ResultFutureBuilder extends futures.ResultFutureBuilder {
}
