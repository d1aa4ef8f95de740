// Stand-in for the Kotlin runtime's Ref.ObjectRef; one class with refs.LeaseHolder, written from its callers here.
package common;

public class LeaseHolder extends refs.LeaseHolder {
}
