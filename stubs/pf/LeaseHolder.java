// Stand-in for the Kotlin runtime's Ref.ObjectRef (a captured, mutable local); one class with refs.LeaseHolder, written from its callers here.
package pf;

public class LeaseHolder extends refs.LeaseHolder {
}
