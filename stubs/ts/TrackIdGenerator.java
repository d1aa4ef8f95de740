// Stand-in for Media3's TsPayloadReader.TrackIdGenerator; one class with TrackIds.
package ts;

public class TrackIdGenerator extends TrackIds {
    public TrackIdGenerator(int firstId, int increment) {
        super(firstId, increment);
    }
}
