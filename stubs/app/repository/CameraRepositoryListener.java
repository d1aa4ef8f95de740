// Stand-in for a callback handed a value it only checks, written from its callers here.
package app.repository;

public interface CameraRepositoryListener {
    void checkNotNull(Object value);
}
