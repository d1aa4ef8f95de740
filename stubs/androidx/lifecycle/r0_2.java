// Stand-in for small bundled lambdas merged under one name: the preferences file check (kind 9), WorkManager's prune of finished work (kind 4) and an unregister-on-close hook.
package androidx.lifecycle;

import androidx.work.impl.WorkDatabase;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class r0_2 implements Function0<Object> {
    /** Finished work (succeeded, failed or cancelled) that no unfinished work depends on. */
    static final String PRUNE_SQL = "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency"
            + " WHERE prerequisite_id=id AND work_spec_id NOT IN (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";

    public final Object target;
    public final int kind;

    public r0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Runs the given unregister function or runnable when invoked. */
    public r0_2(Object unregister) {
        this(unregister, 0);
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 9: {
                // The preferences store accepts only a file with the preferences_pb extension.
                File file = (File) ((Function0<?>) target).invoke();
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1);
                if (!name.contains(".") || !extension.equals("preferences_pb")) {
                    throw new IllegalStateException("File extension for file: " + file
                            + " does not match required extension for Preferences file: preferences_pb");
                }
                return file.getAbsoluteFile();
            }
            case 4:
                ((WorkDatabase) target).execute(PRUNE_SQL);
                return Unit.INSTANCE;
            default:
                if (target instanceof Runnable) {
                    ((Runnable) target).run();
                } else {
                    ((Function0<?>) target).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
