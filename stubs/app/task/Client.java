// Stand-in for Play services' Api.Client, written from its callers here.
package app.task;

/** Callers here only hand it on. */
public interface Client {
}
