/*
 * Delegate holder built from root and accountsDir that also exposes its target as account.
 */
package app.payload;

import app.core.DelegateHolder;
import java.nio.file.Path;

/** An attachment plan's root resolved under the accounts directory; account is the resolved path. */
public final class RawPayload extends DelegateHolder {
    public final Object account;

    public RawPayload(String root, Path accountsDir) {
        super(root, accountsDir);
        // Read after super returns, so it holds the target the superclass set.
        this.account = target;
    }
}
