// Stand-in for AndroidX activity's slot of a pending action, written from its callers here.
package activity;

public class ActionSlot {
    public Runnable action;
}
