// Stand-in for the Kotlin runtime's regex group values (MatchResult.groupValues), written from its callers here.
package wf;

import java.util.AbstractList;

/** The groups of a match as strings, group 0 (the whole match) first; a group that took no part reads "". */
public final class e_2 extends AbstractList<String> {
    public final g7.v_2 match;

    public e_2(g7.v_2 match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String value = match.o.group(index);
        return value != null ? value : "";
    }

    @Override
    public int size() {
        return match.o.groupCount() + 1;
    }
}
