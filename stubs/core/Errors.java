// Stand-in for Media3's ParserException for malformed containers, written from its callers here.
package core;

public class Errors extends m3.n0_2 {
    public Errors(String message) {
        super(message, null, true);
    }
}
