// Stand-in for the Flutter embedding's method call, written from its callers here.
package je;

/** A method call whose name is a and arguments b; a(key) reads one argument. */
public class o extends MethodCall {
    public final String a;
    public final Object b;

    public o(String method, Object arguments) {
        super(method, arguments);
        this.a = method;
        this.b = arguments;
    }

    public final Object a(String key) {
        return argument(key);
    }

    /** The call itself when it already is one of these, else a copy of its name and arguments. */
    public static o of(io.flutter.plugin.common.MethodCall call) {
        return call instanceof o ? (o) call : new o(call.method, call.arguments);
    }
}
