// Stand-in for CameraX's holder of the application context, written from its callers here.
package config;

import android.content.Context;

public class AppContextHolder {
    public Context context;
}
