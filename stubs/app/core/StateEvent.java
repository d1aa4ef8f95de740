// Stand-in for the camera plugin's LiveData wrapper: the live data and which kind of value it carries.
package app.core;

public class StateEvent {
    public final Object liveData;
    public final LiveDataType type;

    public StateEvent(Object liveData, LiveDataType type) {
        this.liveData = liveData;
        this.type = type;
    }
}
