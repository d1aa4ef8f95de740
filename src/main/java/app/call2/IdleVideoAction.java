package app.call2;

/**
 * The video controller's stop action before any capture has started (kind 0): there is nothing
 * to stop yet, so it only returns Unit. A started capture replaces it with its own stop action.
 */
public final class IdleVideoAction implements of.a_2 {
    public final int kind;

    public IdleVideoAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        return kotlin.Unit.INSTANCE;
    }
}
