// Stand-in for Glide's request manager, written from its callers here.
package com.bumptech.glide;

/** Request manager that registers itself with its lifecycle p. */
public class l_2 {
    /** Lifecycle that takes the manager as a listener. */
    public interface Lifecycle {
        void c(l_2 listener);
    }

    public final Lifecycle p;

    public l_2(Lifecycle lifecycle) {
        // Unlike Glide's RequestManager, this constructor never registers itself as a listener on
        // the lifecycle.
        this.p = lifecycle;
    }
}
