// Stand-in for Media3's MediaSourceList.MediaSourceHolder, written from its callers here.
package u3;

/** One playlist source and its latest timeline. */
public final class SourceHolder {
    public m3.MediaTimeline timeline;
}
