// Stand-in for Media3's GlShaderProgram.ErrorListener.
package events;

import media.ProcessingException;

public interface ResultListener {
    void onError(ProcessingException exception);
}
