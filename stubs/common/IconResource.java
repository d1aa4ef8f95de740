// Stand-in for the geolocator plugin's notification icon (resource name and type), written from its callers here.
package common;

public final class IconResource {
    public final Object name;
    public final Object type;

    public IconResource(Object name, Object type) {
        this.name = name;
        this.type = type;
    }
}
