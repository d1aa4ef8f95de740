// Stand-in for AndroidX DataStore's DataStore interface, written from its callers here.
package t2;

public interface Source {
    /** The stored data, then each change. */
    bg.Flow getData();

    /** Replaces the data with transform's result (a suspend function) and returns the new data. */
    Object fetch(callbacks.BinaryFunction transform, ef.ContinuationImpl2 continuation);
}
