// Stand-in for the Flutter embedding's reply to a key event message, written from its callers here.
package q;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.Map;
import org.json.JSONObject;

/** Kind 14: reads "handled" from the Dart side's answer (false when absent) and gives it to the held callback. */
public class u_2 implements BasicMessageChannel.Reply {
    public final yd.p_2 holder;
    public final int kind;

    public u_2(yd.p_2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void reply(Object answer) {
        boolean handled = false;
        if (answer instanceof JSONObject) {
            handled = ((JSONObject) answer).optBoolean("handled", false);
        } else if (answer instanceof Map) {
            handled = Boolean.TRUE.equals(((Map) answer).get("handled"));
        }
        ((j4.d_2) holder.a).f(handled);
    }
}
