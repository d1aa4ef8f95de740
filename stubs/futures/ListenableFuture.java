// Stand-in for Guava's ListenableFuture under the name the camera code uses; it is db.v_2.
package futures;

/** A future that runs listeners once it is done. */
public interface ListenableFuture extends db.v_2 {
}
