// Stand-in for a one-value holder; one class with holders.StateHolder, written from its callers here.
package holders;

public class ValueHolder extends StateHolder {
}
