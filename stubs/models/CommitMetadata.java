// Stand-in for a bundled cloud upload commit descriptor, written from its callers here.
package models;

/** What the upload commits: sealed name and crypto header, target parent and repository, space key epoch. */
public class CommitMetadata {
    public final String nameEnc;
    public final String cryptoEnc;
    public final String parentId;
    public final String repositoryId;
    public final long keyEpoch;

    public CommitMetadata(String nameEnc, String cryptoEnc, String parentId, String repositoryId, long keyEpoch) {
        this.nameEnc = nameEnc;
        this.cryptoEnc = cryptoEnc;
        this.parentId = parentId;
        this.repositoryId = repositoryId;
        this.keyEpoch = keyEpoch;
    }
}
