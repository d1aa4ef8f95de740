/*
 * Builds one static instance when the class loads: a map pairs three classes with their INSTANCE
 * objects, and a second map stays empty. Both maps are copied, then passed with
 * DefaultEncoder.INSTANCE and 24 to the constructor.
 */
package proxy;

import java.util.HashMap;

import encoders.DefaultEncoder;
import model.ProxyMessage;
import model.ProxyReport;

public abstract class HandlerRegistry {
    // Encoders keyed by the type they handle.
    public static final android.support.v4.media.session.v_2 ENCODER;

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        hashMap.put(HandlerRegistry.class, MediaCapabilityProvider.INSTANCE);
        // Each remove here runs on an empty map, so nothing is removed and hashMap2 stays empty.
        hashMap2.remove(HandlerRegistry.class);
        hashMap.put(ProxyMessage.class, ProxyMessageEncoder.INSTANCE);
        hashMap2.remove(ProxyMessage.class);
        hashMap.put(ProxyReport.class, ProxyReportEncoder.INSTANCE);
        hashMap2.remove(ProxyReport.class);
        ENCODER = new android.support.v4.media.session.v_2(new HashMap(hashMap), new HashMap(hashMap2), DefaultEncoder.INSTANCE, 24);
    }
}
