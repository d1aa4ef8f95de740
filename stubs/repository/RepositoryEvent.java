// Stand-in for Camera2-pipe's camera repository change, written from its callers here.
package repository;

public class RepositoryEvent {
}
