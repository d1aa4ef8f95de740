// Stand-in for CameraX's CameraRequest, written from its callers here.
package app.cloud.upload;

import java.util.ArrayList;

/** o_2: the capture configs; p: the picture callback state. */
public class v_2 {
    public ArrayList o_2 = new ArrayList<>();
    public Object p;
    /** As a lazy provider: binding id of the component module and use-case component. */
    public Object module;
    public int id;
    public Object useCase;

    public v_2() {
    }

    public v_2(Object module, int id, Object useCase) {
        this.module = module;
        this.id = id;
        this.useCase = useCase;
    }
}
