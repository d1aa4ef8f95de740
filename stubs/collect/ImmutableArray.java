// Stand-in for Guava's RegularImmutableList under a second name; one class with immutable.MessengerUploadTask.
package collect;

public class ImmutableArray extends immutable.MessengerUploadTask {
    public ImmutableArray(Object[] items, int size) {
        super(items, size);
    }
}
