// Stand-in for AndroidX DataStore's preferences file storage, written from its callers here.
package store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import preferences.Entry;

/** Keeps preferences in the file that producePath gives, written whole through a temporary file. */
public class StorageBackend {
    public final kotlin.jvm.functions.Function0 producePath;

    public StorageBackend(kotlin.jvm.functions.Function0 producePath) {
        this.producePath = producePath;
    }

    /** The stored preferences; none when the file is missing or unreadable. */
    public Map<Entry, Object> read() {
        File file = (File) producePath.invoke();
        Map<Entry, Object> values = new LinkedHashMap<>();
        if (!file.isFile()) {
            return values;
        }
        // Preferences DataStore reads a protobuf file and raises a corruption error on bad data;
        // this stub reads a serialized Java map and returns an empty map on any failure.
        try (ObjectInputStream input = new ObjectInputStream(new FileInputStream(file))) {
            for (Map.Entry<?, ?> stored : ((Map<?, ?>) input.readObject()).entrySet()) {
                values.put(new Entry((String) stored.getKey()), stored.getValue());
            }
        } catch (IOException | ClassNotFoundException | ClassCastException corrupt) {
            values.clear();
        }
        return values;
    }

    public void write(Map<Entry, Object> values) throws IOException {
        File file = (File) producePath.invoke();
        file.getParentFile().mkdirs();
        LinkedHashMap<String, Object> stored = new LinkedHashMap<>();
        for (Map.Entry<Entry, Object> value : values.entrySet()) {
            Object data = value.getValue();
            stored.put(value.getKey().name, data instanceof Set ? new LinkedHashSet<>((Set<?>) data) : data);
        }
        File scratch = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(scratch))) {
            output.writeObject(stored);
        }
        if (!scratch.renameTo(file)) {
            throw new IOException("Unable to rename " + scratch + " to " + file);
        }
    }
}
