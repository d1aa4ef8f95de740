/*
 * Adds the unanswered print result to the helper built from the context.
 */
package i4;

import android.content.Context;

/** The account key exporter as its print callback sees it: the print result still to be answered. */
public class PrintSession extends PrintJobHelper {
    public Object pendingResult;

    public PrintSession(Context context) {
        super(context);
    }
}
