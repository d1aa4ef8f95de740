// Stand-in for Tink's internal Serialization, under the name the AES-CMAC parser takes.
package app.media2;

public interface KeySerialization extends AppLifecycle {
}
