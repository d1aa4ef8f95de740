// Stand-in for the Kotlin runtime's collection size helpers; one class with collections.CollectionUtils2, written from its callers here.
package ye;

public class Iterables extends collections.CollectionUtils2 {
}
