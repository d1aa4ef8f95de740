package app.futures;

/** A future an encoder hands out and forgets once it completes. */
public class ResultFutureBuilder {
}
