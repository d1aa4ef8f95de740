// Stand-in for kotlinx-coroutines' JobImpl (Job(parent)), written from its callers here.
package concurrent;

public class ParentJob extends kotlinx.coroutines.JobImpl {
    public ParentJob(kotlinx.coroutines.Job parent) {
        super(parent);
    }
}
