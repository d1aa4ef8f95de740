// Stand-in for Glide's asset path fetchers (kind 0: file descriptor, 1: stream), written from its callers here.
package com.bumptech.glide.load.data;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.IOException;

public class j_2 implements e_2<Object> {
    public final AssetManager assets;
    public final String path;
    public final int kind;
    private Object data;

    public j_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public Object loadData() throws IOException {
        data = kind == 1 ? assets.open(path) : assets.openFd(path);
        return data;
    }

    @Override
    public void cleanup() {
        try {
            if (data instanceof Closeable) {
                ((Closeable) data).close();
            } else if (data instanceof AssetFileDescriptor) {
                ((AssetFileDescriptor) data).close();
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
