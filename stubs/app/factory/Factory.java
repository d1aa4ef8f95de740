// Stand-in for Firebase components' ComponentContainer, written from its callers here (they only name the type).
package app.factory;

public interface Factory {
}
