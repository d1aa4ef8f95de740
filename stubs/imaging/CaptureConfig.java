// Stand-in for Camera2-pipe's capture configuration, written from its callers here.
package imaging;

public class CaptureConfig {
}
