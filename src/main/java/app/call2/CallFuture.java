package app.call2;

import java.util.concurrent.CompletableFuture;

/** The pending start of a call session submitted to the call's ICE owner. */
public class CallFuture<T> extends CompletableFuture<T> {
}
