// Stand-in for Firebase components' ComponentFactory, written from its callers here.
package app.receiver;

public interface Receiver {
    Object getComponent(app.factory.Factory container);
}
