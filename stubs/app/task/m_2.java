// Stand-in for Media3 Transformer's Composition, written from its callers here.
package app.task;

/** The media an export runs over, as handed back to a retry. */
public class m_2 {
    public final Object items;

    public m_2(Object items) {
        this.items = items;
    }
}
