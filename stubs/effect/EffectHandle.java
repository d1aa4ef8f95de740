// Stand-in for a media effect's handle, written from its callers here.
package effect;

/** Names one effect applied through a CameraRegistry; its callers only pass it along. */
public class EffectHandle {
}
