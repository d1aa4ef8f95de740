// Stand-in for Dagger's Provider as the camera component holds it, written from its callers here.
package di;

/** A binding's provider; {@link #get()} gives its instance. */
public interface ProviderHandle extends InstanceProvider {
}
