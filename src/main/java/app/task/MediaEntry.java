/*
 * An EditedMedia built from an EditedMediaBuilder that adds nothing further.
 */
package app.task;

/** One entry of a sequence: an edited media item. */
public class MediaEntry extends EditedMedia {
    public MediaEntry(EditedMediaBuilder builder) {
        super(builder);
    }
}
