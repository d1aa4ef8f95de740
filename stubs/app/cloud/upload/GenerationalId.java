// Stand-in for WorkManager's WorkGenerationalId under the name the token map uses; one class with SignalingEvent.
package app.cloud.upload;

public class GenerationalId extends SignalingEvent {
    public GenerationalId(String id, int generation) {
        super(id, generation);
    }
}
