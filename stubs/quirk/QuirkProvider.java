// Stand-in for CameraX camera-pipe's CameraQuirks as the camera component provides it, written from its callers here.
package quirk;

/** Gives one camera's quirks. */
public interface QuirkProvider {
    impl.Quirks getQuirks();
}
