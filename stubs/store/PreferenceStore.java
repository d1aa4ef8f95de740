// Stand-in for AndroidX DataStore's DataStoreImpl for preferences, written from its callers here.
package store;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import preferences.PreferenceMap;
import preferences.Snapshot;

/**
 * Preferences kept in storage. The first read runs the init tasks (suspend functions of this
 * store), then data emits the stored preferences and each update.
 */
public class PreferenceStore implements t2.Source {
    public final StorageBackend storage;
    public final List initTasks;
    /**
     * Never used here: a corrupt file just reads as empty, whereas DataStore hands the corruption
     * to this handler for replacement data.
     */
    public final Object corruptionHandler;
    public final kotlinx.coroutines.CoroutineScope scope;
    private MutableStateFlow<Object> current;

    public PreferenceStore(StorageBackend storage, List initTasks, Object corruptionHandler, kotlinx.coroutines.CoroutineScope scope) {
        this.storage = storage;
        this.initTasks = initTasks;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
    }

    private synchronized MutableStateFlow<Object> current() {
        if (current == null) {
            current = StateFlowKt.MutableStateFlow(new PreferenceMap(storage.read(), true));
            for (Object task : initTasks) {
                ((kotlin.jvm.functions.Function2) task).invoke(this, new Continuation<Object>() {
                    @Override
                    public CoroutineContext getContext() {
                        return scope.getCoroutineContext();
                    }

                    @Override
                    public void resumeWith(Object result) {
                        ResultKt.throwOnFailure(result);
                    }
                });
            }
        }
        return current;
    }

    @Override
    public bg.Flow getData() {
        return new bg.Flow() {
            @Override
            public Object collect(FlowCollector<? super Object> collector, Continuation<? super kotlin.Unit> continuation) {
                return current().collect(collector, continuation);
            }
        };
    }

    /** Runs transform (a suspend function) on a mutable copy, then stores and returns its result. */
    @Override
    public Object fetch(callbacks.BinaryFunction transform, ef.ContinuationImpl2 continuation) {
        Snapshot snapshot = (Snapshot) current().getValue();
        PreferenceMap copy = new PreferenceMap(new LinkedHashMap<>(snapshot.asMap()), false);
        Continuation<Object> after = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                try {
                    ResultKt.throwOnFailure(result);
                    continuation.resumeWith(store((Snapshot) result));
                } catch (Throwable error) {
                    continuation.resumeWith(ResultKt.createFailure(error));
                }
            }
        };
        Object result = transform.invoke(copy, after);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        try {
            return store((Snapshot) result);
        } catch (IOException error) {
            throw new IllegalStateException(error);
        }
    }

    private synchronized Snapshot store(Snapshot data) throws IOException {
        PreferenceMap frozen = new PreferenceMap(new LinkedHashMap<>(data.asMap()), true);
        // DataStore skips the write when the new data equals the current data; this stub always
        // writes.
        storage.write(frozen.asMap());
        current.setValue(frozen);
        return frozen;
    }
}
