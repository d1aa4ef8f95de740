// Stand-in for a capture request handed to a processing session, written from its callers here.
package compat;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request of template, with its parameters by key. */
public class Request {
    public final int template;
    public final Map<Object, Object> parameters = new LinkedHashMap<>();

    public Request(int template) {
        this.template = template;
    }
}
