// Stand-in for Firebase messaging's client-event extension encoder, written from its callers here.
package proxy;

import java.util.LinkedHashMap;
import java.util.Map;
import model.ProxyReport;

/** Writes the wrapped messaging event as a nested map. */
public class ProxyReportEncoder {
    public static final ProxyReportEncoder INSTANCE = new ProxyReportEncoder();

    public void encode(Object value, Map<String, Object> out) {
        ProxyReport report = (ProxyReport) value;
        if (report.message != null) {
            Map<String, Object> event = new LinkedHashMap<>();
            ProxyMessageEncoder.INSTANCE.encode(report.message, event);
            out.put("messaging_client_event", event);
        }
    }
}
