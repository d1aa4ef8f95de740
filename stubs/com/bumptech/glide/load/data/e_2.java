// Stand-in for Glide's DataFetcher under a second name; one class with DataFetcher, written from its callers here.
package com.bumptech.glide.load.data;

public interface e_2<T> extends DataFetcher<T> {
}
