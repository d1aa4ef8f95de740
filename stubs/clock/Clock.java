// Stand-in for Media3's SntpClient time loader (a Loadable that syncs the network time), written from its implementer here.
package clock;

public interface Clock {
    /** Learns the network time offset once. */
    void syncTimeBase();
}
