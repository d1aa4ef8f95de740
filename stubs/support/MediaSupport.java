// Stand-in for Media3/Guava helpers (ImmutableList.copyOf, checkArgument, SubtitleParser output), written from their callers here.
package support;

import common.Consumer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import shared.Holder;
import subtitle.OutputOptions;
import webvtt.CueInfo;

public final class MediaSupport {
    private MediaSupport() {
    }

    /**
     * Null elements are kept here, unlike Guava's ImmutableList.copyOf, which throws
     * NullPointerException on them.
     */
    public static List copyList(List list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Hands each cue of the subtitle (a Holder of a cue list) to output, skipping those that end before the start. */
    public static void outputCues(Holder subtitle, OutputOptions options, Consumer output) {
        for (Object cue : (List) subtitle.contents) {
            if (options.outputAllCues || ((CueInfo) cue).endTimeUs > options.startTimeUs) {
                output.accept(cue);
            }
        }
    }
}
