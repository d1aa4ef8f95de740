// Stand-in for a peer session's listener handle (receives local ICE candidates), written from its callers here.
package handlers;

public interface SessionHandle extends ice.CandidateSink {
}
