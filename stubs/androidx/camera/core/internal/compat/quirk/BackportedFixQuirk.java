// Stand-in for CameraX's BackportedFixQuirk, written from its callers here.
package androidx.camera.core.internal.compat.quirk;

import core.LazyHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** The fixes this build says it has backported, read once from the system properties. */
public class BackportedFixQuirk {
    public static final String PROPERTY = "ro.build.backported_fixes.alias_bitset.long_list";
    /** The backported-fix bitset words, as a list of longs. */
    public static final LazyHolder a = new LazyHolder((Function0<List<Long>>) BackportedFixQuirk::readBitset);

    static List<Long> readBitset() {
        String text = "";
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class, String.class).invoke(null, PROPERTY, "");
            text = value != null ? value.toString() : "";
        } catch (Exception ignored) {
            // No readable property means no backported fixes.
        }
        List<Long> words = new ArrayList<>();
        for (String part : text.split(",")) {
            try {
                if (!part.trim().isEmpty()) {
                    words.add(Long.parseLong(part.trim()));
                }
            } catch (NumberFormatException ignored) {
                // Skips words that are not numbers.
            }
        }
        return words;
    }
}
