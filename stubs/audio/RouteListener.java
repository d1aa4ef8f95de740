// Stand-in for Media3's audio-capabilities routing listener, written from its callers here.
package audio;

import android.media.AudioRouting;

/** Told when the audio track's routed device changes. */
public interface RouteListener extends AudioRouting.OnRoutingChangedListener {
}
