// Stand-in for CameraX's capture pipeline step that holds the current request, written from its callers here.
package base;

public final class ProcessingHolder {
    public Object holder;
}
