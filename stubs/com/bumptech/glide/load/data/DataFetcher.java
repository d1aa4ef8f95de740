// Stand-in for Glide's DataFetcher, written from its callers here.
package com.bumptech.glide.load.data;

import java.io.IOException;

/** Opens one model's data; cleanup closes what loadData opened. */
public interface DataFetcher<T> {
    /**
     * Glide's loadData takes a priority and a callback and delivers data asynchronously; here it
     * returns the data directly.
     */
    T loadData() throws IOException;

    void cleanup();

    Class<T> getDataClass();
}
