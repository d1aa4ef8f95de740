// Stand-in for a library's blockable task queue, written from its callers here.
package queue;

import java.util.ArrayList;

/** Tasks run in order until a blocker is set. */
public class Queue {
    public final ArrayList<Object> items = new ArrayList<>();
    public Object blocker;
}
