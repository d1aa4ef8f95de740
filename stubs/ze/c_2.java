// Stand-in for the Kotlin runtime's ListBuilder; one class with builders.GrowableList, written from its callers here.
package ze;

public class c_2 extends builders.GrowableList {
}
