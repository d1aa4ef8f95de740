// Stand-in for a pool's factory of new instances, written from its implementer here.
package pool;

public interface ListFactory {
    Object create();
}
