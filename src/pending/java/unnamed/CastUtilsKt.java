/*
 * Runtime cast helpers for collection and function marker types. Each failure becomes a
 * ClassCastException that passes through sanitizeStackTrace with this class's name before being
 * thrown. asMutableList rejects mapped collections that lack the mutable-list marker. asFunction
 * rejects non-null objects whose arity differs from the one requested. Both report through
 * throwCannotCast, which builds the message and rethrows it via throwClassCast and rethrowCast.
 */
package unnamed;

import java.util.List;

public class CastUtilsKt {

    private static <T extends Throwable> T recoverStack(T t) {
        return KotlinInternals.sanitizeStackTrace(t, CastUtilsKt.class.getName());
    }

    /**
     * Declared to return an exception so callers can write "throw rethrowCast(e)", but it throws
     * itself, so the return is never reached.
     */
    public static ClassCastException rethrowCast(ClassCastException ex) {
        throw recoverStack(ex);
    }

    public static List asMutableList(Object $this$asMutableList) {
        // Only a MappedMarker without MutableListMarker is refused. Anything else goes to asList,
        // where null casts through unchanged and a non-list object fails.
        if ($this$asMutableList instanceof MappedMarker && !($this$asMutableList instanceof MutableListMarker)) {
            throwCannotCast($this$asMutableList, "kotlin.collections.MutableList");
        }
        return asList($this$asMutableList);
    }

    /**
     * Null or non-function objects give false without computing an arity.
     */
    public static boolean isFunctionOfArity(Object $this$isFunctionOfArity, int arity) {
        return $this$isFunctionOfArity instanceof FunctionMarker && getFunctionArity($this$isFunctionOfArity) == arity;
    }

    public static void throwCannotCast(Object $this$throwCannotCast, String className) {
        String actualClassName;
        // A null receiver is reported in the message as "null cannot be cast to ...".
        if ($this$throwCannotCast == null) {
            actualClassName = "null";
        } else {
            actualClassName = $this$throwCannotCast.getClass().getName();
        }

        throwClassCast(actualClassName + " cannot be cast to " + className);
    }

    public static void throwClassCast(String message) {
        throw rethrowCast(new ClassCastException(message));
    }

    public static Object asFunction(Object $this$asFunction, int arity) {
        // Null passes unchecked. A FunctionOf2 checked against arity 3 throws "<its class> cannot
        // be cast to kotlin.jvm.functions.Function3".
        if ($this$asFunction != null && !isFunctionOfArity($this$asFunction, arity)) {
            throwCannotCast($this$asFunction, "kotlin.jvm.functions.Function" + arity);
        }
        return $this$asFunction;
    }

    public static List asList(Object $this$asList) {
        try {
            return (List) $this$asList;
        } catch (ClassCastException e) {
            throw rethrowCast(e);
        }
    }

    /**
     * Objects that report their own arity take precedence. Otherwise the first matching marker,
     * checked from 0 up to 22, decides, and no match returns -1.
     */
    public static int getFunctionArity(Object $this$arity) {
        if (!($this$arity instanceof FunctionWithArity)) {
            if ($this$arity instanceof ResultSupplier) {
                return 0;
            } else if ($this$arity instanceof FunctionOf1) {
                return 1;
            } else if ($this$arity instanceof FunctionOf2) {
                return 2;
            } else if ($this$arity instanceof TriFunction) {
                return 3;
            } else if ($this$arity instanceof QuadFunction) {
                return 4;
            } else if ($this$arity instanceof FunctionOf5) {
                return 5;
            } else if ($this$arity instanceof FunctionOf6) {
                return 6;
            } else if ($this$arity instanceof FunctionOf7) {
                return 7;
            } else if ($this$arity instanceof FunctionOf8) {
                return 8;
            } else if ($this$arity instanceof FunctionOf9) {
                return 9;
            } else if ($this$arity instanceof FunctionOf10) {
                return 10;
            } else if ($this$arity instanceof FunctionOf11) {
                return 11;
            } else if ($this$arity instanceof FunctionOf12) {
                return 12;
            } else if ($this$arity instanceof FunctionOf13) {
                return 13;
            } else if ($this$arity instanceof FunctionOf14) {
                return 14;
            } else if ($this$arity instanceof FunctionOf15) {
                return 15;
            } else if ($this$arity instanceof FunctionOf16) {
                return 16;
            } else if ($this$arity instanceof FunctionOf17) {
                return 17;
            } else if ($this$arity instanceof FunctionOf18) {
                return 18;
            } else if ($this$arity instanceof FunctionOf19) {
                return 19;
            } else if ($this$arity instanceof FunctionOf20) {
                return 20;
            } else if ($this$arity instanceof FunctionOf21) {
                return 21;
            } else {
                return $this$arity instanceof FunctionOf22 ? 22 : -1;
            }
        } else {
            return ((FunctionWithArity) $this$arity).getArity();
        }
    }

}
