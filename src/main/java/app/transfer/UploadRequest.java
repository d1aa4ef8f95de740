/*
 * Immutable request description holding a step name, a target url, an optional token and a JSON
 * body, with value equality over all four fields.
 */
package app.transfer;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class UploadRequest {

    public final String step;
    public final String url;
    public final String token;
    public final JSONObject body;

    public UploadRequest(String str, String url, String str2, JSONObject body) {
        this.step = str;
        this.url = url;
        this.token = str2;
        this.body = body;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadRequest)) {
            return false;
        }
        UploadRequest on = (UploadRequest) other;
        // This request's step, url and body are dereferenced directly, so they must be non-null.
        // token is compared null-safely, so two null tokens are equal.
        return this.step.equals(on.step) && this.url.equals(on.url) && Intrinsics.areEqual(this.token, on.token) && this.body.equals(on.body);
    }

    @Override
    public final int hashCode() {
        int partial = io.flutter.view.g.i(io.flutter.view.g.i(this.step.hashCode() * 31, 31, this.url), 31, this.token);
        // Combines the same four fields that equals compares, so equal requests get equal hashes.
        return this.body.hashCode() + partial;
    }

    @Override
    public final String toString() {
        return app.cache.Texts.builder("Request(step=", this.step, ", url=", this.url, ", token=").append(this.token).append(", body=").append(this.body).append(")")
                .toString();
    }
}
