// Stand-in for a library's token request held in ConnectionStatus's request flow, written from its callers here.
package state;

public interface TokenRequest {
    /** True while the request is in progress, so its token state applies. */
    boolean isActive();
}
