package app.call2;

import java.util.Arrays;

import app.core.ShareStore;

/**
 * The DTLS certificate material prepared from a call's certificate store for one negotiation;
 * closing it wipes the material.
 */
public final class KeyCleanup implements AutoCloseable {
    public final ShareStore store;
    public byte[] certificate;

    public KeyCleanup(ShareStore store, byte[] certificate) {
        this.store = store;
        this.certificate = certificate;
    }

    @Override
    public final synchronized void close() {
        if (certificate != null) {
            Arrays.fill(certificate, (byte) 0);
            certificate = null;
        }
    }
}
