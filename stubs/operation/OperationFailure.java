// Stand-in for WorkManager's Operation.State.FAILURE, written from its callers here.
package operation;

public final class OperationFailure extends work.OperationResult {
    public final Throwable throwable;

    public OperationFailure(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "FAILURE (" + throwable.getMessage() + ")";
    }
}
