// Stand-in for the Kotlin runtime's list helpers; one class with collections.Lists, written from its callers here.
package collect;

/** List helpers. */
public class Lists extends collections.Lists {
}
