// Stand-in for kotlinx-coroutines' Flow, written from its callers here.
package bg;

public interface Flow extends kotlinx.coroutines.flow.Flow<Object> {
}
