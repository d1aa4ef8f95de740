// Stand-in for Media3's DefaultDataSource over files and content URIs, written from its callers here.
package datasource;

import android.content.Context;
import android.net.Uri;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads file, content and android.resource URIs through the context's content resolver. */
public class CallAvatarTask implements ByteSource {
    public final Context context;
    public InputStream stream;
    public long remaining;

    public CallAvatarTask(Context context) {
        this.context = context;
    }

    @Override
    public long open(ImageRequest request) throws IOException {
        Uri uri = request.uri;
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            stream = new FileInputStream(uri.getPath());
        } else {
            stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                throw new IOException("Could not open input stream for: " + uri);
            }
        }
        long skipped = 0;
        while (skipped < request.position) {
            long n = stream.skip(request.position - skipped);
            if (n <= 0) {
                throw new IOException("Position out of range: " + request.position);
            }
            skipped += n;
        }
        // When length is -1 this returns -1; Media3's FileDataSource instead returns the bytes
        // left in the file after position.
        remaining = request.length;
        return request.length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (remaining == 0) {
            return -1;
        }
        int want = remaining > 0 ? (int) Math.min(length, remaining) : length;
        int n = stream.read(buffer, offset, want);
        if (n > 0 && remaining > 0) {
            remaining -= n;
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        InputStream s = stream;
        stream = null;
        if (s != null) {
            s.close();
        }
    }
}
