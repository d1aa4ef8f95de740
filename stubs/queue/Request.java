// Stand-in for a queued request, written from its callers here.
package queue;

public interface Request {
}
