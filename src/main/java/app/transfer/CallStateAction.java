/*
 * Applies one state change to a TaskState for a ShareAction, chosen by kind and tag, and returns
 * Unit. Kind 0 records the tag against the action's part. Every other kind treats the tag as a
 * transition name and updates the task's done, closed and cancelled flags and its retry timing.
 * Unknown transitions throw ShareException(INVALID), and every throwable leaves invoke unchecked
 * through sneakyThrow.
 */
package app.transfer;

import callbacks.BinaryFunction;
import kotlin.Unit;

public final class CallStateAction implements BinaryFunction {
    public final int kind;
    public final String tag;
    public final ResumableUpload owner;

    public CallStateAction(String tag, ResumableUpload owner, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object state, Object arg) {
        try {
            TaskState task = (TaskState) state;
            ShareAction shareAction = (ShareAction) arg;
            switch (this.kind) {
                case 0:
                    // The getClass() calls serve as null checks on both arguments.
                    task.getClass();
                    shareAction.getClass();
                    String value = this.tag;
                    // The tag is stored only if isValidQuotedString accepts it; otherwise
                    // checkValid fails.
                    PreviewKeyHandler.checkValid(PreviewKeyHandler.isValidQuotedString(value));
                    task.listeners.put(shareAction.part, value);
                    // A task that is not enabled has its retry count and start time reset to zero.
                    if (!task.enabled) {
                        this.owner.getClass();
                        task.retryCount = 0;
                        task.startTime = 0L;
                    }
                    return Unit.INSTANCE;
                default:
                    task.getClass();
                    shareAction.getClass();
                    // Switches on hashCode, then equals rules out another tag that shares the
                    // hash; a miss breaks to the throw below.
                    switch (this.tag.hashCode()) {
                        case -1194777649:
                            if (this.tag.equals("aborted")) {
                                // Aborted marks the task both done and closed.
                                task.done = true;
                                task.closed = true;
                                this.owner.getClass();
                                task.retryCount = 0;
                                task.startTime = 0L;
                                return Unit.INSTANCE;
                            }
                            break;
                        case -1137578929:
                            if (this.tag.equals("adopted")) {
                                // Adoption needs a commit-ready request and fails before any flag
                                // changes otherwise.
                                if (!task.request.isCommitReady()) {
                                    throw new ShareException(FailureReason.INVALID);
                                }
                                task.cancelled = true;
                                this.owner.getClass();
                                task.retryCount = 0;
                                task.startTime = 0L;
                                return Unit.INSTANCE;
                            }
                            break;
                        case 476585768:
                            if (this.tag.equals("canceling")) {
                                task.closed = true;
                                task.retryCount = 0;
                                // Canceling does not clear the start time; it sets it to 5000 past
                                // owner.nextLogicalTimestamp().
                                task.startTime = this.owner.nextLogicalTimestamp() + 5000;
                                return Unit.INSTANCE;
                            }
                            break;
                    }
                    throw new ShareException(FailureReason.INVALID);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, ShareException included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
