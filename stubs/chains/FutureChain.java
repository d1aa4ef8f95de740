// Stand-in for CameraX's FutureChain as its resolver sees it, written from its callers here.
package chains;

import futures.Receiver;

/** A future chain; completer, set once, completes it. */
public class FutureChain {
    public Receiver completer;
}
