// Stand-in for Glide's Registry, written from its callers here.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

/** The components that load, decode, encode and transcode, in the order they were appended. */
public class i {
    /** The image header parsers. */
    public final collections.GuardedList g = new collections.GuardedList();
    /** {model class, data class, model loader factory}. */
    public final List<Object[]> loaders = new ArrayList<>();
    /** {data class, encoder}. */
    public final List<Object[]> encoders = new ArrayList<>();
    /** {resource class, resource encoder}. */
    public final List<Object[]> resourceEncoders = new ArrayList<>();
    /** {bucket, data class, resource class, decoder}. */
    public final List<Object[]> decoders = new ArrayList<>();
    /** Data rewinder factories. */
    public final List<Object> rewinders = new ArrayList<>();
    /** {resource class, transcode class, transcoder}. */
    public final List<Object[]> transcoders = new ArrayList<>();

    /** Appends a model loader factory. */
    public i a(Class<?> modelClass, Class<?> dataClass, Object factory) {
        loaders.add(new Object[] {modelClass, dataClass, factory});
        return this;
    }

    /** Appends an encoder of data. */
    public i b(Class<?> dataClass, Object encoder) {
        encoders.add(new Object[] {dataClass, encoder});
        return this;
    }

    /** Appends an encoder of resources. */
    public i c(Class<?> resourceClass, Object encoder) {
        resourceEncoders.add(new Object[] {resourceClass, encoder});
        return this;
    }

    /** Appends a decoder to {@code bucket}. */
    public i d(String bucket, Class<?> dataClass, Class<?> resourceClass, Object decoder) {
        decoders.add(new Object[] {bucket, dataClass, resourceClass, decoder});
        return this;
    }

    /** A copy of the image header parsers. */
    public ArrayList<Object> e() {
        // An empty list is returned as is, whereas Glide's Registry throws
        // NoImageHeaderParserException when no parser is registered.
        synchronized (g) {
            return new ArrayList<>(g.items);
        }
    }

    /** Registers a data rewinder factory. */
    public i h(Object factory) {
        rewinders.add(factory);
        return this;
    }

    /** Registers a transcoder. */
    public i i(Class<?> resourceClass, Class<?> transcodeClass, Object transcoder) {
        transcoders.add(new Object[] {resourceClass, transcodeClass, transcoder});
        return this;
    }
}
