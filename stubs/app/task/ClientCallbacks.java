// Stand-in for Play services' Api.connection callbacks, written from its callers here.
package app.task;

/** Callers here only hand it on. */
public interface ClientCallbacks {
}
