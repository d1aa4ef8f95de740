/*
 * Passes a media item to the LifecycleEvent base and adds no state or methods.
 */
package app.task;

/** Collects a media item with the edits to make to it (Media3's EditedMediaItem.Builder). */
public class EditedMediaBuilder extends transform.LifecycleEvent {
    public EditedMediaBuilder(items.AppLifecycle mediaItem) {
        super(mediaItem);
    }
}
