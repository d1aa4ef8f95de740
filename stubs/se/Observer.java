// Stand-in for a library observer that is told of updates and creates its product, written from its callers here.
package se;

public interface Observer {
    void notifyUpdate();

    Object create();
}
