// Stand-in for kotlinx-coroutines' Job, written from its callers here.
package async;

public interface ListenerJob extends Listener, kotlinx.coroutines.Job {
}
