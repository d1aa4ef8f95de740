// Stand-in for Dagger's Provider; one class with inject.Provider, written from its callers here.
package di;

public interface InstanceProvider extends inject.Provider<Object> {
}
