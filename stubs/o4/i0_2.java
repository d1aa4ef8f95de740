// Stand-in for the Media3 listener of a source's reports, written from its callers here.
package o4;

public interface i0_2 {
    void a(k0_2 event);
}
