// Stand-in for Media3's Consumer, written from its callers here.
package p3;

public interface g {
    void accept(Object value);
}
