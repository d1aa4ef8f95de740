// Stand-in for the Flutter embedding's event sink as the orientation stream handler takes it, written from its callers here.
package je;

/** The sink of one event stream subscription. */
public interface SinkBase extends EventSink {
}
