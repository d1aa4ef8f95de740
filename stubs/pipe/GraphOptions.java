// Stand-in for camera-pipe's graph options, written from its callers here.
package pipe;

public class GraphOptions {
}
