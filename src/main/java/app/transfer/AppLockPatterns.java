/*
 * Holds one anchored pattern: a fixed prefix, then exactly sixteen lowercase hex digits.
 */
package app.transfer;

public abstract class AppLockPatterns {
    public static final wf.f_2 APP_LOCK_PATTERN = new wf.f_2("^polymorph_app_lock_[0-9a-f]{16}$");
}
