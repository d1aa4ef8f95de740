/*
 * Returns Boolean.TRUE or throws CallInvariantException, and null or wrongly typed arguments fail
 * the instanceof checks. Only the list's emptiness is checked, not its elements.
 */
package app.call2;

import callbacks.TernaryFunction;

import java.util.List;

/** Checks that TURN credentials hand out at least one URL, a user name and a secret. */
public final class TurnVerifier implements TernaryFunction {
    @Override
    public Object invoke(Object urls, Object username, Object credential) {
        if (!(urls instanceof List) || ((List) urls).isEmpty() || !(username instanceof String)
                || ((String) username).isEmpty() || !(credential instanceof String) || ((String) credential).isEmpty()) {
            throw new CallInvariantException("invalid TURN credentials");
        }
        return Boolean.TRUE;
    }
}
