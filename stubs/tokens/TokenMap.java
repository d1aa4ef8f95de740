// Stand-in for WorkManager's StartStopTokens, written from its callers here.
package tokens;

import app.cloud.upload.SignalingEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import work.StartStopToken;

/** One token per work generation, in the order they were made; callers guard it with their own lock. */
public class TokenMap {
    public final LinkedHashMap<SignalingEvent, StartStopToken> entries = new LinkedHashMap<>();

    public StartStopToken tokenFor(SignalingEvent id) {
        return entries.computeIfAbsent(id, StartStopToken::new);
    }

    public StartStopToken remove(SignalingEvent id) {
        return entries.remove(id);
    }

    /** Removes and returns the tokens of every generation of the work spec. */
    public List removeAll(String workSpecId) {
        List<StartStopToken> removed = new ArrayList<>();
        for (Iterator<Map.Entry<SignalingEvent, StartStopToken>> it = entries.entrySet().iterator(); it.hasNext();) {
            Map.Entry<SignalingEvent, StartStopToken> entry = it.next();
            if (entry.getKey().id.equals(workSpecId)) {
                removed.add(entry.getValue());
                it.remove();
            }
        }
        return removed;
    }
}
