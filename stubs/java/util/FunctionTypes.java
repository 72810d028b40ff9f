// Replacement for kotlin.jvm.internal.TypeIntrinsics.isFunctionOfArity under its renamed name util.FunctionTypes.
package util;

public final class FunctionTypes {
    private FunctionTypes() {
    }

    /** True when obj is a function of exactly that many arguments (the arities the app has types for). */
    public static boolean isFunctionOfArity(Object obj, int arity) {
        if (!(obj instanceof we.a_2)) return false;
        switch (arity) {
            case 1: return obj instanceof ff.l_2;
            case 3: return obj instanceof ff.q;
            case 5: return obj instanceof ff.s;
            case 8: return obj instanceof ff.v_2;
            // Other arities give false, unlike Kotlin.
            default: return false;
        }
    }
}
