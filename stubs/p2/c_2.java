// Stand-in for AndroidX credentials' second Play-services create controller, written from its callers here.
package p2;

import android.content.Context;

/** The same request state as the password controller: context, executor, result receiver, callback. */
public class c_2 extends o2.c_2 {

    public c_2(Context context) {
        super(context);
    }
}
