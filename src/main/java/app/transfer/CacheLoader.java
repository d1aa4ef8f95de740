/*
 * Runs one key-store action on the cache's keystore when invoked: a delete for kind 2 and a load
 * for any other kind.
 */
package app.transfer;

import keys.KeyCache;
import kotlin.jvm.functions.Function0;

/** Loads the key stored under an alias from the key cache's keystore (null when there is none); kind 2 deletes it. */
public class CacheLoader implements Function0<Object> {
    public final KeyCache cache;
    public final String alias;
    public final int kind;

    public CacheLoader(KeyCache cache, String alias, int kind) {
        this.cache = cache;
        this.alias = alias;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            // Kind 2 deletes the alias's entry instead of loading it.
            if (kind == 2) {
                cache.keyStore.deleteEntry(alias);
                return null;
            }
            // No password is passed, and getKey returns null when the alias holds no key.
            return cache.keyStore.getKey(alias, null);
        } catch (Exception e) {
            // Checked key-store errors are wrapped, so callers only ever see a RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
