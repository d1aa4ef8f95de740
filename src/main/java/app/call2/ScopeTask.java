package app.call2;

/**
 * A step run inside a call scope's exclusive section, by kind: 5 makes sure the scope's store is
 * open (first attempts only); 6 checks that no other call holds the scope (outgoing sessions).
 */
public final class ScopeTask implements of.a_2 {
    public final ForegroundCallScope scope;
    public final int kind;

    public ScopeTask(ForegroundCallScope scope, int kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object a() {
        try {
            if (kind == 5) {
                scope.ensureStoreOpen();
            } else {
                scope.assertNoActiveCall();
            }
            return kotlin.Unit.INSTANCE;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
