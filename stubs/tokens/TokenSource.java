// Stand-in for WorkManager's source of start/stop tokens, written from its callers here.
package tokens;

/** Hands out the start/stop token of a work generation. */
public interface TokenSource {
}
