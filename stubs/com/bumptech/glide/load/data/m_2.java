// Stand-in for Glide's local content URI fetchers (kind 1: stream, else file descriptor), written from its callers here.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;

public class m_2 implements e_2<Object> {
    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;
    private Closeable data;

    public m_2(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    public Object loadData() throws IOException {
        // Contacts photo URIs get no special lookup here, unlike Glide's stream fetcher, which
        // opens contact photos through the contacts provider.
        data = kind == 1 ? resolver.openInputStream(uri) : resolver.openFileDescriptor(uri, "r");
        if (data == null) {
            throw new FileNotFoundException("Failed to open " + uri);
        }
        return data;
    }

    @Override
    public void cleanup() {
        try {
            if (data != null) {
                data.close();
            }
        } catch (IOException ignored) {
            // Closing is best effort.
        }
        data = null;
    }

    @Override
    public Class<Object> getDataClass() {
        return (Class) (kind == 1 ? java.io.InputStream.class : ParcelFileDescriptor.class);
    }
}
