// Stand-in for the Flutter embedding's key event source, written from its callers here.
package le;

/** The source of the key events a channel holder serves. */
public class a_2 {
}
