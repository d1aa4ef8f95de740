// Stand-in for Media3's DebugViewProvider, written from its callers here.
package m3;

/** What a frame processor shows debug output on; callers here only hand it on. */
public interface VideoInfo {
}
