// Stand-in for WorkManager's cancel-by-unique-name operation, written from its callers here.
package worktasks;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

/** Cancels every work enqueued under the unique name. */
public class CancelAction implements Function0<Object> {
    public final String name;
    public final scheduling.WorkScheduler workManager;

    public CancelAction(String name, scheduling.WorkScheduler workManager) {
        this.name = name;
        this.workManager = workManager;
    }

    @Override
    public Object invoke() {
        List<String> ids = workManager.manager.uniqueWork.get(name);
        if (ids != null) {
            for (String id : new ArrayList<>(ids)) {
                workManager.manager.cancelWorkById(id);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
