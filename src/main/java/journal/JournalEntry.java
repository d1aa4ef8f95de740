/*
 * Has two construction forms: a trace span passed to the base class, or a camera provider whose
 * fields the base class does not use.
 */
package journal;

import app.call2.CallTrace;
import app.camera3.CameraCapabilities;
import app.camera3.CameraComponents;
import app.camera3.CameraInfoSource;

/**
 * A call trace span (see app.journal.JournalEntry). The camera form is one of the numbered
 * providers of CameraComponents: it keeps the camera's info source, capabilities, the
 * components and its id.
 */
public class JournalEntry extends app.journal.JournalEntry {
    public final CameraInfoSource cameraInfoSource;
    public final CameraCapabilities capabilities;
    public final CameraComponents components;
    public final int id;

    public JournalEntry(CallTrace trace, String stage, int span) {
        super(trace, stage, span);
        // The span form leaves all camera fields null and id at -1.
        this.cameraInfoSource = null;
        this.capabilities = null;
        this.components = null;
        this.id = -1;
    }

    public JournalEntry(CameraInfoSource cameraInfoSource, CameraCapabilities capabilities, CameraComponents components, int id) {
        // The camera form gives the base class a null trace, null stage and span 0.
        super(null, null, 0);
        this.cameraInfoSource = cameraInfoSource;
        this.capabilities = capabilities;
        this.components = components;
        this.id = id;
    }
}
