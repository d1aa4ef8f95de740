// Stand-in for Media3 transformer's EditedMediaItem, written from its callers here.
package transform;

import mediaitem.MediaEntry;

/** A media item as it goes into an export. */
public final class Item {
    public final MediaEntry media;

    public Item(ItemBuilder builder) {
        this.media = builder.media;
    }

    public ItemBuilder toBuilder() {
        return new ItemBuilder(media);
    }
}
