// Stand-in for Media3's key of the current track (period) in analytics, written from its callers here.
package tracks;

public class TrackKey {
    public final Object uid;

    public TrackKey(Object uid) {
        this.uid = uid;
    }
}
