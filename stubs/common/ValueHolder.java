// Stand-in for a library's mutable value cell, written from its callers here.
package common;

public class ValueHolder {
    public Object value;
}
