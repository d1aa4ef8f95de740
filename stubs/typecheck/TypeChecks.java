// Stand-in for the Kotlin runtime's TypeIntrinsics function arity check, written from its callers here.
package typecheck;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;

public final class TypeChecks {
    private TypeChecks() {
    }

    /** Throws ClassCastException unless {@code block} is a function of {@code arity} arguments. */
    public static void checkArity(int arity, Object block) {
        int actual = block instanceof FunctionBase ? ((FunctionBase<?>) block).getArity()
                : block instanceof Function2 || block instanceof callbacks.BinaryFunction ? 2 : -1;
        // Null throws here; Kotlin's TypeIntrinsics lets null pass and accepts any FunctionN
        // arity.
        if (actual != arity) {
            throw new ClassCastException(block + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
    }
}
