// Stand-in for Media3 transformer's EditedMediaItem.Builder, written from its callers here.
package transform;

import mediaitem.MediaEntry;

public final class ItemBuilder {
    public MediaEntry media;

    public ItemBuilder(MediaEntry media) {
        this.media = media;
    }
}
