/*
 * Checks a binding message against the epoch and binding this instance was built with, then frames
 * it for sending. h takes a JSON object and a 32-byte signature. The object must hold exactly
 * binding and epoch, and binding must hold exactly version, group_id, call_id and generation. A
 * wrong signature length, epoch or field value reports Failed requirement and returns null;
 * otherwise the UTF-8 JSON is returned with its length prefix and the signature.
 */
package app.call2;

import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONObject;

public final class BindingSigner implements of.p_2 {
    public final long epoch;
    public final JSONObject expectedBinding;

    public BindingSigner(long j, JSONObject jSONObject) {
        this.epoch = j;
        this.expectedBinding = jSONObject;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        try {
            JSONObject jSONObject = (JSONObject) obj;
            byte[] bArr = (byte[]) obj2;
            String[] strArr = {"binding", "epoch"};
            CallProtocol.requireExactKeys(jSONObject, strArr);
            if (bArr.length != 32 || jSONObject.getLong("epoch") != this.epoch) {
                ob.b_2.j("Failed requirement.");
                return null;
            }
            JSONObject jSONObject2 = jSONObject.getJSONObject("binding");
            String[] strArr2 = {"version", "group_id", "call_id", "generation"};
            CallProtocol.requireExactKeys(jSONObject2, strArr2);
            for (String str : (List<String>) kotlin.collections.CollectionsKt.listOf(strArr2)) {
                // Values match by string form, so a number 3 in one object and a string "3" in the
                // other count as equal.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(jSONObject2.get(str).toString(), this.expectedBinding.get(str).toString())) {
                    ob.b_2.j("Failed requirement.");
                    return null;
                }
            }
            String jSONObject3 = jSONObject.toString();
            byte[] bytes = jSONObject3.getBytes(kotlin.text.Charsets.UTF_8);
            // 4-byte length prefix, the JSON bytes and the 32-byte signature
            return ByteBuffer.allocate(bytes.length + 36).putInt(bytes.length).put(bytes).put(bArr).array();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
