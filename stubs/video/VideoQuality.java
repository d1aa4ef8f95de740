// Stand-in for CameraX's video dynamic range / quality profile key, written from its callers here.
package video;

public class VideoQuality {
    public final String name;

    public VideoQuality(String name) {
        this.name = name;
    }
}
