/*
 * Suspend body with two behaviours chosen by label. Label 0 is the error stage of the presence
 * monitor's flow: it forwards the caught throwable to notifyListeners only while monitoring is
 * active. Label 1 moves SharedPreferences entries into a PreferenceMap. It filters them by an
 * optional key set, rebuilds set values, skips keys the map already has, adds supported value
 * types, and returns a new map built with flag true. invoke creates a fresh instance for each
 * call, fills input and context from its arguments, and then runs invokeSuspend.
 */
package app.cache;

import android.util.Log;

import callbacks.TernaryFunction;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.MapUtils;
import continuations.ContinuationImpl2;
import kotlin.Unit;
import coroutines.Continuation;
import migration.PreferencesSource;
import preferences.PreferenceKey;
import preferences.PreferenceMap;
import results.ResultChecks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PresenceFetchStep extends ContinuationImpl2 implements TernaryFunction {
    /**
     * The caught throwable for label 0, or the PreferencesSource for label 1.
     */
    public Object input;
    public final int label;
    /**
     * The CameraPresenceMonitor for label 0, or the existing PreferenceMap for label 1.
     */
    public Object context;

    @Override // callbacks.TernaryFunction
    public final Object invoke(Object first, Object second, Object continuation) {
        switch (this.label) {
            case 0:
                // Each call gets its own instance holding its throwable, taken from the second
                // argument; the invokeSuspend result is discarded and Unit is returned.
                PresenceFetchStep presenceFetchStep = new PresenceFetchStep((CameraPresenceMonitor) this.context, (Continuation) continuation);
                presenceFetchStep.input = (Throwable) second;
                presenceFetchStep.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Takes the source from the first argument and the current map from the second,
                // and returns the migrated map.
                PresenceFetchStep presenceFetchStep2 = new PresenceFetchStep(3, (Continuation) continuation);
                presenceFetchStep2.input = (PreferencesSource) first;
                presenceFetchStep2.context = (PreferenceMap) second;
                return presenceFetchStep2.invokeSuspend(Unit.INSTANCE);
        }
    }

    public PresenceFetchStep(CameraPresenceMonitor cameraPresenceMonitor, Continuation continuation) {
        super(3, continuation);
        this.label = 0;
        this.context = cameraPresenceMonitor;
    }

    public PresenceFetchStep(int arity, Continuation continuation) {
        super(arity, continuation);
        this.label = 1;
    }

    @Override // continuations.ContinuationImpl2
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                // Rethrows if the resumed result is a failure.
                ResultChecks.throwOnFailure(result);
                Throwable error = (Throwable) this.input;
                CameraPresenceMonitor monitor = (CameraPresenceMonitor) this.context;
                // Once monitoring has stopped, errors are logged and dropped instead of reaching
                // listeners.
                if (((AtomicBoolean) monitor.state).get()) {
                    monitor.notifyListeners(null, error);
                } else {
                    Log.d("PipePresenceSrc", "Ignoring error because monitoring is stopped.");
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultChecks.throwOnFailure(result);
                PreferencesSource produceSnapshot = (PreferencesSource) this.input;
                PreferenceMap transform = (PreferenceMap) this.context;
                // Names of the keys already in the target map, used to skip stored preferences
                // that would overwrite them.
                Iterable currentKeys = transform.asMap().keySet();
                ArrayList currentPrefIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(currentKeys, 10));
                for (PreferenceKey key : (Iterable<PreferenceKey>) currentKeys) {
                    currentPrefIds.add(key.name);
                }
                Map<String, ?> all = produceSnapshot.sharedPreferences.getAll();
                LinkedHashMap filteredPrefs = new LinkedHashMap<>();
                Iterator iterator = all.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    // Without an explicit key set every stored preference is migrated.
                    boolean included = true;
                    Set keysToMigrate = produceSnapshot.keysToMigrate;
                    if (keysToMigrate != null) {
                        included = keysToMigrate.contains(key);
                    }
                    if (included) {
                        filteredPrefs.put(entry.getKey(), entry.getValue());
                    }
                }
                // Set values are rebuilt with CollectionUtils.toSet; all other values pass through
                // unchanged.
                LinkedHashMap copiedPrefs = new LinkedHashMap<>(MapUtils.capacity(filteredPrefs.size()));
                for (Map.Entry entry : (Set<Map.Entry>) filteredPrefs.entrySet()) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Set) {
                        value = CollectionUtils.toSet((Iterable) value);
                    }
                    copiedPrefs.put(key, value);
                }
                // Existing map values win. Example: the map has "a"=1 and the stored preferences
                // have "a"=2 and "b"=true, so only "b" is added and "a" stays 1.
                LinkedHashMap tempPrefs = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) copiedPrefs.entrySet()) {
                    if (!currentPrefIds.contains((String) entry.getKey())) {
                        tempPrefs.put(entry.getKey(), entry.getValue());
                    }
                }
                // Starts from a copy of the current entries, created with flag false so it can be
                // written.
                PreferenceMap mutablePrefs = new PreferenceMap(new LinkedHashMap<>(transform.asMap()), false);
                for (Map.Entry entry : (Set<Map.Entry>) tempPrefs.entrySet()) {
                    String str = (String) entry.getKey();
                    Object obj = entry.getValue();
                    // Only Boolean, Float, Integer, Long, String and Set values are added; values
                    // of any other type are dropped.
                    if (obj instanceof Boolean) {
                        mutablePrefs.set(new PreferenceKey(str), obj);
                    } else if (obj instanceof Float) {
                        mutablePrefs.set(new PreferenceKey(str), obj);
                    } else if (obj instanceof Integer) {
                        mutablePrefs.set(new PreferenceKey(str), obj);
                    } else if (obj instanceof Long) {
                        mutablePrefs.set(new PreferenceKey(str), obj);
                    } else if (obj instanceof String) {
                        mutablePrefs.set(new PreferenceKey(str), obj);
                    } else if (obj instanceof Set) {
                        mutablePrefs.set(new PreferenceKey(str), (Set) obj);
                    }
                }
                // The result is a new map built from a copy of the working map, with flag true.
                return new PreferenceMap(new LinkedHashMap<>(mutablePrefs.asMap()), true);
            }
        }
    }
}
