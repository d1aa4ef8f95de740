/*
 * Passes its builder to the LifecycleJournalParser base and adds no state of its own.
 */
package app.task;

/** A media item with its edits fixed from its builder (Media3's EditedMediaItem). */
public class EditedMedia extends transform.LifecycleJournalParser {
    public EditedMedia(transform.LifecycleEvent builder) {
        super(builder);
    }
}
