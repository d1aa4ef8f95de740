// Stand-in for sqflite's database worker pool, written from its callers here.
package md;

public interface g {
    void start();

    /** Stops the worker thread. */
    void b();

    /** Runs task on the worker thread. */
    void d(e_2 task);
}
