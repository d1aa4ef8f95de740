// Stand-in for a Media3 track listener (track groups and tracks reported), written from its callers here.
package p8;

import java.util.List;

public interface Reporter {
    boolean isEnabled();

    void onTrackGroups(List tracks, List frames, List reports);

    void onTracks(List tracks);
}
