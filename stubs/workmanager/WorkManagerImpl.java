// Stand-in for WorkManager's WorkManagerImpl; one class with scheduling.WorkScheduler, written from its callers here.
package workmanager;

import android.content.Context;
import androidx.lifecycle.LiveData;
import java.util.UUID;

public class WorkManagerImpl extends scheduling.WorkScheduler {
    private static WorkManagerImpl instance;

    protected WorkManagerImpl(Context context) {
        super(context);
    }

    public static synchronized WorkManagerImpl getInstance(Context context) {
        // The instance is rebuilt when the manager changes, while WorkManager returns its one
        // initialized instance.
        if (instance == null || instance.manager != scheduling.WorkManager.getInstance(context)) {
            instance = new WorkManagerImpl(context);
        }
        return instance;
    }

    public LiveData getWorkInfoByIdLiveData(UUID id) {
        return observeStatus(id);
    }
}
