// Stand-in for Media3 transformer's EditedMediaItemSequence, written from its callers here.
package transform;

import app.cloud.upload.ComponentHolder;
import collect.ImmutableArray;
import collect.ListBuilder;

/** Items played one after another; built from a sequence builder (a component holder of kind 14). */
public final class Sequence {
    public final ImmutableArray items;

    public Sequence(ComponentHolder builder) {
        this.items = ((ListBuilder) builder.builder).build();
    }
}
