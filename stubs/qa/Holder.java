// Stand-in for a library holder of a result monitor, written from its callers here.
package qa;

public class Holder {
    public h8.Monitor lock;
}
