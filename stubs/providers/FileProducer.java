// Stand-in for AndroidX DataStore's preferencesDataStoreFile lambda, written from its callers here.
package providers;

import android.content.Context;

import java.io.File;

/** Kind 5: the file of holder's store, files/datastore/<name>.preferences_pb. */
public class FileProducer implements kotlin.jvm.functions.Function0<File> {
    public final Context context;
    public final int kind;
    public final db.DataStoreHolder holder;

    public FileProducer(Context context, int kind, db.DataStoreHolder holder) {
        this.context = context;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public File invoke() {
        return new File(context.getFilesDir(), "datastore/" + holder.name + ".preferences_pb");
    }
}
