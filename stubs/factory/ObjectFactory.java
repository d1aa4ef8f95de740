// Stand-in for the Flutter embedding's flutter loader injector factory, written from its callers here.
package factory;

/** A factory of the kind given; its role is only recorded. */
public class ObjectFactory {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }
}
