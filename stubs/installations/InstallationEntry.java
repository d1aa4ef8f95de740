// Stand-in for Firebase's PersistedInstallationEntry, written from its callers here.
package installations;

/** The stored installation: its id, registration status (1-based, 0 for none) and tokens. */
public class InstallationEntry {
    /** The status of an installation not yet migrated or generated. */
    public static final int INITIAL = 1;

    public final String fid;
    public final int status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationEntry(String fid, int status, String authToken, String refreshToken, long expiresInSecs,
            long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
