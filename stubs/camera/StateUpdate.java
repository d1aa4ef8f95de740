// Stand-in for Camera2-pipe's camera state update, written from its callers here.
package camera;

public class StateUpdate {
}
