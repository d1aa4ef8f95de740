// Stand-in for kotlinx-coroutines' job made by Job(parent), handing on to kotlinx-coroutines.
package yf;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** A context holding a new job, a child of {@code parent} when one is given. */
public class t1_2 extends cf.h_2.Of {
    public t1_2(Job parent) {
        super(JobKt.Job(parent));
    }
}
