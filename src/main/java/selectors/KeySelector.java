/*
 * Serves as a key-extracting function over PushMention values.
 */
package selectors;

import app.transfer.PushMention;

/** Reads the sort key of a mention: kind 17 its start, kind 18 its end. */
public final class KeySelector implements of.l_2 {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object c(Object value) {
        PushMention mention = (PushMention) value;
        // Any kind other than 17, not only 18, returns the end.
        return kind == 17 ? mention.start : mention.end;
    }
}
