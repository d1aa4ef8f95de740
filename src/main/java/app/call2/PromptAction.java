/*
 * Lists the four ways a prompt can be handled: start, prompt, explain or ignore.
 */
package app.call2;

public enum PromptAction { START, PROMPT, EXPLAIN, IGNORE }
