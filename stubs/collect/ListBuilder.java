// Stand-in for Guava's ImmutableList.Builder under a second name; one class with immutable.ListBuilder.
package collect;

import java.util.Arrays;

public class ListBuilder extends immutable.ListBuilder {
    @Override
    public ImmutableArray build() {
        return new ImmutableArray(Arrays.copyOf(items, size), size);
    }
}
