/*
 * Three focus choices; ordinal() follows this declaration order, so reordering changes it.
 */
package app.core;

/** The pigeon focus mode; codes 1, 0 and -1 in this order. */
public enum FocusMode {
    AUTO, NONE, UNKNOWN
}
