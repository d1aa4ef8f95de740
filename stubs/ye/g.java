// Stand-in for the Kotlin runtime's ArrayDeque, handing on to the JDK's.
package ye;

/** A double-ended queue. */
public class g extends java.util.ArrayDeque<Object> {
}
