// Stand-in for Play services' OnFailureListener, written from its callers here.
package xa;

public interface d_2 {
    void o(Exception e);
}
