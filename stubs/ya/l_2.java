// Stand-in for Guava's Splitter.SplittingIterator, written from its callers here.
package ya;

import app.camera.MultiRoleHolder;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** The parts of a sequence between separators, trimmed by the splitter's trimmer (primary), at most number parts. */
public final class l_2 implements Iterator<Object> {
    private final CharSequence sequence;
    private final c_2 separator;
    private final c_2 trimmer;
    private int limit;
    private int offset;

    public l_2(MultiRoleHolder splitter, CharSequence sequence, c_2 separator) {
        this.sequence = sequence;
        this.separator = separator;
        this.trimmer = (c_2) splitter.primary;
        this.limit = splitter.number;
    }

    @Override
    public boolean hasNext() {
        return offset != -1;
    }

    @Override
    public Object next() {
        if (offset == -1) {
            throw new NoSuchElementException();
        }
        int start = offset;
        int end = start;
        if (limit == 1) {
            end = sequence.length();
        } else {
            while (end < sequence.length() && !separator.matches(sequence.charAt(end))) {
                end++;
            }
            limit--;
        }
        // Empty parts are always kept. Guava's iterator drops them when the splitter was made with
        // omitEmptyStrings.
        offset = end < sequence.length() ? end + 1 : -1;
        while (start < end && trimmer.matches(sequence.charAt(start))) {
            start++;
        }
        while (end > start && trimmer.matches(sequence.charAt(end - 1))) {
            end--;
        }
        return sequence.subSequence(start, end).toString();
    }
}
