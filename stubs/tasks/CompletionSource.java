// Stand-in for Play services' TaskCompletionSource under a second name; one class with tasks.TaskSource.
package tasks;

public class CompletionSource extends TaskSource {
}
