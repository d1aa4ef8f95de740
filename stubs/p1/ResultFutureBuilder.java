// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Completer; one class with futures.ResultFutureBuilder.
package p1;

public class ResultFutureBuilder extends futures.ResultFutureBuilder {
}
