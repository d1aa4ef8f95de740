// Stand-in for AndroidX's DialogFragment, written from its callers here.
package d3;

import android.app.Dialog;
import android.content.DialogInterface;

/** Dialog fragment: g0 is told when dialog o0 is dismissed. */
public class q_2 {
    public DialogInterface.OnDismissListener g0;
    public Dialog o0;
}
