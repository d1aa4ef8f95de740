// Stand-in for Media3's Loader state (its error thrower and last IO failure), written from its callers here.
package x3;

import java.io.IOException;

public class Task {
    public Transformer lock;
    public IOException error;
}
