// Stand-in for Media3 Transformer's ProgressHolder, written from its callers here.
package app.task;

/** The export progress in percent, filled in by a progress query. */
public class e_2 {
    public int a;
}
