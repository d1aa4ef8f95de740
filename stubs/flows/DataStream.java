// Stand-in for kotlinx-coroutines' Flow under the name the camera code uses, written from its callers here.
package flows;

/** A cold stream of values; it is kotlinx's own Flow, so its operators apply. */
public interface DataStream extends kotlinx.coroutines.flow.Flow<Object> {
}
