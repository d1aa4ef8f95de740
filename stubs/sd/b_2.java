// Stand-in for javax.inject's Provider under a second name; one interface with inject.Provider.
package sd;

public interface b_2 extends inject.Provider<Object> {
}
