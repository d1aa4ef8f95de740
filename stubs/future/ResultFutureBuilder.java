// Stand-in for AndroidX concurrent's completer under a second name; one class with futures.ResultFutureBuilder.
package future;

public class ResultFutureBuilder extends futures.ResultFutureBuilder {
}
