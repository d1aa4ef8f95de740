// Stand-in for WorkManager's Operation.State.SUCCESS and IN_PROGRESS, written from its callers here.
package operation;

public final class OperationStates extends work.OperationResult {
    public static final OperationStates SUCCESS = new OperationStates("SUCCESS");
    public static final OperationStates IN_PROGRESS = new OperationStates("IN_PROGRESS");
    public final String name;

    private OperationStates(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
