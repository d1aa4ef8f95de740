// Stand-in for the Kotlin runtime's list helpers; one class with collections.Lists, written from its callers here.
package util;

public class Lists extends collections.Lists {
}
