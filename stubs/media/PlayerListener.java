// Stand-in for Media3's Player.Listener; like Media3's, every callback does nothing unless overridden.
package media;

public interface PlayerListener {
    default void onPlayerError(player.PlaybackException error) {
    }

    default void onEvents() {
    }
}
