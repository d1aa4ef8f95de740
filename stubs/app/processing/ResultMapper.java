// Stand-in for CameraX's capture request state (aborted, completed), written from its callers here.
package app.processing;

public final class ResultMapper {
    public boolean cancelled;
    public boolean done;
}
