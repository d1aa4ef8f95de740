// Stand-in for kotlinx-coroutines' coroutine name, handing on to kotlinx-coroutines.
package yf;

import kotlinx.coroutines.CoroutineName;

/** A context naming its coroutines, for debugging. */
public class x_2 extends cf.h_2.Of {
    public x_2(String name) {
        super(new CoroutineName(name));
    }

    public String getName() {
        return ((CoroutineName) context).getName();
    }
}
