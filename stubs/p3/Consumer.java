// Stand-in for Media3's Consumer, written from its callers here.
package p3;

public interface Consumer {
    void accept(Object value);
}
