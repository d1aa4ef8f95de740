// Stand-in for Tink's internal Serialization: a key or parameters in serialized form.
package app.media2;

public interface AppLifecycle {
}
