/*
 * Ties a lease id to a media id and a control scope. It wraps an action object in the JSON
 * envelope for that media only when the caller presents the matching lease id. toString is
 * redacted, so the ids never appear in printed output.
 */
package app.call2;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.mac.KeyProtoHandler;

public final class MediaLease {
   public final long leaseId;
   public final long controlScope;
   public final String mediaId;
   public final String sessionTag;
   public final String sourceTag;

   public MediaLease(long leaseId, long controlScope, String mediaId, String sessionTag, String sourceTag) {
      // A null mediaId or sourceTag fails here with a NullPointerException, while sessionTag may
      // be null.
      mediaId.getClass();
      sourceTag.getClass();
      this.leaseId = leaseId;
      this.controlScope = controlScope;
      this.mediaId = mediaId;
      this.sessionTag = sessionTag;
      this.sourceTag = sourceTag;
   }

   public final JSONObject toActionJson(long id, JSONObject action) throws JSONException {
      // With leaseId 7, an id of 7 builds {control_scope, media_id, action}, and an id of 8 takes
      // the failed-requirement path instead.
      if (id != this.leaseId) {
         KeyProtoHandler.throwIllegalArgument("Failed requirement.");
         return null;
      }

      JSONObject json = new JSONObject().put("control_scope", this.controlScope).put("media_id", this.mediaId).put("action", action);
      json.getClass();
      return json;
   }

   /** toActionJson under the name the completion task uses. */
   public final JSONObject wrap(long id, JSONObject action) throws JSONException {
      return toActionJson(id, action);
   }

   @Override
   public final String toString() {
      return "CallV2MediaLease(redacted)";
   }
}
