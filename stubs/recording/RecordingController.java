// Stand-in for a library recording that can be stopped, written from its callers here.
package recording;

public interface RecordingController {
    void stop();
}
