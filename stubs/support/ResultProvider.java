// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Resolver; one class with futures.ResultProvider.
package support;

public interface ResultProvider extends futures.ResultProvider {
}
