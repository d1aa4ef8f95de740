// Stand-in for Kotlin's lines iterator (lineSequence), written from its callers here.
package wf;

import java.util.Arrays;
import java.util.Iterator;

/** The lines of a text, split at \r\n, \n or \r. */
public class d_2 implements Iterator<String> {
    private final Iterator<String> lines;

    public d_2(CharSequence text) {
        this.lines = Arrays.asList(text.toString().split("\r\n|\n|\r", -1)).iterator();
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public String next() {
        return lines.next();
    }
}
