/*
 * Ignores the corruption argument and always returns a new empty PreferenceMap, so no two calls
 * share one map.
 */
package app.async;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

import preferences.PreferenceMap;

/** Kind 0: a settings store's corruption handler data, which is empty preferences. */
public final class ContextProvider implements Function1<Object, Object> {
    public final Object target;
    public final int kind;

    public ContextProvider(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object corruption) {
        return new PreferenceMap(new LinkedHashMap<>(), true);
    }
}
