// Stand-in for CameraX's Config.Option of a Camera2 capture request key.
package camera;

public final class RequestOption {
    public final String id;
    public final Object key;

    public RequestOption(String id, Object key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RequestOption && id.equals(((RequestOption) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
