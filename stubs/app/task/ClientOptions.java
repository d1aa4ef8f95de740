// Stand-in for Play services' Api.ApiOptions, written from its callers here.
package app.task;

public final class ClientOptions {
    public final Object extras;

    public ClientOptions(Object extras) {
        this.extras = extras;
    }
}
