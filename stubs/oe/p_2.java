// Stand-in for the camera plugin's SystemServicesManager proxy API, written from its callers here.
package oe;

import android.content.Context;
import android.content.pm.PackageManager;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/** Creates managers, checks camera permissions and makes temp files; a holds the API's codec. */
public class p_2 {
    public final f_2.Registrar a;
    public final Context context;
    public final HashMap<Long, Object> instances = new HashMap<>();

    public p_2(f_2.Registrar registrar, Context context) {
        this.a = registrar;
        this.context = context;
    }

    /** Registers a new manager under the identifier the Dart side chose. */
    public void b(long identifier) {
        instances.put(identifier, new Object());
    }

    /** Null when the camera (and audio if asked) permissions are held, else an error code and text. */
    public Object c(boolean enableAudio) {
        // This only reads whether the permissions are granted. The camera plugin asks the user for
        // any missing permission and then reports the result.
        boolean camera = context.checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean audio = !enableAudio
                || context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (camera && audio) {
            return null;
        }
        HashMap<String, String> error = new HashMap<>();
        error.put("errorCode", camera ? "AudioAccessDenied" : "CameraAccessDenied");
        error.put("description", camera ? "Audio access permission was denied." : "Camera access permission was denied.");
        return error;
    }

    /** Path of a new temp file in the cache folder. */
    public String d(String prefix, String suffix) throws IOException {
        return File.createTempFile(prefix, suffix, context.getCacheDir()).toString();
    }
}
