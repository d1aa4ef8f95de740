package app.call2;

/** What a signal journal writer has already done for a call; the same flags as {@link CallFlags}, under the writer's name. */
public class ProgressChecklist extends CallFlags {
}
