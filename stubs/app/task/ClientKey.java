// Stand-in for Play services' Api.ClientKey, written from its callers here.
package app.task;

/** Callers here only hand it on. */
public interface ClientKey {
}
