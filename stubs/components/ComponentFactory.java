// Stand-in for Firebase's ComponentFactory.
package components;

import app.camera.util.MediaBridge;

public interface ComponentFactory {
    Object create(MediaBridge container);
}
