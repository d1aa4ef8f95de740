// Stand-in for a player's release request; one class with runner.ReleaseTask, written from its callers here.
package playback;

public class ReleaseTask extends runner.ReleaseTask {
    public ReleaseTask(worker.WorkOutcome outcome) {
        super(outcome);
    }
}
