// Stand-in for the Kotlin runtime's KProperty, written from its callers here.
package properties;

public interface PropertyRef {
}
