// Stand-in for CameraX's output of a recording, written from its callers here.
package output;

public class OutputSession {
}
