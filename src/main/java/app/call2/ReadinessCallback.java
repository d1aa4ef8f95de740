/*
 * Callback with two behaviors chosen by kind. Kind 0 takes a pair of a field map and a readiness
 * flag and, unless the flag is TRUE, returns the map with a readiness_withheld entry added. Any
 * other kind treats the reasons list as listeners and releases each one in list order.
 */
package app.call2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import callbacks.UnaryFunction;
import lifecycle.ReleasableListener;
import kotlin.jvm.internal.Intrinsics;
import core.Pair;
import kotlin.Unit;

public final class ReadinessCallback implements UnaryFunction {
    public final List reasons;
    public final int kind;

    public ReadinessCallback(int kind, List reasons) {
        this.kind = kind;
        this.reasons = reasons;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                Pair pair = (Pair)value;
                Map map = (Map)pair.first;
                // A null or FALSE flag both count as not ready; the input map is copied into a
                // LinkedHashMap rather than modified, keeping its key order with a new
                // readiness_withheld key last.
                if (!Intrinsics.areEqual(pair.second, Boolean.TRUE)) {
                    List reasons = this.reasons;
                    LinkedHashMap withheld;
                    if (reasons.isEmpty()) {
                        // With no explicit reasons, the list returned for account_policy is
                        // reported instead.
                        List list = com.bumptech.glide.d_2.x("account_policy");
                        if (map.isEmpty()) {
                            // An empty input map yields an immutable single-entry map.
                            return Collections.singletonMap("readiness_withheld", list);
                        }
                        withheld = new LinkedHashMap<>(map);
                        withheld.put("readiness_withheld", list);
                    } else {
                        if (map.isEmpty()) {
                            return Collections.singletonMap("readiness_withheld", reasons);
                        }
                        withheld = new LinkedHashMap<>(map);
                        withheld.put("readiness_withheld", reasons);
                    }
                    map = withheld;
                }
                return map;
            }
            default:{
                Throwable error = (Throwable)value;
                for (ReleasableListener listener : (List<ReleasableListener>) reasons) {
                    listener.release();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
