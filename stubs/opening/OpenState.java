// Stand-in for camera-pipe's controller creation states, written from its callers here.
package opening;

public enum OpenState {
    PENDING,
    CREATING,
    CREATED
}
