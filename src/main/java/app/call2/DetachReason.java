/*
 * Three reasons a detach can carry: plain detach, credential change, sign-out.
 */
package app.call2;

public enum DetachReason {
    DETACHED,
    CREDENTIALS_CHANGED,
    SIGNED_OUT;
}
