// Stand-in for Guava's UnmodifiableListIterator under its short name, written from its callers here (immutable.AppLifecycle implements it).
package za;

import java.util.ListIterator;

/** A list iterator that cannot change the list. */
public interface a_2<E> extends ListIterator<E> {
}
