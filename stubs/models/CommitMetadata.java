// Stand-in for a bundled cloud upload commit descriptor, written from its callers here.
package models;

import org.json.JSONObject;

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

    /** Reads the fields CloudUploadPlan writes: name_enc, crypto_enc, parent_id, repository_id, space_key_epoch. */
    public static CommitMetadata fromJson(JSONObject json) {
        return new CommitMetadata(json.optString("name_enc"), json.optString("crypto_enc"),
                json.isNull("parent_id") ? null : json.optString("parent_id", null),
                json.isNull("repository_id") ? null : json.optString("repository_id", null),
                json.optLong("space_key_epoch"));
    }
}
