// Stand-in for Media3's SntpClient state (the network time offset), written from its callers here.
package timing;

/** The network time offset, once known; read and written under lock. */
public class TimeSource {
    public static final Object lock = new Object();
    public static boolean available;
    public static long time;

    /** Records a newly learned time. */
    public static void update(long newTime) {
        synchronized (lock) {
            time = newTime;
            available = true;
        }
    }
}
