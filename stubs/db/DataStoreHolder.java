// Stand-in for AndroidX DataStore's PreferenceDataStoreSingletonDelegate, written from its callers here.
package db;

/** What a named preferences store is built from; instance is set once, under lock. */
public class DataStoreHolder {
    public final String name;
    public final Object corruptionHandler;
    public final kotlin.jvm.functions.Function1 produceMigrations;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Object lock = new Object();
    public volatile Object instance;

    public DataStoreHolder(String name, Object corruptionHandler, kotlin.jvm.functions.Function1 produceMigrations, kotlinx.coroutines.CoroutineScope scope) {
        this.name = name;
        this.corruptionHandler = corruptionHandler;
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
