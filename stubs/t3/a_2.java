// Stand-in for Media3's small player runnables merged under one name, written from their callers here.
package t3;

/** Kind 6 hands a playback update to the player on its application thread. */
public class a_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public a_2(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ((z0_2) owner).playbackInfo = (m3.h1_2) value;
    }
}
