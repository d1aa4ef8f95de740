/*
 * Enumerates two feedback tones, TICK and CLICK, with no added state.
 */
package app.transfer;

public enum FeedbackTone
{
    TICK,
    CLICK,
}
