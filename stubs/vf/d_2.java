// Stand-in for the Kotlin runtime's lineSequence (a text's lines as a sequence), written from its callers here.
package vf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The lines of text, split at \r\n, \n or \r. */
public final class d_2 implements kotlin.sequences.Sequence<Object> {
    public final CharSequence text;
    public final int kind;

    public d_2(CharSequence text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        // Splits every line up front on each call, whereas Kotlin's lineSequence splits lazily as
        // lines are read.
        List<Object> lines = new ArrayList<>();
        String s = text.toString();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\n' || c == '\r') {
                lines.add(s.substring(start, i));
                if (c == '\r' && i + 1 < s.length() && s.charAt(i + 1) == '\n') i++;
                start = i + 1;
            }
        }
        lines.add(s.substring(start));
        return lines.iterator();
    }
}
