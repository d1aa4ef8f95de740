/*
 * The preferences are reached through registry, then settings, then store, then getData. Each
 * holder keeps its reference final and sets it once in its constructor.
 */
package app.async;

/** A camera registry's saved settings; settings.store holds them as preferences. */
public class UseCaseCameraRegistry {
    public final Settings settings;

    public UseCaseCameraRegistry(Settings settings) {
        this.settings = settings;
    }

    /** The registry's saved settings. */
    public static class Settings {
        public final Store store;

        public Settings(Store store) {
            this.store = store;
        }
    }

    /** The preferences store of the settings: its data, then each change. */
    public interface Store {
        kotlinx.coroutines.flow.Flow<preferences.Snapshot> getData();
    }
}
