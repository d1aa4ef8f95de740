// Stand-in for Google datatransport's CCT HTTP response, written from its callers here.
package app.response;

import java.net.URL;

public final class BackendResponse {
    public final int code;
    /** The redirect target; null when there is none. */
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public BackendResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
