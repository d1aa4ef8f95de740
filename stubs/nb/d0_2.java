// Stand-in for the Flutter embedding's BasicMessageChannel.Reply as a pigeon handler gets it, written from its callers here.
package nb;

/** The answer to one message the Dart side sent; n sends it. */
public interface d0_2 extends je.c_2 {
}
