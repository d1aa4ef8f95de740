// Stand-in for camera-pipe's stream options, written from its callers here.
package pipe;

public class StreamOptions {
}
