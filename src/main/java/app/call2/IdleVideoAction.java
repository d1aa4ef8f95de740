/*
 * Placeholder screen-source action whose a() always returns false, whatever kind it was built
 * with.
 */
package app.call2;

/**
 * The video controller's initial screen-source query (kind 0), read by a screen share as a
 * Boolean: before a media controller installs its own, the answer is false.
 */
public final class IdleVideoAction implements of.a_2 {
    public final int kind;

    public IdleVideoAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        return Boolean.FALSE;
    }
}
