// Stand-in for Media3 muxer wrapper's state, written from its callers here.
package k1;

public enum b_2 {
    CONFIGURED, STARTED, STOPPED, RELEASED
}
