// Stand-in for the Play services credential provider's clear-credential call (its executor and callback), written from its callers here.
package app.credentials;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class Session {
    public final Executor executor;
    public final Consumer<Object> callback;

    public Session(Executor executor, Consumer<Object> callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
