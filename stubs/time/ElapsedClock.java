// Stand-in for Media3's Clock as far as its elapsed realtime, written from its implementer here.
package time;

public interface ElapsedClock {
    long elapsedRealtimeMillis();
}
