// Stand-in for a one-value callback (Play services' success listener), written from its callers here.
package app.observe;

public interface Observer {
    void deliver(Object value);
}
