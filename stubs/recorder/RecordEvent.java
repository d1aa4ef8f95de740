// Stand-in for CameraX's video record event, written from its callers here.
package recorder;

public class RecordEvent {
}
