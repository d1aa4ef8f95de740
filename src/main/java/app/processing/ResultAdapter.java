/*
 * Adds nothing to ResultBase and only gives it a concrete type.
 */
package app.processing;

import results.ResultBase;

public final class ResultAdapter extends ResultBase {
}
