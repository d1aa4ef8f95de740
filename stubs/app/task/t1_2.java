// Stand-in for Media3 Transformer's running export session, written from its callers here.
package app.task;

/**
 * One export of a transformer: its state (x; 5 and 6 are the fallback states) and the
 * per-attempt exporter and muxer (t, s) cleared before a retry.
 */
public class t1_2 {
    public int x;
    public Object t;
    public Object s;
}
