// Stand-in for a completion signal run after a task, written from its callers here.
package work;

public interface Completion {
    void complete();
}
