// Stand-in for Media3's SeekMap: marks what maps a seek position to a stream position.
package extractor;

public interface SeekMap extends LifecycleEvent {
}
