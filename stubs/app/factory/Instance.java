// Stand-in for a Firebase component instance, written from its callers here (they only name the type).
package app.factory;

public interface Instance {
}
