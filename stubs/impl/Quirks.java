// Stand-in for CameraX's Quirks (the quirks one camera has), written from its callers here.
package impl;

import java.util.ArrayList;
import java.util.List;

public class Quirks {
    public final List<Object> all;

    public Quirks(List<Object> quirks) {
        this.all = new ArrayList<>(quirks);
    }

    /** The first quirk of type {@code type}, or null. */
    public <T> T get(Class<T> type) {
        for (Object quirk : all) {
            if (type.isInstance(quirk)) {
                return type.cast(quirk);
            }
        }
        return null;
    }

    /** Every quirk of type {@code type}, in order. */
    public ArrayList getAll(Class<?> type) {
        ArrayList result = new ArrayList<>();
        for (Object quirk : all) {
            if (type.isInstance(quirk)) {
                result.add(quirk);
            }
        }
        return result;
    }

    public boolean contains(Class<?> type) {
        return get(type) != null;
    }

    @Override
    public String toString() {
        StringBuilder names = new StringBuilder();
        for (Object quirk : all) {
            names.append(names.length() == 0 ? "" : " | ").append(quirk.getClass().getSimpleName());
        }
        return names.toString();
    }
}
