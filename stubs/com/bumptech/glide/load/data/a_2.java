// Stand-in for Glide's local uri fetchers (kind 0: file descriptor, 1: stream), written from its callers here.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;

public class a_2 implements e_2<Object> {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;
    private Object data;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Object loadData() throws IOException {
        // Contacts photo URIs get no special lookup here, unlike Glide's stream fetcher, which
        // opens contact photos through the contacts provider.
        data = kind == 1 ? resolver.openInputStream(uri) : resolver.openAssetFileDescriptor(uri, "r");
        if (data == null) {
            throw new FileNotFoundException("No data for " + uri);
        }
        return data;
    }

    @Override
    public void cleanup() {
        try {
            if (data instanceof Closeable) {
                ((Closeable) data).close();
            }
        } catch (IOException ignored) {
            // Closing is best effort.
        }
        data = null;
    }

    @Override
    public Class<Object> getDataClass() {
        return (Class) (kind == 1 ? java.io.InputStream.class : AssetFileDescriptor.class);
    }
}
