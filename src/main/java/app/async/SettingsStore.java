/*
 * Opens one preferences data store per name and loads a snapshot from it synchronously. The
 * constructor builds a corruption handler, a function supplying migrations and a scope on the IO
 * dispatcher, then gets or creates the holder for its name in a static map. Inside the holder's
 * lock it builds the store once, from a file-backed storage, the migration start-up tasks, the
 * handler and the scope, and every later instance with that name reuses it. load runs a coroutine
 * and blocks the calling thread until it returns a snapshot.
 */
package app.async;

import android.content.Context;

import androidx.lifecycle.r0_2;

import continuations.EmptyContext;

import db.DataStoreHolder;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.core.DelegateHolder;

import runtime.KotlinProperties;
import runtime.MutablePropertyReference;
import runtime.Reflection;

import store.PreferenceStore;
import store.StorageBackend;

import concurrent.Coroutines;
import concurrent.DispatcherHolder;
import concurrent.ParentJob;

import callbacks.UnaryFunction;

import contexts.ContextOps;

import dispatchers.DefaultDispatcher;
import dispatchers.IoDispatcher;

import preferences.Snapshot;

import properties.PropertyRef;

import providers.FileProducer;

import scopes.ContextScope;

public final class SettingsStore {
    public static final PropertyRef[] $$delegatedProperties;
    /**
     * Holders live for the whole process and are keyed by name. Because computeIfAbsent keeps the
     * first holder, a second instance with the same name reuses the first one's handler, dispatch
     * function and scope instead of its own.
     */
    private static final ConcurrentHashMap<String, DataStoreHolder> holders = new ConcurrentHashMap<>();
    public final String name;
    public final ThreadLocal currentDispatcher;
    public final DelegateHolder dataStore;

    static {
        // Describes the dataStore delegated property; its single entry is read back just before
        // the holder's instance is used.
        MutablePropertyReference reference = new MutablePropertyReference(KotlinProperties.NO_RECEIVER, SettingsStore.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        Reflection.factory.getClass();
        $$delegatedProperties = new PropertyRef[]{reference};
    }

    public SettingsStore(Context context, String name) {
        context.getClass();
        this.name = name;
        this.currentDispatcher = new ThreadLocal<>();
        ContextProvider contextProvider = new ContextProvider(this, 0);
        DelegateHolder corruptionHandler = new DelegateHolder(contextProvider, 12);
        DispatchFunction dispatchFunction = new DispatchFunction(this, 0);
        DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        IoDispatcher dispatcher = IoDispatcher.INSTANCE;
        ParentJob parentJob = new ParentJob(null);
        dispatcher.getClass();
        // The store's scope runs on the IO dispatcher under its own parent job, separate from any
        // caller's job.
        ContextScope scope = Coroutines.scope(ContextOps.plus(dispatcher, parentJob));
        DataStoreHolder holder = holders.computeIfAbsent(name, key -> new DataStoreHolder(key, corruptionHandler, dispatchFunction, scope));
        $$delegatedProperties[0].getClass();
        DelegateHolder instance = (DelegateHolder) holder.instance;
        // The first read takes no lock; the second check inside the lock makes sure only one
        // thread builds the store when several construct at once.
        if (instance == null) {
            synchronized (holder.lock) {
                if ((DelegateHolder) holder.instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    applicationContext.getClass();
                    // Migrations are computed from the application context, so the store is not
                    // tied to the context the caller passed in.
                    List migrations = (List) dispatchFunction.invoke(applicationContext);
                    FileProducer fileProducer = new FileProducer(applicationContext, 5, holder);
                    StorageBackend storage = new StorageBackend(new r0_2(fileProducer, 9));
                    List initTasks = com.bumptech.glide.d_2.x(new StoreCoroutine(migrations, null, 10));
                    PreferenceStore preferenceStore = new PreferenceStore(storage, initTasks, corruptionHandler, scope);
                    DelegateHolder wrapped = new DelegateHolder(preferenceStore, 19);
                    holder.instance = new DelegateHolder(wrapped, 19);
                }
                instance = (DelegateHolder) holder.instance;
                instance.getClass();
            }
        }
        this.dataStore = instance;
    }

    public final void load(UnaryFunction callback) {
        StoreCoroutine coroutine = new StoreCoroutine(this, callback, null, 0);
        // runBlocking holds the calling thread until the coroutine completes, and the callback
        // receives the loaded snapshot inside that coroutine.
        Snapshot snapshot = (Snapshot) Coroutines.runBlocking(EmptyContext.INSTANCE, coroutine);
    }
}
